package com.ixrerel.pdfutility.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/** The storage rules the jobs' output and the output-folder picker rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Test
    public void storagePathDefaultsToTheAppFolderOnExternalStorage() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PDF Utility").getAbsolutePath(), session.getStoragePath());
    }

    @Test
    public void writableOnlyWhereAFileCanBeMade() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "out");
        assertTrue(folder.mkdirs());
        File probe = new File(folder, "DummyFile");
        assertTrue(FileUtil.isWritable(probe));
        assertFalse("the probe file is removed again", probe.exists());
        assertTrue(FileUtil.isWritableNormalOrSaf(folder));

        File missing = new File(folder, "missing");
        assertFalse(FileUtil.isWritable(new File(missing, "DummyFile")));
        assertFalse(FileUtil.isWritableNormalOrSaf(missing));
        // Not on an SD card: nothing goes through the storage-access URI.
        assertNull(FileUtil.getDocumentFile(new File(folder, "a-new.pdf"), false, false));
    }

    @Test
    public void onlyFilesOnARemovableSecondaryVolumeAreOnTheSdCard() throws Exception {
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard-1234");
        assertTrue(new File(card, "Docs").mkdirs());
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", card, "SD card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).build());

        assertTrue(FileUtil.isOnExtSdCard(new File(card, "Docs")));
        assertFalse(FileUtil.isOnExtSdCard(Environment.getExternalStorageDirectory()));
    }
}
