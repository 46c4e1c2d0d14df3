/*
 * Date picker built from three NumberPickers for year, month and day. A year change recomputes the
 * month and day limits, and a month change recomputes the day limit, both through DayUtils. Every
 * change then reports the current year, month and day to one listener. Type 1 is a year-month mode
 * starting at the current month with the day hidden; any other type starts from the static
 * DayUtils.setYear, setMonth and setDay values.
 */
package com.braberel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;
import com.braberel.utils.DayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayDateTimePicker extends FrameLayout {
	private final NumberPicker mDaySpinner;
	private final NumberPicker mMonthSpinner;
	private final NumberPicker mYearSpinner;
	private OnYearChangedListener onYearChangedListener;
	/**
	 * Shrinking the maximum makes NumberPicker lower a current day past month end to the new
	 * maximum before the listener is told.
	 */
	private NumberPicker.OnValueChangeListener mOnMonthTimeChangedListener = new NumberPicker.OnValueChangeListener()
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
			mDaySpinner.setMinValue(1);
			onDateTimeChanged();
		}
	};
	private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener()
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onDateTimeChanged();
		}
	};
	/**
	 * The month limit is set first because the day limit is read from the month value, which that
	 * step may have lowered.
	 */
	private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener()
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			mMonthSpinner.setMaxValue(DayUtils.getMaxMonth(mYearSpinner.getValue()));
			mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
			mDaySpinner.setMinValue(1);
			onDateTimeChanged();
		}
	};

	/**
	 * Called after a change to any of the three spinners, not only the year.
	 */
	public interface OnYearChangedListener {
		void onDateTimeChanged(BirthdayDateTimePicker picker, int newYear, int newMonth, int newDay);
	}

	public BirthdayDateTimePicker(Context context,int type, int year, int month, int day)
	{
		super(context);
		// Formatted as yyyy-MM, so splitting on '-' gives the year at index 0 and the month at
		// index 1.
		final String currentDate=getCurrentDate(); //获取当前系统时间;
		inflate(context, R.layout.birthdaydatedialog, this);
		mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
		mMonthSpinner.setFocusable(true);
		mMonthSpinner.setFocusableInTouchMode(true);
		mMonthSpinner.setMinValue(1);
		mMonthSpinner.setMaxValue(12);
		mMonthSpinner.setOnValueChangedListener(mOnMonthTimeChangedListener);
		// The inner text field is made non-focusable so values change by scrolling rather than
		// typing.
		findInput(mMonthSpinner).setFocusable(false);

		mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
		mDaySpinner.setFocusable(true);
		mDaySpinner.setFocusableInTouchMode(true);
		// The day range comes from the year and month arguments, but the preset day comes from the
		// shared DayUtils.setDay.
		mDaySpinner.setMaxValue(DayUtils.getDay(year, month+""));
		mDaySpinner.setMinValue(1);
		mDaySpinner.setValue(DayUtils.setDay);
		mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
		findInput(mDaySpinner).setFocusable(false);

		mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
		mYearSpinner.setFocusable(true);
		mYearSpinner.setFocusableInTouchMode(true);
		mYearSpinner.setMaxValue(DayUtils.year);
		findInput(mYearSpinner).setFocusable(false);
		// Year-month mode presets today's year and month and allows years from 2013; birthday mode
		// uses the shared DayUtils values and allows years from 1935.
		if(type==1){
			mYearSpinner.setValue(Integer.valueOf(currentDate.split("-")[0]));
			mYearSpinner.setMinValue(2013);
			mMonthSpinner.setValue(Integer.valueOf(currentDate.split("-")[1]));
		}else {
			mYearSpinner.setValue(DayUtils.setYear);
			mYearSpinner.setMinValue(1935);
			mMonthSpinner.setValue(DayUtils.setMonth);
		}
		// Attached after the presets, so building the picker does not reach the year listener.
		mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
		findInput(mDaySpinner).setFocusable(false);
		// The hidden day spinner still keeps a value, and listeners still receive it.
		if(type==1){
			mDaySpinner.setVisibility(View.GONE);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public String getCurrentDate() {
		Date date = new Date();//获取当前的系统时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
		String currentDate = dateFormat.format(date);//获取时间的格式中的年和月
		return currentDate;
	}
	/**
	 * Returns the first direct child that is an EditText, or null when there is none.
	 */
	private EditText findInput(ViewGroup np) {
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


	public void setOnYearChangedListener(OnYearChangedListener onDateTimeChangedListener)
	{
		this.onYearChangedListener = onDateTimeChangedListener;
	}

	/**
	 * Reads all three spinners at the time of the call, so the listener sees any limits the
	 * listeners just applied.
	 */
	private void onDateTimeChanged() {
		if (onYearChangedListener != null) {
			onYearChangedListener.onDateTimeChanged(this, mYearSpinner.getValue(), mMonthSpinner.getValue(), mDaySpinner.getValue());
		}
	}
}
