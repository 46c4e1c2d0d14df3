package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.camera.UamaCamera;
import com.belvabex.common.R;
import com.belvabex.common.entity.H5ClientBean;
import com.belvabex.common.entity.H5PickBean;
import com.belvabex.common.entity.H5ShareEntity;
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

import uama.hangzhou.image.album.Matisse;

public class BridgeWebViewUtils {


    /**
     * Registers the "share" handler: the page's JSON becomes an H5ShareEntity whose type codes
     * decide which share targets are enabled, and whatever message ActiveShareManger reports is
     * passed straight back through the bridge callback.
     */
    public BridgeWebViewUtils setShareRegister(final Context context, final BridgeWebView bridgeWebView) {
        bridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                H5ShareEntity shareEntity = new Gson().fromJson(data, H5ShareEntity.class);
                List<Integer> shareTypes = shareEntity.getTypes();
                ActiveShareManger shareManger = new ActiveShareManger();

                // The listener is attached before share is called so that any result reaches this
                // call's callback.
                shareManger.setShareListener(new ActiveShareManger.ShareResultListener() {
                    @Override
                    public void result(String msg) {
                        function.onCallBack(msg);
                    }
                });

                // Type codes map to the four flags in the order 2, 1, 3, 4; for example types [1,
                // 3] give share(context, false, true, true, false, entity). A null or empty list
                // enables all four.
                if (CollectionUtils.hasData(shareTypes)) {

                    shareManger.share(context,
                            shareTypes.contains(2), shareTypes.contains(1),
                            shareTypes.contains(3), shareTypes.contains(4), shareEntity);
                } else {
                    shareManger.share(context, true, true, true, true, shareEntity);
                }


            }
        });

        return this;
    }

    /**
     * Registers "launchWXMiniProgram": the page's JSON supplies the mini program id and path, and
     * a launch request is sent through the WeChat API. A null bean does nothing, and a missing
     * WeChat app shows a toast instead.
     */
    public BridgeWebViewUtils setWXMini(final Context context, BridgeWebView webView) {
        webView.registerHandler("launchWXMiniProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5ClientBean bean = GsonUtils.jsonFomatter(data, H5ClientBean.class);
                if (bean != null) {
                    // A new API object is created on every call, using the app id held by
                    // AppUtils.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWXAPPId());
                    if (api.isWXAppInstalled()) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = bean.getAppletId(); // 填小程序原始id
                        req.path = bean.getAppletPath();  /*拉起小程序页面的可带参路径，不填默认拉起小程序首页*/
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else {
                        com.braberel.uamautil.common.ToastUtil.show(context, R.string.common_weixin_not_install);
                    }
                }
            }
        });

        return this;
    }

    /**
     * Marks a local file path handed to the page; getHtmlPathByUrl adds it and getUrlByHtmlPath
     * strips it again.
     */
    private static final String PrefixUrl = "lmimgs://";
    /**
     * Holds the callback of the latest chooseImage call; it is static because the reply is sent
     * later from setOnActivityResult, outside the handler, and each new chooseImage call replaces
     * it.
     */
    private static CallBackFunction mChooseImageCallBackFunction;
    // 已通过 chooseImage 返回给页面的本地图片路径
    private static final Set<String> sHtmlImagePaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Configures the view for scripts, DOM storage and file access, installs a client that answers
     * "lmimgs" requests from local files, and registers "chooseImage". Call it before the page
     * loads, and pass the same CameraUtils to setOnActivityResult later, since only that instance
     * knows the path of the photo it started.
     */
    public static void initWebViewToPhoto(final Activity activity, final BridgeWebView bridgeWebView, final CameraUtils cameraUtils, BridgeWebViewClient.WebClientListener listener) {


        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setAllowFileAccess(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // 不使用缓存
        bridgeWebView.getSettings().setCacheMode(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容按兼容模式加载: 图片可从 http 加载, 脚本不可
            bridgeWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(activity, bridgeWebView) {

            // 拦截本地图片地址，返回本地文件内容
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                if (url.contains(PrefixUrl)) {
                    return getWebResourceResponse(url);
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

                // Only the URI path is passed here, so the scheme is already gone and the prefix
                // strip leaves the path unchanged.
                if (request.getUrl() != null && request.getUrl().getScheme() != null && request.getUrl().getScheme().contains("lmimgs")) {

                    return getWebResourceResponse(request.getUrl().getPath());
                }
                return super.shouldInterceptRequest(webView, request);
            }
        };
        if (listener != null) {
            bridgeWebViewClient.registWebClientListener(listener);
        }
        bridgeWebView.setWebViewClient(bridgeWebViewClient);
        bridgeWebView.registerHandler("chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final H5PickBean bean = new Gson().fromJson(data, H5PickBean.class);
                // The callback is stored before the null check, so even an empty request replaces
                // the previous one.
                mChooseImageCallBackFunction = function;
                if (bean == null) {
                    return;
                }
                // The dialog mode comes from bean.getType(); the camera choice first checks the
                // permission, while the album choice opens the picker directly.
                CameraAlbumDialog.show(activity, bean.getType(), new CameraAlbumDialog.CameraAlbumChooseListener() {
                    @Override
                    public void camera() {
                        PermissionCheckUtils.checkCameraPermission(activity, new SuccessListener() {
                            @Override
                            public void success() {
                                try {
                                    // Boolean.parseBoolean is true only for "true" in any letter
                                    // case; null or any other text selects the system camera with
                                    // request 203.
                                    if (Boolean.parseBoolean(bean.getIsFrontCamera())) {
                                        UamaCamera.start(activity, 205);
                                    } else {
                                        cameraUtils.dispatchTakePictureIntent(203);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void album() {
                        // Allows up to getMaxCount images; the selection comes back through
                        // setOnActivityResult with code 204.
                        SelectImageUtils.goToChooseImageInActivity(activity, bean.getMaxCount(), false, 204);
                    }
                });
            }
        });
    }

    /**
     * Removes every occurrence of the prefix, not only a leading one.
     */
    private static String getUrlByHtmlPath(String path) {

        return path.replace(PrefixUrl, "");
    }

    /**
     * Records the raw path in sHtmlImagePaths so that the interceptor and uploadImage accept it
     * later, then returns it joined to the prefix; a null path is not recorded.
     */
    private static String getHtmlPathByUrl(String url) {

        if (url != null) {
            sHtmlImagePaths.add(url);
            UamaWebSupportManager.Companion.getHtmlPathByUrl(url);
        }
        return com.braberel.uamautil.datatype.StringUtils.concatString(PrefixUrl, url);
    }


    /**
     * Pauses the view, detaches its children and destroys it. Null is ignored, and any exception
     * is printed and swallowed, so callers need no try block.
     */
    public static void destroyWebView(BridgeWebView webView) {
        if (webView != null) {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Streams the file as image/png only when its stripped path is in sHtmlImagePaths; every other
     * path goes to UamaWebSupportManager.localFileResponse. A recorded path whose file no longer
     * exists returns null, as does a FileNotFoundException.
     */
    private static WebResourceResponse getWebResourceResponse(String path) {
        try {
            WebResourceResponse webResourceResponse = new WebResourceResponse();
            webResourceResponse.setEncoding("gzip");
            webResourceResponse.setMimeType("image/png");
            String localPath = getUrlByHtmlPath(path);
            if (!sHtmlImagePaths.contains(localPath)) {
                return UamaWebSupportManager.Companion.localFileResponse(localPath);
            }
            File imgFile = new File(localPath);
            if (!imgFile.exists()) {

                return null;
            }
            webResourceResponse.setData(new FileInputStream(imgFile));

            return webResourceResponse;
        } catch (FileNotFoundException e) {
            return null;
        }

    }


    /**
     * Must be called from the hosting Activity's onActivityResult. Nothing is sent without a
     * stored chooseImage callback, and nothing is sent for a result other than RESULT_OK, so a
     * cancelled pick gets no reply.
     */
    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils cameraUtils) {
        if (mChooseImageCallBackFunction == null) {

            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 204：相册选择
        if (requestCode == 204 && data != null) {

            // Each picked path is registered and prefixed, and the page receives them as
            // tempFilePaths in UploadPicture JSON.
            List<String> paths = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(paths)) {
                List<String> realPaths = new ArrayList<>();
                for (String path : paths) {

                    realPaths.add(getHtmlPathByUrl(path));
                }
                UploadPicture uploadPicture = new UploadPicture();
                uploadPicture.setTempFilePaths(realPaths);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));

            }
        } else if (requestCode == 203) {
            // 203：系统相机拍照

            if (cameraUtils == null) {
                return;
            }

            List<String> picturePaths = new ArrayList<>();

            // The path is that of the last file this CameraUtils created, so it must be the
            // instance that started request 203.
            picturePaths.add(getHtmlPathByUrl(cameraUtils.getCurrentPhotoPath()));
            UploadPicture uploadPicture = new UploadPicture();
            uploadPicture.setTempFilePaths(picturePaths);
            mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
        } else if (requestCode == 205) {
            // 205：前置摄像头拍照

            String filePath = UamaCamera.obtainImagePath(data);
            // If UamaCamera yields no path, no reply is sent.
            if (filePath != null) {

                List<String> picturePaths = new ArrayList<>();

                picturePaths.add(getHtmlPathByUrl(filePath));
                UploadPicture uploadPicture = new UploadPicture();
                uploadPicture.setTempFilePaths(picturePaths);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
            }
        }

    }

    /**
     * Registers "uploadImage": prefixes are stripped from the page's paths, and only paths
     * recorded by chooseImage or accepted by UamaWebSupportManager.isHtmlPath are kept. Rejected
     * paths are dropped silently, and the upload still runs with whatever remains.
     */
    public BridgeWebViewUtils uploadImages(final Context context, BridgeWebView webView) {

        webView.registerHandler("uploadImage", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                H5UploadImageBean bean = GsonUtils.jsonFomatter(data, H5UploadImageBean.class);
                if (bean != null) {
                    List<String> filePaths = new ArrayList<>();
                    for (String htmlPath :
                            bean.getImageFilePaths()) {
                        String localPath = htmlPath.replace(PrefixUrl, "");
                        if (sHtmlImagePaths.contains(localPath) || UamaWebSupportManager.Companion.isHtmlPath(localPath)) {
                            filePaths.add(localPath);
                        }
                    }
                    UpLoadImagesUtil.uploadImage(context, bean.getUploadUrl(), filePaths, bean.getType(), new UpLoadImagesUtil.UploadListener() {
                        @Override
                        public void success(String key) {
                            // A success passes the returned key unchanged, while an error is sent
                            // as UploadAllError JSON instead.
                            function.onCallBack(key);
                        }

                        @Override
                        public void error(String msg) {
                            function.onCallBack(new Gson().toJson(new UploadAllError(msg)));
                        }
                    });
                }
            }
        });
        return this;
    }

}
