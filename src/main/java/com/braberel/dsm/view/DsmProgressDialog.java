/*
 * Shows a centered progress dialog in the chosen theme, with its text view set once to the given
 * message. The dialog dismisses itself as soon as its window loses focus, for example when another
 * window comes to the front.
 */
package com.braberel.dsm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.braberel.R;

public class DsmProgressDialog extends Dialog {

    public DsmProgressDialog(Context con, String message) {
        this(con, R.style.DsmCustomProgressDialog, message);
    }

    public DsmProgressDialog(Context con, int theme, String message) {
        super(con, theme);
        this.setContentView(R.layout.app_layout_normal_progress_dialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView pd_msg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        if (pd_msg != null) {
            pd_msg.setText(message);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
