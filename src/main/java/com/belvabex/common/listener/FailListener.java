/*
 * Single no-argument callback for signalling a failure to the implementer.
 */
package com.belvabex.common.listener;

public interface FailListener {
    void fail();
}
