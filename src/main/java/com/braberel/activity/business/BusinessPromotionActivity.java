/*
 * Loads the page named by the "url" intent extra into a bridge-enabled WebView and answers calls
 * that page script makes by name. Those calls set the header title, open an image pager, go to
 * order confirmation or open a product detail route. When the page asks for a file, a dialog
 * offers the gallery or the camera. The pending ValueCallback is kept in one of two fields and
 * answered from onActivityResult, or with null on cancel, on a missing file or when camera
 * permission is denied. Pull-to-refresh reloads the page, and load finish or failure stops the
 * spinner. Back walks the web history before leaving the activity.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Implements FileChooserCallback to receive the page's file-input requests and WebClientListener
 * to hear about load completion, load failure and image taps inside the page.
 */
public class BusinessPromotionActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {
    private TextView titleTextView;
    SwipeRefreshLayout swipeLayout;
    private BridgeWebView webView;

    /**
     * These request codes tell results apart in onActivityResult. The pick and capture codes share
     * the image branch, and SCAN_CODE results go to scanCodeCallback.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int SCAN_CODE = 2;

    /**
     * This is the intent last launched for choosing an image, kept so ImageUtil.retrievePath can
     * read the returned result against it.
     */
    private Intent mSourceIntent;
    /**
     * These are the pending file-chooser answers, one for the single-Uri form and one for the
     * Uri-array form. Whichever is non-null receives the chosen file.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    private String cameraPath;


    @Override
    protected void setupViews() {
        swipeLayout =  findViewById(R.id.swipeLayout);
        titleTextView =  findViewById(R.id.title_text);
        titleTextView.setText("严选专题");
        findViewById(R.id.iv_back).setBackgroundResource(R.drawable.header_back);
        //监听
        LinearLayout lerBack =  findViewById(R.id.ler_back);
        lerBack.setVisibility(View.VISIBLE);
        lerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the fast-click window is still tracked but does not navigate
                // back.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView = (BridgeWebView) findViewById(R.id.webview);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView,true);
        webView.setWebChromeClient(new BridgeWebChromeClient(this));
        // The client reports load events back to this activity through setLoadFail,
        // pageLoadFinished and webviewImageClick.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, webView);
        webViewClient.registWebClientListener(this);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setDomStorageEnabled(true);
        // 2 = no cache
        webView.getSettings().setCacheMode(2);
        // Each handler is looked up by the name the page calls, and data is the raw string the
        // page sends.
        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                titleTextView.setText(data);
            }
        });
        webView.registerHandler("_app_getImages", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The payload is expected to look like {"images":[...],"currentIndex":n}. For
                    // example, three URLs with currentIndex 1 open the pager on the second image.
                    // Malformed JSON that surfaces as JsonSyntaxException is caught and printed.
                    ImagesBean bean = GsonUtils.jsonFomatter(data, ImagesBean.class);
                    if (bean != null && bean.getImages() != null) {
                        Bundle bundle = new Bundle();
                        List<String> imgLists = bean.getImages();
                        // Opens the image pager at the index from the page; a payload without an
                        // image list is ignored above.
                        bundle.putStringArray("com.braberel.universalimageloader.IMAGES", imgLists.toArray(new String[imgLists.size()]));
                        bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", bean.getCurrentIndex());
                        qStartActivity(ImagePagerActivity.class, bundle);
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
                    // Nothing opens when productInfo is missing or when count is empty or judged
                    // null by StringUtil.isNull.
                    OrderInfoBean infoBean = GsonUtils.jsonFomatter(data, OrderInfoBean.class);
                    if (infoBean != null) {
                        ProductDetailInfo goodsInfo = infoBean.getProductInfo();
                        String count = infoBean.getCount();
                        String healthID = infoBean.getHealthID();
                        if (goodsInfo == null || (TextUtils.isEmpty(count) || StringUtil.isNull(count))) {
                            return;
                        }
                        Bundle bunble = new Bundle();
                        // The order list is built from the product and healthID, and the delivery
                        // type is passed alongside for the confirm screen.
                        bunble.putSerializable("OEDER_LIST_INFO", Utils.getOrderListInfos(false, goodsInfo, healthID));
                        bunble.putString("deliveryType",goodsInfo.getDeliveryType());
                        qStartActivity(ProductConfirmActivity.class, bunble);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("_app_getGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                // The "" + data concatenation turns a null payload into the text "null" rather
                // than a null extra.
                bundle.putString("productId", ""+data);
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);

            }
        });

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        // The load is reported to the analytics helper after the WebView has been asked to load
        // the URL.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // Refreshing reloads the current page, and the spinner is cleared later by
        // pageLoadFinished or setLoadFail.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    /**
     * This is the parse target for the _app_getOrderInfo payload. With Gson, the field names
     * productInfo, count and healthID serve as the JSON keys.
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

    /**
     * This is the parse target for the _app_getImages payload, and currentIndex stays 0 when the
     * key is absent.
     */
    private static class ImagesBean {
        private List<String> images;
        private int currentIndex;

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

