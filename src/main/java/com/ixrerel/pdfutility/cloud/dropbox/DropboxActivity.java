package com.ixrerel.pdfutility.cloud.dropbox;

import com.dropbox.core.android.Auth;
import com.ixrerel.pdfutility.ui.BaseActivity;

/**
 * Any Activity having to do with Dropbox files should subclass from this abstract
 * class as they will inherit dropbox specific characteristics from this. Subclasses
 * of this activity should not have to deal with any authentication and will be
 * able to access dropbox files.
 */
public abstract class DropboxActivity extends BaseActivity {

    private void initAndLoadData(String accessToken) {
        DropboxClientFactory.init(accessToken);
        // Runs on every resume, so subclasses reload each time the screen returns.
        loadData();
    }

    protected abstract void loadData();

    /**
     * Prefers the saved token. Otherwise it takes the token from a just-finished Auth flow and
     * saves it. If neither exists, loadData is not called.
     */
    @Override
    public void onResume() {
        super.onResume();
        String savedAccessToken = session.getDropboxAccessToken();
        if (savedAccessToken == null) {
            String accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                session.saveDropboxAccessToken(accessToken);
                initAndLoadData(accessToken);
            }
        } else {
            initAndLoadData(savedAccessToken);
        }

        String uid = Auth.getUid();
        String storedUid = session.getDropboxUserID();
        // The user id is saved only when one is known and differs from the stored one.
        if (uid != null && !uid.equals(storedUid)) {
            session.saveDropboxUserID(uid);
        }
    }
}
