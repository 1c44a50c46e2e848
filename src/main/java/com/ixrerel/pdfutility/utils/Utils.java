package com.ixrerel.pdfutility.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utils {
    /**
     * Request code the screens' onRequestPermissionsResult handle.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 2;

    /**
     * True when storage permission is granted; otherwise asks for it (request code 2) and returns
     * false.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
        return false;
    }
}
