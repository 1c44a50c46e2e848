/*
 * Application subclass that wraps the base context through LocaleHelper with "en" as the default
 * and installs MultiDex before startup. In onCreate it publishes a static application context and
 * reapplies the language saved in the session to the base resources.
 */
package com.ixrerel.pdfutility;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.ixrerel.pdfutility.utils.LocaleHelper;
import com.ixrerel.pdfutility.utils.SessionManager;

import java.util.Locale;

public class PDFUtilityApplication extends Application {
    public static final String TAG = "PDFUtilityApplication";

    /**
     * Volatile so any thread reads the latest value; it stays null until onCreate has run.
     */
    public static volatile Context applicationContext;

    public static Context getAppContext() {
        return PDFUtilityApplication.applicationContext;
    }

    protected SessionManager session;

    private Locale locale = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        // Runs after super.attachBaseContext, so the base context is already attached when
        // MultiDex installs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        session = new SessionManager(PDFUtilityApplication.this);
        Configuration config = getBaseContext().getResources().getConfiguration();

        String lang = session.getSelectedLanguage();
        if (lang != null && lang.contains("-")) {
            // "pt-BR" splits into "pt" and "BR", but a trailing hyphen such as "en-" splits to
            // just ["en"], so the else branch passes the whole "en-" with an empty region.
            String languages[] = lang.split("-");
            if (languages != null && languages.length > 1) {
                LocaleHelper.setLocale(languages[0], languages[1]);
            } else {
                LocaleHelper.setLocale(lang, "");
            }
        } else if (lang != null && !lang.equals("")) {
            LocaleHelper.setLocale(lang);
        }
        // Resources are updated only when the helper returns a saved locale; with none, the
        // existing configuration stays as it is.
        locale = LocaleHelper.getSavedLocale();
        if (locale != null) {
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

    }
}
