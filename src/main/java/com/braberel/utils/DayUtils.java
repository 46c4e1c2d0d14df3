/*
 * Builds zero-padded hour and minute lists and cuts substrings out of time strings without
 * throwing on short input.
 */
package com.braberel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期工具，同 common 的 DayUtils，另有时、分列表和截取
 */
public class DayUtils extends com.belvabex.common.utils.DayUtils {

    /**
     * "00" 到 "23"
     */
    public static List<String> getHourAllList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            // %02d pads single digits, so 5 becomes "05".
            list.add(String.format("%02d", i));
        }
        return list;
    }

    /**
     * "00" 到 "59"
     */
    public static List<String> getMinuteAllList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }

    /**
     * 截取时间串的 [start, end) 部分，如 "2020-01-02 10:20" 取 (5, 10) 得 "01-02"；不够长时返回 ""
     */
    public static String getWantString(String time, int start, int end) {
        // A null or too-short string gives "" instead of throwing. start is not checked here, so
        // callers must keep 0 <= start <= end.
        if (time == null || time.length() < end) {
            return "";
        }
        return time.substring(start, end);
    }
}
