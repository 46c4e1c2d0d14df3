/*
 * Shows a day, hour, minute and second countdown in four text views. It is driven by a
 * CountDownTimer that is built and started each time the view is attached to a window. The
 * remaining time must be set in seconds through setEndTime before attachment. Each tick rewrites
 * the text through setTime, and the finish posts a GroupCountDownOverEvent on the default
 * EventBus. Started timers are stored in countDownMap so cancelAllTimers can stop them.
 */
package com.braberel.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.event.GroupCountDownOverEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 天时分秒倒计时
 */
public class CustomDigitalClock extends LinearLayout{
    TextView tvDay;
    TextView tvHour;
    TextView tvMin;
    TextView tvSecond;

    private long endTime;//倒计时剩余时长 seconds

    public CountDownTimer countDownTimer;

    /**
     * Keyed by tvDay's hash code, which stays the same for this view, so a reattach replaces the
     * stored entry rather than adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {
        countDownMap = new SparseArray<>();

        View view = inflate(context, R.layout.count_down_view, null);
        addView(view);

        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSecond = (TextView) view.findViewById(R.id.tv_second);
        tvDay.setText("22");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Nothing starts for a zero or negative time. Any earlier timer is cancelled first so that
        // attaching again does not leave two timers writing to the same views.
        if(endTime > 0){
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(endTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down: 5999 ms shows as 5 seconds.
                    int countDown = (int) (millisUntilFinished / 1000);
                    setTime(countDown);
                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new GroupCountDownOverEvent());
                }
            };
            countDownTimer.start();
            countDownMap.put(tvDay.hashCode(), countDownTimer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public void setTime(long time) {
        // Splits seconds into fields: 90061 gives 1 day, 1 hour, 1 minute and 1 second, shown as
        // 01, 01, 01, 01.
        long day = time / 3600 / 24;
        long hour = (time / 3600) % 24;
        long min = (time / 60) % 60;
        long second = time % 60;
        String d = timeStrFormat(String.valueOf(day));
        String h = timeStrFormat(String.valueOf(hour));
        String m = timeStrFormat(String.valueOf(min));
        String s = timeStrFormat(String.valueOf(second));
        tvDay.setText(d);
        tvHour.setText(h);
        tvMin.setText(m);
        tvSecond.setText(s);
    }

    private static String timeStrFormat(String time) {
        // Pads only single digits, so 7 becomes 07 while a day count of 100 stays 100.
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }

    /**
     * Cancels each stored timer but leaves the entries in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
