// Stand-in for the camera view library (cjt2325:cameralibrary, not served): the capture bar at the
// bottom of the camera view. There is no camera, so it only holds the left (back) button.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;

public class CaptureLayout extends FrameLayout {

    private int duration;
    private ClickListener leftClickListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        TextView leftButton = new TextView(context);
        leftButton.setBackgroundColor(Color.GRAY);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setTextColor(Color.WHITE);
        leftButton.setText("返回");
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        LayoutParams params = new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
        params.leftMargin = size;
        addView(leftButton, params);
    }

    /**
     * Longest recording in milliseconds.
     */
    public void setDuration(int duration) {
        // Only stored here: with no camera nothing records, so unlike the library this value
        // limits nothing.
        this.duration = duration;
    }

    void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }
}
