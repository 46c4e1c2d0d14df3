/*
 * Hosts a web page inside a fragment and connects it to native actions. initialized() finds the
 * bridge web view, sets up its settings and support listener, registers the JS bridge handlers,
 * then loads the page URL with signed query parameters appended. Through the handlers the page can
 * close the host activity, open native pages, resolve third-party jumps with a server request, or
 * step back in its own history. mWebView is the state these steps share.
 */
package com.belvabex.mine.complete

import android.os.Build
import android.text.TextUtils
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebSettings
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.CommonJumpBean
import com.belvabex.common.entity.OtherWebsiteBean
import com.belvabex.common.event.JumpService
import com.belvabex.common.net.SignBuilder
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.utils.ToastUtil
import com.belvabex.mine.R
import com.belvabex.webview.JsLocationBean
import com.belvabex.webview.JsOCRBean
import com.belvabex.webview.JsOCRIDBean
import com.belvabex.webview.UamaWebSupportManager
import com.belvabex.webview.interfaces.UamaWebSupportListener
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction
import retrofit2.Call

class WebPersonalizationInfoFragment: BaseFragment() {

    /**
     * Assigned in initialized(); until then it is null, and every safe call on it in the helper
     * methods does nothing.
     */
    private var mWebView: BridgeWebView?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_web_personalization_info
    }

    override fun initialized() {

        mWebView = rootView.findViewById(R.id.web_personlization_info)

        // Support setup and handler registration both run before loadUrl, so the handlers are
        // already registered when the page loads.
        initWebViewSupport()
        initBridgeHandler()

        val set = mWebView?.settings
        set?.cacheMode = WebSettings.LOAD_NO_CACHE
        set?.domStorageEnabled = true
        set?.setGeolocationEnabled(true)
        // Keeps the platform user agent and adds a suffix after it; the safe call skips the
        // assignment when settings is null.
        set?.userAgentString = set?.userAgentString + "@uama"
        val url = AppUtils.getInstance().h5NewBaseUrl + "/user/LM_FE_H5_HousingDelivery/personaliseInfoRegis?from=improveData"

        mWebView?.run {
            // The same spliced URL goes to the web view and to the analytics helper's loadUrl2, so
            // both see the identical address.
            spliceParams(url).let {
                loadUrl(it)
                SensorsDataAutoTrackHelper.loadUrl2(this, it)
            }
        }
    }

    /**
     * Picks the separator from the existing query. The URL built above already holds
     * "?from=improveData", so it becomes "...?from=improveData&" plus the signed parameters. A
     * plain "a/b" would become "a/b?" plus the parameters.
     */
    private fun spliceParams(originUrl: String): String {
        val urlString = StringBuilder()
        urlString.append(originUrl)
        if (originUrl.contains("?")) {
            urlString.append("&")
        } else {
            urlString.append("?")
        }

        // The appended text comes from SignBuilder for this fragment's context and is added as-is,
        // with no further encoding here.
        urlString.append(SignBuilder.h5GetAppendHeader(context))
        return urlString.toString()
    }

    private fun initWebViewSupport() {
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.settings?.useWideViewPort = true
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.setAllowFileAccess(true)
        // mixedContentMode only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView?.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Every callback body here is empty, so these support-manager events have no effect in
        // this fragment. Closing and going back are served by the bridge handlers registered
        // below.
        UamaWebSupportManager.setWebSupportListener(object : UamaWebSupportListener {
            override fun onIdOCRScan(jsOCRIDBean: JsOCRIDBean, callBackFunction: CallBackFunction?) {
                // 身份证OCR扫描
            }

            override fun onPlateOCRScan(jsOCRBean: JsOCRBean, callBackFunction: CallBackFunction?) {
                // 车牌OCR扫描
            }

            override fun onGetLocation(jsLocationBean: JsLocationBean, callBackFunction: CallBackFunction?) {
                // 获取定位bridge
            }

            override fun webInitComplete(isVConsole: Boolean, webView: CallBackFunction?) {
                //webview初始化完成
            }

            override fun closeActivity() {
                //关闭页面
            }

            override fun onNavRightBtnClick() {
                // 导航栏右侧点击回调
            }

            override fun onTokenInvalid() {
                // token失效
            }

            override fun stopGoBack(canGoBack: Boolean) {
                // webview后退
            }

        })
        mWebView?.run {
            // activity!! throws if the fragment is not attached when this runs.
            UamaWebSupportManager.initWebview(activity!!, this)
        }
        UamaWebSupportManager.longClickable = true
    }


    /**
     * 设置H5交互
     */
    private fun initBridgeHandler() {
        // 关闭页面
        mWebView?.registerHandler("_app_close", object : BridgeHandler {
            override fun handler(data: String?, callback: CallBackFunction?) {
                // Finishes the whole hosting activity, not only this fragment, and does nothing
                // once the fragment is detached.
                activity?.finish()
            }
        })

        // 页面跳转
        mWebView?.registerHandler("_app_page_jump", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                // The raw JSON string from the page is handed to the router unchanged.
                OperateRouterUtils.goOperatePage(mContext, data)
            }
        })

        // 第三方页面跳转
        mWebView?.registerHandler("_app_third_party_jump", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                try {
                    // Gson returns null for null or empty input, which the next check turns into a
                    // silent return.
                    val bean = Gson().fromJson<OtherWebsiteBean>(data, OtherWebsiteBean::class.java)
                    if (bean == null) {
                        return
                    }
                    val code = StringUtils.newString(bean.code)
                    val detailId = StringUtils.newString(bean.detailId)
                    val url = StringUtils.newString(bean.url)
                    val jumpService = RetrofitManager.createService(JumpService::class.java)
                    // The dialog opened here is closed in onSuccess and in both onError overloads,
                    // so every server outcome dismisses it.
                    ProgressDialogUtils.showProgress(mContext)
                    val params = HashMap<String, String>()
                    // An empty code shows a toast, but the request is still sent, just without a
                    // "code" key.
                    if (!TextUtils.isEmpty(code)) {
                        params["code"] = code
                    } else {
                        ToastUtil.show("数据异常")
                    }
                    // Optional keys are added only when non-empty. For example, code "A", detailId
                    // "" and url "x" send {code=A, url=x}.
                    if (!TextUtils.isEmpty(detailId)) {
                        params["detailId"] = detailId
                    }
                    if (!TextUtils.isEmpty(url)) {
                        params["url"] = url
                    }
                    AdvancedRetrofitHelper.enqueue(
                            mContext, jumpService.getOtherInfo(params),
                            object : SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                                override fun onSuccess(call: Call<SimpleResp<CommonJumpBean>>, resp: SimpleResp<CommonJumpBean>) {
                                    try {
                                        ProgressDialogUtils.cancelProgress()
                                        val jumpData = resp.data
                                        if (jumpData != null) {
                                            // The response data is serialized back to JSON so it
                                            // goes through the same router entry as
                                            // "_app_page_jump".
                                            OperateRouterUtils.goOperatePage(mContext, Gson().toJson(jumpData))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }

                                override fun onError(call: Call<SimpleResp<CommonJumpBean>>, baseResp: BaseResp) {
                                    // Calling super first keeps the helper's default error
                                    // handling before the dialog is dismissed.
                                    super.onError(call, baseResp)
                                    ProgressDialogUtils.cancelProgress()
                                }

                                // This overload covers failures reported as a code and message
                                // rather than a BaseResp, and it also dismisses the dialog.
                                override fun onError(call: Call<SimpleResp<CommonJumpBean>>, errorCode: String, msg: String) {
                                    super.onError(call, errorCode, msg)
                                    ProgressDialogUtils.cancelProgress()
                                }
                            })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        // H5返回上一页
        mWebView?.registerHandler("Uama_gobackAction", object : BridgeHandler {
            override fun handler(data: String?, callback: CallBackFunction?) {
                if (mWebView == null) return
                // Goes back only when the web history has an earlier entry; otherwise the page
                // stays and nothing else happens.
                if (mWebView?.canGoBack()!!) {
                    mWebView?.goBack()
                }
            }
        })
    }
}
