/*
 * Single no-argument callback for signalling success to the implementer.
 */
package com.belvabex.common.listener;

public interface SuccessListener {
    void success();
}
