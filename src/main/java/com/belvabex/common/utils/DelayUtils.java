/*
 * Schedules a callback on the main looper after a delay, so the action may touch views even when
 * called from a worker thread.
 */
package com.belvabex.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread after a delay.
 */
public class DelayUtils {

    public interface DelayDoListener {
        void doAction();
    }

    /**
     * A new main-looper Handler is made on each call. The listener must not be null, because it is
     * called when the delay ends.
     */
    public static void doAfterDelay(long delayMillis, final DelayDoListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.doAction();
            }
        }, delayMillis);
    }
}
