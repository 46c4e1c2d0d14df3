/*
 * Callback interface signalling completion through a no-argument success call.
 */
package com.braberel.listen;

public interface SuccessListener {
    void success();
}
