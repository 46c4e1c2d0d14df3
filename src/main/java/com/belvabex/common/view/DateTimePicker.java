/*
 * Builds a two-wheel picker from caller-supplied string lists, with one wheel for the date and one
 * for the time slot. The first date (index 0) offers slots from timeZeroList, and every later date
 * offers timeNormalList, so the time wheel is rebuilt whenever the date changes. Both wheels call
 * onDateTimeChanged, which turns the current wheel indexes back into list strings for an optional
 * listener. All three lists must be non-empty, because each list's size minus one becomes a wheel
 * maximum.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.belvabex.common.R;

import java.util.List;

public class DateTimePicker extends FrameLayout {
    private final NumberPicker mDateSpinner;
    private final NumberPicker mHourSpinner;
    /**
     * Held as passed in; wheel values are indexes into these lists.
     */
    List<String> dateList;
    List<String> timeZeroList;
    List<String> timeNormalList;

    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {

        // 首个日期使用 timeZeroList，其余日期使用 timeNormalList
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (newVal != 0) {
                mHourSpinner.setDisplayedValues(
                        timeNormalList.toArray(new String[timeNormalList.size()]));
                // The labels are set before the maximum is raised here, and the maximum is lowered
                // before the labels are set in the other branch. This order keeps the number of
                // labels from falling below the number of wheel positions. Lowering the maximum
                // also clamps the current slot, so index 5 becomes 2 when the new list has 3
                // entries.
                mHourSpinner.setMaxValue(timeNormalList.size() - 1);
                mHourSpinner.setMinValue(0);
            } else {
                mHourSpinner.setMaxValue(timeZeroList.size() - 1);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setDisplayedValues(
                        timeZeroList.toArray(new String[timeZeroList.size()]));
            }
            // Reports only after the time wheel is rebuilt, so the time string comes from the list
            // that matches the new date.
            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }
    };

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public DateTimePicker(Context context, List<String> dateList, List<String> timeZeroList, List<String> timeNormalList) {
        super(context);
        this.dateList = dateList;
        this.timeZeroList = timeZeroList;
        this.timeNormalList = timeNormalList;

        // Inflates the layout directly into this frame, so both wheels below are found as its
        // children.
        inflate(context, R.layout.common_datedialog, this);

        mDateSpinner = findViewById(R.id.np_date);
        mDateSpinner.setFocusable(true);
        mDateSpinner.setFocusableInTouchMode(true);
        mDateSpinner.setMinValue(0);
        mDateSpinner.setMaxValue(dateList.size() - 1);
        // Wheel value i displays dateList.get(i).
        mDateSpinner.setDisplayedValues(dateList.toArray(new String[(dateList.size())]));
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
        // Stops the wheel's inner text field from taking focus, so tapping it does not raise the
        // keyboard.
        findInput(mDateSpinner).setFocusable(false);


        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        // The date wheel starts at index 0, so the time wheel is first filled from timeZeroList.
        mHourSpinner.setMaxValue(timeZeroList.size() - 1);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setDisplayedValues(timeZeroList.toArray(new String[(timeZeroList.size())]));
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        findInput(mHourSpinner).setFocusable(false);

    }

    /**
     * 禁止EditText弹出输入法
     */
    private EditText findInput(ViewGroup mSpinner) {
        int count = mSpinner.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = mSpinner.getChildAt(i);
            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }


    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    /**
     * Chooses the same list that the time wheel is showing, so the time index matches the label on
     * screen. For example, date index 2 with time index 1 reports dateList[2] and
     * timeNormalList[1].
     */
    private void onDateTimeChanged() {

        if (mOnDateTimeChangedListener != null) {
            if (mDateSpinner.getValue() == 0) {
                mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()), timeZeroList.get(mHourSpinner.getValue()));

            } else {

                mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()), timeNormalList.get(mHourSpinner.getValue()));
            }
        }
    }

    /**
     * Receives the selected date and time as the list strings themselves, not parsed values.
     */
    public interface OnDateTimeChangedListener {
        public void onDateTimeChanged(DateTimePicker view, String date, String hours);
    }
}
