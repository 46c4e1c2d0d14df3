/*
 * Turns an audio file into text through a remote speech service. getResultByAudio fills a
 * UamaAudioOcrBean. When UamaJsPrefUtils reports that the token must be fetched again, it calls
 * getAudioToken and stores the new token. Otherwise it reuses the stored token. transformAudioRaw
 * then posts the file bytes and hands the parsed text to the OnAudioOcr callback. clientId and
 * clientSecret are shared state read by every token request, so they must be set before one is
 * made.
 */
package com.belvabex.webview.audio

import android.content.Context
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.belvabex.webview.bean.BaiduTranslationResult
import com.belvabex.webview.utils.UamaJsFileUtils
import com.belvabex.webview.utils.UamaJsOkHttpClientUtils
import com.belvabex.webview.utils.UamaJsPrefUtils
import java.io.File
import java.util.UUID

/**
 * 将音频转为纯文字
 */
object UamaAudioOcr {

    /**
     * Both values are put into the token URL as they are. If left empty, the request is sent with
     * empty credentials.
     */
    var clientId = ""
    var clientSecret = ""

    /**
     * onSuccess receives the recognized text. onFail is called, with no detail, when the token or
     * the recognition request fails.
     */
    interface OnAudioOcr {
        fun onSuccess(result: String?)

        fun onFail()
    }

    @JvmStatic
    fun initHttp() {
        UamaJsOkHttpClientUtils.getInstance().init()
    }

    @JvmStatic
    fun getResultByAudio(context: Context, filePath: String?, onAudioOcr: OnAudioOcr?) {
        val ocrBean = UamaAudioOcrBean()
        ocrBean.format = "wav"
        ocrBean.rate = 16000
        ocrBean.channel = 1
        ocrBean.dev_pid = "1537"
        // When the Android ID is null or empty, a new random UUID is made on each call, so that
        // device sends a different cuid every time.
        ocrBean.cuid = if (DeviceUtils.getAndroidID().isNullOrEmpty()) UUID.randomUUID().toString() else DeviceUtils.getAndroidID()
        ocrBean.filePath = filePath

        //判断token是否重新获取
        if (UamaJsPrefUtils.isTokenReGet(context)) {
            getAudioToken(object : UamaJsOkHttpClientUtils.UamaJsHttpResultListener {
                override fun onSuccess(target: String?) {
                    val tokenBean: BaiduTokenBean = Gson().fromJson(target, BaiduTokenBean::class.java)
                    // A reply with no access_token clears the stored token and reports failure.
                    // The fetch time is stamped only on success, just before the token is saved.
                    if (tokenBean.access_token.isNullOrEmpty()) {
                        UamaJsPrefUtils.putBaiduToken(context, "")
                        onAudioOcr?.onFail()
                    } else {
                        //更新token获取的时间
                        UamaJsPrefUtils.putBaiduTokenExpIn(context)
                        //更新token
                        UamaJsPrefUtils.putBaiduToken(context, tokenBean.access_token)
                        ocrBean.token = tokenBean.access_token
                        transformAudioRaw(ocrBean, onAudioOcr)
                    }
                }

                override fun onFailure() {
                    UamaJsPrefUtils.putBaiduToken(context, "")
                    onAudioOcr?.onFail()
                }
            })
        } else {
            // The cached token is used as it is, with no check here that it is non-empty.
            ocrBean.token = UamaJsPrefUtils.getBaiduToken(context)
            transformAudioRaw(ocrBean, onAudioOcr)
        }

    }

    fun transformAudioRaw(bean: UamaAudioOcrBean, onAudioOcr: OnAudioOcr?) {
        // The whole file is read into memory and sent as the raw request body.
        val bs = UamaJsFileUtils.file2byte(File(bean.filePath))
        val cuid = bean.cuid
        val token = bean.token
        UamaJsOkHttpClientUtils.getInstance().postRaw("https://vop.baidu.com/server_api?cuid=$cuid&token=$token&dev_pid=1537", bs, object : UamaJsOkHttpClientUtils.UamaJsHttpResultListener {
            override fun onSuccess(target: String?) {
                // Only resultString from the parsed reply reaches the callback.
                val result = Gson().fromJson(target, BaiduTranslationResult::class.java)
                onAudioOcr?.onSuccess(result.resultString)
            }

            override fun onFailure() {
                onAudioOcr?.onFail()
            }
        })
    }

    @JvmStatic
    fun getAudioToken(listener: UamaJsOkHttpClientUtils.UamaJsHttpResultListener) {
        // Uses the client_credentials grant. The raw JSON reply goes straight to the listener, and
        // getResultByAudio decodes it as BaiduTokenBean.
        UamaJsOkHttpClientUtils.getInstance().get("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=$clientId&client_secret=$clientSecret", listener)
    }


}
