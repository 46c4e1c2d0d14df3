/*
 * Loads payment info for the sub-community id passed as the "subjectId" extra, using the
 * "subjectName" extra as the title. If the response has payment enabled and a URL, it opens the
 * web page route with that URL and closes itself, so pressing back skips this screen. Otherwise it
 * stays open and shows the not-enabled tip.
 */
package com.braberel.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.domain.resp.MyPayResp;
import com.braberel.utils.StyleUtil;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The pay service (code 108): asks the server for the payment page of the user's house and opens it in the web
 * container when payment is enabled there; otherwise says that it is not.
 */
public class MyPayActivity extends BaseActivity {

    interface MyPayService {
        @GET("/pay/getPayInfo")
        Call<SimpleResp<MyPayResp>> getPayInfo(@Query("subCommunityId") String subCommunityId);
    }

    private TextView tvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.my_pay_activity;
    }

    @Override
    protected void setupViews() {
        // Bound here and written only by the response callback below.
        tvTips = findViewById(R.id.tv_tips);
    }

    @Override
    protected void initialized() {
        StyleUtil.titleBackKey(this, getIntent().getStringExtra("subjectName"));
        MyPayService service = RetrofitManager.createService(MyPayService.class);
        AdvancedRetrofitHelper.enqueue(this, service.getPayInfo(getIntent().getStringExtra("subjectId")),
                new SimpleRetrofitCallback<SimpleResp<MyPayResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyPayResp>> call, SimpleResp<MyPayResp> resp) {
                        super.onSuccess(call, resp);
                        MyPayResp pay = resp.getData();
                        // All three checks must pass. Null data, payment disabled or an empty URL
                        // each fall through to the tip; e.g. payment enabled with an empty URL
                        // still shows not enabled.
                        if (pay != null && pay.isPaymentEnable() && !TextUtils.isEmpty(pay.getUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("subUrl", pay.getUrl());
                            // The URL travels under "subUrl", together with the NEED_PARAMS flag
                            // set to true.
                            bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                            // Finishing right after starting the web page removes this screen from
                            // the back stack.
                            finish();
                        } else {
                            tvTips.setText(R.string.my_pay_not_enabled);
                        }
                    }
                });
    }
}
