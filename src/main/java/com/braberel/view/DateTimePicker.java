/*
 * Offers a picker of one date label plus one time-slot label, both taken from caller-supplied
 * string lists shown as NumberPicker displayed values. Because the labels are displayed values,
 * each spinner's value is an index into its list. A date change first swaps the hour spinner's
 * list and range. Both date and hour changes then end in onDateTimeChanged, which looks up the
 * selected strings by index and passes them to the registered listener.
 */
package com.braberel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;
import com.belvabex.common.utils.CollectionUtils;

import java.util.List;

/**
 * 提供日期加时段的选择。
 * 第一个日期使用 timeZeroList 作为时段列表，其余日期使用 timeNormalList。
 */

public class DateTimePicker extends FrameLayout {

    List<String> dateList;
    List<String> timeZeroList;//第一个日期对应的时段
    List<String> timeNormalList;

    private final NumberPicker mHourSpinner;
    private final NumberPicker mDateSpinner;

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    /**
     * Rebuilds the hour spinner's labels and range from the list that matches the new date index.
     * For index 0, when CollectionUtils.hasData rejects timeZeroList, the spinner is left with a
     * single unlabeled value 0.
     */
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (newVal != 0) {
                mHourSpinner.setDisplayedValues(timeNormalList.toArray(new String[timeNormalList.size()]));
                // The range runs from 0 to size minus one, so a three-slot list gives indexes 0, 1
                // and 2.
                mHourSpinner.setMaxValue(timeNormalList.size() - 1);
                mHourSpinner.setMinValue(0);
            } else if (CollectionUtils.hasData(timeZeroList)) {
                mHourSpinner.setMaxValue(timeZeroList.size() - 1);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setDisplayedValues(timeZeroList.toArray(new String[timeZeroList.size()]));
            } else {
                mHourSpinner.setDisplayedValues(null);
                mHourSpinner.setMaxValue(0);
                mHourSpinner.setMinValue(0);
            }
            // Runs after the hour range is rebuilt, so the reported slot is read from the list
            // that now matches the date.
            onDateTimeChanged();
        }

    };

    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }

    };

    public DateTimePicker(Context context, List<String> dateList, List<String> timeZeroList, List<String> timeNormalList) {
        super(context);
        this.dateList = dateList;
        this.timeZeroList = timeZeroList;
        this.timeNormalList = timeNormalList;
        inflate(context, R.layout.datedialog, this);

        mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
        mDateSpinner.setFocusable(true);
        mDateSpinner.setFocusableInTouchMode(true);
        mDateSpinner.setMinValue(0);
        // The maximum is size minus one, so dateList needs at least one entry.
        mDateSpinner.setMaxValue(dateList.size() - 1);
        mDateSpinner.setDisplayedValues(dateList.toArray(new String[dateList.size()]));
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
        EditText mDateSpinnerInput = findInput(mDateSpinner);
        mDateSpinnerInput.setFocusable(false);

        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        mHourSpinner.setMinValue(0);
        // Without slot data the hour spinner keeps the range it had after inflation and shows no
        // labels until a date change.
        if (CollectionUtils.hasData(timeZeroList)) {
            mHourSpinner.setMaxValue(timeZeroList.size() - 1);
            mHourSpinner.setDisplayedValues(timeZeroList.toArray(new String[timeZeroList.size()]));
        }
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        EditText mhourSpinnerInput = findInput(mHourSpinner);
        mhourSpinnerInput.setFocusable(false);
    }

    private EditText findInput(ViewGroup np) {
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public static interface OnDateTimeChangedListener {
        /**
         * selectedTimeStr comes from timeZeroList when the first date is chosen and from
         * timeNormalList for any other date.
         */
        void onDateTimeChanged(DateTimePicker view, String selectedDateStr, String selectedTimeStr);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            if (mDateSpinner.getValue() == 0) {
                // For date index 0 with no slot data nothing is reported, as there is no slot
                // string to pass.
                if (CollectionUtils.hasData(timeZeroList)) {
                    mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()), timeZeroList.get(mHourSpinner.getValue()));
                }
            } else {
                // The hour value indexes timeNormalList here, matching the range set from that
                // list when the date moved off index 0.
                mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()), timeNormalList.get(mHourSpinner.getValue()));
            }
        }
    }

}
