/*
 * Drives a resend countdown on a text view and filters rapid repeated clicks, keeping all state in
 * static fields shared by every caller. countDown stores the seconds and the view, then posts a
 * CountDown runnable once a second. Each tick decrements the count and sends it to the handler,
 * which writes the "%d秒后重发" label. When the count reaches zero the runnable calls onResult(true)
 * and stops rescheduling.
 */
package com.belvabex.common.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class CountDownUtils {
    public static final int Time_Close = 60;
    static int secondsLeft;
    private static long lastClickTime;
    private static CountDown down;
    private static TextView cutDownText;
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that loads this
     * class, and the label is updated on that thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null&&cutDownText!=null) {

                    cutDownText.setText(String.format("%d秒后重发", msg.arg1));

            }
        }
    };

    /**
     * lastClickTime changes only when a click is accepted. Example: clicks at 1000, 1300 and 1600
     * ms give false, true, false, because 1600 is measured from 1000. A negative gap, from a clock
     * moved backwards, also counts as fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500 || timeD < 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * onStart fires at once, and the first label update comes one second later showing seconds
     * minus one. A count of zero calls onResult after one second without any label update.
     */
    public static void countDown(int seconds, TextView showText, BaseResult baseResult) {
        secondsLeft = seconds;
        baseResult.onStart();
        cutDownText = showText;
        down = new CountDown(baseResult);
        handler.postDelayed(down, 1000);
    }

    public interface BaseResult {

        void onStart();

        void onResult(Boolean isSuccess);
    }

    private static class CountDown implements Runnable {

        BaseResult result;

        public CountDown(BaseResult result) {
            this.result = result;
        }

        public void run() {

            if (secondsLeft > 0) {
                --secondsLeft;
                Message message = new Message();
                message.arg1 = secondsLeft;

                handler.sendMessage(message);
                handler.postDelayed(this, 1000);
            } else {
                result.onResult(true);
            }
        }
    }
}
