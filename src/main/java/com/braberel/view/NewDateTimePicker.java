/*
 * Builds a three-wheel picker for month (1–12), day (1 up to what DayUtils.getDay returns for the
 * month) and hour (0–23), inflated from R.layout.newdatedialog and seeded with DayUtils' neighbour
 * month, day and hour. Every wheel change ends in onDateTimeChanged, which hands the three current
 * wheel values to the single registered OnMonthChangedListener. A month change first builds an
 * end-time string, passes it to getDatesByEndTime and resets the day wheel's maximum for the new
 * month. Each picker's inner EditText, as returned by findInput, is made unfocusable.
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
import com.braberel.utils.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewDateTimePicker extends FrameLayout {
	
	private final NumberPicker mMonthSpinner;
	private final NumberPicker mDaySpinner;
	private final NumberPicker mHourSpinner;
	
	private Calendar calendar;
	private Calendar minCalendar;
	private Calendar maxCalendar;
	
	private OnMonthChangedListener mOnMonthChangedListener;
	
	public NewDateTimePicker(Context context) {
		super(context);
		inflate(context, R.layout.newdatedialog, this);
		
		// month
		mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
		mMonthSpinner.setFocusable(true);
		mMonthSpinner.setFocusableInTouchMode(true);
		
		
		// The range is set before setValue because NumberPicker keeps its value within the current
		// min and max.
		mMonthSpinner.setMinValue(1);
		mMonthSpinner.setMaxValue(12);
		mMonthSpinner.setValue(DayUtils.getNeighbourMonth());
		
		mMonthSpinner.setOnValueChangedListener(mOnMonthTimeChangedListener);
		// disable input
		findInput(mMonthSpinner).setFocusable(false);
		
		//day
		mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
		mDaySpinner.setFocusable(true);
		mDaySpinner.setFocusableInTouchMode(true);
		// The upper bound is what DayUtils.getDay returns for DayUtils.year and the starting
		// month, which is passed as a string.
		mDaySpinner.setMaxValue(DayUtils.getDay(DayUtils.year,DayUtils.getNeighbourMonth()+""));
		mDaySpinner.setMinValue(1);
		mDaySpinner.setValue(DayUtils.getNeighbourDay());
		
		mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
		// disable input
		findInput(mDaySpinner).setFocusable(false);
		
		// hour
		mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
		mHourSpinner.setFocusable(true);
		mHourSpinner.setFocusableInTouchMode(true);
		
		mHourSpinner.setMaxValue(23);
		mHourSpinner.setMinValue(0);
		mHourSpinner.setValue(DayUtils.getNeighbourHour());
		
		mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
		// disable input
		findInput(mHourSpinner).setFocusable(false);
		
	}
	
	/**
	 * Builds the end-time string from the new month with DayUtils' stored year, day and hour, then
	 * updates the day wheel's maximum. If the new maximum is below the current day, NumberPicker
	 * lowers the day to it, so onDateTimeChanged reports the adjusted day.
	 */
	private   NumberPicker.OnValueChangeListener mOnMonthTimeChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			String endDate= getNeighbourEntime(DayUtils.year,newVal,DayUtils.day,DayUtils.hour);
			getDatesByEndTime(endDate);
			mDaySpinner.setMaxValue(DayUtils.getDay(DayUtils.year,newVal+""));
			mDaySpinner.setMinValue(1);
			onDateTimeChanged();
		}
	};
	
	
	private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onDateTimeChanged();
		}
	};
	
	
	private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onDateTimeChanged();
		}
	};
	
	
	/**
	 * Only stores the bounds; the wheels' ranges are left unchanged here.
	 */
	public void setRange(Calendar minDate, Calendar maxDate) {
		minCalendar = minDate;
		maxCalendar = maxDate;
	}
	
	
	/**
	 * Walks np's children in order and returns the first direct child that is an EditText, or null
	 * when there is none; child ViewGroups are handed to a recursive call.
	 */
	private EditText findInput(ViewGroup np) {
		int count = np.getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = np.getChildAt(i);
			if (child instanceof ViewGroup) {
				findInput((ViewGroup) child);
			} else if (child instanceof EditText) {
				return (EditText) child;
			}
		}
		return null;
	}
	
	
	public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
		mOnMonthChangedListener = onMonthChangedListener;
	}
	
	
	/**
	 * Called from all three wheel listeners; does nothing until setOnMonthChangedListener has
	 * registered a listener.
	 */
	private void onDateTimeChanged() {
		if (mOnMonthChangedListener != null) {
			mOnMonthChangedListener
					.onDateTimeChanged(this, mMonthSpinner.getValue(), mDaySpinner.getValue(), mHourSpinner.getValue());
		}
	}

	/**
	 * Parses the yyyy-MM-dd start of endDate (the parser ignores trailing text such as the hour)
	 * and returns the earlier of that date at local midnight and now plus 30 days. Example: an end
	 * date 10 days ahead is returned as is, and one 40 days ahead yields now plus 30 days. A null
	 * endDate gives the current time, and so does a parse failure, because calendar_end then stays
	 * at the current time.
	 */
	private Calendar getDatesByEndTime(String endDate){
		if (endDate==null){
			return Calendar.getInstance();
		}
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar_30=Calendar.getInstance();
		Calendar calendar_end=Calendar.getInstance();
		calendar_30.add(Calendar.DAY_OF_MONTH, +30);
		try {
			calendar_end.setTime(sdf.parse(endDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// compareTo returns only -1, 0 or 1, so this means calendar_30 is strictly later.
		if (calendar_30.compareTo(calendar_end)==1){
			return calendar_end;
		}else{
			return calendar_30;
		}
	}
	/**
	 * Receives the current month, day and hour after any wheel changes.
	 */
	public static interface OnMonthChangedListener {
		void onDateTimeChanged(NewDateTimePicker view, int month, int day, int hour);
	}
	/**
	 * Formats the fields as year-MM-dd HH:00 with two-digit padding, so month 3, day 5 and hour 9
	 * give …-03-05 09:00. When Utils.timeCurrentCompare rejects that string, the same fields are
	 * formatted with year + 1, which is added as ints before the concatenation starts.
	 */
	public static String getNeighbourEntime(int year, int month, int day, int hour) {
		
		DecimalFormat df1=new DecimalFormat("00");
		String month_f = df1.format(month);
		String day_f = df1.format(day);
		String hour_f = df1.format(hour);
		
		String entime = year+"-"+month_f+"-"+day_f+" "+hour_f+":00";
		if(!Utils.timeCurrentCompare(entime)) {
			entime = year+1+"-"+df1.format(month)+"-"+df1.format(day)+" "+df1.format(hour)+":00";
		}
		
		return entime;
	}
	
	
}
