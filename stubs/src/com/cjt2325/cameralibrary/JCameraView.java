// Stand-in for the camera view library (cjt2325:cameralibrary, not served): a camera preview with a
// capture bar. No camera is opened here, so the preview stays black and nothing is ever captured;
// only the capture bar's back button works.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.braberel.R;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private final CaptureLayout captureLayout;
    private int features;
    private String saveVideoPath;
    private JCameraListener jCameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        captureLayout = new CaptureLayout(context);
        captureLayout.setId(R.id.capture_layout);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        addView(captureLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    /**
     * Which of photo and video the capture button would take.
     */
    public void setFeatures(int features) {
        // Only stored; unlike the library, no capture button is shown, so this changes nothing.
        this.features = features;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        // Only stored; no video is ever written to this path.
        this.saveVideoPath = saveVideoPath;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        captureLayout.setLeftClickListener(clickListener);
    }

    /** No camera to open. */
    public void onResume() {
    }

    /** No camera to release. */
    public void onPause() {
    }
}
