/*
 * Downloads one Dropbox file into the public Downloads directory on a background thread and tells
 * the media scanner about it. The source comes from the FileMetadata passed to execute; when that
 * is null, the name, path and revision given to the constructor are used. A non-empty local file
 * with the same name is reused without a download. Exceptions are stored during doInBackground and
 * reported on the main thread in onPostExecute, as either onError or onDownloadComplete.
 */
package com.ixrerel.pdfutility.cloud.dropbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class DownloadFileTask extends AsyncTask<FileMetadata, Void, File> {

    private final Context mContext;
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    /**
     * Written by doInBackground and checked first in onPostExecute to choose which callback runs.
     */
    private Exception mException;
    private String mFileName, mFilePath, mFileRev;

    public interface Callback {
        void onDownloadComplete(File result);

        void onError(Exception e);
    }

    DownloadFileTask(Context context, String mFileName, String mFilePath, String mFileRev, DbxClientV2 dbxClient, Callback callback) {
        mContext = context;
        mDbxClient = dbxClient;
        mCallback = callback;
        this.mFileName = mFileName;
        this.mFilePath = mFilePath;
        this.mFileRev = mFileRev;
    }

    DownloadFileTask(Context context, DbxClientV2 dbxClient, Callback callback) {
        mContext = context;
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected void onPostExecute(File result) {
        super.onPostExecute(result);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDownloadComplete(result);
        }
    }

    @Override
    protected File doInBackground(FileMetadata... params) {
        // Only the first argument is read; null selects the constructor's name, path and revision.
        FileMetadata metadata = params[0];
        try {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(path, metadata != null ? metadata.getName() : mFileName);

            // Make sure the Downloads directory exists.
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    mException = new RuntimeException("Unable to create directory: " + path);
                }
            } else if (!path.isDirectory()) {
                mException = new IllegalStateException("Download path is not a directory: " + path);
                return null;
            }

            // An existing file with content is taken as already downloaded, even if the requested
            // revision differs, and is only rescanned. A zero-length file is downloaded again.
            if (file.exists() && file.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                intent.setData(contentUri);
                mContext.sendBroadcast(intent);
            } else {

                // Save file to external SD storage.
                // Tell android about the file
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    if (metadata != null)
                        mDbxClient.files().download(metadata.getPathLower(), metadata.getRev()).download(outputStream);
                    else
                        mDbxClient.files().download(mFilePath, mFileRev).download(outputStream);
                } catch (DbxException | IOException e) {
                    // A download that broke off leaves no partial file to be taken as complete.
                    file.delete();
                    // Rethrown to the outer catch, which stores it in mException so onPostExecute
                    // reports onError with a null result.
                    throw e;
                }
                // The broadcast lets the media index pick up the newly written file so other apps
                // can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                intent.setData(contentUri);
                mContext.sendBroadcast(intent);

            }
            return file;

        } catch (DbxException | IOException e) {
            mException = e;
        }

        return null;
    }
}
