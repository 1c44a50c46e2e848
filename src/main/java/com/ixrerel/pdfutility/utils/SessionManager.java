/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each getter reads one
 * key and falls back to a default, and each save writes one key with apply. Writes are visible at
 * once in memory and reach disk asynchronously, so a read right after a save returns the new
 * value. The output folder getter alone computes its default instead of returning null.
 */
package com.ixrerel.pdfutility.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ixrerel.pdfutility.R;

import java.io.File;

/**
 * Settings kept in SharedPreferences: output folder, SD card tree URI, selected language and the
 * Dropbox account.
 */
public class SessionManager {
    /**
     * Name of the preferences file; changing it leaves every stored setting behind in the old
     * file.
     */
    public static final String PREF_NAME = "pdfutility_session";
    public static final String KEY_STORAGE_PATH = "storage_path";
    public static final String KEY_SDCARD_URI = "sdcard_uri";
    public static final String KEY_SELECTED_LANGUAGE = "selected_language";
    public static final String KEY_DROPBOX_ACCESS_TOKEN = "dropbox_access_token";
    public static final String KEY_DROPBOX_USER_ID = "dropbox_user_id";

    private final Context context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: until a folder is saved it is the app folder on external storage, which the
     * screens create when it does not exist yet.
     */
    public String getStoragePath() {
        // With no saved folder, the path becomes the folder_name string under the external storage
        // root.
        String path = pref.getString(KEY_STORAGE_PATH, null);
        if (path == null) {
            path = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name)).getAbsolutePath();
        }
        return path;
    }

    public void saveStoragePath(String path) {
        // apply returns at once without reporting whether the write reached disk.
        pref.edit().putString(KEY_STORAGE_PATH, path).apply();
    }

    public String getSdcardUri() {
        return pref.getString(KEY_SDCARD_URI, null);
    }

    public void saveSdcardUri(String uri) {
        pref.edit().putString(KEY_SDCARD_URI, uri).apply();
    }

    public String getSelectedLanguage() {
        // Empty when no language has been chosen.
        return pref.getString(KEY_SELECTED_LANGUAGE, "");
    }

    public String getDropboxAccessToken() {
        // Null while no account has been linked, and the same holds for the user id below.
        return pref.getString(KEY_DROPBOX_ACCESS_TOKEN, null);
    }

    public void saveDropboxAccessToken(String token) {
        pref.edit().putString(KEY_DROPBOX_ACCESS_TOKEN, token).apply();
    }

    public String getDropboxUserID() {
        return pref.getString(KEY_DROPBOX_USER_ID, null);
    }

    public void saveDropboxUserID(String uid) {
        pref.edit().putString(KEY_DROPBOX_USER_ID, uid).apply();
    }
}
