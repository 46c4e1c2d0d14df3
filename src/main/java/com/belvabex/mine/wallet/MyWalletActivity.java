/*
 * Shows the wallet balance, any activity tip and the e-wallet state, all loaded through the
 * injected presenter. The first load and pull-to-refresh both ask for the balance and the e-wallet
 * info. Returning through onNewIntent, or from a successful recharge, reloads only the balance.
 * After a recharge, its id is used to fetch red packets, which open in a dialog screen. Button
 * taps route to the protocol, recharge, payment-password, withdraw and e-wallet activation
 * screens.
 */
package com.belvabex.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;
import com.belvabex.mine.di.ApiModule;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * My wallet: the balance with recharge, withdraw and payment-password entries, and the e-wallet
 * offer. A finished recharge reloads the balance and shows the red packets it earned.
 */
public class MyWalletActivity extends MBaseActivity<MyWalletContract.View, MyWalletPresenter> implements MyWalletContract.View {

    /**
     * Marks the recharge screen's result, so onActivityResult acts only on that screen returning.
     */
    private static final int REQUEST_RECHARGE = 101;

    @BindView(R2.id.back_btn)
    ImageButton backBtn;
    @BindView(R2.id.safe_protocol_tv)
    TextView safeProtocolTv;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.wallet_charge_tv)
    TextView walletChargeTv;
    @BindView(R2.id.ewalletToCloseTipView)
    TextView ewalletToCloseTipView;
    @BindView(R2.id.rechargeLayout)
    ViewGroup rechargeLayout;
    @BindView(R2.id.set_pay_password_tv)
    TextView setPayPasswordTv;
    @BindView(R2.id.um_refresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.wallet_tixian)
    TextView mTiXian;
    @BindView(R2.id.textTips)
    TextView textTips;
    @BindView(R2.id.ewalletRecommLayout)
    ViewGroup ewalletRecommLayout;

    /**
     * Balance as the server sent it; handed to the withdraw screens.
     */
    private String money;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_my_wallet;
    }

    @Override
    protected void initInject() {
        // Fills the injected members of this activity from a new ApiModule each time the activity
        // is created.
        DaggerMineComponent.builder()
                .apiModule(new ApiModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initialized() {
        // The first load passes true and refreshes pass false; what the flag changes is up to the
        // presenter.
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMoney(false);
                mPresenter.getEWalletInfo();
            }
        });
        mPresenter.getMoney(true);
        mPresenter.getEWalletInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from a withdrawal: the balance has changed.
        mPresenter.getMoney(false);
    }

    @Override
    public void showMoney(TreasureHomeInfo data) {
        // A null result leaves the balance and tip as they were.
        if (data == null) {
            return;
        }
        money = data.getMoney();
        // Only the display is formatted with thousands grouping, while money keeps the raw string
        // for the withdraw screen.
        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(money));
        // A null or empty tip hides the line rather than showing a blank one.
        if (TextUtils.isEmpty(data.getActivityTip())) {
            textTips.setVisibility(View.GONE);
        } else {
            textTips.setVisibility(View.VISIBLE);
            textTips.setText(data.getActivityTip());
        }
    }

    @Override
    public void showRedPackets(List<RedPacket> data) {
        // A recharge that earned no packets opens no dialog.
        if (data.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable
        // object, and List alone does not guarantee that.
        bundle.putSerializable("redPacketList", new ArrayList<>(data));
        // type 0: red packets earned by a recharge
        bundle.putInt("type", 0);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    @Override
    public void onEWalletInfoGet(SpdbCheckInfo data) {
        if (data == null) {
            return;
        }
        // Without an e-wallet the offer to open one shows; with one, the tip that this wallet
        // gives way to it.
        if (Boolean.parseBoolean(data.getIsOpenCard())) {
            ewalletRecommLayout.setVisibility(View.GONE);
            ewalletToCloseTipView.setVisibility(View.VISIBLE);
        } else {
            ewalletRecommLayout.setVisibility(View.VISIBLE);
            ewalletToCloseTipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recharge changes nothing. A successful one reloads the balance,
        // and fetches red packets only when a recharge id came back.
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            mPresenter.getMoney(false);
            // The result intent may be null even on RESULT_OK, so the id falls back to null.
            String rechargeId = data == null ? null : data.getStringExtra("rechargeId");
            if (!TextUtils.isEmpty(rechargeId)) {
                mPresenter.getRedPacketsById(rechargeId);
            }
        }
    }

    @OnClick({R2.id.back_btn, R2.id.safe_protocol_tv, R2.id.wallet_charge_tv, R2.id.set_pay_password_tv,
            R2.id.wallet_tixian, R2.id.goToEWalletButton})
    public void onViewClicked(View view) {
        // The annotation lists the R2 ids, but these runtime checks compare against R ids, which
        // hold the same values at run time.
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.safe_protocol_tv) {
            Bundle bundle = new Bundle();
            // type 2: the account safety agreement
            bundle.putString("type", "2");
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
        } else if (id == R.id.wallet_charge_tv) {
            ArouterUtils.startActivityForResult("/uama_lift/RechargeActivity", this, REQUEST_RECHARGE);
        } else if (id == R.id.set_pay_password_tv) {
            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
        } else if (id == R.id.wallet_tixian) {
            Bundle bundle = new Bundle();
            // The raw balance string is passed on, not the formatted text shown on screen.
            bundle.putString("accountMoney", money);
            ArouterUtils.startActivity("/uama_mine/ToCashPlatFormActivity", bundle);
        } else if (id == R.id.goToEWalletButton) {
            WebViewJumpHelper.jumpToEWalletActivation();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }
}
