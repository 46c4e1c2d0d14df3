/*
 * Screen where the user enters an amount to withdraw from the wallet balance and sends it to a
 * chosen payout account. The balance arrives as the "accountMoney" extra. On each edit, a text
 * watcher trims the amount to two decimals and checkInput enables or greys out the submit button.
 * Submitting runs a chain of dialogs (name entry, then password), and only then does submitToCash
 * post the request, sending status 1 to the success screen and status 10 to passwordWrong. The
 * chosen account comes back from the account input screen as a ToCashChooseAccountEvent over
 * EventBus, so registration in initialized and unregistration in onDestroy must stay paired.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ToCashActivity extends NormalBigTitleActivity {
    @BindView(2131427487)
    ChooseEditMenu cemChoosePlatform;
    @BindView(2131428254)
    TextView tvToCashTip;
    @BindView(2131427580)
    EditTextWithDel edit_input_money;
    @BindView(2131428248)
    TextView tvToCashAll;
    @BindView(2131428250)
    TextView tvToCashSubmit;
    @BindView(2131428249)
    TextView tvToCashMoneyTip;

    private ApiService apiService;
    /**
     * The balance is kept as the raw string for display and for the fill-all action, and as its
     * parsed value for the over-limit check in checkInput.
     */
    private String allMoneyStr;
    private double allMoney;

    /**
     * Payee name from InputNameDialog. submitToCash returns early while this is null, so it has to
     * be set before the password dialog submits.
     */
    private String toCashName;

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        allMoneyStr = getIntent().getStringExtra("accountMoney");
        // The value is whatever StringUtils.stringToDouble yields for the extra. When it is zero
        // or negative, the fill-all link is hidden since there is nothing to fill in.
        allMoney = StringUtils.stringToDouble(allMoneyStr);
        if (allMoney <= 0) {
            tvToCashAll.setVisibility(View.GONE);
        }

        // Pre-fills the account with the first saved entry, if there is one, so checkInput can
        // enable submit without a fresh choice.
        List<String> alipayInfo = PreferenceUtils.getToCashAlipayAccount();
        if (CollectionUtils.hasData(alipayInfo)) {
            cemChoosePlatform.setTextStr(alipayInfo.get(0));
        }
        // Runs once before the watcher is attached so the tip text and button state match the
        // initial field.
        checkInput();

        edit_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Digits after the point = length - 1 - index of the point. For example,
                    // "12.345" gives 6 - 1 - 2 = 3 > 2, so the text is cut to its first index + 3
                    // = 5 chars, "12.34". The setText call re-enters this watcher, but the
                    // shortened text no longer passes the test.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        edit_input_money.setText(s);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // continued typing.
                        edit_input_money.setSelection(s.length());
                    }
                }
                // Prefix a leading decimal point with "0"
                if (s.toString().startsWith(".")) {
                    // For example, typing "." alone becomes "0.", which the re-entered watcher
                    // call leaves as it is.
                    s = "0" + s;
                    edit_input_money.setText(s);
                    edit_input_money.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the ones made by setText above, so the button
                // state reflects the final text.
                checkInput();
            }
        });

        // Needed for getAccount to receive the account chosen on the other screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_tixian);
    }

    @OnClick({2131427487, 2131428248, 2131428250})
    public void onViewClicked(View view) {
        // One handler serves all three bound clickable views and branches on the id.
        int id = view.getId();
        if (id == R.id.cem_choose_platform) {
            Bundle bundle = new Bundle();
            // The current account is passed along for display. The newly chosen value returns
            // through getAccount, not as an activity result.
            bundle.putString("cemChoosePlatform",cemChoosePlatform.getTextStr());
            ArouterUtils.startActivity("/uama_mine/InputCashAccountActivity",bundle);
        } else if (id == R.id.tv_to_cash_all) {
            // Fills in the raw balance string. The watcher then trims it to two decimals and runs
            // checkInput.
            edit_input_money.setText(allMoneyStr);
            edit_input_money.setSelection(allMoneyStr.length());
        } else if (id == R.id.tv_to_cash_submit) {
            // Amounts below 0.1 are refused before any dialog opens, and the field is cleared. For
            // example, "0.05" parses to 0.05 < 0.1.
            if (StringUtils.stringToDouble(edit_input_money.getText().toString()) < 0.1) {
                TipAlertDialog.showTip(mContext, getString(R.string.confirm),
                        getString(R.string.to_cash_money_not_enough));
                edit_input_money.setText("");
                return;
            }
            showInputNameDialog();
        }
    }

    private void checkInput() {
        // Over the balance, a red warning shows and submit is disabled whatever the other inputs
        // are. Otherwise the tip shows the balance, and submit is enabled only when both amount
        // and account are non-empty. With balance 50.00, input 50.01 disables it, while input 50
        // with an account set enables it.
        if (StringUtils.stringToDouble(edit_input_money.getText().toString()) > allMoney) {
            tvToCashMoneyTip.setText(R.string.mine_wallet_to_cash_tip2);
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
            tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
            tvToCashSubmit.setClickable(false);
        } else {
            tvToCashMoneyTip.setText(String.format(getString(R.string.mine_wallet_to_cash_tip3), allMoneyStr));
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
            if (TextUtils.isEmpty(edit_input_money.getText().toString())
                    || TextUtils.isEmpty(cemChoosePlatform.getTextStr())) {
                tvToCashSubmit.setClickable(false);
                tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
            } else {
                tvToCashSubmit.setClickable(true);
                tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_red_shape_5radius));
            }
        }
    }


    private void submitToCash(final String money, final String payeeAccount, String passwordSha) {
        // Guards against a call made before a name was entered.
        if (toCashName == null) {
            return;
        }
        // The progress dialog is closed in onEnd below.
        ProgressDialogUtils.showProgress(this, "请稍候");
        // Tying the call to this activity lets onDestroy cancel it through cancelCalls.
        AdvancedRetrofitHelper.enqueue(this, apiService.toCashOnAlipay(money, payeeAccount, passwordSha,
                toCashName), new SimpleRetrofitCallback<SimpleResp<ToCashResultInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ToCashResultInfo>> call, SimpleResp<ToCashResultInfo> response) {
                // Only statuses 1 and 10 lead anywhere. Statuses 9 and 3 take no action, and any
                // other value falls through the switch with no effect.
                switch (response.getData().getStatus()) {
                    case 9:
                        break;
                    case 3:
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        // Account and amount are the values read when the password was confirmed,
                        // not re-read from the views.
                        bundle.putString("to_cash_account", payeeAccount);
                        bundle.putString("to_cash_money", money);
                        ArouterUtils.startActivity("/uama_mine/ToCashSuccess", bundle);
                        break;
                    case 10:
                        passwordWrong(response.getData());
                        break;
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ToCashResultInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void passwordWrong(final ToCashResultInfo info) {
        String confirmStr;
        String cancelStr;
        // A wrong-password count of exactly 5 switches the dialog labels. In that case the what ==
        // 0 branch below does nothing instead of reopening the password prompt.
        if (info.getPasswordWrongCount() == 5) {
            confirmStr = "找回密码";
            cancelStr = "取消";
        } else {
            confirmStr = "忘记密码";
            cancelStr = "重新输入";
        }
        MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(),
                confirmStr, cancelStr, new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int what) {
                        switch (what) {
                            case 0:
                                if (info.getPasswordWrongCount() != 5) {
                                    setPasswordDialog();
                                }
                                break;
                            case 1:
                                // what == 1 opens the SetPhoneKeepActivity route whatever the
                                // count.
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                                break;
                        }
                    }
                });
    }

    /**
     * Re-prompts for the password after a wrong one and submits the same way as the first prompt
     * in showInputNameDialog, reading amount and account from the views at confirm time.
     */
    private void setPasswordDialog() {
        MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
            @Override
            public void confirm(int what, String password) {
                switch (what) {
                    case 0:
                        submitToCash(edit_input_money.getText().toString(), cemChoosePlatform.getTextStr(),
                                SecureUtils.getSHA(password + "PASSWORD_SALT"));
                        break;
                    case 1:
                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                        break;
                }
            }
        });
    }

    /**
     * First step of submission. The name is stored before the empty check, so an empty entry still
     * overwrites toCashName and ends the chain without opening the password prompt.
     */
    private void showInputNameDialog() {
        InputNameDialog.showInputNameDialog(this, new InputNameDialog.InputListener() {
            @Override
            public void input(String name) {
                toCashName = name;
                if (TextUtils.isEmpty(toCashName)) {
                    return;
                }
                MessageDialog.showPasswordDialog(mContext, "",
                        new MessageDialog.DialogPasswordCompeletedListener() {
                            @Override
                            public void confirm(int what, String password) {
                                switch (what) {
                                    case 0:
                                        submitToCash(edit_input_money.getText().toString(),
                                                cemChoosePlatform.getTextStr(),
                                                SecureUtils.getSHA(password + "PASSWORD_SALT"));
                                        break;
                                    case 1:
                                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                                        break;
                                }
                            }
                        });
            }
        });
    }

    @Subscribe()
    public void getAccount(ToCashChooseAccountEvent event) {
        // An empty account in the event is ignored, keeping the previous choice. A non-empty one
        // replaces it and rechecks the submit button.
        if (!TextUtils.isEmpty(event.account)) {
            cemChoosePlatform.setTextStr(event.account);
            checkInput();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized. cancelCalls drops pending requests tied to
        // this activity so their callbacks do not reach destroyed views.
        EventBus.getDefault().unregister(this);
        AdvancedRetrofitHelper.cancelCalls(this);
    }
}
