/*
 * Screen for choosing a payout method. Its single menu item opens ToCashActivity and passes on the
 * balance it received as the "accountMoney" extra.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;

public class ToCashPlatFormActivity extends NormalBigTitleActivity {
    @BindView(2131427514)
    CommonMenuItem cmiAlipay;
    private String money;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash_platform;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_to_cash_select);
    }

    @Override
    protected void initialized() {
        // Launching this screen without any extras would leave getExtras() null here.
        money=getIntent().getExtras().getString("accountMoney");
    }

    @OnClick(2131427514)
    public void onViewClicked() {
        // A missing balance is sent as "0" so the next screen always gets a value.
        if(TextUtils.isEmpty(money)){
            money="0";
        }
        Bundle bundle = new Bundle();
        bundle.putString("accountMoney", money);
        ArouterUtils.startActivity("/uama_mine/ToCashActivity", bundle);

    }
}
