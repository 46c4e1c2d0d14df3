/*
 * Builds and shows an alert dialog with a single-line name field and returns it, reporting the
 * trimmed text to the listener only through the confirm button.
 */
package com.belvabex.mine.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.belvabex.mine.R;

/**
 * Asks for the payee's real name before a withdrawal; the name typed (trimmed, possibly empty) goes
 * to the listener when confirmed. Cancel gives nothing.
 */
public class InputNameDialog {

    public interface InputListener {
        void input(String name);
    }

    public static AlertDialog showInputNameDialog(Activity activity, final InputListener listener) {
        // The field is built in code and used as the dialog's whole content view.
        final EditText nameEdit = new EditText(activity);
        nameEdit.setSingleLine(true);
        nameEdit.setHint(R.string.mine_to_cash_name_hint);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.mine_to_cash_name_title)
                .setView(nameEdit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null listener, confirm just closes the dialog. Trimming means an
                        // all-space entry arrives as an empty string.
                        if (listener != null) {
                            listener.input(nameEdit.getText().toString().trim());
                        }
                    }
                })
                .create();
        dialog.show();
        // The dialog is already showing when returned, so the caller only needs it in order to
        // dismiss it.
        return dialog;
    }
}
