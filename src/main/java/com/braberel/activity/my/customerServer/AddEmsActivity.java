/*
 * Collects a waybill number and a courier, then posts them with the "customerId" application id to
 * the after-sales service. The courier's name and code come back from ExpressFirmActivity through
 * onActivityResult and are kept in emsFirmTv and emsCode. submit refuses to send until both the
 * number and a code exist. On success it sets result code 2 and closes.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * Enter the return waybill of an after-sale application ("customerId"): the courier is chosen in
 * ExpressFirmActivity (result 1992); a saved waybill answers result 2.
 */
public class AddEmsActivity extends BaseActivity {

    private EditText emsNoEdt;
    private TextView emsFirmTv;
    private String customerId;
    /**
     * Courier code from the picker. It stays null until a courier is chosen, which submit checks.
     */
    private String emsCode;
    private AfterSalesService service;

    @Override
    protected int getLayoutId() {
        return R.layout.add_ems_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft1(this, getString(R.string.add_ems_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emsNoEdt = (EditText) findViewById(R.id.ems_no_edt);
        emsFirmTv = (TextView) findViewById(R.id.ems_firm_tv);
        emsFirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddEmsActivity.this, ExpressFirmActivity.class);
                // The picker receives the courier name shown now. 1992 is both the request code
                // here and the result code checked in onActivityResult.
                intent.putExtra("selectExpress", emsFirmTv.getText().toString());
                startActivityForResult(intent, 1992);
            }
        });
        findViewById(R.id.ems_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
        customerId = getIntent().getStringExtra("customerId");
        service = RetrofitManager.createService(AfterSalesService.class);
    }

    private void submit() {
        // Trimmed, so a number made only of spaces counts as empty and is refused.
        String emsNo = emsNoEdt.getText().toString().trim();
        if (TextUtils.isEmpty(emsNo)) {
            ToastUtil.show(R.string.add_ems_no_hint);
            return;
        }
        // The code, not the visible text, decides whether a courier was chosen; the text is only
        // the label sent as expFirm.
        if (TextUtils.isEmpty(emsCode)) {
            ToastUtil.show(R.string.add_ems_firm_hint);
            return;
        }
        // Four form fields: the id from the intent, the waybill number, the courier code and the
        // courier name as displayed.
        Map<String, String> params = new HashMap<>();
        params.put("id", customerId);
        params.put("expNo", emsNo);
        params.put("expCode", emsCode);
        params.put("expFirm", emsFirmTv.getText().toString());
        AdvancedRetrofitHelper.enqueue(this, service.addEmsMessage(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // Only a successful response sets the result and closes the screen.
                setResult(2);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1992 and data must be present; leaving the picker any other way keeps
        // the earlier choice untouched.
        if (requestCode == 1992 && resultCode == 1992 && data != null) {
            emsFirmTv.setText(data.getStringExtra("ems_name"));
            emsCode = data.getStringExtra("emsCode");
        }
    }
}
