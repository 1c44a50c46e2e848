package com.ixrerel.pdfutility.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.utils.Log;
import com.ixrerel.pdfutility.utils.SessionManager;

import java.io.File;

/**
 * What every screen shares: the session, the progress spinner, crash and event reporting, the
 * banner ad, the result dialog and the bold "Selected file" text.
 */
public class BaseActivity extends AppCompatActivity {
    public SessionManager session;
    public ProgressDialog progressDialog;
    public Context mContext;
    public FirebaseCrashlytics crashlytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        session = new SessionManager(getApplicationContext());
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    /**
     * Reports an event with its parameters; there is no analytics service, so it goes to the log.
     */
    public void trackEvents(String event, Bundle bundle) {
        Log.i("trackEvents", event + " " + bundle);
    }

    /**
     * Loads the banner of the layout's adView, if it has one.
     */
    public void showBannerAd() {
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Starts the intent when it is not null; there are no interstitial ads to show first.
     */
    public void showInterstitial(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows the success or failure dialog of a job run from the given screen.
     */
    public void showProcessSuccessFailureDialog(String screen, MaterialDialog.Builder builder) {
        Log.i(screen, "showing result dialog");
        builder.show();
    }

    /**
     * The text with its first occurrence of textToBold in bold.
     */
    public CharSequence makeSectionOfTextBold(String text, String textToBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = textToBold == null || textToBold.isEmpty() ? -1 : text.indexOf(textToBold);
        if (start >= 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + textToBold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Deletes everything in the app's cache directory.
     */
    public void trimCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
    }

    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
