/*
 * Takes a free-text reason and posts it, with the "orderId" extra and a fixed type of "3", to the
 * after-sales cancel endpoint. An empty reason is refused locally. On success it shows a toast,
 * posts MyOrderDetailEvent so order detail subscribers can reload, and closes.
 */
package com.braberel.activity.my.customerServer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.xflc.event.EventUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * Apply to cancel a paid order ("orderId") with a reason; the order detail reloads afterwards.
 */
public class ApplyCancelOrderActivity extends BaseActivity {

    private EditText reasonEdt;
    private String orderId;
    private AfterSalesService service;

    @Override
    protected int getLayoutId() {
        return R.layout.apply_cancel_order_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft1(this, getString(R.string.apply_cancel_order_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reasonEdt = (EditText) findViewById(R.id.cancel_reason_edt);
        findViewById(R.id.cancel_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
        orderId = getIntent().getStringExtra("orderId");
        service = RetrofitManager.createService(AfterSalesService.class);
    }

    private void submit() {
        // Trimmed before the check, so whitespace alone counts as no reason.
        String reason = reasonEdt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(R.string.apply_cancel_order_hint);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The type is fixed at "3" on this screen, whereas ReturnGoodsActivity sends "1".
        params.put("type", "3");
        params.put("reason", reason);
        // Only the success path finishes; otherwise the form and its text stay for another try.
        AdvancedRetrofitHelper.enqueue(this, service.cancelApplyFrom(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(R.string.apply_cancel_order_done);
                // Posted before finish so the order detail can reload as this screen closes. No
                // result is returned through setResult.
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                finish();
            }
        });
    }
}
