/*
 * Wraps a dialog click listener with a 500 ms debounce measured on elapsedRealtime. Every click,
 * forwarded or dropped, is reported once to Sensors Data dialog tracking.
 */
package com.braberel.listen;

import android.content.DialogInterface;
import android.os.SystemClock;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyDialogOnClickListener implements DialogInterface.OnClickListener {

    private final DialogInterface.OnClickListener mListener;
    private long clickTime;
    private boolean ignoreClick = true;

    public MyDialogOnClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    public MyDialogOnClickListener() {
        this(null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final long eventTime = SystemClock.elapsedRealtime();
        if (isIgnoreClick()) {
            // Example: clicks at t, t+300 and t+600 ms give a drop for the second and a pass for
            // the third, because clickTime moves only on clicks let through.
            if (eventTime - clickTime < 500) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                return;
            }
        }

        // Updated even when ignoreClick is false, so turning debouncing back on measures from the
        // latest click.
        clickTime = eventTime;

        // With no wrapped listener, a click is only tracked.
        if (mListener != null) {
            mListener.onClick(dialog, which);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    public boolean isIgnoreClick() {
        return ignoreClick;
    }

    public void setIgnoreClick(boolean ignoreClick) {
        this.ignoreClick = ignoreClick;
    }
}
