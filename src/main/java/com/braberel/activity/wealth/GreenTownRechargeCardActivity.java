/*
 * Lets the user top up the wallet with a prepaid card. initialized wires the confirm button to
 * submit. submit reads and trims both fields and stops with a toast if either is empty. Otherwise
 * it posts them as cardNo and cardPassword through AfterSalesService. On success a toast,
 * RESULT_OK and finish end the screen. On error only the server's message is shown, and the form
 * stays filled in for another try.
 */
package com.braberel.activity.wealth;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Recharge of the wallet with a prepaid card (固定充值): the card's number and password are sent;
 * on success the screen closes.
 */
public class GreenTownRechargeCardActivity extends BaseActivity {

    private EditText etCardNumber;
    private EditText etCardPassword;
    private Button btnSure;

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.recharge_card_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recharge_card_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        etCardNumber = findViewById(R.id.et_recharge_card_number);
        etCardPassword = findViewById(R.id.et_recharge_card_password);
        btnSure = findViewById(R.id.btn_recharge_card_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String cardNumber = etCardNumber.getText().toString().trim();
        String cardPassword = etCardPassword.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty and never reaches the
        // server.
        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardPassword)) {
            ToastUtil.show(mContext, getString(R.string.recharge_card_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", cardNumber);
        params.put("cardPassword", cardPassword);
        // The request runs asynchronously, and the callbacks below react once the server answers.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).submitRechargeByCard(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The super call is kept before the toast so any handling in
                // SimpleRetrofitCallback still runs.
                super.onSuccess(call, response);
                ToastUtil.show(mContext, getString(R.string.recharge_card_success));
                // RESULT_OK tells a caller that started this screen for a result that the recharge
                // went through. Leaving by back or after an error leaves the result unset.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }
}
