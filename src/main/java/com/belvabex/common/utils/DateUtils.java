/*
 * Small date helpers: a day-level check of whether a yyyy-MM-dd string lies after today, and
 * formatting of a remaining-seconds count into a prefixed Chinese label.
 */
package com.belvabex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static SimpleDateFormat getFormat(String format) {
        return new SimpleDateFormat(format);
    }

    /**
     * Both sides are parsed from yyyy-MM-dd text, so the time of day is dropped and today itself
     * returns false. Unparseable or null input is printed and yields false.
     */
    public static boolean isBehindToday(String time) {
        try {
            SimpleDateFormat sdf = getFormat("yyyy-MM-dd");
            String today = sdf.format(new java.util.Date());
            Date dataStrat = sdf.parse(time);
            Date dateEnd = sdf.parse(today);
            if (dataStrat.getTime() > dateEnd.getTime()) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 返回剩余时间的文字描述
     *
     * @param leftTimeMsg 前缀文字
     * @param time 剩余秒数
     * @return
     */
    public static String getGroupLeftTime(String leftTimeMsg, long time) {

        // 60进制的分
        long minuteBase60 = time / 60;
        // 小时
        long hour = minuteBase60 / 60;

        // Example: time 3725 gives hour 1 and temp 125, so the minutes are "02" and the result is
        // the prefix plus "1小时02分". 125 gives "02分" and 45 gives "45秒"; seconds appear only below
        // one minute.
        long temp = time % 3600;
        // 60进制的分
        long minuteBase60_2 = temp / 60;
        // 秒
        long second2 = temp % 60;

        String minuteStr = minuteBase60_2 < 10 ? "0" + minuteBase60_2 : "" + minuteBase60_2;
        String secondStr = second2 < 10 ? "0" + second2 : "" + second2;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(leftTimeMsg);
        if (time < 60) {
            stringBuilder.append(secondStr + "秒");
        } else if (time < 3600) {
            stringBuilder.append(minuteStr + "分");
        } else {
            stringBuilder.append(hour + "小时");
            stringBuilder.append(minuteStr + "分");
        }


        return stringBuilder.toString();
    }

}
