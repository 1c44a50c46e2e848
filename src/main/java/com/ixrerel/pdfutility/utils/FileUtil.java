package com.ixrerel.pdfutility.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.documentfile.provider.DocumentFile;

import com.ixrerel.pdfutility.PDFUtilityApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writability checks, and access to files on an external (removable) SD card through the
 * storage-access tree URI saved in the session.
 */
public class FileUtil {

    /**
     * True when the file lies on a removable storage volume (an SD card), not on the primary one.
     */
    public static boolean isOnExtSdCard(File file) {
        return getExtSdCardFolder(file) != null;
    }

    /**
     * True when the file can be opened for writing with java.io. A file made by the check is
     * removed again.
     */
    public static boolean isWritable(File file) {
        boolean existed = file.exists();
        try {
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
            return false;
        }
        boolean result = file.canWrite();
        if (!existed) {
            file.delete();
        }
        return result;
    }

    /**
     * True when a file can be written in the folder, with java.io or else through the saved
     * storage-access URI.
     */
    public static boolean isWritableNormalOrSaf(File folder) {
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return false;
        }
        File file = new File(folder, "DummyFile");
        if (isWritable(file)) {
            return true;
        }
        DocumentFile document = getDocumentFile(file, false, false);
        if (document == null) {
            return false;
        }
        boolean result = document.canWrite() && file.exists();
        document.delete();
        return result;
    }

    /**
     * The DocumentFile for a file on the external SD card, made through the saved tree URI if it
     * does not exist (folders on the way only when createDirectories). Null when the file is not
     * on the SD card, no URI is saved, or a folder is missing.
     */
    public static DocumentFile getDocumentFile(File file, boolean isDirectory, boolean createDirectories) {
        Context context = PDFUtilityApplication.getAppContext();
        String baseFolder = getExtSdCardFolder(file);
        String treeUri = context == null ? null : new SessionManager(context).getSdcardUri();
        if (baseFolder == null || treeUri == null) {
            return null;
        }
        String relativePath;
        try {
            String fullPath = file.getCanonicalPath();
            relativePath = fullPath.length() > baseFolder.length() ? fullPath.substring(baseFolder.length() + 1) : "";
        } catch (IOException e) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        if (relativePath.isEmpty()) {
            return document;
        }
        String[] parts = relativePath.split("/");
        for (int i = 0; document != null && i < parts.length; i++) {
            DocumentFile next = document.findFile(parts[i]);
            if (next == null) {
                boolean last = i == parts.length - 1;
                if (last && !isDirectory) {
                    next = document.createFile("application/octet-stream", parts[i]);
                } else if (last || createDirectories) {
                    next = document.createDirectory(parts[i]);
                }
            }
            document = next;
        }
        return document;
    }

    /**
     * The root of the removable, non-primary storage volume (SD card) holding the file, or null.
     * Volume roots are read with StorageVolume.getDirectory (Android 11+).
     */
    private static String getExtSdCardFolder(File file) {
        Context context = PDFUtilityApplication.getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        StorageVolume volume = context.getSystemService(StorageManager.class).getStorageVolume(file);
        if (volume == null || !volume.isRemovable() || volume.isPrimary() || volume.getDirectory() == null) {
            return null;
        }
        try {
            return volume.getDirectory().getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }
}
