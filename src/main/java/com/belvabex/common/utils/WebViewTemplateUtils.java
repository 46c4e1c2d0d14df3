/*
 * Sets up bridge web views that show either a local HTML template filled from a CommonWebInfo or a
 * remote URL, and sends the page's bridge calls to native navigation. An initWebview variant sets
 * options, clients, image preview, jump handlers and download handling, and setH5Data then fills
 * the asset template and loads it. A file input in the page opens showOptions, which starts a
 * gallery or camera activity for a result. The host Activity must pass that result to
 * onActivityResult, which gives the file URI back to the page. The pending chooser callbacks are
 * static, so they are shared by every web view.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.OtherWebsiteBean;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import retrofit2.Call;

public class WebViewTemplateUtils {
    /**
     * The gallery intent and the TakePhotoActivity start both use the value 0. onActivityResult
     * treats 0 and REQUEST_CODE_IMAGE_CAPTURE alike.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * These are the page's pending file-chooser callbacks, one for the single-Uri form and one for
     * the Uri-array form. The chrome client sets them before the picker dialog opens. They are
     * answered by onActivityResult, or answered with null and cleared by setReceiveValueNull.
     */
    private static ValueCallback<Uri> mUploadMsgUri;
    private static ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * This is the last intent started for picking. ImageUtils.retrievePath reads it in
     * onActivityResult together with the returned data.
     */
    private static Intent mSourceIntent;
    /**
     * gotoCarma sets this camera image path. onActivityResult replaces it with the result's
     * cameraPath extra and uses it when retrievePath gives no existing file.
     */
    private static String cameraPath;


    //常规 加载富文本界面
    public static void loadTemplate(final Context context, BridgeWebView webview, final CommonWebInfo commonWebInfo) {
        // Setup comes before the load, so the clients and bridge handlers are already in place
        // when setH5Data starts loading the template.
        initWebview(context, webview);
        setH5Data(context, webview, commonWebInfo);
    }

    //加载远程链接
    public static void loadRemoteUrl(final Context context, final BridgeWebView webview, String url, OperaterClickListener operaterClickListener) {
        // This uses the listener-aware setup, so the page can set the title and the close control
        // appears after the load finishes.
        initWebview(context, webview, operaterClickListener);
        webview.loadUrl(url);
        // Reports this URL load to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(webview, url);
    }

    /**
     * Sets up a web view that has no page listener. There is no _app_setTitle handler, and page
     * jumps go straight to OperateRouterUtils without telling a host.
     */
    public static void initWebview(final Context context, BridgeWebView webview) {
        final WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode exists only from Lollipop (API 21) on. Compatibility mode lets an
        // HTTPS page load some HTTP resources instead of blocking them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registers this X5 web view with the Sensors Data SDK.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webview, true);
        final BridgeWebViewClient mWebClient = new BridgeWebViewClient(context, webview);
        webview.setWebViewClient(mWebClient);
        //设置该对象才能上传图片
        webview.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> valueCallback) {
                mUploadMsgUris = valueCallback;
                showOptions(context);
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> valueCallback) {
                mUploadMsgUri = valueCallback;
                showOptions(context);
            }
        }));

        // Tapping an image in the page opens ImagePreviewPopup at the tapped index within the
        // page's image list. Load failure and load finish do nothing in this setup.
        mWebClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void webviewImageClick(List<String> imgList, int position) {
                new ImagePreviewPopup(context, imgList, position).show();
            }

            @Override
            public void setLoadFail() {

            }

            @Override
            public void pageLoadFinished() {
            }
        });
        // _app_page_jump passes the page's data string unchanged to OperateRouterUtils, which
        // picks the destination. The bridge callback function is never called.
        webview.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OperateRouterUtils.goOperatePage(context, data);
            }
        });
        // For _app_third_party_jump the page sends JSON with code, detailId and url. The server is
        // asked for a jump target, and the answer is routed the same way as _app_page_jump.
        webview.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    // Gson returns null for null or empty data, and then nothing is done.
                    // Malformed JSON throws and is only logged by the outer catch.
                    if (otherWebsiteBean == null) return;
                    String code = StringUtils.newString(otherWebsiteBean.getCode());
                    String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    String url = StringUtils.newString(otherWebsiteBean.getUrl());
                    final JumpService jumperService = RetrofitManager.createService(JumpService.class);
                    // The progress dialog opens before the request is built, and each network
                    // callback below cancels it.
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> params = new HashMap<>();
                    // Only non-empty values are sent. A missing code shows a data error toast, but
                    // the request is still sent: {"detailId":"7"} gives the toast and the params
                    // {detailId=7}.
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
                    AdvancedRetrofitHelper.enqueue(context, jumperService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> resp) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean jumpBean;
                                jumpBean = resp.getData();
                                if (jumpBean != null) {
                                    // The returned CommonJumpBean is turned back into JSON so it
                                    // goes through the same OperateRouterUtils entry as a page
                                    // jump. Null data routes nowhere but still closes the progress
                                    // dialog.
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(jumpBean));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp resp) {
                            // Both error overloads keep the base handling through super and then
                            // close the progress dialog.
                            super.onError(call, resp);
                            ProgressDialogUtils.cancelProgress();

                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String code, String errorMsg) {
                            super.onError(call, code, errorMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Downloads are not run in the web view. http and https URLs are handed to an ACTION_VIEW
        // activity, and other schemes or a null URL are ignored.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Fills the h5_app_template.html asset from commonWebInfo and loads the result. A null info
     * loads nothing, and an unreadable asset is only logged.
     */
    public static void setH5Data(Context context, BridgeWebView webview, CommonWebInfo commonWebInfo) {
        if (commonWebInfo == null) {
            return;
        }
        try {
            Document document = Jsoup.parse(context.getResources().getAssets().open("h5_app_template.html"), "UTF-8", "");
            // This matches every element whose own text contains the placeholder, and text()
            // replaces that element's whole content, not only the placeholder. For example,
            // <h1>{{title}}</h1> with title "Notice" becomes <h1>Notice</h1>, and a null title
            // leaves it empty.
            Elements titles = document.getElementsContainingOwnText("{{title}}");
            for (Element title : titles) {
                title.text(commonWebInfo.getTitle() == null ? "" : commonWebInfo.getTitle());
            }
            Elements times = document.getElementsContainingOwnText("{{time}}");
            for (Element time : times) {
                time.text(commonWebInfo.getTime() == null ? "" : commonWebInfo.getTime());
            }
            Elements readCounts = document.getElementsContainingOwnText("{{readCount}}");
            for (Element readCount : readCounts) {
                // A null or empty count blanks the element. A count of "12" is written with the
                // 阅读： prefix as 阅读：12.
                readCount.text(TextUtils.isEmpty(commonWebInfo.getReadCount()) ? "" : String.format("阅读：%s", commonWebInfo.getReadCount()));
            }
            Elements bodys = document.getElementsContainingOwnText("{{body}}");
            String content = commonWebInfo.getContent();
            // The content goes through Jsoup.clean with the relaxed whitelist plus style on every
            // element, so any tag or attribute outside that list, such as script or an onclick, is
            // dropped before insertion. Null content gives an empty body.
            String bodyHtml = content == null ? "" : Jsoup.clean(content, Whitelist.relaxed().addAttributes(":all", "style"));
            for (Element body : bodys) {
                // html() puts the cleaned markup in as child elements. text() would have escaped
                // it so it showed as literal tags.
                body.html(bodyHtml);
            }

            String html = document.html();
            // With the asset base URL, relative src and href in the template resolve to files
            // under assets, and the HTML is read as UTF-8.
            webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html;charset=UTF-8", null, null);
            // Reports the same data load to the Sensors Data auto-track helper.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webview, "file:///android_asset/", html, "text/html;charset=UTF-8", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the three-argument loadTemplate but uses the listener-aware setup, so the title
     * handler, close control and jump notices also apply to the template page.
     */
    public static void loadTemplate(final Context context, BridgeWebView webview, final CommonWebInfo commonWebInfo, final OperaterClickListener operaterClickListener) {
        initWebview(context, webview, operaterClickListener);
        setH5Data(context, webview, commonWebInfo);
    }

    /**
     * Sets up like the other initWebview and adds _app_setTitle, a close-control call after a
     * finished load, and an onOperateClick("") notice before jumps. operaterClickListener may be
     * null, and every use checks it.
     */
    public static void initWebview(final Context context, BridgeWebView webview, final OperaterClickListener operaterClickListener) {
        final WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        SensorsDataAPI.sharedInstance().showUpX5WebView(webview, true);
        final BridgeWebViewClient mWebClient = new BridgeWebViewClient(context, webview);
        webview.setWebViewClient(mWebClient);
        //设置该对象才能上传图片
        webview.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> valueCallback) {
                mUploadMsgUris = valueCallback;
                showOptions(context);
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> valueCallback) {
                mUploadMsgUri = valueCallback;
                showOptions(context);
            }
        }));

        mWebClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {
                // The close control is made visible each time the client reports a finished page
                // load.
                if (operaterClickListener != null) {
                    operaterClickListener.setCloseVisible();
                }
            }

            @Override
            public void webviewImageClick(List<String> imgList, int position) {
                new ImagePreviewPopup(context, imgList, position).show();
            }

            @Override
            public void setLoadFail() {

            }
        });

        // _app_setTitle uses the page's data string as the title unchanged and never calls the
        // bridge callback.
        webview.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (operaterClickListener != null) {
                    operaterClickListener.setTitle(data);
                }
            }
        });

        webview.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (operaterClickListener != null) {
                    // The host is told with an empty string before the page jump is routed.
                    operaterClickListener.onOperateClick("");
                }
                OperateRouterUtils.goOperatePage(context, data);
            }
        });
        webview.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (otherWebsiteBean == null) return;
                    String code = StringUtils.newString(otherWebsiteBean.getCode());
                    String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    String url = StringUtils.newString(otherWebsiteBean.getUrl());
                    final JumpService jumperService = RetrofitManager.createService(JumpService.class);
                    ProgressDialogUtils.showProgress(context);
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
                    AdvancedRetrofitHelper.enqueue(context, jumperService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> resp) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean jumpBean;
                                jumpBean = resp.getData();
                                if (jumpBean != null) {
                                    // Here the host hears of a third-party jump only when the
                                    // server returned data, just before routing, and not when the
                                    // request fails.
                                    if (operaterClickListener != null) {
                                        operaterClickListener.onOperateClick("");
                                    }
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(jumpBean));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp resp) {
                            super.onError(call, resp);
                            ProgressDialogUtils.cancelProgress();

                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String code, String errorMsg) {
                            super.onError(call, code, errorMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only http and https download URLs are opened through ACTION_VIEW, as in the other setup.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Adds only the _app_third_party_jump handler and the download listener to a web view set up
     * elsewhere. Both work like those in initWebview and send no onOperateClick notice.
     */
    public static void registerJumper(final Context content, BridgeWebView bridgeWebView, boolean appoint) {
        bridgeWebView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (otherWebsiteBean == null) return;
                    String code = StringUtils.newString(otherWebsiteBean.getCode());
                    String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    String url = StringUtils.newString(otherWebsiteBean.getUrl());
                    final JumpService jumperService = RetrofitManager.createService(JumpService.class);
                    // The progress dialog opened here is cancelled in every network callback
                    // below.
                    ProgressDialogUtils.showProgress(content);
                    Map<String, String> params = new HashMap<>();
                    // Only non-empty fields are sent. A missing code shows the data error toast
                    // and the request still goes out.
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
                    AdvancedRetrofitHelper.enqueue(content, jumperService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> resp) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean jumpBean;
                                jumpBean = resp.getData();
                                if (jumpBean != null) {
                                    // The server answer is routed as JSON through
                                    // OperateRouterUtils, and null data does nothing.
                                    OperateRouterUtils.goOperatePage(content, new Gson().toJson(jumpBean));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp resp) {
                            super.onError(call, resp);
                            ProgressDialogUtils.cancelProgress();

                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String code, String errorMsg) {
                            super.onError(call, code, errorMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Only http and https URLs are handed to an ACTION_VIEW activity.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    content.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Shows the gallery/camera choice for a pending file input. Cancelling the dialog answers the
     * pending callbacks with null through ReOnCancelListener, so the page's input gets an empty
     * result.
     */
    private static void showOptions(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("图片选取");
        builder.setItems(new String[]{"选择图片", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Both choices first pass the camera permission check, and a denial answers the
                // page with null. Index 0 is the gallery and any other index is the camera.
                PermissionCheckUtils.checkCameraPermissionWithFail(context, new SuccessOrFailListener() {
                    @Override
                    public void success() {
                        if (which == 0) {
                            // mSourceIntent is kept so retrievePath can read it later. context
                            // must be an Activity, since the result is delivered there and the
                            // cast below throws otherwise.
                            mSourceIntent = ImageUtils.choosePicture();
                            ((Activity) context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            gotoCarma(context);
                        }
                    }

                    @Override
                    public void fail() {
                        setReceiveValueNull();
                    }
                });

                // Reports the dialog item click to Sensors Data.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    /**
     * Checks camera permission again, then starts TakePhotoActivity for a result with the same
     * request code as the gallery path.
     */
    private static void gotoCarma(final Context context) {
        PermissionCheckUtils.checkCameraPermission(context, new SuccessListener() {
            @Override
            public void success() {
                mSourceIntent = new Intent();
                mSourceIntent.setClass(context, TakePhotoActivity.class);
                ((Activity) context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                // The path is made from external storage, Constants.CACHE_FILE_SECOND and the
                // current time in milliseconds, as <storage>/<folder>/IMG_<millis>.jpg. It is set
                // after the activity starts, and onActivityResult overwrites it from the result
                // extra.
                cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
            }
        });
    }

    /**
     * Must be called from the host Activity's onActivityResult. Any result other than RESULT_OK
     * answers the page with null, whatever the request code. Other request codes are ignored.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            setReceiveValueNull();
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    // A result that arrives while no chooser callback is pending is ignored.
                    if (null != mUploadMsgUri || mUploadMsgUris != null) {
                        Uri uri = null;
                        // The path from retrievePath is used first. If it is empty or names no
                        // existing file, the result's cameraPath extra is tried, and if that also
                        // fails the page gets null.
                        String path = ImageUtils.retrievePath(context, mSourceIntent, data);
                        cameraPath = data.getStringExtra("cameraPath");
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                                path = cameraPath;
                            } else {
                                setReceiveValueNull();
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(path));
                        Uri[] uris = new Uri[]{uri};
                        if (mUploadMsgUri != null) {
                            mUploadMsgUri.onReceiveValue(uri);
                        }
                        if (mUploadMsgUris != null) {
                            mUploadMsgUris.onReceiveValue(uris);
                        }
                    }
                } catch (Exception e) {
                    // A null data intent or any failure in the path lookup ends here and is only
                    // logged.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Answers each pending callback with null and clears it, so a later file input starts with
     * fresh callbacks.
     */
    private static void setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    /**
     * A dialog cancel, such as the back key or a tap outside, counts as no selection.
     */
    private static class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            setReceiveValueNull();
        }
    }
}
