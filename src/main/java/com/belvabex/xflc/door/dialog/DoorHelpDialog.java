/*
 * An alert managed by a fragment, with fixed help text and one confirm button, so it is recreated
 * with its fragment after configuration changes.
 */
package com.belvabex.xflc.door.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 开门帮助: what to check when the phone does not open the door.
 */
public class DoorHelpDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null click listener means the button just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("开门帮助")
                .setMessage("1. 请打开手机蓝牙并允许定位权限；\n2. 请靠近门禁设备（2米以内）后再点击开门；\n3. 多次失败请联系物业。")
                .setPositiveButton("我知道了", null)
                .create();
    }
}
