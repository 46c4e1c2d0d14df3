/*
 * Callback pair: one receives a door id and token when a cycle completes, and startConnect returns
 * a boolean.
 */
package com.belvabex.xflc.door;

public interface RefreshListener {
    void completeOneCycleProcess(String doorId, String token);

    boolean startConnect();

}
