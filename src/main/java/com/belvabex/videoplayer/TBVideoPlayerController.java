/*
 * Lays a full-size cover picture and a bottom bar with a length label over the player, and turns
 * each tap into a player action chosen by the current state. The player pushes its state through
 * onPlayStateChanged. NiceVideoPlayer.getBottomVisible reads the bar through isBottomVisible, and
 * listeners hear each toggle of the bar.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls of the product-detail video: the cover until playing, a tap starts or pauses, and a
 * bottom bar (with the length) that tapping shows or hides.
 */
public class TBVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private final ImageView coverImg;
    private final LinearLayout bottomLayout;
    /**
     * Called in registration order on every toggle; a listener added twice is called twice, and
     * nothing removes listeners.
     */
    private final List<ControllerViewVisibleListener> listeners = new ArrayList<>();

    public TBVideoPlayerController(Context context) {
        super(context);
        coverImg = new ImageView(context);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomLayout = new LinearLayout(context);
        bottomLayout.setBackgroundColor(0x66000000);
        TextView lengthTv = new TextView(context);
        lengthTv.setId(R.id.length);
        lengthTv.setTextColor(Color.WHITE);
        bottomLayout.addView(lengthTv);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(this);
    }

    public ImageView imageView() {
        return coverImg;
    }

    public void addControllerViewVisibleListener(ControllerViewVisibleListener listener) {
        listeners.add(listener);
    }

    /**
     * IDLE starts, PLAYING toggles the bar and PAUSED resumes. A tap while preparing, completed or
     * in error does nothing, as does any tap before a player is attached.
     */
    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.start();
        } else if (mNiceVideoPlayer.isPlaying()) {
            setBottomVisible(bottomLayout.getVisibility() != VISIBLE);
        } else if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
    }

    private void setBottomVisible(boolean visible) {
        // Hides with GONE, and listeners are told only after the visibility has changed.
        bottomLayout.setVisibility(visible ? VISIBLE : GONE);
        for (ControllerViewVisibleListener listener : listeners) {
            listener.onControllerViewVisibleChange(visible);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Any state other than IDLE hides the cover. It comes back after release, for example when
        // NiceVideoPlayerManager releases this player for another one.
        coverImg.setVisibility(playState == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
    }

    @Override
    protected boolean isBottomVisible() {
        return bottomLayout.getVisibility() == VISIBLE;
    }

    public interface ControllerViewVisibleListener {
        void onControllerViewVisibleChange(boolean visible);
    }
}
