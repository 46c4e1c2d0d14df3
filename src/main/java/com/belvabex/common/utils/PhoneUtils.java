/*
 * Asks the user to confirm before a phone call is placed or the dialer is opened from the given
 * Context. The instance path works as follows: makeCall stores the name, number and display flag
 * in fields, then requests the CALL_PHONE runtime permission through AndPermission. When it is
 * granted, a confirmation dialog is built from those fields; when it is denied, a tip offers to
 * open the permission settings page. The two dial methods skip the permission request and open the
 * dialer with the number filled in after confirmation. Every positive-button click is reported to
 * the Sensors Data tracker.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.permission.PermissionUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PhoneUtils {

    private Context context;
    /**
     * makeCall writes these fields before the permission request, and the asynchronous permission
     * and dialog callbacks read them later. A second makeCall on the same instance before the
     * dialog is answered therefore changes the number the first dialog uses.
     */
    private String phoneNum;
    private String phoneUser;
    private boolean show;

    public PhoneUtils(Context context) {
        this.context = context;
    }


    /**
     * An empty or null number shows an invalid-number toast and returns before any permission
     * prompt. The show flag is not reset here, so it keeps whatever the three-argument overload
     * last set on this instance.
     */
    public void makeCall(String name, final String phoneNum) {
        phoneUser = name;
        this.phoneNum = phoneNum;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show("电话号码无效");
            return;
        }
        permissionGet();
    }


    private void permissionGet() {
        // Nothing is requested until start() is called; onGranted or onDenied then runs once the
        // user has answered the system prompt.
        AndPermission.with(context).runtime().permission("android.permission.CALL_PHONE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                getCallPhone(data);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                noCallPhone(data);
            }
        }).start();
    }


    /**
     * Same as the two-argument makeCall, but it also sets show, which picks the dialog text in
     * getCallPhone; the flag is stored even when the number is empty and the method returns early.
     */
    public void makeCall(String name, final String phoneNum, boolean show) {
        phoneUser = name;
        this.phoneNum = phoneNum;
        this.show = show;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show("电话号码无效");
            return;
        }
        permissionGet();

    }

    private void getCallPhone(final List<String> list) {
        String msg;
        // With show true the prompt puts the name and number on a second line, for example name A
        // and number 123 give "A 123？" after the line break; otherwise only the name appears.
        if (show) {
            msg = "确认拨打\n" + phoneUser + " " + phoneNum + "？";
        } else {
            msg = "确认拨打" + phoneUser + "电话？";
        }
        new UMAlertDialog.UMBuilder(context).setNegativeButtonStr("取消").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (AndPermission.hasAlwaysDeniedPermission(context, list)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        context.startActivity(intent);
                    } else {
                        noCallPhone(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The click is tracked after the try block, so it is recorded even when starting
                // the activity throws.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setMessage(msg).show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no CALL_PHONE permission is
     * requested here. FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
     * Activity.
     */
    public void dial(final String phoneNum) {
        new UMAlertDialog.UMBuilder(context).setNegativeButtonStr("取消").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setMessage("确认拨打此号码？").show();
    }

    private void noCallPhone(List<String> list) {
        // The tip's confirm action sends the user to the permission settings page through
        // PermissionUtils.gotoMIUIPermission.
        TipAlertDialog.showTip(context,context.getString(R.string.setting_permission),null,context.getString(R.string.no_phone_permission), new SuccessListener() {
            @Override
            public void success() {
                PermissionUtils.gotoMIUIPermission(context);
            }
        });
    }
    /**
     * Static variant that needs no instance and shows the number in the prompt. It adds no
     * FLAG_ACTIVITY_NEW_TASK; if startActivity throws, the exception is printed and the click is
     * still tracked.
     */
    public static void dial(final Context context, final String phoneNum){
        new UMAlertDialog.UMBuilder(context).setNegativeButtonStr("取消").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setMessage(String.format("确定拨打%s?", phoneNum)).show();
    }
}
