/*
 * Shows a NewDateTimePicker inside an AlertDialog and keeps the picker's latest month, day and
 * hour in its fields. Each wheel change reaches setDate, which stores the values and retitles the
 * dialog with DayUtils.getNeighbourEntime. A click on the positive button passes the stored values
 * to the OnDateTimeSetListener.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.utils.DayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class NewDateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	int month;
	int day;
	int hours;

	private NewDateTimePicker mDateTimePicker;

	private OnDateTimeSetListener mOnDateTimeSetListener;

	private Calendar calendar;

	public NewDateTimePickerDialog(Context context) {
		super(context);

		mDateTimePicker = new NewDateTimePicker(context);
		setView(mDateTimePicker);
		mDateTimePicker.setOnMonthChangedListener(new NewDateTimePicker.OnMonthChangedListener() {
			@Override
			public void onDateTimeChanged(NewDateTimePicker view, int month, int day, int hour) {
				setDate(month, day, hour);
			}
		});


		setButton("确定", this);
		// A null listener means the negative button only closes the dialog.
		setButton2("取消", (OnClickListener)null);

		setTitle("请选择服务时间");
		// Seeds the fields and title from the same DayUtils values the picker starts with, so
		// pressing the positive button without moving a wheel still reports them.
		setDate(DayUtils.getNeighbourMonth(),DayUtils.getNeighbourDay(),DayUtils.getNeighbourHour());
	}

	private void setDate(int month, int day, int hours) {

		this.month = month;
		this.day = day;
		this.hours = hours;

		setTitle("截止时间: "+ DayUtils.getNeighbourEntime(month,day,hours));

	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
		mOnDateTimeSetListener = onDateTimeSetListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mOnDateTimeSetListener != null) {
			mOnDateTimeSetListener.OnDateTimeSet(this, month, day, hours);
		}
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}


	public static interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, int month, int day, int hours);
	}
}
