/*
 * Lets a user send a purchased order as a gift link over WeChat. On creation it takes the order id
 * from the serialized order extras in the launching intent. Tapping the share button asks the
 * after-sales service for a giving page, stores the returned link in shareUrl, then opens a share
 * menu whose choice goes to buildShare. Both the back button and the back key open the main screen
 * first when the intent carried no "type" extra, then finish.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import uama.share.UamaShare;
import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class GiveShareActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout layoutBack;
    TextView btnGiveShare;
    String orderId;
    String subjectName;
    String shareUrl;
    ServerOrderInfo orderInfo;
    PayInfo payInfo;
    /**
     * Stays -1 unless the launching intent carries an int "type" extra; both back paths read -1 as
     * the cue to open the main screen before finishing.
     */
    int mFromType = -1;
    /**
     * Replaced by a new action on every share, so it only ever holds the most recent share
     * request.
     */
    private UamaShareAction uamaShareAction;
    /**
     * Share-menu choice value that buildShare turns into a share to a WeChat chat.
     */
    public static final int WEIXIN_SHARE = 1;
    public static final int QQ_SHARE = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_give_share;
    }

    @Override
    protected void initialized() {
        mFromType = getIntent().getIntExtra("type", -1);
        payInfo = (PayInfo) getIntent().getSerializableExtra("orderInfo");
        orderInfo = (ServerOrderInfo) getIntent().getSerializableExtra("serverOrderInfo");
        subjectName = getIntent().getStringExtra("subjectName");

        // When both order extras are present the ServerOrderInfo id wins, because it is assigned
        // second; with neither, orderId stays null and the giving-page request sends a null id.
        if (payInfo != null) {
            orderId = payInfo.getOrderId();
        }
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        }
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tool.isFastDoubleClick();
                if (mFromType == -1) {
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                }
                // finish runs whether or not the main screen was opened, so this screen always
                // closes.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnGiveShare = (TextView) findViewById(R.id.btn_give_share);
        btnGiveShare.setOnClickListener(new MyOnClickListener(this));

    }

    @Override
    protected void setupViews() {

    }



    /**
     * Posts the order id with an empty wishes text; the share menu opens only after a successful
     * reply that carries data, so shareUrl is already set whenever buildShare reads it. A reply
     * without data shows nothing.
     */
    private void requestQueryGivingPage() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("wishes", "");
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(AfterSalesService.class).queryGivingPage(map),
                new SimpleRetrofitCallback<SimpleResp<GiveshareResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<GiveshareResp>> call, SimpleResp<GiveshareResp> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            shareUrl = response.getData().getOut();
                            MessageDialog.showShareMenu(mContext, 1, new MessageDialog.MenuDialogOnItemClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    buildShare(which);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<GiveshareResp>> call, String resultCode, String errorMsg) {
                        super.onError(call, resultCode, errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is still reported to analytics but starts no request, so one quick
        // double tap cannot fire the giving-page call twice.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_give_share:
                requestQueryGivingPage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a webpage share from shareUrl with a fixed title, description and thumbnail and sends
     * it to a WeChat chat; a shareType other than WEIXIN_SHARE does nothing. Each outcome callback
     * only shows a toast.
     */
    private void buildShare(int shareType) {
        uamaShareAction = new UamaShareAction(mContext);
        if (shareType == WEIXIN_SHARE) {
            uamaShareAction.setWebpageUrl(shareUrl).setTitle("我在悦邻生活上为您购买了一份惊喜！快来查看>>>").setDescription("悦邻专享服务到家，一切只为最珍贵的您").setThumbResId(R.drawable.icon_app_give_share).setCallback(new UamaShareCallback() {
                @Override
                public void onShareSuccess(int platform) {
                    ToastUtil.show(mContext, "分享成功");
                }

                @Override
                public void onShareError(int platform, int stCode) {
                    ToastUtil.show(mContext, "分享失败");
                }

                @Override
                public void onShareCanceled(int platform) {
                    ToastUtil.show(mContext, "分享取消");
                }
            }).shareToWechatSession();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to the share library, after the base class has handled
        // it.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only back is consumed; other keys go to the default handling. Back mirrors the back button:
     * it opens the main screen when there was no "type" extra, then finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFromType == -1) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
