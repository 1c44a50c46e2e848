/*
 * Fetches the signed-in Dropbox account off the main thread and delivers it on the main thread
 * through Callback. A DbxException from the request is kept and passed to onError instead of
 * reaching the caller.
 */
package com.ixrerel.pdfutility.cloud.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

class GetCurrentAccountTask extends AsyncTask<Void, Void, FullAccount> {

    private final Callback mCallback;
    private final DbxClientV2 mDbxClient;
    private Exception mException;

    public interface Callback {
        void onComplete(FullAccount result);

        void onError(Exception e);
    }

    GetCurrentAccountTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected FullAccount doInBackground(Void... params) {
        try {
            return mDbxClient.users().getCurrentAccount();
        } catch (DbxException e) {
            mException = e;
        }
        // Reached only after a caught exception, so onPostExecute sends this null to onError and
        // never to onComplete.
        return null;
    }

    @Override
    protected void onPostExecute(FullAccount result) {
        super.onPostExecute(result);
        // Checking the stored exception first ensures that exactly one callback runs per task.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onComplete(result);
        }
    }
}
