/*
 * Shows the Bluetooth door-open agreement page in a bridge web view, then records the user's
 * acceptance and moves on to BleDoorOpenActivity. initialized loads the agreement URL and attaches
 * a BridgeWebViewClient whose callbacks come back to this activity. pageLoadFinished makes the
 * submit button visible, and a tap on it stores a per-user flag and replaces this screen with the
 * door screen.
 */
package com.belvabex.xflc.door;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import uama.eagle.eye.util.StyleUtil;

public class DoorOpenProtocolActivity extends BaseActivity implements BridgeWebViewClient.WebClientListener {

    /**
     * Built once when the class is first initialised, from the H5 base URL at that moment, so a
     * later change to that base is not seen here.
     */
    public static final String DOOR_AGREEMENT = AppUtils.getInstance().getH5BaseUrl() + "/H5/smartopenagreement.html";
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.fb_submit)
    FancyButton submit;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_door_open_protocol;
    }

    @Override
    protected void initialized() {
        StyleUtil.titleBackKey(this, "蓝牙开门协议");
        webView.loadUrl(DOOR_AGREEMENT);
        // Hands the same web view and URL to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(webView, DOOR_AGREEMENT);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(this, webView);
        // This activity is registered as the listener before the client is set on the web view, so
        // load callbacks such as pageLoadFinished reach it.
        webViewClient.registWebClientListener(this); // 设置WebViewClient监听
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void webviewImageClick(List<String> imageContentList, int position) {
    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {
        // Submit is made visible only here, after the agreement page has loaded.
        submit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fb_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fb_submit) {
            // The key joins a fixed prefix with the current user's id, so acceptance is stored per
            // user; for example, user id 42 gives "Bluetooth_OPEN_DOOR42".
            PreferenceUtils.setPrefBoolean(this, "Bluetooth_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), true);
            Intent intent = new Intent();
            intent.setClass(this, BleDoorOpenActivity.class);
            startActivity(intent);
            // Finishing means back from the door screen does not return to the agreement.
            finish();
        }
    }
}
