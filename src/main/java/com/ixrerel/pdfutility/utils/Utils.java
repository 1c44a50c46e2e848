package com.ixrerel.pdfutility.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utils {
    /**
     * Request code the screens' onRequestPermissionsResult handle.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 2;

    /**
     * True when storage permission is granted; otherwise asks for it (request code 2) and returns
     * false. The context is the asking screen (an Activity).
     */
    public static boolean isStoragePermissionGranted(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
        return false;
    }
}
