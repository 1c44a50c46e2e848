package com.ixrerel.pdfutility.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Holds the locale chosen at start. PDFUtilityApplication passes the saved language to setLocale
 * and then applies getSavedLocale() to its configuration; null means "keep the default".
 */
public class LocaleHelper {
    private static Locale savedLocale;

    /**
     * Called from attachBaseContext at each start: forgets any earlier choice and returns the
     * context unchanged. defaultLanguage is the language of the app's own strings.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        savedLocale = null;
        return context;
    }

    public static void setLocale(String language) {
        savedLocale = new Locale(language);
    }

    public static void setLocale(String language, String country) {
        savedLocale = new Locale(language, country);
    }

    public static Locale getSavedLocale() {
        return savedLocale;
    }
}
