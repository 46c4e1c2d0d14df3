/*
 * Plays one url through MediaPlayer on a SurfaceView it creates, keeping a state number and
 * telling the attached controller on every change. The owner calls setUp, optionally
 * setController, then start. start registers with NiceVideoPlayerManager, which releases any other
 * player, and prepares asynchronously, so PLAYING is reached only in onPrepared. The surface
 * callbacks attach or detach the display whenever the surface comes or goes, before or after the
 * MediaPlayer exists.
 */
package com.belvabex.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A video view playing a url with the platform MediaPlayer on a SurfaceView, with a controller
 * laid over it.
 */
public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    /**
     * mCurrentState holds one of these, and controllers receive the same values through
     * onPlayStateChanged.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private int mPlayerType = TYPE_IJK;
    /**
     * Changed only through setState, which keeps the controller in step.
     */
    private int mCurrentState = STATE_IDLE;
    private boolean mFullScreen;
    private String mUrl;
    private Map<String, String> mHeaders;
    private MediaPlayer mMediaPlayer;
    /**
     * Lets start attach the display when the surface already exists; it is null while there is no
     * surface.
     */
    private SurfaceHolder mSurfaceHolder;
    private NiceVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /**
     * Only stores the source for start to read. Since start runs only from IDLE, a new url takes
     * effect after release and start.
     */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Replaces any earlier controller and links it back to this player. The current state is
     * pushed at once, so a fresh controller shows the right look, such as its IDLE cover, before
     * anything plays.
     */
    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mController.onPlayStateChanged(mCurrentState);
    }

    public void start() {
        // A call while preparing, playing, paused, completed or in error does nothing, and so does
        // a call before setUp.
        if (mCurrentState != STATE_IDLE || mUrl == null) {
            return;
        }
        // Comes before the new MediaPlayer is made. The manager releases a different current
        // player, but registering this same player again releases nothing.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so the completion listener is not
                // also called and the state stays ERROR.
                return true;
            }
        });
        // A failure in setDataSource, setDisplay or prepareAsync lands in the catch and leaves the
        // state ERROR, from which restart can try again.
        try {
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl), mHeaders);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    /**
     * From PAUSED or COMPLETED the existing MediaPlayer starts again, and from ERROR the player is
     * rebuilt. IDLE, PREPARING and PLAYING are left alone.
     */
    public void restart() {
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_ERROR) {
            // release sets the state back to IDLE, which start requires; without it the guard in
            // start would return at once.
            release();
            start();
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Turns the screen to landscape and lets the player fill it.
     */
    public void enterFullScreen() {
        if (mFullScreen) return;
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mFullScreen = true;
    }

    public boolean exitFullScreen() {
        if (!mFullScreen) return false;
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mFullScreen = false;
        return true;
    }

    public boolean getBottomVisible() {
        return mController != null && mController.isBottomVisible();
    }

    /**
     * Also called by NiceVideoPlayerManager when another player starts. The state returns to IDLE
     * even when no MediaPlayer existed, so the controller shows its idle look.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the display is detached; the MediaPlayer is kept, and the next surfaceCreated
        // attaches the new surface.
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
