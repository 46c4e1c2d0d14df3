/*
 * A confirm/cancel AlertDialog that wraps a CommonDateTimePicker and reports the chosen date and
 * time. Bounds must be set through setMinData, setMaxData or setRange before createChooseView,
 * which builds the picker with them. Every picker change passes through setDate, which stores the
 * five fields and puts the formatted time in the title. The confirm button reports those stored
 * fields to the listener and then calls the Sensors Data tracking helper.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.utils.DayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class TimePickerDialog extends AlertDialog implements android.content.DialogInterface.OnClickListener{
	private CommonDateTimePicker mDateTimePicker;
	private OnDateTimeSetListener mOnDateTimeSetListener ;
	private Calendar calendar,minCalendar,maxCalendar;
	private Context context ;
	/**
	 * Last values given to setDate; onClick reports them as they stand.
	 */
	int year,month,day,hours,minute ;

	public TimePickerDialog(Context context) {
		super(context);
		this.context = context ;
	}

	/**
	 * Call after the range setters: later calls to them do not reach a picker that already exists.
	 */
	public   void createChooseView(Calendar calendar){
		this.calendar = calendar ;
		mDateTimePicker = new CommonDateTimePicker(context,minCalendar,maxCalendar, this.calendar);
		setView(mDateTimePicker);
		
		mDateTimePicker.setOnMonthChangedListener(new CommonDateTimePicker.OnMonthChangedListener() {
			
			@Override
			public void onDateTimeChanged(CommonDateTimePicker view,
					int year, int month, int dayOfMonth, int hourOfDay,
					int minute) {
				setDate(year, month, dayOfMonth, hourOfDay, minute);
				
			}
		});
		
		// Only the confirm button is wired to this dialog's onClick; cancel has no listener.
		setButton("确定", this);
		setButton2("取消", (android.content.DialogInterface.OnClickListener)null);
		// setDate, called just below, replaces this title with the formatted time.
		setTitle("请选择服务时间");
		setDate(this.calendar.get(Calendar.YEAR),
				this.calendar.get(Calendar.MONTH) + 1,
				this.calendar.get(Calendar.DAY_OF_MONTH),
				this.calendar.get(Calendar.HOUR_OF_DAY),
				this.calendar.get(Calendar.MINUTE));
	}
	private void setDate(int year,int month,int dayOfMonth, int hourOfDay,int minute){
		this.year = year ;
		this.month = month ;
		this.day = dayOfMonth ;
		this.hours = hourOfDay ;
		this.minute = minute ; 
		// The title updates with each picker change, showing the current choice.
		setTitle("截止时间: " + DayUtils.getTime(year, month, dayOfMonth, hourOfDay, minute));
	}
	/**
	 * 设置最大日期
	 * @param maxCalendar
	 */
	public void setMaxData(Calendar maxCalendar){
		this.maxCalendar = maxCalendar ;
	}
	/**
	 * 设置最小日期
	 * @param minCalendar
	 */
	public void setMinData(Calendar minCalendar){
		this.minCalendar = minCalendar ;
	}
	/**
	 * 定义时间范围
	 * @param minCalendar
	 * @param maxCalendar
	 */
	public void setRange(Calendar minCalendar,Calendar maxCalendar){
		this.minCalendar = minCalendar ;
		this.maxCalendar = maxCalendar ;
	}

	public void setOnDateTimeSetListener(
			OnDateTimeSetListener OnDateTimeSetListener) {
		mOnDateTimeSetListener = OnDateTimeSetListener;
	}

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, int year, int month,int dayOfMonth, int hourOfDay, int minute);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mOnDateTimeSetListener != null) {
			mOnDateTimeSetListener.OnDateTimeSet(this, year, month, day, hours, minute);
		}
		// Runs whether or not a listener is set.
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}

}
