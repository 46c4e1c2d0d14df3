package com.braberel.utils;

import android.content.Context;

/**
 * 悬赏标签文字
 */
public class StringFormatUtils {

    /**
     * 按悬赏类型给出标签，如 "[求助]"
     */
    public static String getRewardLabel(Context context, int type) {
        switch (type) {
            case 1:
                return "[求助]";
            case 2:
                return "[技能]";
            case 3:
                return "[跑腿]";
            default:
                return "[悬赏]";
        }
    }
}
