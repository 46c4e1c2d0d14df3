/*
 * Fills a visitor form, prefilled from an earlier PassCodeInfo when one is given, and builds the
 * request map in submit. The map is shown for confirmation in a dialog, and the pass-code service
 * is called only on confirm. On success BuildQRCodeActivity opens with the visitor id and this
 * screen closes. The visiting day is always held as text in tvTime, and that text is what gets
 * sent.
 */
package com.braberel.activity.server;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.dialog.ChoosePlateNumberProvinceDialog;
import com.braberel.activity.dialog.VisitorPassCodeConfirmDialog;
import com.braberel.activity.my.BuildQRCodeActivity;
import com.braberel.net.PassCheckService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import retrofit2.Call;

/**
 * Invites a visitor: name, gender, phone, plate number (province chosen in ChoosePlateNumberProvinceDialog),
 * purpose and visiting day are shown for confirming in VisitorPassCodeConfirmDialog, then go to /visitor/passCode;
 * the pass that comes back opens its QR screen. Inviting again ("codeInfo") starts from the earlier visitor's
 * details.
 */
public class PassCheckActivity extends BaseActivity {

    private EditText etName;
    private RadioButton rbGentleman;
    private RadioButton rbLady;
    private EditText etPhone;
    private TextView tvProvince;
    private EditText etPlate;
    private EditText etPurpose;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.pass_check_activity;
    }

    @Override
    protected void setupViews() {
        etName = findViewById(R.id.et_visitor_name);
        rbGentleman = findViewById(R.id.rb_gentleman);
        rbLady = findViewById(R.id.rb_lady);
        etPhone = findViewById(R.id.et_visitor_phone);
        tvProvince = findViewById(R.id.tv_plate_province);
        etPlate = findViewById(R.id.et_plate_number);
        etPurpose = findViewById(R.id.et_visitor_purpose);
        tvTime = findViewById(R.id.et_arrive_time);
        tvProvince.setOnClickListener(v -> chooseProvince());
        tvTime.setOnClickListener(v -> chooseDay());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initialized() {
        // The title comes from the caller's moduleName extra.
        StyleUtil.titleBackKey(this, getIntent().getStringExtra("moduleName"));
        // The default day is today, so the form can be sent without opening the picker.
        tvTime.setText(day(Calendar.getInstance()));
        PassCodeInfo codeInfo = (PassCodeInfo) getIntent().getSerializableExtra("codeInfo");
        // The earlier visitor's details refill the form. Gender 1 checks the gentleman button and
        // any other value checks the lady button.
        if (codeInfo != null) {
            etName.setText(codeInfo.getSurname());
            (codeInfo.getGender() == 1 ? rbGentleman : rbLady).setChecked(true);
            etPhone.setText(codeInfo.getMobilePhone());
            String plate = codeInfo.getPlateNumber();
            // A stored plate is split: its first character goes to the province view and the rest
            // to the number field. A seven-character plate therefore leaves six characters in
            // etPlate, and submit joins the two again.
            if (!TextUtils.isEmpty(plate)) {
                tvProvince.setText(plate.substring(0, 1));
                etPlate.setText(plate.substring(1));
            }
            etPurpose.setText(codeInfo.getVisitorPurpose());
        }
    }

    private void chooseProvince() {
        // The value chosen in the dialog replaces the province text. If nothing is picked, the
        // earlier text stays.
        new ChoosePlateNumberProvinceDialog()
                .setOnItemClickListener(value -> tvProvince.setText(value))
                .show(getSupportFragmentManager(), "plateProvince");
    }

    private void chooseDay() {
        Calendar today = Calendar.getInstance();
        // The picker opens on today. The chosen day is set on a fresh Calendar so that day()
        // formats it the same way as the default.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, dayOfMonth);
            tvTime.setText(day(chosen));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String day(Calendar calendar) {
        // %tF gives year-month-day with zero padding, so month 3 and day 9 end in "-03-09".
        return String.format(Locale.CHINA, "%tF", calendar);
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Name and phone are the only required fields; plate and purpose may be left empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, R.string.pass_check_fill_in);
            return;
        }
        String plate = etPlate.getText().toString().trim();
        // Final so that the confirm listener sends the same map that was handed to the dialog.
        // Nothing is sent unless the user confirms.
        final HashMap<String, String> params = new HashMap<>();
        params.put("communityId", PreferenceUtils.getCommunityId());
        params.put("ownerAddress", DataConstants.getCurrentRoomAddress());
        params.put("surname", name);
        // Sent as "1" for the gentleman button and "2" otherwise, matching how initialized reads
        // getGender.
        params.put("gender", rbGentleman.isChecked() ? "1" : "2");
        params.put("mobilePhone", phone);
        // With no number typed the plate is sent as empty text and the province is dropped.
        // Otherwise the province text and the number are joined into one string.
        params.put("plateNumber", TextUtils.isEmpty(plate) ? "" : tvProvince.getText().toString() + plate);
        params.put("visitorPurpose", etPurpose.getText().toString().trim());
        params.put("scheduleAt", tvTime.getText().toString());
        // The dialog gets the finished map. Changing a field after it opens does not change what
        // is sent.
        VisitorPassCodeConfirmDialog.newInstance(params)
                .setOnConfirmListener(() -> createPassCode(params))
                .show(getSupportFragmentManager(), "passCodeConfirm");
    }

    private void createPassCode(HashMap<String, String> params) {
        PassCheckService service = RetrofitManager.createService(PassCheckService.class);
        AdvancedRetrofitHelper.enqueue(this, service.createPassCode(params), new SimpleRetrofitCallback<BaseRespCall<PassCodeInfo>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<PassCodeInfo>> call, BaseRespCall<PassCodeInfo> resp) {
                super.onSuccess(call, resp);
                Intent intent = new Intent(mContext, BuildQRCodeActivity.class);
                // A response without data still opens the QR screen, with a null visitorId.
                intent.putExtra("visitorId", resp.data == null ? null : resp.data.getVisitorId());
                startActivity(intent);
                // Finishing here means back from the QR screen skips the filled form.
                finish();
            }
        });
    }
}
