/*
 * Keeps one process-wide Dropbox client, built on the first init call. getClient throws until init
 * has run. Later init calls are ignored, even with a different token, so the client keeps the
 * first token it was given.
 */
package com.ixrerel.pdfutility.cloud.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Singleton instance so that we do not build multiple clients during the app's
 * lifecycle.
 */
public class DropboxClientFactory {

    private static DbxClientV2 sDbxClient;

    public static DbxClientV2 getClient() {
        if (sDbxClient == null) {
            // Fails fast when a caller reaches the client before any init, for example before a
            // token was obtained.
            throw new IllegalStateException("Client not initialized.");
        }

        return sDbxClient;
    }

    public static void init(String accessToken) {
        if (sDbxClient == null) {
            // Create Dropbox client
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("pdfutilitylite")
                    .withHttpRequestor(new StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE)).build();
            sDbxClient = new DbxClientV2(requestConfig, accessToken);
        }
    }

}
