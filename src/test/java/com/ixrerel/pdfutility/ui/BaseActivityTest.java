package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ixrerel.pdfutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** What the tool screens get from BaseActivity: the bold chosen path and the cache trimmed on close. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void chosenFileIsShownWithOnlyItsPathInBold() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvertPDFPagesActivity screen = Robolectric.buildActivity(InvertPDFPagesActivity.class).setup().get();
        screen.findViewById(R.id.btnSelectFile).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        String path = "/sdcard/Download/report.pdf";
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("selected_pdf", path));

        CharSequence text = ((TextView) screen.findViewById(R.id.tvSelectedFileLocation)).getText();
        assertEquals(screen.getString(R.string.activity_split_selected_file) + " " + path, text.toString());
        StyleSpan[] spans = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(text.length() - path.length(), ((Spanned) text).getSpanStart(spans[0]));
        assertEquals(text.length(), ((Spanned) text).getSpanEnd(spans[0]));
    }

    @Test
    public void closingTheWatermarkScreenEmptiesTheCache() throws Exception {
        ActivityController<ImageWatermarkActivity> controller = Robolectric.buildActivity(ImageWatermarkActivity.class).setup();
        File cache = controller.get().getCacheDir();
        File page = new File(cache, "pages/page-1.png");
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        controller.pause().stop().destroy();
        assertFalse(page.exists());
        assertEquals(0, cache.listFiles().length);
    }
}
