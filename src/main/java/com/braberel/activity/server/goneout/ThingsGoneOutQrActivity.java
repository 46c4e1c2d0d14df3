/*
 * Loads one goods-out record by the id passed in the launching intent and shows it as a pass, with
 * the pass code drawn as a QR image and a share panel for sending a screenshot. initialized finds
 * the views, wires the buttons and then starts the request. A successful response goes to
 * setPassCodeUIP, which fills the text views, calls buildQRCode and formats the share message into
 * msg. The send button captures the scroll content once into the bitmap field, hands it with msg
 * to the share view, and onDestroy recycles that bitmap.
 */
package com.braberel.activity.server.goneout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.domain.ThingsGoneOutInfo;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.lib.EncodingHandler;
import com.belvabex.xflc.main.api.ServeService;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class ThingsGoneOutQrActivity extends BaseActivity implements View.OnClickListener {
    TextView expQrCodeTitle;
    TextView community;
    TextView visitor;
    TextView userTel;
    TextView pass_code;
    TextView tx_get_time;
    ImageView pass_code_pic;
    TextView send_code;
    ShareView shareView;
    View nested_ScrollView;
    UamaImageView userIDImage;
    /**
     * Cached screenshot, null until the first successful send click; later clicks reuse it, and
     * onDestroy recycles it.
     */
    Bitmap bitmap;
    @BindView(R.id.tv_things_name)
    TextView tvThingsName;
    @BindView(R.id.tv_rood_number)
    TextView tvRoodNumber;
    String goodsOutId;
    /**
     * Stays null until setPassCodeUIP runs, so a send before the response arrives passes null as
     * the message.
     */
    private String msg;
    /**
     * The four placeholders are filled in order with the app name, planned date, planned time and
     * raw pass code.
     */
    private String formatMsg = "【%s】您好，业主预约物品出门的时间为%s %s，您的通行码为：%s，离开园区时请出示给门岗。通行码出门当天有效，示例物业竭诚为您服务！";

    @Override
    protected void initialized() {
        // Same key the record list puts in its Bundle when it opens this screen.
        goodsOutId = getIntent().getStringExtra("goodsOutId");
        expQrCodeTitle = (TextView) findViewById(R.id.exp_qr_code_title);
        community = (TextView) findViewById(R.id.community);
        visitor = (TextView) findViewById(R.id.username);
        userTel = (TextView) findViewById(R.id.user_tel);
        pass_code = (TextView) findViewById(R.id.exp_code);
        tx_get_time = (TextView) findViewById(R.id.tx_get_time);
        pass_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
        send_code = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
        shareView = (ShareView) findViewById(R.id.share_view);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        userIDImage = (UamaImageView) findViewById(R.id.user_ID_image);
        send_code.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareView.setShareChannels(69649);
        // Started last because its callbacks write into the views found above.
        getGoodsOutInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_build_things_gone_out_qr;
    }

    private void buildQRCode(ThingsGoneOutInfo goodsOutInfo) {
        try {
            String passCode = goodsOutInfo.getPassCode();
            // A null, empty or whitespace-only code such as "  " (trimmed length 0) shows a toast
            // and leaves the image empty.
            if (passCode == null || passCode.trim().length() <= 0) {
                ToastUtil.show("二维码生成失败，请重新生成");
            } else {
                // This local shadows the bitmap field, so onDestroy never recycles the QR image.
                Bitmap bitmap = EncodingHandler.createQRCode(passCode, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                pass_code_pic.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // An encoding failure is only logged; the image stays blank and no toast is shown.
            e.printStackTrace();
        }
    }

    private void getGoodsOutInfo() {
        // Dismissed in onEnd rather than onSuccess, so closing it does not depend on the response
        // carrying data.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).getOutInfo(goodsOutId), new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {

            @Override
            public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> response) {
                super.onSuccess(call, response);
                // With null data nothing is filled and msg keeps its old value.
                if (null != response.getData()) {
                    setPassCodeUIP((response.getData()));
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ThingsGoneOutInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void setPassCodeUIP(ThingsGoneOutInfo goodsOutInfo) {
        visitor.setText(goodsOutInfo.getUserName());
        // Wraps the converted community name in dashes, e.g. "-X-".
        community.setText(String.format("-%s-", Utils.getPassCom(goodsOutInfo.getCommunityName())));
        // An empty number leaves the text the layout already holds.
        if (!TextUtils.isEmpty(goodsOutInfo.getMobileNum())) {
            userTel.setText(goodsOutInfo.getMobileNum());
        }
        // Only the displayed code is trimmed; the QR image and share message use the raw code.
        pass_code.setText(Utils.getTrimPassCode(goodsOutInfo.getPassCode()));
        tvThingsName.setText("物品：" + goodsOutInfo.getGoods());
        tx_get_time.setText("预计出门时间：" + goodsOutInfo.getPlanOutDate() + " " + goodsOutInfo.getPlanOutTime());
        tvRoodNumber.setText("房号：" + goodsOutInfo.getRoomAddress());
        buildQRCode(goodsOutInfo);
        //获取应用名称
        msg = String.format(formatMsg, mContext.getString(R.string.app_name), goodsOutInfo.getPlanOutDate(), goodsOutInfo.getPlanOutTime(), goodsOutInfo.getPassCode());
    }

    @Override
    public void onClick(View v) {
        // Each exit path, including this early return, still reports the click to tracking.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tv_qr_code_bottom_send) {
            if (bitmap == null) {
                // A null capture returns without showing the panel, and the field stays null so
                // the next click tries again.
                bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
                if (bitmap == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The share content is set only when a new screenshot is taken, so msg is read
                // once at that moment.
                shareView.setDefaultJPMap(bitmap, msg);
            }
            if (shareView.getVisibility() != ShareView.VISIBLE) {
                shareView.setVisibility(ShareView.VISIBLE);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so it can finish its flow.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
