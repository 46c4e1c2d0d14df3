/*
 * Turns a date string into a Calendar by parsing it strictly with a SimpleDateFormat pattern.
 */
package com.braberel.uamautil.timetype;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * Parses a date in the given pattern (e.g. "20000102" with "yyyyMMdd"); text that does not fit
     * the pattern gives the current time.
     */
    public static Calendar strToCalendar(String date, String pattern) {
        // Created before parsing, so a failed parse leaves the current time in it, and that is
        // what is returned.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict parsing rejects out-of-range fields: "20001332" with "yyyyMMdd" fails instead
            // of rolling over into the next year.
            format.setLenient(false);
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
