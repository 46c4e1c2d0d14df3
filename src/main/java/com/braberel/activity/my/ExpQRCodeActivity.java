/*
 * Shows a pickup code screen for either a deposited item or a delivered parcel, and lets the user
 * share it. initialized chooses the mode from the intent extras: "newExpQRId" loads a deposit
 * through getQRCodeData, otherwise "expId" loads a parcel through requestExp. Each success
 * callback stores its bean in a field (expInfo or info) and calls the matching fill method, which
 * sets the text views, shows or hides the picked-up overlay, builds the share text in msg and
 * draws the QR image last. The bottom button takes one screenshot of scroll_view, hands it and msg
 * to shareView and shows that panel; onDestroy recycles the screenshot.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ExpressDepositBean;
import com.braberel.domain.ExpressMailBean;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.lib.EncodingHandler;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class ExpQRCodeActivity extends BaseActivity implements View.OnClickListener {

    TextView exp_code, community, username, user_tel, arrive_time, exp_tips, tx_express_company, tx_express_get_time, tx_express_type;
    ImageView exp_code_pic;
    View scroll_view;
    /**
     * Screenshot of scroll_view taken on the first share click and reused on later clicks; it is
     * not the QR image.
     */
    Bitmap bitmap;
    /**
     * Holds the dashed display form of the pickup code, rebuilt by each fill method.
     */
    StringBuilder sb = null;
    ImageView iv_exp_accepted;
    View mengban_accepted;
    private TextView tvTitle;
    private TextView tvBottomSend;
    private ShareView shareView;
    /**
     * Filled with app name, pickup address and displayed code; setDepositInfo uses it when the
     * deposit type equals Constants.Is_Other_Deposit.
     */
    private String userMsg = "【%s】您的寄存物品，已在%s等您多时，请凭取件码%s前来领取。";
    /**
     * Same argument order as userMsg; setDepositInfo uses it when the type matches
     * Constants.Is_Mine_Deposit, ignoring case.
     */
    private String otherMsg = "【%s】亲爱的朋友，您好，我已将物品寄存在%s，请凭取件码%s前来领取。";
    /**
     * Arguments come in a different order from the deposit templates: app name, then the code,
     * then the pickup place (expMemo).
     */
    private String express = "【%s】业主您好！您的快递已送达园区，请凭取件码%s到%s领取。";
    /**
     * Text handed to the share panel; it stays empty if no fill method set it, for example a
     * deposit whose type matches neither constant.
     */
    private String msg = "";
    /**
     * Set only in getQRCodeData's success callback and may be null when the response carries no
     * data.
     */
    private ExpressDepositBean expInfo;
    /**
     * 快递二维码id
     */
    private String expQRId;
    /**
     * Set only in requestExp's success callback; setExpInfo relies on it being non-null.
     */
    ExpressMailBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode;
    }

    @Override
    protected void setupViews() {
        tvTitle = findViewById(R.id.exp_qr_code_title);
        tvBottomSend = findViewById(R.id.tv_qr_code_bottom_send);
        tvBottomSend.setOnClickListener(this);
        community = findViewById(R.id.community);
        username = findViewById(R.id.username);
        user_tel = findViewById(R.id.user_tel);
        exp_code = findViewById(R.id.exp_code);
        arrive_time = findViewById(R.id.arrive_time);
        exp_tips = findViewById(R.id.exp_tips);
        exp_code_pic = findViewById(R.id.exp_code_pic);
        iv_exp_accepted = findViewById(R.id.iv_exp_accepted);
        tx_express_company = findViewById(R.id.tx_express_company);
        tx_express_get_time = findViewById(R.id.tx_express_get_time);
        tx_express_type = findViewById(R.id.tx_express_type);
        shareView = findViewById(R.id.share_view);
        scroll_view = findViewById(R.id.scroll_view);
        // The back button closes the screen and then records the click for analytics.
        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareView.setShareChannels(69649);
        mengban_accepted = findViewById(R.id.mengban_accepted);
    }

    /**
     * Picks the value to encode: the express number when expSource is 4, otherwise the expCode. A
     * null or blank value shows a toast and leaves the image unchanged, and a WriterException is
     * only logged. The image size comes from the pass_code_size dimension.
     */
    private void buildQRCode() {
        String qrPwd;
        try {
            if (info.getExpSource() == 4) {
                qrPwd = info.getExpNo();
            } else {
                qrPwd = info.getExpCode();
            }
            if (qrPwd == null || qrPwd.trim().length() <= 0) {
                ToastUtil.show("二维码生成失败，请重新生成");
                return;
            }
            Bitmap qrBitmap = EncodingHandler.createQRCode(qrPwd, this.getResources()
                    .getDimensionPixelSize(R.dimen.pass_code_size));
            exp_code_pic.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the deposit number, with the same blank-value toast and logged WriterException as
     * buildQRCode.
     */
    private void buildExpQRCode() {
        String qrPwd;
        try {
            qrPwd = expInfo.getDepositNo();
            if (qrPwd == null || qrPwd.trim().length() <= 0) {
                ToastUtil.show("二维码生成失败，请重新生成");
                return;
            }
            Bitmap qrBitmap = EncodingHandler.createQRCode(qrPwd, this.getResources()
                    .getDimensionPixelSize(R.dimen.pass_code_size));
            exp_code_pic.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initialized() {
        // "newExpQRId" takes precedence; "expId" is read only when it is missing or empty, and if
        // both are absent nothing is loaded and the views keep their layout defaults.
        expQRId = getIntent().getStringExtra("newExpQRId");
        if(expQRId != null && !expQRId.isEmpty()) {
            getQRCodeData();
            // In deposit mode the bottom button is relabelled before the data arrives.
            tvBottomSend.setText("分享");
        } else {
            String expId = getIntent().getStringExtra("expId");
            if (expId != null && !expId.isEmpty()) {
                requestExp(expId);
            }
        }
    }

    private void setExpInfo() {

        // Picked-up parcels get the overlay and the pickup-method row and lose the share button;
        // otherwise all three are reversed.
        if (info.isAccepted()) {
            mengban_accepted.setVisibility(View.VISIBLE);
            iv_exp_accepted.setVisibility(View.VISIBLE);
            tvBottomSend.setVisibility(View.GONE);
            tx_express_type.setText(String.format("取件方式：%s", info.getGetTypeStr()));
            tx_express_type.setVisibility(View.VISIBLE);
        } else {
            mengban_accepted.setVisibility(View.GONE);
            iv_exp_accepted.setVisibility(View.GONE);
            tvBottomSend.setVisibility(View.VISIBLE);
            tx_express_type.setVisibility(View.GONE);
        }
        username.setText(info.getUserName());
        // For sources other than 4, dashes go in at index 3 and then 7 of the growing string:
        // "12345678" becomes "123-45678", then "123-456-78", since index 7 already counts the
        // first dash.
        sb = new StringBuilder(info.getExpCode());
        if (info.getExpSource() != 4) {
            sb.insert(3, "-");
            sb.insert(7, "-");
        }
        exp_code.setText(sb.toString());
        community.setText(String.format("-%s-", info.getCommunityName()));
        user_tel.setText(info.getUserPhone());
        arrive_time.setText(String.format("到达时间：%s", info.getExpCheckedInTime()));
        exp_tips.setText(Html.fromHtml("请尽快凭二维码到<font color='#00c66c'>"
                + info.getExpMemo() + "</font>领取"));
        tx_express_company.setText(String.format("%s：%s", info.getExpFirm(), info.getExpNo()));
        tx_express_get_time.setText(String.format("取件时间：%s", info.getExpressTime()));
        // The share text reads the code back from exp_code, so it carries the same dashed form
        // shown on screen.
        msg = String.format(express, AppUtils.getApplicationName(), exp_code.getText().toString().trim(), info.getExpMemo());
        // Built after the text is set; it encodes the raw value, not the dashed one.
        buildQRCode();
    }

    private void setDepositInfo() {
        // A response with no data leaves the screen as laid out.
        if (expInfo == null) {
            return;
        }
        tvTitle.setText(getString(R.string.exp_qr_code_deposit));

        // Deposit numbers are always dashed at 3 and 7, whatever their source.
        sb = new StringBuilder(expInfo.getDepositNo());
        sb.insert(3, "-");
        sb.insert(7, "-");
        exp_code.setText(sb.toString());
        String typePre = "";
        // The prefix depends on the type; Is_Other_Deposit is compared exactly and Is_Mine_Deposit
        // ignoring case, and any other type gets no prefix.
        if (Constants.Is_Other_Deposit.equals(expInfo.getType())) {
            typePre = "收件人：";
        } else if (Constants.Is_Mine_Deposit.equalsIgnoreCase(expInfo.getType())) {
            typePre = "寄件人：";
        }
        username.setText(String.format("%s%s", typePre, expInfo.getUserName()));
        community.setText(String.format("-%s-", expInfo.getCommunityName()));
        user_tel.setText(expInfo.getUserMobile());
        arrive_time.setText(String.format("寄存时间:%s", expInfo.getIntime()));
        exp_tips.setText(Html.fromHtml("请尽快凭二维码到<font color='#00c66c'>" +
                expInfo.getAddress() + "</font>领取"));
        tx_express_company.setVisibility(View.GONE);
        tx_express_get_time.setVisibility(View.GONE);
        // The copy keeps only the width and height of arrive_time's params, and all margins are
        // then set to zero, while the company and pickup-time rows below are hidden.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrive_time.getLayoutParams());
        params.setMargins(0, 0, 0, 0);
        arrive_time.setLayoutParams(params);

        // Status "2" is treated as picked up: overlay shown and share button hidden.
        if ("2".equals(expInfo.getStatus())) {
            mengban_accepted.setVisibility(View.VISIBLE);
            iv_exp_accepted.setVisibility(View.VISIBLE);
            tvBottomSend.setVisibility(View.GONE);
        } else {
            mengban_accepted.setVisibility(View.GONE);
            iv_exp_accepted.setVisibility(View.GONE);
            tvBottomSend.setVisibility(View.VISIBLE);
        }
        // msg is assigned only for the two known types, using the dashed code from exp_code.
        if (Constants.Is_Other_Deposit.equals(expInfo.getType())) {
            msg = String.format(userMsg, AppUtils.getApplicationName(),
                    expInfo.getAddress(), exp_code.getText().toString().trim());
        } else if (Constants.Is_Mine_Deposit.equalsIgnoreCase(expInfo.getType())) {
            msg = String.format(otherMsg, AppUtils.getApplicationName(),
                    expInfo.getAddress(), exp_code.getText().toString().trim());
        }
        buildExpQRCode();
    }

    private void getQRCodeData() {
        // The progress window opened here is dismissed in both callbacks.
        showProgressWin();
        AdvancedRetrofitHelper.enqueue(this, createV37CallService(VisitorService.class).fetchDepositDetail(expQRId), new SimpleRetrofitCallback<SimpleResp<ExpressDepositBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressDepositBean>> call, SimpleResp<ExpressDepositBean> response) {
                super.onSuccess(call, response);
                dismissDig();
                expInfo = response.getData();
                setDepositInfo();
            }

            @Override
            public void onError(Call<SimpleResp<ExpressDepositBean>> call, BaseResp errorResp) {
                super.onError(call, errorResp);
                dismissDig();
            }
        });
    }

    public void requestExp(String id) {
        // No progress window is shown here, and a null result leaves the screen untouched.
        AdvancedRetrofitHelper.enqueue(this, createV37CallService(VisitorService.class).getExpById(id), new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> response) {
                super.onSuccess(call, response);
                info = response.getData();
                if (info != null) {
                    setExpInfo();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ExpressMailBean>> call, BaseResp errorResp) {
                super.onError(call, errorResp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click too soon after the previous one is still tracked but otherwise ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_qr_code_bottom_send:
                // Sharing is refused while the picked-up overlay is visible.
                if (mengban_accepted.getVisibility() == View.VISIBLE) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The screenshot and msg are handed to shareView only once; if the capture fails
                // nothing is shown and the next click tries again.
                if (bitmap == null) {
                    bitmap = ScreenShotUtils.takeScreenShot(scroll_view);
                    if (bitmap == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    shareView.setDefaultJPMap(bitmap, msg);
                }
                if (shareView.getVisibility() != View.VISIBLE) {
                    shareView.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Reached only through the normal path; each early return above records the click itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the screenshot is recycled here, not the bitmap set on exp_code_pic.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to UamaShare.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

}
