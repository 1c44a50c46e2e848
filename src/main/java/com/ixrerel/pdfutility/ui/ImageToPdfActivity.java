package com.ixrerel.pdfutility.ui;

/**
 * Handler type of the image-to-PDF bindings; no screen starts it.
 */
public class ImageToPdfActivity extends BaseActivity {
}
