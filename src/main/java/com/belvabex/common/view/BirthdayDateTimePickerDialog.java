/*
 * Wraps BirthdayDateTimePicker in an AlertDialog whose title shows the chosen date and whose
 * confirm button reports it. Positive constructor arguments overwrite the static DayUtils.setYear,
 * setMonth and setDay, which the picker then reads; zero or negative ones keep whatever those
 * fields last held, so a later dialog starts from an earlier choice. Each wheel change stores the
 * date in year, month and day and rewrites the title.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.DayUtils;

public class BirthdayDateTimePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener {
    private BirthdayDateTimePicker mDateTimePicker;
    private OnBirthDateTimeSetListener mOnDateTimeSetListener;
    int month;
    int day;
    int year;


    public BirthdayDateTimePickerDialog(Context context, boolean allowEarlyYear, int year, int month, int day) {
        super(context);
        if (year > 0) {
            DayUtils.setYear = year;
        }
        if (month > 0) {
            DayUtils.setMonth = month;
        }
        if (day > 0) {
            DayUtils.setDay = day;
        }
        // 初始化空间
        mDateTimePicker = new BirthdayDateTimePicker(context, allowEarlyYear, DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
        setView(mDateTimePicker);
        mDateTimePicker.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener() {


            @Override
            public void onDateTimeChanged(BirthdayDateTimePicker view, int year, int month, int day) {

                setDate(year, month, day);
            }
        });
        // Only the confirm button has a listener; cancel passes null, so it just closes the
        // dialog.
        setButton("确定", this);
        setButton2("取消", (OnClickListener) null);
        setTitle("出生日期");
        // 初始化日期显示
        setDate(DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
    }


    private void setDate(int year, int month, int day) {
        this.month = month;
        this.day = day;
        this.year = year;
        setTitle("出生日期: " + DayUtils.getBirthdayEntime(year, month, day));
    }


    public interface OnBirthDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, int year, int month, int day);
    }

    public void setOnDateTimeSetListener(OnBirthDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }

    /**
     * Reports the date last stored by setDate rather than reading the wheels again, then logs the
     * click for analytics.
     */
    public void onClick(DialogInterface arg0, int arg1) {
        if (mOnDateTimeSetListener != null)

        {
            mOnDateTimeSetListener.OnDateTimeSet(
                    BirthdayDateTimePickerDialog.this, year, month, day);
        }
        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
    }

}
