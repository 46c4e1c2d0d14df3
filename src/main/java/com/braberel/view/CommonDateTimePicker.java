/*
 * Builds a five-spinner picker for year, month, day, hour and minute. It is bounded by optional
 * min and max calendars and seeded from a chosen calendar or, failing that, from DayUtils fields.
 * All spinners share one change listener, which runs setRange to re-bound the spinners below the
 * changed one and then reports all five values to the registered OnMonthChangedListener. setRange
 * works top-down, and NumberPicker pulls its current value inside any new bounds, so each clamped
 * value decides how the next spinner down is bounded. The constructor limits only the year and the
 * month length, so the finer limits apply from the first user change on.
 */
package com.braberel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;
import com.braberel.utils.DayUtils;

import java.util.Calendar;

/**
 * 提供年月日时分的选择
 */

public class CommonDateTimePicker extends FrameLayout {

    /**
     * Spinner values are calendar-style numbers: the year as is, month 1 to 12, day 1 to the month
     * length, hour 0 to 23, minute 0 to 59.
     */
    private NumberPicker mYearSpinner ;
    private NumberPicker mMonthSpinner ;
    private NumberPicker mDaySpinner;
    private NumberPicker mHourSpinner;
    private NumberPicker mMinuteSpinner;



    /**
     * Either bound may be null; a null bound falls back to 1900 or 2100 for the year, a null
     * minCalendar counts as the start of the first year, and a null maxCalendar turns off all later
     * range narrowing apart from the length of the chosen month.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * Read only in the constructor to seed the spinners; when null, DayUtils.year, month, day,
     * hour and minute are used instead.
     */
    private Calendar chooseCalendar;


    /**
     * Receives all five spinner values after every change, once setRange has already re-bounded
     * them.
     */
    private OnMonthChangedListener mOnMonthChangedListener;


    /**
     * Inflates common_date_dialog into this frame and sets up the spinners from the year down.
     * Month, hour and minute start with their full ranges here and are only narrowed by the min
     * and max calendars once setRange first runs.
     */
    public CommonDateTimePicker(Context context, Calendar minCalendar, Calendar maxCalendar, Calendar chooseCalendar) {
        super(context);
        this.minCalendar = minCalendar;
        this.maxCalendar = maxCalendar;
        this.chooseCalendar = chooseCalendar;
        inflate(context, R.layout.common_date_dialog, this);

        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setFocusable(true);
        mYearSpinner.setFocusableInTouchMode(true);
        // The year range is the only limit taken from the bounds at construction; with a
        // minCalendar in year 2020 the lowest selectable year is 2020.
        if (minCalendar == null) {
            mYearSpinner.setMinValue(1900);
        } else {
            mYearSpinner.setMinValue(minCalendar.get(Calendar.YEAR));
        }

        if (maxCalendar == null) {
            mYearSpinner.setMaxValue(2100);
        } else {
            mYearSpinner.setMaxValue(maxCalendar.get(Calendar.YEAR));
        }
        // NumberPicker clamps setValue into the range just set, so a chooseCalendar year outside
        // the bounds shows as the nearest bound year.
        if (chooseCalendar != null) {
            mYearSpinner.setValue(chooseCalendar.get(Calendar.YEAR));
        } else {
            mYearSpinner.setValue(DayUtils.year);
        }
        mYearSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText mYearSpinnerInput = findInput((ViewGroup) mYearSpinner);
        // With the inner text field unfocusable the number cannot be typed in, so values change
        // only by scrolling the spinner.
        mYearSpinnerInput.setFocusable(false);

        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setFocusable(true);
        mMonthSpinner.setFocusableInTouchMode(true);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);
        if (chooseCalendar != null) {
            // Calendar.MONTH is zero-based, so adding one maps January from 0 to 1 to fit the 1 to
            // 12 spinner range.
            mMonthSpinner.setValue(chooseCalendar.get(Calendar.MONTH) + 1);
        } else {
            mMonthSpinner.setValue(DayUtils.month);
        }
        mMonthSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText mMonthSpinnerInput = findInput(mMonthSpinner);
        mMonthSpinnerInput.setFocusable(false);


        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mDaySpinner.setFocusable(true);
        mDaySpinner.setFocusableInTouchMode(true);
        // The first day range comes from the year and month already shown on the spinners above.
        mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
        mDaySpinner.setMinValue(1);
        if (chooseCalendar != null) {
            mDaySpinner.setValue(chooseCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mDaySpinner.setValue(DayUtils.day);
        }
        mDaySpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText mDaySpinnerInput = findInput(mDaySpinner);
        mDaySpinnerInput.setFocusable(false);

        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        if (chooseCalendar != null) {
            mHourSpinner.setValue(chooseCalendar.get(Calendar.HOUR_OF_DAY));
        } else {
            mHourSpinner.setValue(DayUtils.hour);
        }
        mHourSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText mHourSpinnerInput = findInput(mHourSpinner);
        mHourSpinnerInput.setFocusable(false);

        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mMinuteSpinner.setFocusable(true);
        mMinuteSpinner.setFocusableInTouchMode(true);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);
        if (chooseCalendar != null) {
            mMinuteSpinner.setValue(chooseCalendar.get(Calendar.MINUTE));
        } else {
            mMinuteSpinner.setValue(DayUtils.minute);
        }
        mMinuteSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText mMinuteSpinnerInput = findInput(mMinuteSpinner);
        mMinuteSpinnerInput.setFocusable(false);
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

