/*
 * Opens a birthday picker prefilled from a date string and returns the picked date through
 * ChangeBirthdayListener. A pick later than today within the current year is rejected with a
 * toast.
 */
package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.belvabex.common.view.BirthdayDateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserUtils {
    /**
     * Last value passed to or picked in getBirthday; shared across calls and overwritten even when
     * a pick is rejected.
     */
    static String birthTime;
    public static void getBirthday(Context con,boolean ifLunar,String time, final ChangeBirthdayListener changeBirthdayListener) {
        birthTime=time;
        int year = 1980;
        int month =1;
        int day =1;
        // An empty time opens the picker at year 1980, month 1, day 1. Otherwise time must split
        // on - into at least three integers, or parsing throws.
        if (!TextUtils.isEmpty(birthTime)) {
            String[] dayTesk = birthTime.split("-");
            year = Integer.parseInt(dayTesk[0]);
            month = Integer.parseInt(dayTesk[1]);
            day = Integer.parseInt(dayTesk[2]);
        }
        BirthdayDateTimePickerDialog dialog = new BirthdayDateTimePickerDialog(con,ifLunar,year,month,day);
        dialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
                birthTime=DayUtils.getBirthdayEntime(year,month,day);
                String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Fixed substrings of the yyyy-MM-dd layout are compared, with month at 5..7 and
                // day at 8..10. Only a pick in the current year is checked, first by month and
                // then by day within the same month.
                if (birthTime.substring(0,4).equals(now.substring(0,4))){
                    if (Integer.valueOf(birthTime.substring(5,7))>Integer.valueOf(now.substring(5,7))){
                        // A rejected pick shows a toast and returns without calling the listener.
                        ToastUtil.show("出生日期不能大于当前日期");
                        return;
                    }
                    if (Integer.valueOf(birthTime.substring(5,7))==Integer.valueOf(now.substring(5,7))){
                        if (Integer.valueOf(birthTime.substring(8,10))>Integer.valueOf(now.substring(8,10))){
                            ToastUtil.show("出生日期不能大于当前日期");
                            return;
                        }
                    }
                }
                changeBirthdayListener.birthday(birthTime);
            }
        });
        dialog.show();
    }
    public interface ChangeBirthdayListener{
        void birthday(String birthday);
    }
}
