/*
 * AutoFullVideoPlayerController calls back() from its back button's click listener.
 */
package com.belvabex.videoplayer;

/**
 * Told when the full-screen controller's back button is tapped.
 */
public interface AutoFullCallBack {
    void back();
}
