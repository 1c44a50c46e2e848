// Stand-in for Google Mobile Ads' AdView: an ad service that is not rebuilt here. A plain, empty
// view that can be placed in layouts and accepts loadAd; it shows nothing and only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd (stand-in, no ad shown)");
    }
}
