/*
 * Process-wide singleton holding the current player. NiceVideoPlayer.start registers itself here,
 * which releases whichever player was current before. A screen can release the current player, and
 * back presses are routed here to leave full screen first.
 */
package com.belvabex.videoplayer;

/**
 * Keeps the one player that is playing, so a new one stops the old and screens can release it.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * Registering the same player again releases nothing, so restart after an error does not tear
     * itself down.
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * A back press leaves full screen first; true when it was used up that way.
     */
    public boolean onBackPressd() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }
}
