/*
 * Bridges a BridgeWebView page to native features and keeps all of its state in the companion
 * object, so one page is served at a time. initWebview registers the handlers and a client whose
 * interceptors serve local files. getHtmlPathByUrl turns a local path into a page name and
 * whitelists it in htmlPaths, and getUrlByHtmlPath turns a name back into a path. The picker,
 * camera, cropping and OSS uploads end in onActivityResult or an upload callback, which answers
 * the stored CallBackFunction for that request.
 */
package com.belvabex.webview

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.belvabex.camera.UamaCamera
import com.belvabex.common.entity.UploadPicture
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.bean.UploadAllCallBean
import com.belvabex.webview.bean.UploadAllError
import com.belvabex.webview.bean.UploadAllSuccess
import com.belvabex.webview.bean.UploadBean
import com.belvabex.webview.bean.UploadSuccessBean
import com.belvabex.webview.interfaces.UamaWebSupportListener
import com.belvabex.webview.matisse.ImagePreViewActivity
import com.belvabex.webview.utils.BottomMenu
import com.belvabex.webview.utils.ImageSaveUtils
import com.belvabex.webview.utils.RemoteImageUtils
import com.belvabex.webview.utils.UamaMedia
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import com.belvabex.weight.uama_webview.CallBackFunction
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.Collections
import uama.hangzhou.image.album.Matisse
import uama.hangzhou.image.album.MimeType
import uama.hangzhou.image.album.engine.impl.GlideEngine

/**
 * Puts the handlers of [BridgeConfig] on a page's [BridgeWebView] and keeps, for the page being
 * shown, the callbacks its asynchronous answers (picked pictures, uploads, recordings) go back to.
 * The hosting screen sets a [UamaWebSupportListener], calls initWebview, passes its activity
 * results to onActivityResult and calls destroyWebView when it goes.
 */
class UamaWebSupportManager {

