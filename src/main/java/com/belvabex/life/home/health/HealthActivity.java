/*
 * Hosts a bridged WebView health shop page and answers its native calls. On start it registers on
 * EventBus, configures the WebView and its bridge handlers, and then loadPage asks for a step
 * count over EventBus, waiting at most one second before it loads the stored health URL with
 * community, token and step parameters. The handlers set the title, preview images, open order
 * confirmation, and start a code scan whose result returns as an event. File inputs on the page
 * are served by a gallery or camera dialog whose result goes back through onActivityResult to the
 * stored ValueCallback.
 */
package com.belvabex.life.home.health;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeHealthQRCodeEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.life.R;
import com.belvabex.life.home.health.event.StepsRequestEvent;
import com.belvabex.life.home.health.event.StepsResponseEvent;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;

/**
 * 功能描述：健康商城
 */
public class HealthActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {

    /**
     * Starts from a fragment, so the result is delivered to that fragment's onActivityResult with
     * the given requestCode.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), HealthActivity.class), requestCode);
    }

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.tv_close)
    TextView closeButton;
    @BindView(R.id.webview)
    HealthWebView webView;

    /**
     * These request codes tell gallery results from camera results in onActivityResult; an OK
     * result with any other code is ignored.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 0;//照片
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;//拍照

    /**
     * Only the callback for the chooser variant that the chrome client invoked is set, but both
     * are answered and cleared on cancel or on a non-OK result.
     */
    private ValueCallback<Uri> mUploadMsgUri;//5.0以下选择图片和拍照后回调
    private ValueCallback<Uri[]> mUploadMsgUris;//5.0及以上选择图片和拍照后回调
    /**
     * Set by takePhoto before the camera starts and read back in onActivityResult, because the
     * camera result does not carry the path.
     */
    private String mNewImageFilePath;//拍照路径

    private Gson gson;
    /**
     * Kept from the last _app_getCodeScan call and never cleared, so every later
     * LifeHealthQRCodeEvent is delivered to it.
     */
    private CallBackFunction scanCodeCallback;

    /**
     * True from sendStepsRequest until either the step response or the one-second timer arrives;
     * whichever comes first clears it and loads the page, so the other one does nothing.
     */
    private boolean gettingSteps = false;
    /**
     * Null means no step count is known yet, which makes loadPage request one instead of loading.
     */
    private String currentSteps;

    @Override
    protected int getLayoutId() {
        return R.layout.life_activity_health;
    }

