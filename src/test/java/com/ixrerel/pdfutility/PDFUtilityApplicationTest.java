/*
 * Checks that starting PDFUtilityApplication copies the language saved in SessionManager's
 * preferences into the configuration locale of its resources. Each test saves a value, calls
 * onCreate again on the application Robolectric has already created, and reads the locale back. An
 * empty value leaves the US default in place. A plain code becomes a language-only locale. A dash
 * splits the value into language and region.
 */
package com.ixrerel.pdfutility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixrerel.pdfutility.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The language saved in the session is applied to the configuration when the application starts. */
@RunWith(RobolectricTestRunner.class)
public class PDFUtilityApplicationTest {
    private final PDFUtilityApplication app = (PDFUtilityApplication) RuntimeEnvironment.getApplication();

    /**
     * commit writes the preference synchronously, so onCreate sees it when it is called right
     * after; the result is the locale as onCreate leaves it.
     */
    private Locale startWith(String language) {
        app.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_SELECTED_LANGUAGE, language).commit();
        app.onCreate();
        return app.getResources().getConfiguration().locale;
    }

    @Test
    public void noOrEmptySavedLanguageKeepsTheDefaultLocale() {
        // Read before any language is saved, so this is the locale the application starts with by
        // default.
        Locale started = app.getResources().getConfiguration().locale;
        assertEquals(Locale.US, started);
        // An empty saved value must leave that starting locale unchanged.
        assertEquals(started, startWith(""));
    }

    @Test
    public void plainLanguageBecomesTheLocale() {
        assertEquals(new Locale("fr"), startWith("fr"));
        assertEquals("French", app.getResources().getConfiguration().locale.getDisplayLanguage(Locale.ENGLISH));
    }

    @Test
    public void dashedLanguageIsSplitIntoLanguageAndRegion() {
        // "pt-BR" splits into Locale("pt", "BR"), whose toString joins the parts with an
        // underscore as "pt_BR".
        assertEquals("pt_BR", startWith("pt-BR").toString());
        // "pt-" has no second part: the whole value is the language, with no region.
        assertEquals(new Locale("pt-", ""), startWith("pt-"));
    }
}
