/*
 * Maps the integer notice types 1 to 6 to a drawable and a display label, and holds the constants
 * for unsigned notices and the to-sign status. Both lookups compare the type against the same six
 * constants in the same order, so each constant gets its own icon and label.
 */
package com.belvabex.xflc.message.notice;

import com.braberel.R;

/**
 * @Description: 常量
 */
public class NoticeConstant {
    //消息类型：1、系统消息 2、订单消息 3 寄存通知 4、快递通知、5、活动通知 、6、管家通知
    public static final int NOTICE_TYPE_SYSTEM = 1;
    public static final int NOTICE_TYPE_ORDER = 2;
    public static final int NOTICE_TYPE_DEPOSIT = 3;
    public static final int NOTICE_TYPE_EXPRESS = 4;
    public static final int NOTICE_TYPE_ACTIVITY = 5;
    public static final int NOTICE_TYPE_HOUSER_KEEPER = 6;

    public static final class NoticeType {
        /**
         * Kept apart from the 1 to 6 range, so neither lookup gives it an icon or a label.
         */
        public static final int NOT_SIGNED = -1;

    }

    public static final class SignStatus {
        //签到(签收)状态 1：未签到/待签收
        public static final String TO_SIGN = "1";

    }

    private int[] iconId = {R.drawable.message_notice_type_system, R.drawable.message_notice_type_order,
            R.drawable.message_notice_type_deposit, R.drawable.message_notice_type_express,
            R.drawable.message_notice_type_activity, R.drawable.message_notice_type_housekeeper};

    /**
     * For example, 4 returns the express drawable; any value outside 1 to 6, such as 0 or 7,
     * returns 0, meaning no resource.
     */
    public static int getTypeIcon(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return R.drawable.message_notice_type_system;
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return R.drawable.message_notice_type_order;
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return R.drawable.message_notice_type_deposit;
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return R.drawable.message_notice_type_express;
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return R.drawable.message_notice_type_activity;
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return R.drawable.message_notice_type_housekeeper;
        }
        return 0;
    }

    /**
     * Returns the Chinese label for types 1 to 6; an unknown type gives an empty string, never
     * null.
     */
    public static String getTypeValue(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return "系统通知";
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return "订单通知";
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return "寄存通知";
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return "快递通知";
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return "活动通知";
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return "管家通知";
        }
        return "";
    }
}
