/*
 * Scan-to-join activity event whose type field holds one of the ActionType codes.
 */
package com.belvabex.common.event;

/**
 * 类阐述：扫码参加活动相关
 */

public class ActivityQREvent {

    public int type;

    /**
     * Cancel_Apply (1) cancels this signup and All_Cancel_Apply (2) cancels all signups.
     */
    public interface ActionType {
        /**
         * 取消本次活动报名
         */
        int Cancel_Apply = 1;

        /**
         * 取消全部活动报名
         */
        int All_Cancel_Apply = 2;
    }

}
