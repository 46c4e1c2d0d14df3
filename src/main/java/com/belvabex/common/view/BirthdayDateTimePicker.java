/*
 * Builds a three-wheel birthday picker of year, month and day NumberPickers from the
 * birthdaydatedialog layout, with typing disabled so values change only by scrolling. The start
 * values and the year range come from static fields in DayUtils, which a caller fills before
 * construction. Changing the year narrows the month range and then the day range, and changing the
 * month recomputes the day range. Every change ends in onDateTimeChanged, which passes the three
 * current values to the registered OnYearChangedListener.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.belvabex.common.R;
import com.belvabex.common.utils.DayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayDateTimePicker extends FrameLayout {

    private final NumberPicker mMonthSpinner;
    private final NumberPicker mYearSpinner;
    private final NumberPicker mDaySpinner;
    private OnYearChangedListener onYearChangedListener;


    /**
     * The year and month arguments only size the day wheel; the shown year, month and day are read
     * from DayUtils.setYear, setMonth and setDay.
     */
    public BirthdayDateTimePicker(Context context, boolean allowEarlyYear, int year, int month, int day) {
        super(context);

        getCurrentDate();
        inflate(context, R.layout.birthdaydatedialog, this);


        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setFocusable(true);
        mMonthSpinner.setFocusableInTouchMode(true);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setOnValueChangedListener(mOnMonthTimeChangedListener);
        //禁止输入
        EditText monthTextField = findInput(mMonthSpinner);
        // With its inner text field unfocusable, the wheel can only be scrolled, not typed into.
        monthTextField.setFocusable(false);


        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mDaySpinner.setFocusable(true);
        mDaySpinner.setFocusableInTouchMode(true);
        // The upper bound comes from DayUtils for the given year and month, with the month passed
        // as text; the value is set afterwards from DayUtils.setDay.
        mDaySpinner.setMaxValue(DayUtils.getDay(year, month + ""));
        mDaySpinner.setMinValue(1);
        mDaySpinner.setValue(DayUtils.setDay);
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        //禁止输入
        EditText dayTextField = findInput(mDaySpinner);
        dayTextField.setFocusable(false);

        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setFocusable(true);
        mYearSpinner.setFocusableInTouchMode(true);
        // The latest selectable year is DayUtils.year; the earliest is set below once
        // allowEarlyYear is checked.
        mYearSpinner.setMaxValue(DayUtils.year);
        //禁止输入
        EditText yearTextField = findInput(mYearSpinner);
        yearTextField.setFocusable(false);
        // Both branches restore the stored year and month; they differ only in the earliest year
        // offered, 1935 when allowEarlyYear is true and 1900 otherwise.
        if (allowEarlyYear) {
            mYearSpinner.setValue(DayUtils.setYear);
            mYearSpinner.setMinValue(1935);
            mMonthSpinner.setValue(DayUtils.setMonth);
        } else {
            mYearSpinner.setValue(DayUtils.setYear);
            mYearSpinner.setMinValue(1900);
            mMonthSpinner.setValue(DayUtils.setMonth);
        }
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
        //禁止输入
        dayTextField = findInput(mDaySpinner);
        dayTextField.setFocusable(false);
    }


    public String getCurrentDate() {
        Date date = new Date();//取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }


    /**
     * Recomputes the day range from the current year and month; when the old day is above the new
     * maximum, NumberPicker lowers it to that maximum.
     */
    private NumberPicker.OnValueChangeListener mOnMonthTimeChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker view, int oldVal, int newVal) {
            mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
            mDaySpinner.setMinValue(1);
            onDateTimeChanged();
        }
    };

    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker view, int oldVal, int newVal) {
            onDateTimeChanged();
        }
    };

    //	设置年份不同月份跟着一起变化
    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        // The month maximum is set first so the month value is clamped before it is used for the
        // day maximum; reversing the two calls could size the day wheel for a month that is no
        // longer selectable.
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mMonthSpinner.setMaxValue(DayUtils.getMaxMonth(mYearSpinner.getValue()));
            mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
            mDaySpinner.setMinValue(1);
            onDateTimeChanged();
        }
    };


    /**
     * 获取所输入文本框
     */
    private EditText findInput(ViewGroup np) {

        // Returns the first EditText that is a direct child of np, or null when there is none.
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);

            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {

                return (EditText) child;
            }
        }
        return null;
    }


    /**
     * Receives the full date after any wheel changes, not only the year; the month is 1-based, as
     * shown on the wheel.
     */
    public interface OnYearChangedListener {
        void onDateTimeChanged(BirthdayDateTimePicker view, int year,
                               int monthOfYear, int dayOfMonth);
    }

    public void setOnYearChangedListener(OnYearChangedListener onYearChangedListener) {
        this.onYearChangedListener = onYearChangedListener;
    }

    /**
     * Sends the three wheel values as they stand after the ranges were adjusted; does nothing when
     * no listener is set.
     */
    private void onDateTimeChanged() {
        if (onYearChangedListener != null) {
            onYearChangedListener.onDateTimeChanged(BirthdayDateTimePicker.this,
                    mYearSpinner.getValue(), mMonthSpinner.getValue(), mDaySpinner.getValue());
        }
    }

}
