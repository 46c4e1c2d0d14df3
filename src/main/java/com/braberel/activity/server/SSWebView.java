/*
 * Hosts an H5 service page in a bridge-enabled X5 web view and turns the page's bridge calls into
 * native navigation, dialogs, ID-card scanning, file picking and payments. setupViews reads the
 * launch extras, builds the final URL, configures cookies and the chrome client, registers every
 * bridge handler and only then loads the page. Requests that open another screen store a callback
 * first: mUploadMsgUri, mUploadMsgUris, mUploadCallbackAboveL, idCardResultCall and payBridgeCall.
 * onActivityResult, the payment listeners, the WeChat broadcast and onResume later answer those
 * callbacks. Payment outcomes always reach the page as the shared h5BridgePayResult serialized to
 * JSON. Back presses leave full-screen video first, and otherwise may ask the page before going
 * back or finishing.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.blankj.utilcode.util.RegexUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.activity.server.bean.NavBean;
import com.braberel.activity.server.bean.PayMoneyFromH5;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.H5DialogInfo;
import com.braberel.domain.UNPayResultInfo;
import com.braberel.domain.WXEntity;
import com.braberel.domain.WebViewBackStateInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.AESOperator;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.braberel.wxapi.WXPayUtils;
import com.braberel.wxapi.WXResultBroadcast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.H5BridgePayResult;
import com.belvabex.common.entity.H5PayBean;
import com.belvabex.common.entity.OtherWebsiteBean;
import com.belvabex.common.event.ActivityEvaluateEvent;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.CameraUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.UamaBridgeWebViewUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.neighbours.utils.OCRUtils;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;
import uama.share.UamaShare;

/**
 * 生活服务 webview
 */
public class SSWebView extends PayBaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener, AliPayResult.AliPayResultListener {

    /**
     * Bridge web view found in setupViews; onDestroy destroys it and sets it to null, so nothing
     * may touch it after destruction.
     */
    private BridgeWebView mWebView;
    /**
     * Intent extra key for a boolean; when true, spliceParams inserts the output of
     * SignBuilder.h5GetAppendHeader into the URL.
     */
    public static String NEED_PARAMS = "needParams";
    /**
     * True means back goes straight to goBackOrFinish. The "Uama_stopGoback" handler sets it true
     * only when the page sends exactly "false"; any other string makes back ask the page first
     * through "_h5_goback_cb".
     */
    private boolean reBackFinish = true;
    /**
     * Starting URL from the extras; setupViews later appends code and sa_moduleName to it, while
     * initWebviewSupport reads it before those appends.
     */
    private String subUrl = "";
    /**
     * Added to the URL as a code query parameter only when StringUtil.isNull reports it as set.
     */
    private String code = "";
    private String server_name = "";
    /**
     * Pending single-Uri file-chooser callback; it is answered at most once, with the picked image
     * or with null, and then cleared.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Pending Uri-array file-chooser callback, handled the same way as mUploadMsgUri; both may be
     * answered by the same picker result.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;

    /**
     * Created and registered in setPayServe, and unregistered in onDestroy when it exists.
     */
    private WXResultBroadcast wxResultBroadcast;

    /**
     * Request code passed to OCRUtils.scanIdCard; onActivityResult uses it to route the scan
     * result to idCardResultCall.
     */
    private static final int REQUEST_CODE_ID_CARD = 101;
    /**
     * Request code for the house-switch screen opened by the "uama_change_family_address" handler.
     */
    private static final int REQUEST_CODE_CHANGE_FAMILY_ADDRESS = 153;
    /**
     * Request code of the video capture started by recordVideo; its result answers
     * mUploadCallbackAboveL.
     */
    private static final int VIDEO_REQUEST = 1;
    /**
     * Callback from the latest "uama_scan_id" request; each new request replaces it, and it is
     * never cleared after use.
     */
    private CallBackFunction idCardResultCall;
    /**
     * Set per scan request to true only when the page sends needWatermark equal to 1.
     */
    private boolean mNeedWatermark;
    /**
     * Used by the BridgeWebViewUtils photo bridge; outCameraUtils is a separate instance for
     * UamaBridgeWebViewUtils, so each helper keeps its own camera state through onActivityResult.
     */
    private CameraUtils cameraUtils;
    private CameraUtils outCameraUtils;

    /**
     * The right-hand header controls are driven only by the page: "show_nav_about" picks text or
     * icon, and "uama_my_family_show_add_location" reuses the same bar for adding a house.
     */
    private TextView rightTextButton;
    private ImageView rightImageButton;
    private android.view.View rightBarButton;
    /**
     * Read from the "showGuide" extra; cleared after the guide overlay has been shown once, so the
     * overlay appears at most once per screen.
     */
    private boolean showGuide = false;


