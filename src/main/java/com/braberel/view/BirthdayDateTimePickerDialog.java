/*
 * AlertDialog that hosts a BirthdayDateTimePicker and keeps the last year, month and day it
 * reports. The birthday constructor stores positive arguments in the static DayUtils fields, which
 * the picker then reads, and shows the chosen date in the title. The second constructor builds a
 * year-month picker and leaves the title as is. The confirm button passes the stored values to the
 * listener and reports the click to Sensors Data tracking.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.utils.DayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 日期时间选择框
 *
 */
public class BirthdayDateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	int day, month, year;
	private BirthdayDateTimePicker mDateTimePicker;
	private OnBirthDateTimeSetListener mOnDateTimeSetListener;

	public BirthdayDateTimePickerDialog(final Context context, int setyear, int setmonth, int setday) {
		super(context);
		// Only positive values overwrite the shared fields, so 0 keeps the date left by earlier
		// dialogs.
		if (setyear > 0) {
			DayUtils.setYear = setyear;
		}
		if (setmonth > 0) {
			DayUtils.setMonth = setmonth;
		}
		if (setday > 0) {
			DayUtils.setDay = setday;
		}

		// Must come after the writes above, because the picker reads its presets from DayUtils.
		mDateTimePicker = new BirthdayDateTimePicker(context,0, DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
		setView(mDateTimePicker);
		mDateTimePicker.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener() {
			@Override
			public void onDateTimeChanged(BirthdayDateTimePicker picker, int year1, int month1, int day1) {
				setDate(year1, month1, day1);
			}
		});
		setButton("确定", this);
		// The cancel button has no listener, so onClick runs only for confirm; AlertDialog still
		// dismisses on cancel.
		setButton2("取消", (OnClickListener)null);
		setTitle("出生日期");
		setDate(DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
	}

	public BirthdayDateTimePickerDialog(final Context context,int current_year,int current_month) {
		super(context);
		mDateTimePicker = new BirthdayDateTimePicker(context,1, 0, 0, 0);
		setView(mDateTimePicker);
		mDateTimePicker.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener() {
			@Override
			public void onDateTimeChanged(BirthdayDateTimePicker picker, int year1, int month1, int day1) {
				setDate1(year1, month1, day1);
			}
		});
		setButton("确定", this);
		setButton2("取消", (OnClickListener)null);
		setTitle("请选择");
		// Day is 0 because this picker hides its day spinner.
		setDate1(current_year,current_month,0);
	}

	private void setDate1(int year1, int month1,int day1) {
		this.year = year1;
		this.month = month1;
		this.day = day1;
	}

	private void setDate(int year1, int month1, int day1) {
		this.year = year1;
		this.month = month1;
		this.day = day1;
		setTitle("出生日期: " + DayUtils.getBirthdayEntime(year1, month1, day1));
	}

	public void setOnDateTimeSetListener(OnBirthDateTimeSetListener callBack)
	{
		this.mOnDateTimeSetListener = callBack;
	}

	public static interface OnBirthDateTimeSetListener
	{
		void OnDateTimeSet(AlertDialog dialog, int year, int month, int day);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mOnDateTimeSetListener != null)
		{
			// Sends the values last reported by the picker rather than reading the spinners again.
			mOnDateTimeSetListener.OnDateTimeSet(this, year, month, day);
		}
		SensorsDataAutoTrackHelper.trackDialog(dialog,which);
	}
}
