/*
 * Confirmation screen shown after a successful withdrawal, displaying the account and amount from
 * the "to_cash_account" and "to_cash_money" extras. Every exit goes through close, which brings
 * MyWalletActivity back: the title bar's left action, the complete button and the back key.
 */
package com.belvabex.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class ToCashSuccessActivity extends BaseActivity {
    @BindView(2131428119)
    TitleBar tbToCashSuccess;
    @BindView(2131428251)
    TextView tvToCashSuccessAccount;
    @BindView(2131428253)
    TextView tvToCashSuccessMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_cash_success;
    }

    @Override
    protected void initialized() {
        tbToCashSuccess.customStyleWithLeft("提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        String account = getIntent().getStringExtra("to_cash_account");
        String money = getIntent().getStringExtra("to_cash_money");
        tvToCashSuccessAccount.setText(account);
        // The amount is formatted by StringUtils.withSpaceMoney, while the account is shown as
        // passed.
        tvToCashSuccessMoney.setText(StringUtils.withSpaceMoney(money));
    }

    @OnClick(2131428252)
    public void onViewClicked() {
        close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. close still brings the wallet screen
        // forward.
        super.onBackPressed();
        close();
    }

    private void close() {
        Intent intent = new Intent(this, MyWalletActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a wallet screen already in the task and removes the
        // screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
