/*
 * Callback interface with one no-argument method named clickListener.
 */
package com.braberel.listen;

public interface OrderAtOnceListener {
    void clickListener();
}
