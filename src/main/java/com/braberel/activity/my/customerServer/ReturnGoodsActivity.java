/*
 * Shows the item passed as "goodsInfo" and posts an after-sale application for it as a map of
 * parts: order id, item id, type "1" and the typed reason, each wrapped as a plain-text part. On
 * success it opens the progress screen for the returned service id when one comes back, then
 * reports RESULT_OK and closes.
 */
package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.resp.ReturnGoodsResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Apply for after-sale service on one item ("goodsInfo") of a service order ("serverOrderId");
 * the new application's progress opens afterwards.
 */
public class ReturnGoodsActivity extends BaseActivity {

    private EditText reasonEdt;
    /**
     * Null when the intent lacks the extra. The header then stays blank and the item id is sent as
     * an empty string.
     */
    private MyOrderInfo goodsInfo;
    private String serverOrderId;
    private AfterSalesService service;

    @Override
    protected int getLayoutId() {
        return R.layout.return_goods_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft1(this, getString(R.string.return_goods_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reasonEdt = (EditText) findViewById(R.id.return_reason_edt);
        findViewById(R.id.return_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
        goodsInfo = (MyOrderInfo) getIntent().getSerializableExtra("goodsInfo");
        serverOrderId = getIntent().getStringExtra("serverOrderId");
        service = RetrofitManager.createService(AfterSalesService.class);
        // The header views are filled only when an item came with the intent.
        if (goodsInfo != null) {
            ((TextView) findViewById(R.id.return_goods_name)).setText(goodsInfo.getItemName());
            ((TextView) findViewById(R.id.return_goods_sku)).setText(goodsInfo.getSkuProperties());
            ((UamaImageView) findViewById(R.id.return_goods_img)).setImage(goodsInfo.getItemPic());
        }
    }

    private void submit() {
        // Trimmed, so a reason made only of spaces is refused before any request is made.
        String reason = reasonEdt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(R.string.return_goods_hint);
            return;
        }
        // Each value is wrapped by text() as a plain-text RequestBody rather than sent as a bare
        // string.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("orderId", text(serverOrderId));
        params.put("orderDetailId", text(goodsInfo == null ? "" : goodsInfo.getItemId()));
        // Type "1" here, against the "3" that ApplyCancelOrderActivity sends.
        params.put("type", text("1"));
        params.put("reason", text(reason));
        AdvancedRetrofitHelper.enqueue(this, service.returnGoods(params), new SimpleRetrofitCallback<SimpleResp<ReturnGoodsResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ReturnGoodsResp>> call, SimpleResp<ReturnGoodsResp> resp) {
                super.onSuccess(call, resp);
                // Without data the progress screen is skipped, but the result is still set and the
                // screen still finishes.
                if (resp.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", resp.getData().getOrderServiceId());
                    ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                }
                // Set whether or not the progress screen was opened, so the caller always learns
                // that the application went through.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private static RequestBody text(String value) {
        // Null becomes an empty part, so every field is always present in the form; e.g. a missing
        // serverOrderId is sent as an empty orderId.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
