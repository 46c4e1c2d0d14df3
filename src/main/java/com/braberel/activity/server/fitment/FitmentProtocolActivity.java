/*
 * Shows an agreement page in a bridge web view and acts on the user's choice. The int extra "from"
 * picks which page URL loads and what the agree button does: store a per-user preference flag and
 * open the next screen, or call a server endpoint first. The web client reports back through
 * pageLoadFinished, which shows either the single agree button or the agree/disagree pair, and
 * through setLoadFail, which disables them. back is shared by the back arrow, the disagree button
 * and the system back key. In the user-save case it clears user info and logs out before the
 * screen closes.
 */
package com.braberel.activity.server.fitment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.constants.UrlConstants;
import com.braberel.dsm.SmartOpenDoorActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.FitmentService;
import com.braberel.net.service.ServiceService;
import com.braberel.net.service.UserService;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.ServerPermissionUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.xflc.event.EventUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class FitmentProtocolActivity extends BaseActivity implements
        BridgeWebViewClient.WebClientListener,
        BridgeWebChromeClient.FileChooserCallback
{
    /**
     * Values for the "from" extra. Each selects a URL in initMiddle, and all but
     * USER_SAVE_PROTOCOL select an action in the agree button's handler.
     */
    public static final int FROM_FITMENT = 0;
    public static final int FROM_SMRT_DOOR = 1;
    public static final int EXP_PROTOCOL_TAG = 2;
    public static final int WORK_ROOM_TAG = 3;

    public static final int USER_SAVE_PROTOCOL = 4;
    public static final int Eagle_Eye_PROTOCOL = 5;
    /**
     * Stays FROM_FITMENT when the intent carries no "from" extra.
     */
    private int from = FROM_FITMENT;
    BridgeWebView webView;
    Button button;
    LinearLayout layoutUserSaveButton;
    /**
     * Read only for EXP_PROTOCOL_TAG, and forwarded to the QR code screen after the visitor
     * agreement is saved.
     */
    String expId;
    String title = "";
    String subjectId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_protocol;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // Extras are read before initMiddle because it branches on from and shows title in the
        // title bar. getStringExtra gives null for an absent extra, replacing the "" defaults.
        from = getIntent().getIntExtra("from", FROM_FITMENT);
        title = getIntent().getStringExtra("title");
        subjectId = getIntent().getStringExtra("subjectId");

        initMiddle();
    }

    private void initMiddle() {
        webView = (BridgeWebView) findViewById(R.id.protocol);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registering this activity as listener routes the page callbacks (load finished, load
        // failed, image click) to the overrides below.
        BridgeWebViewClient client = new BridgeWebViewClient(mContext, webView);
        client.registWebClientListener(this);
        webView.setWebViewClient(client);

        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        StyleUtil.customStyleWithLeft(this, title);
        // At most one branch runs. An unknown "from" value loads no page. Each loaded URL is also
        // reported to the analytics helper.
        if (from == FROM_FITMENT) {
            webView.loadUrl(UrlConstants.FITMENT_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.FITMENT_PEOTOCOL);
        } else if (from == FROM_SMRT_DOOR) {
            webView.loadUrl(UrlConstants.SMART_OPEN_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.SMART_OPEN_PEOTOCOL);
        } else if (from == EXP_PROTOCOL_TAG) {
            webView.loadUrl(UrlConstants.EXP_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.EXP_PEOTOCOL);
            expId = getIntent().getStringExtra("expId");
        } else if (from == WORK_ROOM_TAG) {
            webView.loadUrl(UrlConstants.STUDIO_CONVENTION);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.STUDIO_CONVENTION);
        } else if (from == USER_SAVE_PROTOCOL) {
            webView.loadUrl(UrlConstants.USER_SAVE_PROTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.USER_SAVE_PROTOCOL);
        }else if (from == Eagle_Eye_PROTOCOL) {
            webView.loadUrl(UrlConstants.EAGLE_EYE_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.EAGLE_EYE_PEOTOCOL);
        }
        button = (Button) findViewById(R.id.agree);
        layoutUserSaveButton = (LinearLayout) findViewById(R.id.layout_user_save_button);
        // Handles the single agree button. USER_SAVE_PROTOCOL has no branch here because setBottom
        // hides this button in that case.
        button.setOnClickListener(new MyOnClickListener(){
            @Override
            public void onClick(View v) {
                // A fast repeated tap does nothing except report the click to analytics.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (from == FROM_FITMENT) {
                    // The key is a fixed prefix plus the current user's id, so the agreement is
                    // remembered separately for each user on the device.
                    PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser().getUserId(), true);
                    // Unlike the other branches, this one does not finish here; getFitmentStatus
                    // finishes the activity only after the server answers.
                    getFitmentStatus();
                } else if (from == FROM_SMRT_DOOR) {
                    PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "SMART_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), true);
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectId",subjectId);
                    qStartActivity(SmartOpenDoorActivity.class,bundle);
                    finish();
                }else if(from == Eagle_Eye_PROTOCOL){
                    PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this,  "EagleEyeService" + DataConstants.getCurrentUser().getUserId(), true);
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectId",subjectId);
                    ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity", bundle);
                    finish();
                } else if(from == EXP_PROTOCOL_TAG) {
                    // No preference is stored in this case; agreement is recorded on the server by
                    // requestVisitorData.
                    requestVisitorData();
                } else if (from == WORK_ROOM_TAG) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "开通工作室");
                    qStartActivity(WriteRoomActivity1.class,bundle);
                    finish();

                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ((LinearLayout)findViewById(R.id.ler_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        View userDisAgree = layoutUserSaveButton.findViewById(R.id.user_disAgree);
        userDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        View userAgree = layoutUserSaveButton.findViewById(R.id.user_agree);
        userAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the server the user accepted the security protocol; the screen closes only
                // when that call succeeds.
                requestUserSaveData(true);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * On success, posts a refresh event for the main home fragment with isAgreeSafeProtocol set,
     * so listeners learn of the agreement, and then closes this screen.
     */
    private void requestUserSaveData(final boolean isAgree) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).agreeUserSecurityProtocol(),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        EventUtils.MainHomeFragment event = new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH);
                        event.isAgreeSafeProtocol = true;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
    }

    /**
     * Asks whether the current asset's room, converted from its string id to an int, already has a
     * fitment. A true answer opens MyFitmentAcitivity and anything else opens the notice screen,
     * both by route path; this screen finishes afterwards.
     */
    public void getFitmentStatus() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FitmentService.class)
                        .hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        // A null data field is treated as no fitment.
                        if (Boolean.TRUE.equals(response.getData())) {
                            ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                        } else {
                            ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
                        }
                        finish();
                    }
                });
    }

    /**
     * Shows a progress dialog, sends isAgree as "1", and on success opens the QR code screen with
     * expId. onEnd hides the dialog shown here.
     */
    private void requestVisitorData(){
        ProgressDialogUtils.showProgress(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("isAgree",String.valueOf(1));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(VisitorService.class).saveUserAgreeOrNot(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        // The static flag is set before the next screen starts, so code reading it
                        // there already sees the agreement.
                        com.braberel.constants.DataConstants.expIsAgree = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("expId", expId);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // FLAG_ACTIVITY_SINGLE_TOP reuses an existing QR code activity if it is
                        // already on top of the stack instead of stacking a second one.
                        intent.setClass(mContext, ExpQRCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
    /**
     * Called when the page fails to load. It grays out and disables the agree button and both
     * user-save buttons, so no choice can be made on a page that was not shown.
     */
    @Override
    public void setLoadFail() {
        button.setBackgroundResource(R.drawable.btn_put_back_gray);
        button.setClickable(false);
        button.setEnabled(false);

        View userAgree = layoutUserSaveButton.findViewById(R.id.user_agree);
        userAgree.setClickable(false);

        View userDisAgree = layoutUserSaveButton.findViewById(R.id.user_disAgree);
        userDisAgree.setClickable(false);

        userAgree.setEnabled(false);
        userDisAgree.setEnabled(false);
    }

    /**
     * The bottom buttons are switched here, so their visibility before the page finishes depends
     * only on the layout file.
     */
    @Override
    public void pageLoadFinished() {
        setBottom();
    }

    @Override
    public void webviewImageClick(List<String> imgUrls, int position) {
        new ImagePreviewPopup(this, imgUrls, position).show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first, and back then still runs, so in
        // the user-save case the user info is cleared and a logout is sent.
        super.onBackPressed();
        back();
    }

    /**
     * Shared by the back arrow, the disagree button and the system back key; a fast repeated call
     * does nothing.
     */
    private void back() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (from == USER_SAVE_PROTOCOL) {
            // Local user info is cleared before the logout request. exit then closes the screen
            // whatever the server answers.
            ServerPermissionUtils.clearUserInfo(this);
            exit();
        } else {
            finish();
        }
    }

    /**
     * USER_SAVE_PROTOCOL shows the agree/disagree pair; every other "from" value shows the single
     * agree button.
     */
    private void setBottom() {
        if (from == USER_SAVE_PROTOCOL) {
            button.setVisibility(View.GONE);
            layoutUserSaveButton.setVisibility(View.VISIBLE);
        } else {
            layoutUserSaveButton.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> fileUri) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> fileUris) {

    }

    /**
     * Finishes on both success and error, so the screen closes even when the logout call fails.
     */
    protected void exit() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).userLogout(),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, BaseResp response) {
                        super.onError(call, response);
                        finish();
                    }
                });
    }
}
