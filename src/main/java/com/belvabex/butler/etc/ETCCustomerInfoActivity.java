/*
 * Collects the card holder's and vehicle's details, checks them, and passes them on to the
 * identity screen. initialized prefills gender, name and phone from the current user, while the
 * job is picked on a separate screen opened for result, which returns its id and name. next()
 * validates the fields in order, copies them into the ETCInfo parcelable taken from this
 * activity's intent extras, and forwards that bundle through ArouterUtils.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

/**
 * description: 开卡人信息
 * 注册信息
 */

public class ETCCustomerInfoActivity extends BaseActivity {

    @BindView(R2.id.name)
    EditTextWithDel mName;
    @BindView(R2.id.tel)
    EditTextWithDel mTel;
    @BindView(R2.id.sex)
    ChooseTwoView mSex;
    @BindView(R2.id.job)
    TextView mJob;
    @BindView(R2.id.owner)
    EditTextWithDel mOwner;
    @BindView(R2.id.plate)
    EditTextWithDel mPlate;

    /**
     * Stays -1 until a job comes back from the picker; its value is sent to the picker under the
     * key "jubId".
     */
    int jobId = -1;

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, "个人信息", R.layout.butler_etc_info_activity);
        // The floating publish button acts as the next button: its background is swapped and its
        // image cleared so that only the background shows.
        container.getPublishBtn().setVisibility(View.VISIBLE);
        container.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        container.getPublishBtn().setBackground(ContextCompat.getDrawable(this, R.mipmap.butler_next_button_greex));
        container.getPublishBtn().setImageDrawable(null);
        container.setFloatingViewStick(true);
        return container;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initialized() {

        mSex.setTextSize(R.dimen.common_font_18);
        // next() turns choice 1 into 男 and any other value into 女.
        mSex.setChooseText("先生", "女士");
        UserInfo userInfo = DataConstants.getCurrentUser();
        // Without a current user the three fields start empty.
        if (userInfo != null) {
            mSex.setChoose(userInfo.getSex());
            mName.setText(userInfo.getUserName());
            mTel.setText(userInfo.getMobileNum());
        }

    }

    void next() {
        String name = mName.getText().toString().trim();
        // Checks run in screen order, and the first failure shows its toast and stops. Names must
        // be 2 to 10 characters of Latin letters or CJK ideographs: "张三" passes, "Tom Li" fails on
        // the space, and "A" fails on length.
        if (name.length() < 2 || name.length() > 10 || !justEnglishAndChinese(name)) {
            ToastUtil.show("请输入2-10位开卡人姓名");
            return;
        }
        if (!InputRegularUtils.isPhoneNum(mTel.getText().toString().trim())) {
            ToastUtil.show("请输入11位手机号码");
            return;
        }
        String choice = getResources().getString(R.string.butler_etc_choice);
        String job = mJob.getText().toString().trim();
        // The job counts as unset while its text is empty or still shows the butler_etc_choice
        // placeholder.
        if (TextUtils.isEmpty(job) || choice.equals(job)) {
            ToastUtil.show("请选择职业");
            return;
        }
        String owner = mOwner.getText().toString().trim();
        if (owner.length() < 2 || owner.length() > 10 || !justEnglishAndChinese(owner)){
            ToastUtil.show("请输入2-10位行驶证车主姓名");
            return;
        }
        String plate = mPlate.getText().toString().trim();
        // The plate needs at least 7 characters, with no upper bound, made only of letters, digits
        // or CJK ideographs; a 6-character plate or one with a hyphen is rejected.
        if(plate.length() < 7 || !hasNoneSpecial(plate)){
            ToastUtil.show("请输入正确的车牌号");
            return;
        }
        // Requires the launching intent to carry an ETCInfo under "etcInfo"; it is updated and put
        // back into this same bundle, which is then forwarded.
        Bundle bundle = getIntent().getExtras();
        ETCInfo etcInfo = bundle.getParcelable("etcInfo");

        etcInfo.setName(name);
        etcInfo.setTel(mTel.getText().toString().trim());
        etcInfo.setSex(mSex.getChoose() == 1 ? "男" : "女");
        etcInfo.setJob(mJob.getText().toString().trim());
        etcInfo.setOwner(mOwner.getText().toString().trim());
        etcInfo.setPlate(mPlate.getText().toString().trim());

        bundle.putParcelable("etcInfo", etcInfo);

        ArouterUtils.startActivity("/uama_module_bulter/ETCIdentityActivity", bundle);
    }

    private boolean justEnglishAndChinese(String str) {
        // The * also matches an empty string, so callers check the length separately.
        String regex = "[a-zA-Z\u4e00-\u9fa5]*";
        return str.matches(regex);
    }

    private boolean hasNoneSpecial(String str){
        String regex = "[a-zA-Z0-9\u4e00-\u9fa5]*";
        return str.matches(regex);
    }

    @OnClick(R2.id.job_layout)
    public void choiceJob(){
        Bundle bundle = new Bundle();
        // The key is spelled "jubId" on both sides, in this bundle and in the result read back.
        bundle.putInt("jubId", jobId);
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseJubActivity", bundle, this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 224 is handled; the job name arrives under the "cardName"
        // key, and the text switches to the normal black font color.
        if(resultCode == 224 && requestCode == 100){
            jobId = data.getIntExtra("jubId", -1);
            mJob.setText(data.getStringExtra("cardName"));
            mJob.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }

}
