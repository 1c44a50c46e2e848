package com.ixrerel.pdfutility.model;

import android.net.Uri;

/**
 * An image picked for a PDF: its content URI and file name.
 */
public class MultiSelectedImages {
    private final Uri uri;
    private final String name;

    public MultiSelectedImages(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }
}
