/*
 * Single-method callback interface; implementers receive a no-argument dismissDialog call.
 */
package com.braberel.listen;

public interface DialogDismissListener {
    void dismissDialog();
}
