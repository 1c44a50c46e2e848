package com.ixrerel.pdfutility.database;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one Room database of the application context.
 */
public class AppDatabaseClient {
    private static AppDatabaseClient mInstance;
    private final Context mCtx;
    private final AppDatabase appDatabase;

    private AppDatabaseClient(Context context) {
        mCtx = context;
        // The start screen's favourite and clear actions write on the main thread.
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "pdfutility.db").allowMainThreadQueries().build();
    }

    public static synchronized AppDatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new AppDatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
