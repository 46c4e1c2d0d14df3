/*
 * Wraps a DateTimePicker in an alert dialog and reports the chosen date and time slot when the OK
 * button is pressed. The constructor's default and the picker's change callback both write the
 * shared date and hours fields through setDate. onClick then hands those fields to the registered
 * OnDateTimeSetListener.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;

import java.util.List;

public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener {

	private DateTimePicker mDateTimePicker;
	private OnDateTimeSetListener mOnDateTimeSetListener;
	/**
	 * Latest selection; both stay null if the constructor's dates or periods are empty and the
	 * picker never reports a change.
	 */
	String date;
	String hours;

	public DateTimePickerDialog(Context context, List<String> dates, List<String> periods, List<String> numOfPeriods) {
		super(context);
		mDateTimePicker = new DateTimePicker(context, dates, periods, numOfPeriods);
		setView(mDateTimePicker);
		mDateTimePicker
				.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
					@Override
					public void onDateTimeChanged(DateTimePicker view,
												  String date, String hours) {
						setDate(date, hours);
					}
				});
		setButton("确定", this);
		// The cancel button has no listener, so pressing it only dismisses the dialog and reports
		// nothing.
		setButton2("取消", (OnClickListener) null);
		setTitle("请选择服务时间");
		//第一次默认选中日期
		if (CollectionUtils.hasData(dates) && CollectionUtils.hasData(periods)) {
			// Seeds the first date and the first period, so pressing OK without touching the
			// picker still reports a value; hours comes from periods here, not from numOfPeriods.
			setDate(dates.get(0), periods.get(0));
		}
	}

	/**
	 * 设置日期
	 */
	private void setDate(String date, String hours) {
		this.date = date;
		this.hours = hours;
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener mOnDateTimeSetListener) {
		this.mOnDateTimeSetListener = mOnDateTimeSetListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mOnDateTimeSetListener != null) {
			// Passes whatever was last set, so with an untouched picker and empty lists both
			// values are null.
			mOnDateTimeSetListener.OnDateTimeSet(
					DateTimePickerDialog.this,
					date, hours);
		}
		// The analytics call runs after the listener, whether or not a listener is set.
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog,
                           String date, String hours);
	}
}
