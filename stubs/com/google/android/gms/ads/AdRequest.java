// Stand-in for Google Mobile Ads' AdRequest: an ad service that is not rebuilt here. Carries
// nothing; built only to be passed to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
