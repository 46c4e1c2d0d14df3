/*
 * Adds nothing to the common interface: its one constructor passes the context straight to the
 * parent.
 */
package com.braberel.listen;

import android.content.Context;

/**
 * 网页中点图片看大图的 js 接口，同 common 的 JavascriptInterface
 */
public class JavascriptInterface extends com.belvabex.common.listener.JavascriptInterface {

    public JavascriptInterface(Context context) {
        super(context);
    }
}
