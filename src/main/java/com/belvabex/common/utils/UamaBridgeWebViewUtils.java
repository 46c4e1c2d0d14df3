package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.H5LocationBridgeBean;
import com.belvabex.common.entity.H5PickBean;
import com.belvabex.common.entity.H5UploadImageBean;
import com.belvabex.common.entity.UploadPicture;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.CameraAlbumDialog;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.webview.bean.UploadAllError;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class UamaBridgeWebViewUtils {
    /**
     * Marker put in front of local image paths for the page; added by getHtmlPathByUrl and
     * stripped before any file access.
     */
    private static final String PrefixUrl = "lmimgs://";
    /**
     * Callback of the latest Uama_chooseImage call; a second call before the result arrives
     * replaces it, and it is not cleared after use.
     */
    private static CallBackFunction mChooseImageCallBackFunction;
    /**
     * Client of the current location request; created in startLocation, then destroyed and nulled
     * by releaseLocation.
     */
    private static AMapLocationClient mLocationClient;
    /**
     * Canonical paths of every image handed to the page; interception and upload only use local
     * files found here. It is synchronized because activity results write it and WebView request
     * callbacks read it.
     */
    private static final Set<String> sPickedImagePaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * cameraUtils must be the same instance later passed to setOnActivityResult, since the taken
     * photo's path is read back from it.
     */
    public static void initWebViewToPhoto(final Activity activity, BridgeWebView mWebView, final CameraUtils cameraUtils,
                                          BridgeWebViewClient.WebClientListener listener) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);//开启 DOM storage API
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview大小
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, compatibility mode lets HTTPS pages still load some HTTP
            // subresources.
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(activity, mWebView) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains(PrefixUrl)) {
                    return getWebResourceResponse(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null && request.getUrl().getScheme() != null
                        && request.getUrl().getScheme().contains("lmimgs")) {
                    return getWebResourceResponse(request.getUrl().getPath());
                }
                return super.shouldInterceptRequest(view, request);
            }

        };
        if (listener != null) {
            mBridgeWebViewClient.registWebClientListener(listener);
        }
        mWebView.setWebViewClient(mBridgeWebViewClient);

        mWebView.registerHandler("Uama_chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // If the data parses to null, no picker opens and the stored callback is never
                // answered.
                H5PickBean bean = new Gson().fromJson(data, H5PickBean.class);
                // Stored before the dialog opens because the answer arrives later through
                // setOnActivityResult, not through this handler.
                mChooseImageCallBackFunction = function;
                if (bean != null) {
                    CameraAlbumDialog.show(activity, bean.getType(), new CameraAlbumDialog.CameraAlbumChooseListener() {
                        @Override
                        public void camera() {
                            PermissionCheckUtils.checkCameraPermission(activity, new SuccessListener() {
                                @Override
                                public void success() {
                                    try {
                                        // Request code 201 must match the camera branch in
                                        // setOnActivityResult.
                                        cameraUtils.dispatchTakePictureIntent(201);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void album() {
                            // The album uses code 202 and is limited to the page's maxCount;
                            // setOnActivityResult reads the result through Matisse.
                            SelectImageUtils.goToChooseImageInActivity(activity, bean.getMaxCount(), false, 202);
                        }
                    });
                }
            }
        });
    }

    private static String getUrlByHtmlPath(String path) {
        return path.replace(PrefixUrl, "");
    }

    private static String getHtmlPathByUrl(String url) {
        if (url != null) {
            sPickedImagePaths.add(getCanonicalPath(url));
        }
        return com.braberel.uamautil.datatype.StringUtils.concatString(PrefixUrl, url);
    }

    /**
     * The canonical form resolves . and .. segments and links, so /storage/x/../a.jpg and
     * /storage/a.jpg give the same set key; on IOException the absolute path is used.
     */
    private static String getCanonicalPath(String path) {
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    private static WebResourceResponse getWebResourceResponse(String url) {
        try {
            WebResourceResponse response = new WebResourceResponse();
            response.setEncoding("gzip");
            response.setMimeType("image/png");
            File file = new File(getUrlByHtmlPath(url));
            // A missing file, or one not picked through this class, is not streamed; the request
            // goes to UamaWebSupportManager.localFileResponse.
            if (!file.exists() || !sPickedImagePaths.contains(getCanonicalPath(file.getPath()))) {
                return UamaWebSupportManager.Companion.localFileResponse(file.getPath());
            }
            response.setData(new FileInputStream(file));
            return response;
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    /**
     * Does nothing unless a chooseImage callback exists and the result is RESULT_OK; cancelled
     * picks and other request codes leave the page unanswered.
     */
    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils cameraUtils) {
        if (mChooseImageCallBackFunction == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 202) {
                if (data != null) {
                    // Each album path is recorded and prefixed, then all are sent as UploadPicture
                    // JSON in tempFilePaths; an empty selection sends nothing.
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (CollectionUtils.hasData(paths)) {
                        List<String> htmlpaths = new ArrayList<>();
                        for (String path : paths) {
                            htmlpaths.add(getHtmlPathByUrl(path));
                        }
                        UploadPicture uploadPicture = new UploadPicture();
                        uploadPicture.setTempFilePaths(htmlpaths);
                        mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
                    }
                }
            } else if (requestCode == 201) {
                if (cameraUtils == null) {
                    return;
                }
                List<String> path = new ArrayList<>();
                // The camera result carries no path, so it is read from cameraUtils; a null
                // cameraUtils means no answer.
                path.add(getHtmlPathByUrl(cameraUtils.getCurrentPhotoPath()));
                UploadPicture uploadPicture = new UploadPicture();
                uploadPicture.setTempFilePaths(path);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
            }
        }
    }

    /**
     * Registers Uama_uploadImage: page paths lose their prefix, are filtered, then are compressed
     * and uploaded through UpLoadImagesUtil.
     */
    public UamaBridgeWebViewUtils uploadImages(final Context context, BridgeWebView webView) {
        webView.registerHandler("Uama_uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5UploadImageBean bean = GsonUtils.jsonFomatter(data, H5UploadImageBean.class);

                if (bean != null) {
                    List<String> imagePaths = new ArrayList<>();
                    for (String path : bean.getImageFilePaths()) {
                        String localPath = path.replace(PrefixUrl, "");
                        // Only paths picked here or accepted by isHtmlPath are kept; others are
                        // dropped silently. If none remain, UpLoadImagesUtil answers with its
                        // empty-path error.
                        if (sPickedImagePaths.contains(getCanonicalPath(localPath)) || UamaWebSupportManager.Companion.isHtmlPath(localPath)) {
                            imagePaths.add(localPath);
                        }
                    }
                    UpLoadImagesUtil.uploadImage(context, bean.getUploadUrl(), imagePaths, bean.getType(), new UpLoadImagesUtil.UploadListener() {
                        @Override
                        public void success(String respones) {
                            // The server response reaches the page unchanged; errors are wrapped
                            // in UploadAllError JSON.
                            function.onCallBack(respones);
                        }

                        @Override
                        public void error(String error) {
                            function.onCallBack(new Gson().toJson(new UploadAllError(error)));
                        }
                    });
                }

            }
        });
        return this;
    }

    /**
     * getLocation and getUamaLocation register the same behavior under two handler names; request
     * data is ignored.
     */
    public UamaBridgeWebViewUtils getLocation(final Context context, BridgeWebView webView) {
        webView.registerHandler("getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startLocation(context, function);
            }
        });
        return this;
    }

    public UamaBridgeWebViewUtils getUamaLocation(final Context context, BridgeWebView webView) {
        webView.registerHandler("Uama_getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startLocation(context, function);
            }
        });
        return this;
    }

    /**
     * Nothing starts until location permission is granted. A new high-accuracy client then sends
     * its first result, success or error, to the page and is released, so each call answers once.
     */
    public static void startLocation(final Context context, final CallBackFunction function) {
        PermissionCheckUtils.checkLocationPermission(context, new SuccessListener() {
            @Override
            public void success() {
                mLocationClient = new AMapLocationClient(context);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // On success the page gets coordinates, province, city, district, adCode
                        // and address as H5LocationBridgeBean JSON.
                        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            H5LocationBridgeBean locationBridgeBean = new H5LocationBridgeBean();
                            locationBridgeBean.setLongitude(location.getLongitude());
                            locationBridgeBean.setLatitude(location.getLatitude());
                            locationBridgeBean.setProvince(location.getProvince());
                            locationBridgeBean.setCity(location.getCity());
                            locationBridgeBean.setDistrict(location.getDistrict());
                            locationBridgeBean.setAreaCode(location.getAdCode());
                            locationBridgeBean.setFormattedAddress(location.getAddress());
                            function.onCallBack(new Gson().toJson(locationBridgeBean));
                            releaseLocation();
                        } else {
                            // On failure the page gets AMap's error info in a JSON object instead
                            // of a location.
                            try {
                                JSONObject entity = new JSONObject();
                                entity.put("'errorMsg'", location.getErrorInfo());
                                function.onCallBack(entity.toString());
                                releaseLocation();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mLocationClient.startLocation();
            }
        });

    }


    public interface BridgePayListener {
        void pay(String data, CallBackFunction function);
    }

    /**
     * With a null listener no Uama_pay handler is registered; otherwise the page data and callback
     * go to the listener as they are.
     */
    public UamaBridgeWebViewUtils registerPay(BridgeWebView webView, final BridgePayListener bridgePayListener) {
        if (bridgePayListener == null) {
            return this;
        }
        webView.registerHandler("Uama_pay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                bridgePayListener.pay(data, function);
            }
        });
        return this;
    }

    /**
     * Stops and destroys the client and nulls the field, so the next startLocation always builds a
     * new one.
     */
    private static void releaseLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