    @Override
    protected void initialized() {
        // Registration comes before loadPage, which posts the step request; a StepsResponseEvent
        // posted before registration would never reach this activity.
        EventBus.getDefault().register(this);
        gson = new Gson();
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        ImageView headInfo = (ImageView)findViewById(R.id.head_info);
        headInfo.setBackgroundResource(R.mipmap.head_info);
        LinearLayout pro = (LinearLayout)findViewById(R.id.ler_save);
        pro.setVisibility(View.VISIBLE);
        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a fast repeated tap the click is still tracked, but the protocol page is not
                // opened.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("type","5");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The chrome client calls back into showFileChooserUris or showFileChooserUri when the
        // page opens a file input.
        webView.setWebChromeClient(new BridgeWebChromeClient(this));
        webView.setWebViewClient(new BridgeWebViewClient(mContext, webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are never loaded; a confirm dialog shows the number, and returning
                // true stops the WebView from navigating.
                if (url.startsWith("tel:")) {
                    final Uri phoneUri = Uri.parse(url);
                    new UMAlertDialog.UMBuilder(HealthActivity.this.mContext)
                            .setNegativeButtonStr(R.string.cancel)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // ACTION_CALL dials directly; any failure, such as a
                                        // missing call permission, is caught and shown as a toast
                                        // instead of crashing.
                                        Intent it = new Intent(Intent.ACTION_CALL, phoneUri);
                                        startActivity(it);
                                    } catch (Exception e) {
                                        ToastUtil.show("请在手机设置中开启应用拨号权限");
                                    }
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setMessage("确认拨打" + phoneUri.getSchemeSpecificPart() + "?")
                            .show();
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        startActivity(intent);
                        return true;
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The close button appears only once there is history to go back through, because
                // back already finishes the activity when there is none.
                if (view.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        // Every load bypasses the cache, so the page is fetched fresh each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw bridge data string becomes the title text unchanged.
                titleTextView.setText(data);
            }
        });
        webView.registerHandler("_app_getImages", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects JSON with images and currentIndex; a null images list shows nothing,
                    // and malformed JSON is only logged.
                    ImagesBean imagesBean = gson.fromJson(data, ImagesBean.class);
                    if (imagesBean != null && imagesBean.getImages() != null) {
                        List<String> images = imagesBean.getImages();
                        new ImagePreviewPopup(mContext, images, imagesBean.getCurrentIndex()).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("_app_getOrderInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OrderInfoBean orderInfoBean = gson.fromJson(data, OrderInfoBean.class);
                    ProductDetailInfo productInfo = orderInfoBean.getProductInfo();
                    String count = orderInfoBean.getCount();
                    String healthID = orderInfoBean.getHealthID();

                    // The order page opens only when productInfo is present and count is non-empty
                    // and not the literal text "null".
                    if (productInfo == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(count) || "null".equals(count)) {
                        return;
                    }

                    // If the conversion throws NumberFormatException, the exception is swallowed
                    // and the buy count stays 0.
                    int buyCount = 0;
                    try {
                        buyCount = StringUtils.String2Int(count);
                    } catch (NumberFormatException t) {
                    }
                    productInfo.setBuyCount(buyCount);

                    Bundle bundle = new Bundle();
                    // The order list built with healthID travels to the confirm route in the
                    // bundle; payType is the online-pay flag turned into a string.
                    bundle.putSerializable("OEDER_LIST_INFO", OrderListInfo.getOrderListInfos(productInfo, healthID));
                    bundle.putString("payType", productInfo.getSubIsOnlinepay() + ""); //是否允许线上支付
                    ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
                } catch (JsonSyntaxException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("_app_getCodeScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's callback is kept so that the scan result, arriving later as
                // LifeHealthQRCodeEvent, can be answered through it.
                scanCodeCallback = function;
                ArouterUtils.startActivity("/uama_lift/LanxiCaptureActivity");
            }
        });
        loadPage();
    }

    /**
     * Loads only when the view is alive, a step count is known and a health URL is stored; with no
     * step count it asks for one and returns, and the step flow calls this method again.
     */
    private void loadPage() {
        // The view is nulled in onDestroy, so a timer or event that fires late does nothing here.
        if (webView == null) {
            return;
        }
        if (currentSteps == null) {
            sendStepsRequest();
            return;
        }
        String url = PreferenceUtils.getHealthUrl(this);
        if (url == null) {
            return;
        }
        // The parameters are appended directly, so the stored URL must already end where a query
        // parameter may start. For example, a stored URL ending in "?" with steps "0" becomes
        // "...?communityId=<id>&token=<token>&stepNum=0".
        url += "communityId=" + DataConstants.getCommunityId() + "&token=" + PreferenceUtils.getToken() + "&stepNum=" + currentSteps;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQRCodeEvent(LifeHealthQRCodeEvent event) {
        // Does nothing until a scan has been started from the page.
        if (scanCodeCallback != null && event != null) {
            scanCodeCallback.onCallBack(event.getCode());
        }
    }

    /**
     * 图片选择
     */
    public void showOptions() {
        // The cancel listener answers the page's pending file callback with null when the dialog
        // is dismissed without a choice.
        new AlertDialog.Builder(mContext)
                .setOnCancelListener(new ReOnCancelListener())
                .setTitle("图片选取")
                .setItems(new String[]{"选择图片", "拍照"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is the gallery and item 1 the camera; each runs only
                                // after its permission check reports success.
                                if (which == 0) {
                                    PermissionCheckUtils.checkExternalPermission(HealthActivity.this, new SuccessListener() {
                                        @Override
                                        public void success() {
                                            choosePicture();
                                        }
                                    });
                                } else {
                                    PermissionCheckUtils.checkCameraPermission(HealthActivity.this, new SuccessListener() {
                                        @Override
                                        public void success() {
                                            takePhoto();
                                        }
                                    });
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
    }

    /**
     * Replying null releases the WebView's pending file input, and the fields are cleared so that
     * a stale callback is never answered twice.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMsgUri != null) {
                mUploadMsgUri.onReceiveValue(null);
                mUploadMsgUri = null;
            }
            if (mUploadMsgUris != null) {
                mUploadMsgUris.onReceiveValue(null);
                mUploadMsgUris = null;
            }
        }
    }

    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is saved first because onActivityResult reads it back to find the photo.
        mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
        // Registers a media store entry for that path, and its Uri becomes the camera's output
        // target.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        //将拍照结果保存至该Uri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //调用系统相机竖屏拍照
        cameraIntent.putExtra("orientation", 0);
        startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    private void choosePicture() {
        //跳转选择照片界面
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, REQUEST_CODE_CHOOSE_PICTURE);
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uriCallback) {
        // Stores the array callback and then shows the chooser dialog; the picked file later
        // arrives through onActivityResult.
        this.mUploadMsgUris = uriCallback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uriCallback) {
        this.mUploadMsgUri = uriCallback;
        showOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user backing out of the camera or gallery, answers the
        // pending callbacks with null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PICTURE:
                    if (data != null) {
                        // Only the first selected path is used, which matches the single image
                        // requested in choosePicture.
                        List<String> strings = Matisse.obtainPathResult(data);
                        if (strings != null && strings.size() != 0) {
                            onImageGet(strings.get(0));
                        }
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    Uri uri = Uri.fromFile(new File(mNewImageFilePath));
                    // The media scanner is told about the new photo so that it appears in the
                    // gallery, and then the same path goes back to the page.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    onImageGet(mNewImageFilePath);
                    break;
                default:
                    break;
            }
        } else {
            if (mUploadMsgUri != null) {
                mUploadMsgUri.onReceiveValue(null);
                mUploadMsgUri = null;
            }

            if (mUploadMsgUris != null) {
                mUploadMsgUris.onReceiveValue(null);
                mUploadMsgUris = null;
            }
        }
    }

    /**
     * Nothing is sent when the path is empty or the file is missing; otherwise the single-Uri
     * callback gets the file Uri and the array callback gets a one-element array.
     */
    private void onImageGet(String newImageFilePath) {
        if (!TextUtils.isEmpty(newImageFilePath)) {
            File f = new File(newImageFilePath);
            if (f.exists()) {
                Uri uri = Uri.fromFile(f);
                if (mUploadMsgUri != null) {
                    mUploadMsgUri.onReceiveValue(uri);
                }
                if (mUploadMsgUris != null) {
                    mUploadMsgUris.onReceiveValue(new Uri[]{uri});
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps event handlers from reaching a view that is being torn down.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is paused, emptied and destroyed, then nulled so that loadPage and late
            // callbacks see it gone; any exception is only logged, so super.onDestroy still runs.
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception t) {
                t.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private void sendStepsRequest() {
        // Posts the request and starts a one-second fallback timer. For example, if a
        // StepsResponseEvent arrives at 400 ms, it clears gettingSteps and loads the page, and the
        // timer at 1 s finds the flag false and does nothing; with no reply, the timer sets
        // currentSteps to "0" and loads.
        gettingSteps = true;
        EventBus.getDefault().post(new StepsRequestEvent());
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                if (gettingSteps) {
                    gettingSteps = false;
                    if (currentSteps == null) {
                        currentSteps = "0";
                    }
                    loadPage();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepsResponseEvent(StepsResponseEvent event) {
        if (event != null) {
            // A reply that comes after the timer still updates currentSteps but does not reload,
            // since gettingSteps is already false.
            currentSteps = event.getSteps();
            if (gettingSteps) {
                gettingSteps = false;
                loadPage();
            }
        }
    }

    @OnClick(R.id.ler_back)
    public void goBack() {
        // Rapid repeated taps are ignored here, on top of the debouncing listener that the binding
        // installs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        onBackPressed();
    }


    @OnClick(R.id.tv_close)
    public void close() {
        // Unlike back, close finishes at once, whatever the web history.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Gson target for the _app_getImages payload.
     */
    private static class ImagesBean {
        private int currentIndex;
        private List<String> images;

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    /**
     * Gson target for the _app_getOrderInfo payload; count is kept as a string and converted
     * later.
     */
    private static class OrderInfoBean implements Serializable {
        private ProductDetailInfo productInfo;
        private String count;
        private String healthID;

        public ProductDetailInfo getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductDetailInfo productInfo) {
            this.productInfo = productInfo;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHealthID() {
            return healthID;
        }

        public void setHealthID(String healthID) {
            this.healthID = healthID;
        }
    }
}
