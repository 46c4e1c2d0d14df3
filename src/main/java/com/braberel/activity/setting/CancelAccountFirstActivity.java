/*
 * First step of account cancellation: tapping the apply button asks the server whether the account
 * still has a balance, orders or e-wallet funds. With neither a balance nor orders it moves
 * straight to the phone step; otherwise it swaps the intro views for a can-not-complete message
 * and shows the groups for the flags that are set. Those groups' links open the order or wallet
 * page inside the main screen, or close this screen and open the e-wallet page.
 */
package com.braberel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.ACommunityAccountDeleteCheckV;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.TitleBar;

import retrofit2.Call;

public class CancelAccountFirstActivity extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_has_order)
    TextView tvHasOrder;
    @BindView(R.id.group_order)
    Group groupOrder;
    @BindView(R.id.tv_has_money)
    TextView tvHasMoney;
    @BindView(R.id.group_money)
    Group groupMoney;
    @BindView(R.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R.id.group1)
    Group group1;
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip_last)
    TextView tvTipLast;
    @BindView(R.id.group_ewallet_money)
    Group groupEwalletMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account_first;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);
    }


    @OnClick({R.id.tv_has_ewallet_money, R.id.tv_has_money, R.id.tv_cancel_apply, R.id.tv_has_ewallet_money_tip, R.id.tv_has_money_tip, R.id.tv_has_order, R.id.tv_has_order_tip})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Each handled id leads to one action; the order and money branches each accept a text and
        // its tip.
        if (i == R.id.tv_cancel_apply) {
            checkCancelAccount();

        } else if (i == R.id.tv_has_order_tip || i == R.id.tv_has_order) {
            Bundle bundle = new Bundle();
            // Both links open the main screen on tab index 5 and name the page to show through the
            // gotoPage extra.
            bundle.putInt("TAB_SELECT", 5);
            bundle.putString("gotoPage", "/uama_main/MyOrderActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);

        } else if (i == R.id.tv_has_money_tip || i == R.id.tv_has_money) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_SELECT", 5);
            bundle.putString("gotoPage", "/uama_mine/MyWalletActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        } else if (i == R.id.tv_has_ewallet_money || i == R.id.tv_has_ewallet_money_tip) {
            // Sets RESULT_OK and finishes before starting the e-wallet page, so the calling screen
            // gets an OK result once this one closes.
            setResult(RESULT_OK);
            finish();
            WebViewJumpHelper.jumpToActivatedEWallet();
        }
    }

    private void setFailCancelUI(boolean hasMoney, boolean hasOrder,boolean hasEwalletMoney) {
        // The e-wallet flag is not checked here, so e-wallet funds alone do not stop the move to
        // the phone step.
        if (!hasMoney && !hasOrder) {
            ArouterUtils.startActivity("/uama_mine_app/CancelAccountPhoneActivity");
            return;
        }
        // Hides the intro group, apply button and closing tip, leaving the failure title and
        // explanation text.
        this.group1.setVisibility(View.GONE);
        this.tvCancelApply.setVisibility(View.GONE);
        this.tvTipLast.setVisibility(View.GONE);
        this.tvTitle.setText(R.string.cancel_account_can_not_complete);
        this.tvTip.setText(R.string.cancel_account_can_not_complete_tip);
        this.groupOrder.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        this.groupMoney.setVisibility(hasMoney ? View.VISIBLE : View.GONE);
        this.groupEwalletMoney.setVisibility(hasEwalletMoney ? View.VISIBLE : View.GONE);
    }

    private void checkCancelAccount() {
        // Closed in onEnd rather than onSuccess, so the early return for null data does not skip
        // closing it.
        ProgressDialogUtils.showProgress(mContext);
        ServiceService serviceService = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, serviceService.getAccountCancelInfo(), new SimpleRetrofitCallback<SimpleResp<ACommunityAccountDeleteCheckV>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call, SimpleResp<ACommunityAccountDeleteCheckV> response) {
                ACommunityAccountDeleteCheckV check = response.getData();
                // With no check data nothing changes on screen and the user stays on the intro
                // view.
                if (check == null) {
                    return;
                }
                setFailCancelUI(check.isHasBalance(), check.isHasOrder(),check.isHasSpdbWalletBalance());
            }

            @Override
            public void onEnd(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
