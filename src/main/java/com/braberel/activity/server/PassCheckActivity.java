package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.BuildQRCodeActivity;
import com.braberel.net.PassCheckService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import retrofit2.Call;

/**
 * Invites a visitor: name, phone, plate number and arrival time go to /visitor/passCode, and the pass code that
 * comes back opens its QR screen. Inviting again ("codeInfo") starts from the earlier visitor's details.
 */
public class PassCheckActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etPlate;
    private EditText etTime;

    @Override
    protected int getLayoutId() {
        return R.layout.pass_check_activity;
    }

    @Override
    protected void setupViews() {
        etName = findViewById(R.id.et_visitor_name);
        etPhone = findViewById(R.id.et_visitor_phone);
        etPlate = findViewById(R.id.et_plate_number);
        etTime = findViewById(R.id.et_arrive_time);
        TextView submit = findViewById(R.id.tv_submit);
        submit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initialized() {
        StyleUtil.titleBackKey(this, getIntent().getStringExtra("moduleName"));
        PassCodeInfo codeInfo = (PassCodeInfo) getIntent().getSerializableExtra("codeInfo");
        if (codeInfo != null) {
            etName.setText(codeInfo.getSurname());
            etPhone.setText(codeInfo.getMobilePhone());
            etPlate.setText(codeInfo.getPlateNumber());
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, R.string.pass_check_fill_in);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("communityId", PreferenceUtils.getCommunityId());
        params.put("surname", name);
        params.put("mobilePhone", phone);
        params.put("plateNumber", etPlate.getText().toString().trim());
        params.put("scheduleAt", etTime.getText().toString().trim());
        PassCheckService service = RetrofitManager.createService(PassCheckService.class);
        AdvancedRetrofitHelper.enqueue(this, service.createPassCode(params), new SimpleRetrofitCallback<BaseRespCall<PassCodeInfo>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<PassCodeInfo>> call, BaseRespCall<PassCodeInfo> resp) {
                super.onSuccess(call, resp);
                Intent intent = new Intent(mContext, BuildQRCodeActivity.class);
                intent.putExtra("visitorId", resp.data == null ? null : resp.data.getVisitorId());
                startActivity(intent);
                finish();
            }
        });
    }
}
