/*
 * Shows short or long toasts on the application context through one shared static Toast, so a new
 * message replaces the current one instead of queueing behind it.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.belvabex.common.constant.DataConstants;

/**
 * 显示问题
 */
public class ToastUtil {

    /**
     * Shared by every method; created on first use and then reused or replaced.
     */
    static Toast toast;

    /**
     * 取消
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }


    /**
     * 显示问题
     *
     * @param msg 文本信息
     */
    public static void show(String msg) {
        // Null, empty or whitespace-only text is ignored; for example "  " trims to length 0 and
        // shows nothing.
        if (msg == null || msg.trim().length() < 1) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // The old toast is cancelled and a fresh one is built, so this path always shows
            // LENGTH_SHORT whatever the previous toast was.
            toast.cancel();
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    /**
     * 显示问题
     */
    public static void show(int msg) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // The int overloads take a string resource id; an existing toast only has its text
            // swapped.
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示问题(显示时间长)
     */
    public static void showLong(String msg) {
        if (msg == null || msg.trim().length() < 1) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_LONG);
        } else {
            // Reusing the existing toast keeps the duration it was created with: after
            // show(String), showLong only changes the text and stays short.
            toast.setText(msg);
        }
        toast.show();
    }


    /**
     * 显示问题(显示时间长)
     */
    public static void showLong(int msg) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * @param maxLen ："xxx不能超过XXX字";
     *               "不能超过" + maxLen + "字";
     */
    public static void showMaxLengthTip(int maxLen) {
        if (toast == null) {
            // The text is built as 不能超过 + maxLen + 字; for example, maxLen 20 gives 不能超过20字.
            toast = Toast.makeText(AppUtils.getAppContext(), "不能超过" + maxLen + "字", Toast.LENGTH_LONG);
        } else {
            toast.setText("不能超过" + maxLen + "字");
        }
        toast.show();

    }

    /**
     * 地址待审
     */
    public static Boolean isShowAddressExamineToast(Context context) {
        if (DataConstants.getUserAddressExamine() == 0) {
            return false;
        } else {
            if (DataConstants.getUserAddressExamine() == 2) {
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * 地址审核未通过
     */
    public static Boolean isShowAddressRefuseExamineToast(Context context) {
        DataConstants.getUserAddressExamine();
        return false;
    }
}
