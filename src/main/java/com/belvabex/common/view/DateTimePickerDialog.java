/*
 * Places the date/time picker in an alert dialog that asks for a service time. It keeps the latest
 * date and time strings the picker reports and hands them to an optional listener when the confirm
 * button is pressed. Cancel only closes the dialog.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private DateTimePicker mDateTimePicker;
    private OnDateTimeSetListener mOnDateTimeSetListener;
    String date;
    String hours;

    public DateTimePickerDialog(Context context,
                                List<String> dateList, List<String> hours,
                                List<String> hoursnormalList) {
        super(context);
        mDateTimePicker = new DateTimePicker(context, dateList, hours, hoursnormalList);
        setView(mDateTimePicker);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, String date, String hours) {
                setDate(date, hours);

            }
        });
        setButton("确定", this);
        // With no listener, the cancel button only dismisses the dialog.
        setButton2("取消", (OnClickListener) null);
        setTitle("请选择服务时间");
        // Seeds the selection with the first date and the first zero-list slot, matching the
        // picker's starting wheels, so confirming without scrolling still reports values.
        setDate(dateList.get(0), hours.get(0));
    }

    private void setDate(String date, String hours) {
        this.date = date;
        this.hours = hours;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.OnDateTimeSet(this, date, hours);
        }
        // Passes the click to the analytics helper for tracking after the callback runs.
        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
    }

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, String date, String hoursSpinner);
    }
}