    @Override
    protected int getLayoutId() {
        return R.layout.server_webview;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void setLoadFail() {

    }

    /**
     * Kept as a field so hideCustomView can call its onHideCustomView directly.
     */
    BridgeWebChromeClient chromeClient;

    // 全屏
    private View xCustomView;
    /**
     * Engine callback received with the full-screen view; onHideCustomView calls it to end
     * full-screen playback.
     */
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private FrameLayout video_fullView;// 全屏时视频加载view
    private TextView tv_close;
    /**
     * Pending chooser callback for the face-verification video path, answered by the VIDEO_REQUEST
     * result or with null by setReceiveValueNull.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void setupViews() {

        showGuide = getIntent().getBooleanExtra("showGuide", false);
        cameraUtils = new CameraUtils(this);
        outCameraUtils = new CameraUtils(this);
        // Single result object shared by every payment path; each path overwrites moneyType and
        // payStatus before serializing it.
        h5BridgePayResult = new H5BridgePayResult();
        // Without extras, subUrl, code and server_name keep their empty-string defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subUrl = bundle.getString("subUrl");
            code = bundle.getString("code");
            server_name = bundle.getString("server_name");
            boolean myFamily = bundle.getBoolean("isMyFamily");
        }
        ((TextView) findViewById(R.id.title_text)).setText(server_name);
        tv_close = (TextView) findViewById(R.id.tv_close);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        // Clicks reach this activity's onClick, which finishes the screen for tv_close.
        tv_close.setOnClickListener(new MyOnClickListener(this));
        findViewById(R.id.iv_back).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);

        rightBarButton = findViewById(R.id.ler_save);
        rightTextButton = (TextView) findViewById(R.id.head_right_tv);
        rightImageButton = (ImageView) findViewById(R.id.head_info);

        // Rapid repeat taps are still tracked but otherwise ignored; a normal tap takes the same
        // path as the system back key.
        findViewById(R.id.ler_back).setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mWebView = (BridgeWebView) findViewById(R.id.focus_content);
        // Must run after mWebView is found and while subUrl is still unmodified, because it checks
        // subUrl for the housing-delivery marker.
        initWebviewSupport();
        SensorsDataAPI.sharedInstance().showUpX5WebView(mWebView, true);
        if (!StringUtil.isNull(code)) {
            // Picks "&" when the URL already has a query and "?" otherwise, so the parameter joins
            // the query correctly.
            if (subUrl.contains("?")) {
                subUrl = subUrl + "&code=" + code;
            } else {
                subUrl = subUrl + "?code=" + code;
            }
        }

        //处理模块来源
        try {
            // The module name is URL-encoded as UTF-8. Java always supports that charset, so the
            // catch below is not reached in practice.
            String param = "sa_moduleName=" + URLEncoder.encode(PreferenceUtils.getModuleName(), "utf-8");
            if (subUrl.contains("?")) {
                subUrl = subUrl + "&" + param;
            } else {
                subUrl = subUrl + "?" + param;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Extends the bridge chrome client to keep the header title in sync and to send
        // face-verification file requests to video capture.
        chromeClient = new BridgeWebChromeClient(this) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Schedules a close-button recheck 500 ms later, in addition to the immediate
                // check that pageLoadFinished runs.
                delayUpdateCloseButtonVisibility();
                if (title != null && (!title.startsWith("http://") && !title.startsWith("https://"))) {
                    ((TextView) findViewById(R.id.title_text)).setText(title);
                } else {
                    ((TextView) findViewById(R.id.title_text)).setText("");
                }
            }

            // Requests whose first accept type is "video/webank", or that come from a page on the
            // face-verification host, record a video with the camera; all other requests go to the
            // base client.
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                //是否为腾讯人脸识别(实名认证)
                if ("video/webank".equals(fileChooserParams.getAcceptTypes()[0]) || webView.getUrl().startsWith("https://ida.webank.com/")) {
                    // Stored until the VIDEO_REQUEST result or setReceiveValueNull answers it.
                    mUploadCallbackAboveL = filePathCallback;
                    recordVideo();
                    // Returning true tells the engine that this activity will answer
                    // filePathCallback.
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
        chromeClient.setOnShowCustomViewListener(new BridgeWebChromeClient.OnShowCustomViewListener() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The web view is hidden first; if a full-screen view is already showing, the new
                // one is refused by calling onCustomViewHidden at once.
                mWebView.setVisibility(View.INVISIBLE);
                if (xCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                view.setVisibility(View.VISIBLE);
                // The full-screen view goes into the dedicated container rather than the web
                // view's parent.
                video_fullView.addView(view);
                xCustomView = view;
                xCustomView.setVisibility(View.VISIBLE);
                xCustomViewCallback = customViewCallback;
                video_fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                Log.e("my", "onHideCustomView----xCustomView:" + String.valueOf(xCustomView));
                // The null guard makes repeated hide calls harmless, for example one from back
                // handling and one from the engine.
                if (xCustomView == null)
                    return;
                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);
                if (xCustomViewCallback != null) {
                    xCustomViewCallback.onCustomViewHidden();
                }
                // The web view becomes visible again only after the full-screen view is removed
                // and the engine is notified.
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(chromeClient);
        // Handlers are registered before the page loads so that early calls from the page are
        // answered.
        initBridgeHandler();
        // Adds the optional signed header and the name parameter to the URL already carrying code
        // and sa_moduleName.
        String url = spliceParams(subUrl, getIntent().getBooleanExtra(NEED_PARAMS, false));
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
        // Registers the WeChat result receiver; the progress dialog shown next is dismissed in
        // pageLoadFinished.
        setPayServe();
        showProgressWin();
    }

    /**
     * Inflates the guide without attaching it, then adds it on top of the window content; either
     * button removes it. If the content view is not a ViewGroup, nothing is shown.
     */
    private void showGuide() {
        View contentView = findViewById(android.R.id.content);
        if (!(contentView instanceof ViewGroup)) return;
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup parentView = (ViewGroup) contentView;
        View guideLayout = inflater.inflate(R.layout.sswebview_guide_layout, parentView, false);
        parentView.addView(guideLayout);
        guideLayout.findViewById(R.id.my_family_guide_i_know_button).setOnClickListener((v) -> {
            parentView.removeView(guideLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        guideLayout.findViewById(R.id.my_family_guide_skip_button).setOnClickListener((v) -> {
            parentView.removeView(guideLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Always adds a separator before the optional header and then "&name=". Example: subUrl
     * "a?b=1", needParams false, server_name "S" gives "a?b=1&&name=S". With needParams true, the
     * SignBuilder output sits between the separator and "&name=". server_name is inserted without
     * encoding.
     */
    private String spliceParams(String subUrl, boolean needParams) {
        return new StringBuilder().append(subUrl).append(null != subUrl && subUrl.contains("?") ? "&" : "?")
                .append(needParams ? SignBuilder.h5GetAppendHeader(this) : "")
                .append(String.format("&name=%s", server_name)).toString();
    }

    /**
     * Turns on cookies (third-party cookies only on API 21 and later) and geolocation, and allows
     * media to play without a user gesture. It then hands the web view to UamaWebSupportManager.
     */
    private void initWebviewSupport() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        cookieManager.setAcceptCookie(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // With the X5 extension present, autoplay is configured through invokeMiscMethod;
        // otherwise the standard settings call is used.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("require", false);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
        } else {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Of the listener methods, only onGetLocation does anything: it starts location through
        // UamaBridgeWebViewUtils with the page's callback.
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {
            @Override
            public void onGetLocation(JsLocationBean locationBean, CallBackFunction callBackFunction) {
                UamaBridgeWebViewUtils.startLocation(mContext, callBackFunction);
            }

            @Override
            public void closeActivity() {

            }

            @Override
            public void onIdOCRScan(JsOCRIDBean ocridBean, CallBackFunction callBackFunction) {

            }

            @Override
            public void onNavRightBtnClick() {

            }

            @Override
            public void onPlateOCRScan(JsOCRBean ocrBean, CallBackFunction callBackFunction) {

            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void stopGoBack(boolean b) {

            }

            @Override
            public void webInitComplete(boolean b, CallBackFunction callBackFunction) {

            }
        });
        // Called after the listener is set, so the manager sees it from initialization on.
        UamaWebSupportManager.Companion.initWebview(this, mWebView);
        // Long-press is enabled only when the original subUrl contains the housing-delivery
        // marker.
        boolean isHouseRelease = subUrl.contains("LM_FE_H5_HousingDelivery");
        UamaWebSupportManager.Companion.setLongClickable(isHouseRelease);
    }

    /**
     * Handles only tv_close, which finishes the screen; rapid repeat taps are tracked and ignored.
     */
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every result first goes to UamaWebSupportManager and both camera helpers, whatever the
     * request code. Only RESULT_OK with non-null data is then routed by request code. Any other
     * result answers the pending file-chooser callbacks with null, so the page does not wait
     * forever.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, data, this);

        //2为通用h5相机回调
        BridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, cameraUtils);
        //3为uama第三方h5调相机的回调
        UamaBridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, outCameraUtils);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_ID_CARD) {
                // A failed scan, an empty crop path or a missing crop file returns early and
                // leaves idCardResultCall unanswered.
                OCRUtils.IdCardScanResult info = OCRUtils.getScanResult(data);
                if (info == null || !info.isSuccess) {
                    return;
                }

                String savePath = info.cropPicPath;
                if (TextUtils.isEmpty(savePath)) {
                    return;
                }
                File file = new File(savePath);
                if (!file.exists()) {
                    return;
                }

                // When requested, the watermark drawable is drawn onto the crop and saved under
                // "realnameauth" with a timestamped name. If saving returns null, the unmarked
                // crop path is kept.
                if (mNeedWatermark) {
                    Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin_icon_id);
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(savePath, bp, 2);
                    File savedFile = ImageUtil.saveAndGetInternalFile(this, bitmap, "realnameauth", System.currentTimeMillis() + ".jpg");
                    if (null != savedFile) {
                        savePath = savedFile.getAbsolutePath();
                    }
                }

                // Converts the local file path into the form the page loads through
                // UamaWebSupportManager.
                savePath = UamaWebSupportManager.Companion.getHtmlPathByUrl(savePath);
                if (idCardResultCall != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("url", savePath);

                        // The front side sends sideType "1" with personal fields; the back side
                        // sends "2" with issuing-authority and validity fields. Example:
                        // genderType 1 gives sex "男", and any other value gives "女".
                        if (!info.isIssueInfoSide) {
                            object.put("sideType", "1");
                            object.put("name", info.name);
                            object.put("sex", 1 == info.genderType ? "男" : "女");
                            object.put("nation", info.ethnic);
                            object.put("birthday", info.birthday);
                            object.put("address", info.address);
                            object.put("idNumber", info.idNumber);
                        } else {
                            object.put("sideType", "2");
                            object.put("issuer", info.issueAuthority);
                            object.put("expirationPeriod", info.validPeriod);
                            object.put("issueDate", info.issueDate);
                            object.put("expirationDate", info.validUntil);
                        }
                        idCardResultCall.onCallBack(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == VIDEO_REQUEST) {
                // A missing data Uri is delivered as a null array, which ends the page's pending
                // request.
                if (mUploadCallbackAboveL != null) {
                    Uri uri = data.getData();
                    Uri[] uris = null;
                    if (uri != null) {
                        uris = new Uri[]{uri};
                    }
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                }
            } else {
                // Any other request code with an OK result is treated as a Matisse pick. Only the
                // first path is used, and it goes to whichever chooser callback is pending. An
                // empty list leaves both callbacks pending.
                List<String> list = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(list)) {
                    Uri imgUri = Uri.fromFile(new File(list.get(0)));
                    Uri[] uris = {imgUri};
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(imgUri);
                        mUploadMsgUri = null;
                    }
                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                        mUploadMsgUris = null;
                    }
                }
                // Share results are forwarded in this same branch, so they must not collide with
                // the request codes checked above.
                UamaShare.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            setReceiveValueNull();
        }
    }

    /**
     * Opens the picker for one image under request code 1943; the fail listener answers the
     * pending callbacks with null.
     */
    private void goChooseImage() {
        SelectImageUtils.goToChooseImageInActivityHasFailListener(this, 1, false, 1943,
                this::setReceiveValueNull);
    }

    /**
     * Called when a page finishes loading: updates the close button and dismisses the progress
     * dialog from setupViews.
     */
    @Override
    public void pageLoadFinished() {
        updateCloseButtonVisibility();
        dismissDig();
    }

    /**
     * Waits 500 ms on a timer and then runs the check on the main thread; the subscription is
     * registered with AdvancedRetrofitHelper for this activity.
     */
    private void delayUpdateCloseButtonVisibility() {
        AdvancedRetrofitHelper.addDisposable(this, Single.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                updateCloseButtonVisibility();
                            }
                        })
        );
    }

    private void updateCloseButtonVisibility() {
        // tv_close is shown only while the web view has history to go back to; INVISIBLE keeps its
        // space in the header.
        if (mWebView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> imgs, int position) {
        new ImagePreviewPopup(this, imgs, position).show();
    }

    /**
     * The callback is stored before the picker opens; onActivityResult or setReceiveValueNull
     * answers it.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallbackLollipop) {
        mUploadMsgUris = filePathCallbackLollipop;
        goChooseImage();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallbackNormal) {
        mUploadMsgUri = filePathCallbackNormal;
        goChooseImage();
    }

    /**
     * 是否处于全屏状态
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * 退出全屏
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    /**
     * Full-screen video is left first. With reBackFinish true, back acts at once; otherwise the
     * page is asked. A reply whose state is true means the page handled it; a null or unparsable
     * reply, or state false, falls back to goBackOrFinish.
     */
    public void onBackPressed() {
        if (inCustomView()) {
            hideCustomView();
            return;
        } else if (reBackFinish) {
            goBackOrFinish();
        } else {
            mWebView.callHandler("_h5_goback_cb", "", data -> {
                WebViewBackStateInfo info = GsonUtils.jsonFomatter(data, WebViewBackStateInfo.class);
                if (info == null) {
                    goBackOrFinish();
                } else if (!info.isState()) {
                    goBackOrFinish();
                }
            });
        }
    }

    /**
     * Unregisters the WeChat receiver and releases the web view through the manager, then pauses,
     * empties and destroys it. Any exception is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxResultBroadcast != null) {
            unregisterReceiver(wxResultBroadcast);
        }
        UamaWebSupportManager.Companion.destroyWebView(mWebView);
        if (mWebView != null) {
            try {
                mWebView.onPause();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAliPaySuccess() {
        /**
         * 支付宝支付成功
         */
        if (payBridgeCall != null) {
            // Alipay results map to moneyType 1 with payStatus 1 for success; the handlers below
            // use -1 for failure, 103 for waiting and -2 for cancel.
            h5BridgePayResult.moneyType = 1;
            h5BridgePayResult.payStatus = 1;
            payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
        }
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.show("支付失败");
        /**
         * 支付宝支付失败
         */
        if (payBridgeCall != null) {
            h5BridgePayResult.moneyType = 1;
            h5BridgePayResult.payStatus = -1;
            payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
        }
    }

    @Override
    public void onAlipayWait() {
        /**
         * 支付宝支付等待
         */
        if (payBridgeCall != null) {
            h5BridgePayResult.moneyType = 1;
            h5BridgePayResult.payStatus = 103;
            payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
        }
    }

    @Override
    public void onAlipayCancel() {
        /**
         * 支付宝支付取消
         */
        ToastUtil.show("您已取消支付");
        if (payBridgeCall != null) {
            h5BridgePayResult.moneyType = 1;
            h5BridgePayResult.payStatus = -2;
            payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
        }
    }

    /**
     * Each pending callback is answered with null and cleared, so a callback is never invoked
     * twice and the next chooser request starts fresh.
     */
    private void setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Steps back through web history while there is any; otherwise closes the screen.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Maps each bridge name the page can call to native behavior. data is the page's string
     * payload, and function replies to the page. Most handlers catch parse errors and log them
     * instead of replying.
     */
    private void initBridgeHandler() {
        // Uses the raw payload as the header title and refreshes the close button.
        mWebView.registerHandler("_app_setTitle", (data, function) -> {
            updateCloseButtonVisibility();
            ((TextView) findViewById(R.id.title_text)).setText(data);
        });

        // The payload is passed unchanged to OperateRouterUtils for routing.
        mWebView.registerHandler("_app_page_jump", (data, function) ->
        {
            OperateRouterUtils.goOperatePage(mContext, data);
        });

        // Posts ActivityEvaluateEvent on the default EventBus before finishing.
        mWebView.registerHandler("_app_common_close_handler", (data, function) -> {
            EventBus.getDefault().post(new ActivityEvaluateEvent());
            finish();
        });
        // Expects JSON with pdfUrl; a missing key throws JSONException, which is caught, so
        // nothing opens.
        mWebView.registerHandler("uama_pdf_page", (data, function) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String pdfUrl = jsonObject.getString("pdfUrl");
                InvoiceActivity.Companion.start(mContext, pdfUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Builds a request from code, detailId and url, including each only when non-empty. A
        // missing code shows a toast, yet the request is still sent. On success the returned
        // CommonJumpBean is turned back into JSON and routed. The progress dialog is cancelled on
        // success and on both error paths.
        mWebView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean bean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (bean == null) {
                        return;
                    }
                    String code = StringUtils.newString(bean.getCode());
                    String detailId = StringUtils.newString(bean.getDetailId());  //源app内的id，便于进入详情页面
                    String url = StringUtils.newString(bean.getUrl());  //其他

                    JumpService service = RetrofitManager.createService(JumpService.class);
                    ProgressDialogUtils.showProgress(mContext);
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(code)) {
                        params.put("code", code);
                    } else {
                        ToastUtil.show("数据异常");
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        params.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        params.put("url", url);
                    }
                    AdvancedRetrofitHelper.enqueue(mContext, service.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean info = response.getData();
                                if (info != null) {
                                    //跳转
                                    String json = new Gson().toJson(info);
                                    OperateRouterUtils.goOperatePage(mContext, json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp errorResp) {
                            super.onError(call, errorResp);
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String code, String msg) {
                            super.onError(call, code, msg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("_app_init_call", (data, function) -> {
        });

        // Example: the page sends "true" to stop back, which sets reBackFinish false, so back asks
        // the page first; it sends "false" to restore direct back.
        mWebView.registerHandler("Uama_stopGoback", (data, function) -> reBackFinish = Boolean.FALSE.toString().equals(data));
        // Lets the page trigger native back: history step or finish.
        mWebView.registerHandler("Uama_gobackAction", (data, function) -> goBackOrFinish());

        // Type 1 shows a single OK dialog with no action. Type 2 goes back or finishes only when
        // the dialog result is 1. Other types and unparsable payloads are ignored.
        mWebView.registerHandler("_app_showdialog", (data, function) -> {
            H5DialogInfo info = GsonUtils.jsonFomatter(data, H5DialogInfo.class);
            if (info == null) return;
            //1：1个按钮，2：2个按钮
            if (info.getType() == 1) {
                MessageDialog.showSingleConfirmDialog(mContext, "", info.getContent(), "确定", () -> {
                });
            } else if (info.getType() == 2) {
                MessageDialog.showDoubleConfirmDialog(mContext, "", info.getContent(), "确定", "取消", result -> {
                    if (result == 1) {
                        goBackOrFinish();
                    }
                });
            }
        });
        // Closes the screen at once, with no event posted.
        mWebView.registerHandler("_app_close", (data, function) -> finish());
        // A non-empty payload is shown as a message, and the screen finishes only after the user
        // confirms.
        mWebView.registerHandler("_app_close_h5", (data, function) -> {
            if (data != null && !data.isEmpty()) {
                MessageDialog.showSingleConfirmDialog(this, "", data, getString(R.string.confirm), () -> finish());
            } else {
                finish();
            }
        });
        // Opens the real-name screen and finishes this one only when needPop is true; a missing
        // key is caught and ignored.
        mWebView.registerHandler("uama_jump_realname_approve", (data, function) -> {
            if (data == null) return;
            try {
                JSONObject jo = new JSONObject(data);
                if (jo.getBoolean("needPop")) {
                    startActivity(new Intent(mContext, AuthenticationActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        mWebView.registerHandler("uama_jump_payment_password_setting", (data, function) -> {
            //设置支付密码
            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
        });

        // Without a payment password set, a dialog offers setup, which is skipped when
        // isShowAddressExamineToast returns true. With one set, confirming type 0 replies to the
        // page with SecureUtils.getSHA of the password plus a fixed suffix, never the raw
        // password; type 1 opens setup instead.
        mWebView.registerHandler("uama_payment_password_vertify", (data, function) -> {
            //隐私验证(支付密码)
            if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
                MessageDialog.showConfirmDialog(mContext, "", "您尚未设置支付密码\n请先去设置", "去设置", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        if (ToastUtil.isShowAddressExamineToast(mContext))
                            return;
                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                    }
                });
                return;
            }
            MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                @Override
                public void confirm(int type, String password) {
                    if (type == 0) {
                        function.onCallBack(SecureUtils.getSHA(password + "PASSWORD_SALT_PLACEHOLDER"));
                    } else if (type == 1) {
                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                    }
                }
            });
        });

        // type defaults to 0, so bad or missing JSON opens MyOrderActivity; only type 1 opens the
        // group order list. Both use single-top and new-task flags.
        mWebView.registerHandler("uama_jump_order_list_page", (data, function) -> {
            //跳转到我的全部订单
            int type = 0;
            try {
                JSONObject jo = new JSONObject(data);
                type = jo.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type == 1) {
                ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        });

        mWebView.registerHandler("uama_jump_spdb_bill_page", (data, function) -> {
            //跳转到浦发账单页面
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity", "billCategory", 2);
        });

        // Opened for result under REQUEST_CODE_CHANGE_FAMILY_ADDRESS so that its result returns
        // through onActivityResult.
        mWebView.registerHandler("uama_change_family_address", (data, function) -> {
            //我的家庭切换房屋
            ArouterUtils.startActivityForResult("/uama_mine_app/MyLocationActivity", this, REQUEST_CODE_CHANGE_FAMILY_ADDRESS);
        });

        // Fields parsed before a JSON error keep their values and later ones stay null. Example:
        // roomAddress present but roomId missing starts InviteActivity with the address and a null
        // id; tabIndex is always 1.
        mWebView.registerHandler("uama_invite_register", (data, function) -> {
            //邀请注册页面
            if (data == null) return;
            String inviteRoomAddress = null;
            String inviteRoomId = null;
            try {
                JSONObject jo = new JSONObject(data);
                inviteRoomAddress = jo.getString("roomAddress");
                inviteRoomId = jo.getString("roomId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            bundle.putString("inviteRoomAddress", inviteRoomAddress);
            bundle.putString("inviteRoomId", inviteRoomId);
            bundle.putInt("tabIndex", 1);
            ArouterUtils.startActivity("/uama_mine_app/InviteActivity", bundle);
        });

        // Boolean.parseBoolean accepts "true" in any letter case; anything else hides the bar.
        // Showing it also shows the guide once and re-binds the header button to the add-location
        // screen.
        mWebView.registerHandler("uama_my_family_show_add_location", (data, function) -> {
            //true=显示,false=不显示  添加房屋
            if (Boolean.parseBoolean(data)) {
                if (showGuide) {
                    showGuide();
                    showGuide = false;
                }
                rightBarButton.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.head_right_tv)).setText(R.string.mine_add_new_address);
                findViewById(R.id.ler_save).setOnClickListener(v -> {
                    if (Tool.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ArouterUtils.startActivity("/uama_mine_app/MyLocationAddActivity");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                //不显示  隐藏添加房屋按钮
                rightBarButton.setVisibility(View.INVISIBLE);
            }
        });
        // goPay starts the request before the callback is stored, and the callback is stored even
        // when goPay returns early. An unparsable payload does nothing.
        mWebView.registerHandler("Uama_pay_money", (data, function) -> {
            /**
             * 自有渠道统一支付
             */
            PayMoneyFromH5 payMoneyFromH5 = GsonUtils.jsonFomatter(data, PayMoneyFromH5.class);
            if (payMoneyFromH5 != null) {
                goPay(payMoneyFromH5);
                payBridgeCall = function;
            }
        });

        // TAB_SELECT gets the page's index plus one, so index 2 selects 3; PAGE_INDEX is always 0.
        mWebView.registerHandler("_app_back_tab_home", (data, function) -> {
            try {
                JSONObject jo = new JSONObject(data);
                int tab = jo.getInt("index");
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_SELECT", tab + 1);
                bundle.putInt("PAGE_INDEX", 0);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // show false hides the bar and stops. The first title wins over icons; without titles, the
        // first icon name is looked up as a drawable. Both buttons call jump, and a missing
        // payload raises an exception that is caught here.
        mWebView.registerHandler("show_nav_about", (data, function) -> {
            try {
                Gson gson = new Gson();
                NavBean bean = gson.fromJson(data, NavBean.class);
                boolean show = bean.show;//是否显示右侧按钮
                //先判断显示右侧按钮
                rightBarButton.setVisibility(show ? View.VISIBLE : View.GONE);
                if (!show) return;
                if (bean.titles == null || bean.titles.length == 0) {//有值优先显示文字,没有文字显示icon
                    if (bean.icons != null && bean.icons.length > 0) {//根据传过来的名字显示
                        showRightImageButton(true, bean.icons[0]);
                    } else {
                        showRightImageButton(false, null);
                    }
                    rightTextButton.setVisibility(View.GONE);
                } else {
                    rightTextButton.setVisibility(View.VISIBLE);
                    rightTextButton.setText(bean.titles[0]);
                    rightTextButton.setOnClickListener(v -> {
                        jump();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    showRightImageButton(false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The callback is stored before parsing, so even a malformed request replaces the previous
        // callback. sideType is passed through to the scanner unchanged.
        mWebView.registerHandler("uama_scan_id", (data, function) -> {
            try {
                idCardResultCall = function;
                JSONObject jo = new JSONObject(data);
                int sideType = jo.getInt("sideType"); //1正面，2反面
                mNeedWatermark = 1 == jo.getInt("needWatermark");
                OCRUtils.scanIdCard(this, sideType, REQUEST_CODE_ID_CARD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Downloads are handed to an ACTION_VIEW intent only when RegexUtils accepts the URL; if
        // no activity starts, a toast is shown, and other URLs are ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (RegexUtils.isURL(url)) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.main_download_fail_text));
                    e.printStackTrace();
                }
            }
        });
        //2为通用h5相机
        BridgeWebViewUtils.initWebViewToPhoto(this, mWebView, cameraUtils, this);

        //获取分享
        new BridgeWebViewUtils().setShareRegister(this, mWebView).setWXMini(this, mWebView).uploadImages(this, mWebView);


        //3为uama自己的相机
        UamaBridgeWebViewUtils.initWebViewToPhoto(this, mWebView, outCameraUtils, this);

        // The payment callback is stored before the branch on moneyType. 1 decrypts payInfo for
        // Alipay with this activity as listener. 12 needs WeChat and decrypts payInfo into a
        // WXEntity. 21 sends the decrypted data through UnifyPayPlugin. Other types store the
        // callback but start nothing.
        new UamaBridgeWebViewUtils().getUamaLocation(this, mWebView).uploadImages(this, mWebView).registerPay(mWebView, (data, callBackFunction) -> {
            //支付
            H5PayBean h5PayBean = GsonUtils.jsonFomatter(data, H5PayBean.class);
            if (h5PayBean == null) return;
            payBridgeCall = callBackFunction;
            if (h5PayBean.getMoneyType() == 1) {
                AliPayResult aliPayResult = new AliPayResult();
                aliPayResult.setAliPayResultListener(this);
                AliPayUtils.onAliPay(this, aliPayResult, AESOperator.getInstance().decrypt(h5PayBean.getPayInfo()));
            } else if (h5PayBean.getMoneyType() == 12) {
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this)) {
                    return;
                }
                WXPayUtils.onWxPay(new Gson().fromJson(AESOperator.getInstance().decrypt(h5PayBean.getPayInfo()), WXEntity.class), this);
            } else if (h5PayBean.getMoneyType() == 21) {
                if (TextUtils.isEmpty(h5PayBean.getPayInfo())) {
                    return;
                }

                String payData = AESOperator.getInstance().decrypt(h5PayBean.getPayInfo());

                UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(mContext);

                UnifyPayRequest request = new UnifyPayRequest();
                request.payChannel = "02";
                request.payData = payData;

                // Set before the request is sent, so returning to this screen reports to the page
                // through onResume. The listener clears it and shows the message when the result
                // code is not "0000", so onResume then reports nothing.
                UnHasPay = true;

                unifyPayPlugin.setListener((resultCode, resultInfo) -> {
                    if (!resultCode.equals("0000")) {
                        UnHasPay = false;
                        UNPayResultInfo resultData = new Gson().fromJson(resultInfo, UNPayResultInfo.class);
                        if (resultData != null) {
                            ToastUtil.show(resultData.resultMsg);
                        }
                    }
                });

                unifyPayPlugin.sendPayRequest(request);
            }
        });

    }

    /**
     * Hides the icon when showImage is false; otherwise sets the named drawable as background and
     * binds the click to jump.
     */
    private void showRightImageButton(boolean showImage, String iconName) {
        rightImageButton.setVisibility(showImage ? View.VISIBLE : View.GONE);
        if (!showImage) return;
        rightImageButton.setBackground(ContextCompat.getDrawable(mContext, getResource(iconName)));
        rightImageButton.setOnClickListener(v -> {
            jump();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Tells the page its right header button was tapped, sending "0" and ignoring the reply.
     */
    private void jump() {
        mWebView.callHandler("about_action", "0", data -> {
        });
    }

    /**
     * Set when a UnifyPayPlugin request is sent; cleared by a non-"0000" plugin result or by the
     * report in onResume.
     */
    private boolean UnHasPay;

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    public int getResource(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    /**
     * Latest callback from either payment handler; it is replaced by each new request and never
     * cleared, so results from an earlier request reach the newest callback.
     */
    private CallBackFunction payBridgeCall;

    private H5BridgePayResult h5BridgePayResult;
    /**
     * Type from the last goPay call; requestSuccessQueryPayStatus reuses it as moneyType.
     */
    private int payType;

    /**
     * Registers the receiver for "WXRESULT_ACTION" once during setupViews. WeChat results map to
     * moneyType 12 with payStatus 1 on success and -1 on failure.
     */
    @Override
    public void setPayServe() {
        /**
         * 广播的监听
         */
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, intentFilter);
        /**
         * 微信返回监听
         */
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                if (payBridgeCall != null) {
                    h5BridgePayResult.moneyType = 12;
                    h5BridgePayResult.payStatus = 1;
                    payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
                }
            }

            @Override
            public void onFail() {
                if (payBridgeCall != null) {
                    h5BridgePayResult.moneyType = 12;
                    h5BridgePayResult.payStatus = -1;
                    payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
                }
            }
        });
    }

    /**
     * Reports once when a UnifyPayPlugin request was sent and no non-"0000" result cleared the
     * flag: moneyType 21 with payStatus -100. The flag stays set while no callback exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UnHasPay) {
            if (payBridgeCall != null) {
                UnHasPay = false;
                h5BridgePayResult.moneyType = 21;
                h5BridgePayResult.payStatus = -100;
                payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
            }
        }
    }

    /**
     * Stores payType, then hands the order to the matching request method. Types 3 and 12 stop
     * early when WeChat is not usable, type 2 and unknown types do nothing.
     */
    private void goPay(PayMoneyFromH5 payMoneyFromH5) {
        String payBusiness = payMoneyFromH5.getPayBusiness();
        String orderId = payMoneyFromH5.getOrderId();
        payType = payMoneyFromH5.getPayType();
        switch (payType) {
            case 1://支付宝支付
                getAliPayInformation(payBusiness, orderId);
                break;
            case 2:
                break;
            case 3://农行微信
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getABCWXPayInformation(payBusiness, orderId);
                break;
            case 6://通联支付
                startTLPay(payBusiness, orderId);
                break;
            case 7://新大陆支付
                startNLPay(payBusiness, orderId);
                break;
            case 12://微信支付
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getWXPayInformation(payBusiness, orderId);
                break;
            case 21://银联云支付
                getUNAliPayInformation(payBusiness, orderId);
                break;
        }
    }

    /**
     * Ignored once the activity is no longer alive. Status "1" reports success at once. "2" shows
     * a dialog and reports 103 on confirm. Any other status shows a failure dialog and reports -1
     * on confirm. moneyType is always the last payType.
     */
    @Override
    protected void requestSuccessQueryPayStatus(String status) {
        super.requestSuccessQueryPayStatus(status);
        if (!AppUtils.activityIsAlive(this)) {
            return;
        }
        if ("1".equals(status)) {
            if (payBridgeCall != null) {
                h5BridgePayResult.moneyType = payType;
                h5BridgePayResult.payStatus = 1;
                payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
            }
        } else if ("2".equals(status)) {
            MessageDialog.showSingleConfirmDialog(mContext, "", "缴费确认中，您可到缴费记录中查看缴费状态。", "确定", new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    if (payBridgeCall != null) {
                        h5BridgePayResult.moneyType = payType;
                        h5BridgePayResult.payStatus = 103;
                        payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
                    }
                }
            });
        } else {
            MessageDialog.showSingleConfirmDialog(mContext, "", "缴费失败，请稍后再试。", "确定", new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    if (payBridgeCall != null) {
                        h5BridgePayResult.moneyType = payType;
                        h5BridgePayResult.payStatus = -1;
                        payBridgeCall.onCallBack(new Gson().toJson(h5BridgePayResult));
                    }
                }
            });
        }
    }

    /**
     * Starts video capture only after the camera permission check passes; the result arrives as
     * VIDEO_REQUEST. If starting fails, the exception is logged and mUploadCallbackAboveL stays
     * pending.
     */
    public void recordVideo() {
        PermissionCheckUtils.checkCameraPermission(this, () -> {
            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                startActivityForResult(intent, VIDEO_REQUEST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
