/*
 * Shows an alert dialog as soon as the activity is created and turns the user's answer into this
 * activity's result before finishing.
 */
package com.braberel.activity.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.braberel.R;

/**
 * The open platform's permission pop-up: asks whether a partner service may use the user's account, and answers
 * the caller with RESULT_OK (allowed) or RESULT_CANCELED.
 */
public class PermissionDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the allow button calls setResult(RESULT_OK). Deny or cancelling the dialog just
        // finish, and an activity that finishes without setResult reports RESULT_CANCELED to its
        // caller.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_dialog_message)
                .setPositiveButton(R.string.permission_dialog_allow, (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .setNegativeButton(R.string.permission_dialog_deny, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
