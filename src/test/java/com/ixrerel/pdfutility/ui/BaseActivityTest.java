/*
 * Starts ImageWatermarkActivity, puts a file in a subfolder of its cache directory, and takes the
 * screen through pause, stop and destroy to check that closing removes nested files as well as the
 * folders that hold them.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** What the tool screens get from BaseActivity besides what the tool tests check: the cache trimmed on close. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void closingTheWatermarkScreenEmptiesTheCache() throws Exception {
        ActivityController<ImageWatermarkActivity> controller = Robolectric.buildActivity(ImageWatermarkActivity.class).setup();
        File cache = controller.get().getCacheDir();
        File page = new File(cache, "pages/page-1.png");
        // Both calls must return true, so the folder and the file are new; a nested path checks
        // that subfolders are cleared too.
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        controller.pause().stop().destroy();
        assertFalse(page.exists());
        // Nothing may be listed, so the pages folder itself is removed, not only the file inside
        // it.
        assertEquals(0, cache.listFiles().length);
    }
}