    /**
     * Shared by all five spinners, so a change to any field re-bounds the fields below it and
     * notifies the listener; oldVal and newVal are not used.
     */
    private NumberPicker.OnValueChangeListener mOnTimeChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }

    };

    public static interface OnMonthChangedListener {
        /**
         * Called on a change to any of the five fields, not only the month; month arrives as 1 to
         * 12 and hour as 0 to 23.
         */
        void onDateTimeChanged(CommonDateTimePicker view, int year,
                               int month, int dayOfMonth, int hour, int minute);
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null turns reporting
     * off.
     */
    public void setOnMonthChangedListener(OnMonthChangedListener callback) {
        mOnMonthChangedListener = callback;
    }

    private void onDateTimeChanged() {
        // setRange runs before the callback so the values passed out are already clamped into the
        // new bounds. NumberPicker's own clamping in setMinValue and setMaxValue does not fire
        // onValueChange, so one user change gives one call here.
        setRange();
        if (mOnMonthChangedListener != null) {
            mOnMonthChangedListener.onDateTimeChanged(this, mYearSpinner.getValue(), mMonthSpinner.getValue(), mDaySpinner.getValue(), mHourSpinner.getValue(), mMinuteSpinner.getValue());
        }
    }



    /**
     * Narrows each field from the year downward. A field is bounded only when every field above it
     * sits on the min or max value; otherwise it gets its full range. A null minCalendar is taken
     * as the start of the first year on the year spinner.
     */
    private void setRange() {
        if (maxCalendar == null) {
            // With no max bound only the day limit is refreshed; moving to a shorter month pulls a
            // day of 31 down to that month's last day through NumberPicker's clamping.
            mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
            return;
        }
        if (minCalendar == null) {
            // Assigned to the field, so this fallback is built on the first call and reused by
            // every later call.
            minCalendar = Calendar.getInstance();
            minCalendar.set(mYearSpinner.getMinValue(), Calendar.JANUARY, 1, 0, 0, 0);
        }
        // Bounds span different years and the max year is selected. Month is capped at the max
        // month; if the clamped month equals it, the day is capped, and so on down to the minute.
        // E.g. with a max month of 3 and month 12 showing, moving to the max year clamps the month
        // to 3, which then matches and caps the day as well.
        if (maxCalendar.get(Calendar.YEAR) != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() == maxCalendar.get(Calendar.YEAR)) {//年份设置到了最大
            mMonthSpinner.setMinValue(1);
            mMonthSpinner.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);
            // Compared after setMaxValue above, so this sees the month as clamped, not as the user
            // last left it.
            if (mMonthSpinner.getValue() == maxCalendar.get(Calendar.MONTH) + 1) {//月份设置到了最大
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));
                if (mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {//日设置到了最大
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {//时没到最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else {//日没到最大
                    // The day is below the max day, so hour and minute are reset to full ranges,
                    // undoing caps left by an earlier pass that sat on the max day.
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else {//月没到最大
                // Month below the max month: the day goes back to 1 through the month length and
                // hour and minute are freed.
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);
            }
        } else if (maxCalendar.get(Calendar.YEAR) != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() == minCalendar.get(Calendar.YEAR)) {//年份设置到了最小
            mMonthSpinner.setMinValue(minCalendar.get(Calendar.MONTH) + 1);
            mMonthSpinner.setMaxValue(12);
            // Checked after setMinValue above, so a month pulled up to the min month by clamping
            // also tightens the day.
            if (mMonthSpinner.getValue() == minCalendar.get(Calendar.MONTH) + 1) {//月份设置到了最小
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                if (mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {//日设置到了最小
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最小
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);
                    } else {//时没到最小
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else {//日没到最小
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else {//月没到最小
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);
            }
        } else if (maxCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR)) { //最大最小年份相等的情况
            mMonthSpinner.setMinValue(minCalendar.get(Calendar.MONTH) + 1);
            mMonthSpinner.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);

            // When only the max month is selected here and the day is below the max day, hour and
            // minute get their full ranges.
            if (minCalendar.get(Calendar.MONTH) != maxCalendar.get(Calendar.MONTH) && mMonthSpinner.getValue() == maxCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));
                if (mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {//日设置到了最大
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {//时没到最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else {//日没到最大
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else if (minCalendar.get(Calendar.MONTH) != maxCalendar.get(Calendar.MONTH) && mMonthSpinner.getValue() == minCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                if (mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {//日设置到了最小
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最小
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);

                    } else {//时没到最小
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else {//日没到最小
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else if (minCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)) {
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));
                if (minCalendar.get(Calendar.DAY_OF_MONTH) != maxCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {//日设置到了最大
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {//时没到最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else if (minCalendar.get(Calendar.DAY_OF_MONTH) != maxCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最小
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);

                    } else {//时没到最小
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else if (minCalendar.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (minCalendar.get(Calendar.HOUR_OF_DAY) != maxCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else if (minCalendar.get(Calendar.HOUR_OF_DAY) != maxCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);
                    } else if (minCalendar.get(Calendar.HOUR_OF_DAY) == maxCalendar.get(Calendar.HOUR_OF_DAY)) {//时到了最大  和 时到了最小
                        // With min 9:15 and max 9:45 on the same day, the hour is fixed at 9 and
                        // the minutes run from 15 to 45.
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else if (mHourSpinner.getValue() != minCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() != maxCalendar.get(Calendar.HOUR_OF_DAY)) {//时没到最大
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }
                } else if (mDaySpinner.getValue() != minCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() != maxCalendar.get(Calendar.DAY_OF_MONTH)) {//日没到最大
                    // The day lies strictly between min and max day, so hour and minute get their
                    // full ranges.
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else if (mMonthSpinner.getValue() != minCalendar.get(Calendar.MONTH) + 1 && mMonthSpinner.getValue() != maxCalendar.get(Calendar.MONTH) + 1) {//月没到最大的情况
                // The month lies strictly between min and max month, so the day covers the whole
                // month and hour and minute are freed.
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);
            }
        } else if (mYearSpinner.getValue() != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() != maxCalendar.get(Calendar.YEAR)) {//年份没到最大
            // The year lies strictly between the bounds, so every field below gets its full range,
            // with the day limit taken from the month shown.
            mMonthSpinner.setMinValue(1);
            mMonthSpinner.setMaxValue(12);
            mDaySpinner.setMinValue(1);
            mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
        }
    }
}
