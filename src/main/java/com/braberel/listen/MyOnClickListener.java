/*
 * Wraps a view click listener with a 500 ms debounce on elapsedRealtime. Every click, forwarded or
 * dropped, is tracked once through Sensors Data.
 */
package com.braberel.listen;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyOnClickListener implements View.OnClickListener {

    private final View.OnClickListener mListener;
    /**
     * Public, so outside code can read it or reset it, for example to 0, letting the next click
     * through at once.
     */
    public long clickTime;
    private boolean ignoreClick = true;

    public MyOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public MyOnClickListener() {
        this(null);
    }

    @Override
    public void onClick(View v) {
        final long eventTime = SystemClock.elapsedRealtime();
        if (isIgnoreClick()) {
            // Within 500 ms of the last click let through, the click is dropped but still tracked;
            // clickTime is left unchanged.
            if (eventTime - clickTime < 500) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        clickTime = eventTime;

        if (mListener != null) {
            mListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isIgnoreClick() {
        return ignoreClick;
    }

    public void setIgnoreClick(boolean ignoreClick) {
        this.ignoreClick = ignoreClick;
    }
}