    /**
     * Every member lives here, so a second screen calling initWebview replaces the first screen's
     * activity, web view and callbacks.
     */
    companion object {
        /** Local files are handed to the page under this scheme and served back from it. */
        private const val PREFIX_URL = "lmimgs://"
        /**
         * onActivityResult routes answers by these codes, so they must differ from each other and
         * from any other request code the host passes on.
         */
        private const val REQUEST_CODE_PICK = 7201
        private const val REQUEST_CODE_CAMERA = 7202
        private const val REQUEST_CODE_EDIT = 7203

        /**
         * Cleared by destroyWebView. Every use goes through a safe call, so a request that arrives
         * without a listener is dropped unanswered.
         */
        private var mListener: UamaWebSupportListener? = null
        /**
         * Held weakly so this shared object does not keep a finished activity alive; sendMsg
         * returns early once it is gone.
         */
        private var mActivity: WeakReference<Activity>? = null
        /** The local files handed to the page; only these are served back under [PREFIX_URL]. */
        private val htmlPaths: MutableSet<String> = Collections.synchronizedSet(HashSet())

        /** The web view set up last. */
        var mWebview: BridgeWebView? = null
        /** Whether a long press on a picture of the page opens the picture menu. */
        var longClickable = false
        /** Whether the recording being made is turned into text when it ends. */
        var isTurnText: Boolean? = false
        var mRecordDialog: Dialog? = null
        /** The QR code found in the picture last long-pressed. */
        var qrCodeContent: String? = null

        /**
         * choosePicFunc and editPicFunc are answered from onActivityResult, which does not clear
         * them; only a new assignment or destroyWebView does.
         */
        var choosePicFunc: CallBackFunction? = null
        var editPicFunc: CallBackFunction? = null
        var mediaRecordCall: CallBackFunction? = null
        var videoRecordEndCall: CallBackFunction? = null
        /**
         * uploadFile answers uploadOssFileCall and uploadAllFiles answers uploadOssFilesCall, both
         * from the UI thread.
         */
        var uploadOssFileCall: CallBackFunction? = null
        var uploadOssFilesCall: CallBackFunction? = null

        fun setWebSupportListener(listener: UamaWebSupportListener?) {
            mListener = listener
        }

        fun getWebSupportListener(): UamaWebSupportListener? = mListener

        /**
         * Registers every handler of [BridgeConfig] the app answers on the web view and sets its
         * client, which puts the bridge into each page and serves the local files handed out.
         * A screen registering a name again afterwards replaces the handler set here.
         */
        fun initWebview(activity: Activity, webView: BridgeWebView) {
            // Refreshed on every call, so this web view becomes the one destroyWebView accepts.
            mActivity = WeakReference(activity)
            mWebview = webView
            // JavaScript must be on for the page's bridge calls to run.
            webView.settings.javaScriptEnabled = true
            webView.settings.setAllowFileAccess(true)
            // Both interceptor overloads treat the scheme the same way: they strip it and hand the
            // path to localFileResponse. For example, PREFIX_URL followed by /data/a.png gives
            // /data/a.png.
            webView.setWebViewClient(object : BridgeWebViewClient(activity, webView) {
                override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                    if (url != null && url.startsWith(PREFIX_URL)) {
                        return localFileResponse(getUrlByHtmlPath(url))
                    }
                    return super.shouldInterceptRequest(view, url)
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    val url = request?.url?.toString()
                    if (url != null && url.startsWith(PREFIX_URL)) {
                        return localFileResponse(getUrlByHtmlPath(url))
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            })
            // Acts only when longClickable is on and the press hits an image with a non-empty
            // address. Returning true consumes the press, and false leaves the default behaviour.
            webView.setOnLongClickListener {
                if (!longClickable) {
                    return@setOnLongClickListener false
                }
                val result = webView.hitTestResult
                if (result != null && (result.type == WebView.HitTestResult.IMAGE_TYPE
                                || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                        && !TextUtils.isEmpty(result.extra)) {
                    showPictureMenu(activity, result.extra)
                    true
                } else {
                    false
                }
            }

            webView.registerHandler(BridgeConfig.BRIDGE_NAV_RIGHT_BTN, NavRightBtnClickHandler)
            webView.registerHandler(BridgeConfig.BRIDGE_SHARE, ShareImageHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_CHOOSE_IMG, PickHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_UPLOAD_IMG, ImageUploadBridgeHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_PREVIEW_IMG, ImagePreviewHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_GET_CONTACT, PhoneBookHandler(activity))
            // parse turns missing data into an empty JsLocationBean, so the listener always gets a
            // bean and answers through function.
            webView.registerHandler(BridgeConfig.BRIDGE_GET_LOC, BridgeHandler { data, function ->
                val bean = parse(data, JsLocationBean::class.java)
                mListener?.onGetLocation(bean, function)
            })
            webView.registerHandler(BridgeConfig.BRIDGE_GET_NETTYPE, NetStatusHandler)
            webView.registerHandler(BridgeConfig.BRIDGE_SEND_MSG, SendMsgBridgeHandler())
            webView.registerHandler(BridgeConfig.BRIDGE_APP_LOGIN, TokenInvalidHandler)
            webView.registerHandler(BridgeConfig.BRIDGE_CLOSE_ACTIVITY, CloseActivityHandler)
            // Brightness arrives as a string: "0.5" becomes 0.5 and is set on the window as it is.
            // A missing or non-numeric value changes nothing, and the page gets no answer either
            // way.
            webView.registerHandler(BridgeConfig.BRIDGE_SCREEN_LIGHT, BridgeHandler { data, _ ->
                val bean = if (data.isNullOrEmpty()) null else Gson().fromJson(data, ScreenLightBean::class.java)
                val brightness = bean?.brightness?.toFloatOrNull()
                if (brightness != null) {
                    val params = activity.window.attributes
                    params.screenBrightness = brightness
                    activity.window.attributes = params
                }
            })
            // Like location, the OCR scans only parse and forward, so without a listener nothing
            // answers the page.
            webView.registerHandler(BridgeConfig.BRIDGE_ID_SCAN, BridgeHandler { data, function ->
                mListener?.onIdOCRScan(parse(data, JsOCRIDBean::class.java), function)
            })
            webView.registerHandler(BridgeConfig.BRIDGE_PLATE_SCAN, BridgeHandler { data, function ->
                mListener?.onPlateOCRScan(parse(data, JsOCRBean::class.java), function)
            })
            webView.registerHandler(BridgeConfig.BRIDGE_OSS_UPLOAD_FILES, OssUploadFilesHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_OSS_UPLOAD_FILE, OssUploadHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_START_VOICE_RECORD, StartRecordBridgeHandler(activity, webView))
            webView.registerHandler(BridgeConfig.BRIDGE_STOP_VOICE_RECORD, StopMediaRecordHandler)
            webView.registerHandler(BridgeConfig.BRIDGE_DESTRUCT_VOICE, DeleteVoiceBridgeHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_PLAY_VOICE, PlayVoiceBridgeHandler(activity, webView))
            webView.registerHandler(BridgeConfig.BRIDGE_STOP_VOICE, StopPlayBridgeHandler)
            webView.registerHandler(BridgeConfig.BRIDGE_VOICE_TRANSLATION, VoiceTranslationHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_START_VIDEO_RECORD, VideoRecordHandler(activity))
            webView.registerHandler(BridgeConfig.BRIDGE_PLAY_VIDEO, PlayVideoHandler(activity))
            // Goes back in the page history when there is any, and only otherwise asks the
            // listener to close the screen.
            webView.registerHandler(BridgeConfig.BRIDGE_GO_BACK, BridgeHandler { _, _ ->
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    mListener?.closeActivity()
                }
            })
            // parseBoolean gives true only for "true" in any letter case; null or other text gives
            // false.
            webView.registerHandler(BridgeConfig.BRIDGE_STOP_GO_BACK, BridgeHandler { data, _ ->
                mListener?.stopGoBack(java.lang.Boolean.parseBoolean(data))
            })
            webView.registerHandler(BridgeConfig.BRIDGE_INIT_COMPLETE, WebInitHandler)

            // Recording is set up with the application context, and its result listener is
            // replaced with one bound to this web view, so recordings answer the latest page.
            UamaRecordManager.getInstance().init(activity.application)
            UamaRecordManager.getInstance().setRecordResultListener(VoiceRecordResultListener(activity, webView))
            UamaAudioOcr.initHttp()
        }

        /** The page's data as a bean; an empty bean when the page sent nothing. */
        private fun <T> parse(data: String?, clazz: Class<T>): T {
            // Gson also returns null for the JSON text null, which falls back to newInstance as
            // well. That needs a public no-argument constructor, which the three Js beans have.
            val bean = if (data.isNullOrEmpty()) null else Gson().fromJson(data, clazz)
            return bean ?: clazz.newInstance()
        }

        fun localFileResponse(path: String): WebResourceResponse? {
            val file = File(path)
            // A file is served only if its absolute path was handed out and it still exists;
            // otherwise the result is null.
            if (!htmlPaths.contains(file.absolutePath) || !file.exists()) {
                return null
            }
            val response = WebResourceResponse()
            // Every file is labelled image/png whatever its content.
            response.setMimeType("image/png")
            response.setData(FileInputStream(file))
            return response
        }

        /** The page's name for a local file; the file may then be shown by the page. */
        fun getHtmlPathByUrl(path: String?): String? {
            if (path == null) {
                return null
            }
            // The absolute form is registered while the name keeps the path as given. So a/b.png
            // is stored as its absolute path but named PREFIX_URL plus a/b.png; lookups normalise
            // the same way, so both match.
            htmlPaths.add(File(path).absolutePath)
            return PREFIX_URL + path
        }

        /** Whether the local file was handed to the page through getHtmlPathByUrl. */
        fun isHtmlPath(path: String): Boolean = htmlPaths.contains(File(path).absolutePath)

        /** The local file for a page's name (a name without the scheme stays as it is). */
        fun getUrlByHtmlPath(path: String?): String {
            // Removes every occurrence of the scheme, not only a leading one, and maps null to an
            // empty string.
            return path?.replace(PREFIX_URL, "") ?: ""
        }

        /** The menu of a long-pressed picture: read its QR code (if it has one), save, share. */
        private fun showPictureMenu(context: Context, source: String) {
            // The menu is built only once the QR analysis answers, and the result is kept in
            // qrCodeContent. The same two or three items go to the menu and to its click listener,
            // so positions agree.
            ImageSaveUtils.analyzeBitmap(context, source, object : ImageSaveUtils.QRAnalyzeListener {
                override fun onAnalyzeResult(content: String?) {
                    qrCodeContent = content
                    val items = if (content.isNullOrEmpty()) listOf("保存图片", "分享") else listOf("识别二维码", "保存图片", "分享")
                    BottomMenu(context, items, HandMenuItemClickListener(items, context, source)).show()
                }
            })
        }

        /** Shows what a QR code holds: a link can be opened in the page or copied, a text copied. */
        fun handQRCode(context: Context, content: String) {
            // Whatever RegexUtils.isURL rejects, such as plain text, falls to the second dialog.
            if (RegexUtils.isURL(content)) {
                AlertDialog.Builder(context)
                        .setTitle("二维码链接")
                        .setMessage(content)
                        .setNegativeButton("复制", CopyQrCodeListener(context, content))
                        .setPositiveButton("打开", OpenQrCodeUrlListener(content))
                        .create()
                        .show()
            } else {
                AlertDialog.Builder(context)
                        .setTitle("二维码内容")
                        .setMessage(content)
                        .setNegativeButton("取消", CameraDeniedDismissListener)
                        .setPositiveButton("复制", CopyQrCodeConfirmListener(context, content))
                        .create()
                        .show()
            }
        }

        /** Opens the messaging app with the page's text. */
        fun sendMsg(data: String?) {
            val activity = mActivity?.get() ?: return
            // The smsto: address has no number, so the recipient is left for the user. Without a
            // messaging app, startActivity throws and only a toast is shown.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            intent.putExtra("sms_body", data)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort("无法发送短信")
            }
        }

        /** Shares the page's picture (a link or base64 data) through the share menu. */
        fun uamaShare(data: String?, call: CallBackFunction?, activity: Activity) {
            // Empty data is ignored without answering the page. A source that yields no bitmap
            // gives a toast instead of the share dialog.
            if (data.isNullOrEmpty()) {
                return
            }
            ImageSaveUtils.getImgBySource(activity, data, object : ImageSaveUtils.BitmapReturnListener {
                override fun onBitmapReturn(bitmap: android.graphics.Bitmap?) {
                    if (bitmap != null) {
                        uama.share.ShareDialog(activity).setShareChannels(4113)
                                .setBitmap(bitmap)
                                .show()
                    } else {
                        ToastUtils.showShort("不支持的图片类型")
                    }
                }
            })
        }

        fun hasRecordPermission(): Boolean {
            // True only when both recording and storage writing are granted.
            return PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        /** Takes one photo with the app's camera; the picture goes to [choosePicFunc]. */
        fun takePhoto(activity: Activity, isFrontCamera: Boolean?) {
            PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The flag is the negation of isFrontCamera: null or false give true,
                            // and only true gives false. The photo returns through
                            // onActivityResult with REQUEST_CODE_CAMERA.
                            UamaCamera.start(activity, REQUEST_CODE_CAMERA, isFrontCamera != true)
                        }

                        override fun onDenied() {
                            AlertDialog.Builder(activity)
                                    .setTitle("需要相机和存储权限才能正常使用")
                                    .setNegativeButton("取消", CameraDeniedDismissListener)
                                    .setPositiveButton("去设置", CameraDeniedSettingsListener)
                                    .create()
                                    .show()
                        }
                    })
                    .request()
        }

        /** Picks up to maxCount pictures from the album, offering the camera when capture is set. */
        fun pick(activity: Activity, maxCount: Int, capture: Boolean) {
            // Camera and storage are asked for even when capture is off.
            PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // Only JPEG, PNG and WEBP are offered, and a maxCount of 0 or less
                            // allows one picture (0 gives 1, 9 gives 9). The choice returns
                            // through onActivityResult with REQUEST_CODE_PICK.
                            Matisse.from(activity)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                                    .countable(true)
                                    .capture(capture)
                                    .maxSelectable(if (maxCount > 0) maxCount else 1)
                                    .imageEngine(GlideEngine())
                                    .forResult(REQUEST_CODE_PICK)
                        }

                        override fun onDenied() {
                            AlertDialog.Builder(activity)
                                    .setTitle("需要相机和存储权限才能正常使用")
                                    .setNegativeButton("取消", AlbumDeniedDismissListener)
                                    .setPositiveButton("去设置", AlbumDeniedSettingsListener)
                                    .create()
                                    .show()
                        }
                    })
                    .request()
        }

        /** Shows the page's pictures with cropping; the cropped one goes to [editPicFunc]. */
        fun editPicture(activity: Activity, bean: PreViewBean) {
            // Page names are turned back into file paths for the preview, and a null list stays
            // null.
            val list = bean.imageUrls?.map { getUrlByHtmlPath(it) }?.toMutableList()
            val intent = Intent(activity, ImagePreViewActivity::class.java)
            intent.putExtra(ImagePreViewActivity.EXTRA_BEAN, PreViewBean(canEdit = true, currentIndex = bean.currentIndex, imageUrls = list))
            // The cropped result comes back through onActivityResult with REQUEST_CODE_EDIT.
            activity.startActivityForResult(intent, REQUEST_CODE_EDIT)
        }

        /** Hands the pictures taken, picked or edited for the page back to it. */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
            // A cancelled result or one without data answers nothing. So does an empty pick or a
            // camera result without a path, and the page's callback is left waiting.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return
            }
            when (requestCode) {
                REQUEST_CODE_PICK -> {
                    val paths = Matisse.obtainPathResult(data)
                    if (paths.isNotEmpty()) {
                        answerPictures(paths)
                    }
                }
                REQUEST_CODE_CAMERA -> {
                    UamaCamera.obtainImagePath(data)?.let { answerPictures(listOf(it)) }
                }
                REQUEST_CODE_EDIT -> {
                    val edited = data.getSerializableExtra(ImagePreViewActivity.EXTRA_EDIT_PICTURE) as CallBackEditPicture?
                    if (edited != null) {
                        // The edited file is registered and renamed under the scheme so the page
                        // can load it through localFileResponse.
                        edited.editUrl = getHtmlPathByUrl(edited.editUrl)
                        editPicFunc?.onCallBack(Gson().toJson(edited))
                    }
                }
            }
        }

        private fun answerPictures(paths: List<String>) {
            val uploadPicture = UploadPicture()
            // Each path goes through RemoteImageUtils.getRemoteUrl and is then registered, so the
            // page receives names it can display.
            uploadPicture.setTempFilePaths(paths.map { getHtmlPathByUrl(RemoteImageUtils.getRemoteUrl(it)) })
            choosePicFunc?.onCallBack(Gson().toJson(uploadPicture))
        }

        /** Puts one file into the page's OSS bucket; the answer goes to [uploadOssFileCall]. */
        fun uploadFile(activity: Activity, bean: UamaOssBean) {
            // The page's own name is kept for the answer, while the bean is rewritten to the file
            // path the uploader needs. That lets the page match the answer to what it sent.
            val pagePath = bean.filePath
            bean.filePath = getUrlByHtmlPath(pagePath)
            AliYunOss.getInstance().upload(bean, object : AliYunOss.OnUploadFile {
                override fun onSuccess(url: String?) {
                    val answer = Gson().toJson(UploadBean(UploadSuccessBean(pagePath, url), null))
                    // Whatever thread AliYunOss calls back on, the page is answered from the UI
                    // thread.
                    activity.runOnUiThread { uploadOssFileCall?.onCallBack(answer) }
                }

                override fun onFailed() {
                    val answer = Gson().toJson(UploadBean(null, "上传失败"))
                    activity.runOnUiThread { uploadOssFileCall?.onCallBack(answer) }
                }
            })
        }

        /** Puts the files into the page's OSS bucket one after the other; the answer goes to [uploadOssFilesCall]. */
        fun uploadAllFiles(activity: Activity, beans: ArrayList<UamaOssBean>) {
            // An empty list is answered at once with an empty uploadData, and no upload starts.
            if (beans.isEmpty()) {
                val answer = UploadAllCallBean()
                answer.uploadData = ArrayList()
                uploadOssFilesCall?.onCallBack(Gson().toJson(answer))
                return
            }
            // Names are recorded before the beans are rewritten. uploadFilePath wins over filePath
            // when both are set, and filePath itself is left as the page sent it.
            val pagePaths = HashMap<UamaOssBean, String?>()
            beans.forEach {
                pagePaths[it] = it.filePath
                it.uploadFilePath = getUrlByHtmlPath(it.uploadFilePath ?: it.filePath)
            }
            AliYunOss.getInstance().uploadAll(beans, object : AliYunOss.OnUploadFiles {
                override fun onSuccess(list: MutableList<UamaOssBean>?) {
                    val answer = UploadAllCallBean()
                    // Each returned bean is matched to its recorded page name through the map, and
                    // a null list gives an empty answer.
                    answer.uploadData = list?.map { UploadAllSuccess(pagePaths[it], it.url) } ?: ArrayList()
                    val json = Gson().toJson(answer)
                    activity.runOnUiThread { uploadOssFilesCall?.onCallBack(json) }
                }

                override fun onFailed() {
                    // A failure answers with UploadAllError rather than UploadAllCallBean, so the
                    // page gets a different shape.
                    val json = Gson().toJson(UploadAllError("上传失败"))
                    activity.runOnUiThread { uploadOssFilesCall?.onCallBack(json) }
                }
            })
        }

        /** Lets go of the page that goes: its listener, callbacks and any recording or playing. */
        fun destroyWebView(webView: BridgeWebView?) {
            // A screen that is not the current one returns here, so its late teardown cannot wipe
            // a newer page's state; a null argument clears everything anyway.
            if (webView != null && webView != mWebview) {
                return
            }
            // Any recording and playback are stopped and the record dialog is dismissed before the
            // references to them are dropped.
            UamaRecordManager.getInstance().ifIsRecording()
            UamaMedia.getInstance().stopPlayRecord()
            com.belvabex.webview.dialog.ProgressDialogUtil.dismiss(mRecordDialog)
            mRecordDialog = null
            mWebview = null
            mActivity = null
            mListener = null
            qrCodeContent = null
            choosePicFunc = null
            editPicFunc = null
            mediaRecordCall = null
            videoRecordEndCall = null
            uploadOssFileCall = null
            uploadOssFilesCall = null
            // Clearing the set stops every name handed out so far from being served.
            htmlPaths.clear()
        }
    }
}
