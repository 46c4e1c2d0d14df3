/*
 * Callback that delivers a bitmap together with message, path and type strings.
 */
package com.belvabex.webview.interfaces;

import android.graphics.Bitmap;

public interface MediaResultListener {
    void onMediaResult(Bitmap bitmap, String msg, String path, String type);
}
