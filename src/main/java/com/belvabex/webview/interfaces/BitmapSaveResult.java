/*
 * Callback with one method that hands a string message to its implementer.
 */
package com.belvabex.webview.interfaces;

public interface BitmapSaveResult {
    void onResult(String message);
}
