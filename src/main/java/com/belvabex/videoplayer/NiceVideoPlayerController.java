/*
 * Base of the overlays NiceVideoPlayer hosts. setController fills in mNiceVideoPlayer, and the
 * player then feeds every state change into onPlayStateChanged. Subclasses override the two hooks;
 * by default they do nothing and report a hidden bar.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls laid over a NiceVideoPlayer; the player tells it its state.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * Called when the player's state changes (one of the NiceVideoPlayer.STATE_ values).
     */
    protected void onPlayStateChanged(int playState) {
    }

    /**
     * Whether the bottom bar of the controls is shown.
     */
    protected boolean isBottomVisible() {
        return false;
    }
}
