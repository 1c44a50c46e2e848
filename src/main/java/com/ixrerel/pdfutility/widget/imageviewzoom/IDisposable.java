/*
 * Declares one method, dispose, with no arguments or result, for implementers to define.
 */
package com.ixrerel.pdfutility.widget.imageviewzoom;

public interface IDisposable {
    void dispose();
}
