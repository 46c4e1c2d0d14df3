package com.braberel.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程延时执行
 */
public class DelayUtils {

    public interface DelayDoListener {
        void doAction();
    }

    public static void doAfterDelay(long delayMillis, final DelayDoListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.doAction();
            }
        }, delayMillis);
    }
}
