/*
 * Lets the user type or pick the account to withdraw to. initialized fills the field from the
 * extra and, when stored accounts exist, makes a tap on the field open a drop-down of them.
 * confirm trims the input, moves it to the front of the stored history, posts it as
 * ToCashChooseAccountEvent and closes. The popup is kept in a field so it is never opened twice
 * and is closed on destroy.
 */
package com.belvabex.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry of the Alipay account to withdraw to (extra "cemChoosePlatform" is the current one). The
 * accounts used before drop down under the field. Confirming saves the account at the head of that
 * list and hands it back to the withdrawal form through ToCashChooseAccountEvent.
 */
public class InputCashAccountActivity extends NormalBigTitleActivity {

    private EditTextWithDel accountEdit;
    private TextView confirmView;
    private PopupWindow accountWindow;

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_to_cash_account_title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_input_cash_account;
    }

    @Override
    protected void initialized() {
        accountEdit = findViewById(R.id.et_cash_account);
        confirmView = findViewById(R.id.tv_cash_account_confirm);
        // A passed-in account is pre-filled with the cursor placed at its end, ready for editing.
        String current = getIntent().getStringExtra("cemChoosePlatform");
        if (!TextUtils.isEmpty(current)) {
            accountEdit.setText(current);
            accountEdit.setSelection(current.length());
        }
        // The history is read once here, so the drop-down shows the list as it was when the screen
        // opened. With no history, tapping the field opens nothing.
        final List<String> accounts = PreferenceUtils.getToCashAlipayAccount();
        if (CollectionUtils.hasData(accounts)) {
            accountEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountWindow(accounts);
                }
            });
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void showAccountWindow(List<String> accounts) {
        // Returning while a window is showing stops a second tap from stacking another popup over
        // the first.
        if (accountWindow != null && accountWindow.isShowing()) {
            return;
        }
        accountWindow = ToCashAccountWindow.showAccountWindow(accountEdit, this, accounts, new ToCashAccountWindow.ChooseAccountListener() {
            @Override
            public void select(String account) {
                accountEdit.setText(account);
                accountEdit.setSelection(account.length());
                // accountWindow is assigned before the user can pick anything, so it is set when
                // this dismiss runs.
                accountWindow.dismiss();
            }
        });
        accountWindow.showAsDropDown(accountEdit);
    }

    private void confirm() {
        String account = accountEdit.getText().toString().trim();
        // Blank or whitespace-only input is ignored, and the screen stays open.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // The stored list is copied into a new ArrayList so it can be reordered here. Removing
        // first and then inserting at the head keeps entries unique with the newest first; for
        // example, [a, b, c] and confirming b gives [b, a, c].
        List<String> accounts = new ArrayList<>(PreferenceUtils.getToCashAlipayAccount());
        accounts.remove(account);
        accounts.add(0, account);
        // The history is stored as a JSON array string, the same list getToCashAlipayAccount reads
        // back.
        PreferenceUtils.putToCashAlipayAccount(new Gson().toJson(accounts));
        ToCashChooseAccountEvent event = new ToCashChooseAccountEvent();
        event.account = account;
        // The event is posted before finish so the withdrawal form gets the account as this screen
        // closes.
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        // An open popup is dismissed here so it does not outlive the activity it is attached to.
        if (accountWindow != null && accountWindow.isShowing()) {
            accountWindow.dismiss();
        }
        super.onDestroy();
    }
}