    @Override
    public void onBackPressed() {
        // History inside the WebView is consumed first, so the activity closes only from the first
        // loaded page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * This answers whichever file-chooser callback is pending with null, meaning no file, and
     * clears it so the next request starts fresh. It handles the dialog being cancelled, a missing
     * picked file and a denied camera permission.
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

    /**
     * Item 0 launches the gallery intent from ImageUtil.choosePicture, and any other item starts
     * the camera flow. Dismissing the dialog without a choice runs ReOnCancelListener.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("图片选取");
        builder.setItems(new String[]{"选择图片", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0) {
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    gotoCarma();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    //js上传图片时弹出选择
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored before the dialog shows, so the result path can find it.
        this.mUploadMsgUris = filePathCallback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        showOptions();
    }

    @Override
    public void setLoadFail() {
        // A failed load stops the pull-to-refresh spinner just as a finished load does.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void pageLoadFinished() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void webviewImageClick(List<String> imgUris, int position) {
        // Image taps inside the page open a preview popup at the tapped position.
        new ImagePreviewPopup(this, imgUris, position).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-OK result, for example backing out of the picker, answers both pending file
        // callbacks with null. This check runs before the request code is examined, so a non-OK
        // scan result never reaches scanCodeCallback.
        if (resultCode != RESULT_OK) {
            if (null != mUploadMsgUri) {
                mUploadMsgUri.onReceiveValue(null);
                mUploadMsgUri = null;
            }

            if (null != mUploadMsgUris) {
                mUploadMsgUris.onReceiveValue(null);
                mUploadMsgUris = null;
            }
            return;
        }

        // The image branch runs only while some file callback is waiting, and exceptions inside it
        // are printed.
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            try {
                if (null != mUploadMsgUri || null != mUploadMsgUris) {
                    String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                    cameraPath = intent.getStringExtra("cameraPath");
                    // When the picker yields no usable file, the "cameraPath" extra from the
                    // result is tried; if neither exists, the pending callback is answered with
                    // null before returning.
                    if (TextUtils.isEmpty(sourcePath) || !(new File(sourcePath).exists())) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        if (TextUtils.isEmpty(cameraPath) || !(new File(cameraPath).exists())) {
                            new ReOnCancelListener().onCancel(null);
                            return;
                        } else {
                            sourcePath = cameraPath;
                        }
                    }
                    File temp = new File(sourcePath);
                    Uri uri;
                    // Below Android N a file Uri is used. From N on, a content Uri comes from
                    // FileProvider with the authority formed from the package name plus
                    // ".commonFileProvider", so a package a.b uses a.b.commonFileProvider.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(temp);
                    } else {
                        uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".commonFileProvider", temp);
                    }
                    Uri[] uris = new Uri[]{uri};

                    // Both forms are offered the same file, each through its own callback type.
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(uri);
                    }

                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (requestCode == SCAN_CODE) {
            // The "code" extra is handed to the bridge callback only when one is waiting.
            String code = intent.getStringExtra("code");
            if (scanCodeCallback !=null)
                scanCodeCallback.onCallBack(code);
        }
    }

    /**
     * This is the bridge callback waiting for a scan result, and null means none is waiting.
     */
    private CallBackFunction scanCodeCallback;

    /**
     * 去拍照
     */
    private void gotoCarma() {
        // If camera permission is granted, TakePhotoActivity is started with the pick request
        // code, so its result takes the same image branch. The cameraPath built here is IMG_ plus
        // the current time in milliseconds plus .jpg under the cache folder on external storage.
        // onActivityResult replaces it with the result's "cameraPath" extra before using it.
        PermissionCheckUtils.checkCameraPermissionWithFail(this, new SuccessOrFailListener() {
            @Override
            public void success() {
                mSourceIntent = new Intent();
                mSourceIntent.setClass(mContext, TakePhotoActivity.class);
                startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
            }

            @Override
            public void fail() {
                // On denial, the pending file callback is answered with null before the permission
                // tip shows.
                new ReOnCancelListener().onCancel(null);
                PermissionCheckUtils.rejectPermissionTip(mContext, getString(R.string.no_camera_and_storage_permission));
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused, stripped of child views and destroyed, then the field is nulled.
        // Any exception during teardown is printed.
        if (webView !=null){
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView =null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_promotion;
    }

    /**
     * All setup for this screen happens in setupViews.
     */
    @Override
    protected void initialized() {

    }

}
