/*
 * Contract for an object that returns a Bitmap through getBitmap.
 */
package com.ixrerel.pdfutility.widget.imageviewzoom;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    Bitmap getBitmap();
}
