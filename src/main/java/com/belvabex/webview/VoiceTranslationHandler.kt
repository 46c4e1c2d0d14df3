/*
 * Handles a bridge request to turn a recorded voice file into text through UamaAudioOcr. It
 * replies with VoiceTranslationSuccess JSON on success or UploadAllError JSON on failure.
 */
package com.belvabex.webview

import android.app.Activity
import com.google.gson.Gson
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.bean.BaiduTranslationBean
import com.belvabex.webview.bean.UploadAllError
import com.belvabex.webview.bean.VoiceTranslationSuccess
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * description 语音翻译
 */
class VoiceTranslationHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        data ?: return
        val baiduTranslationBean = Gson().fromJson(data, BaiduTranslationBean::class.java)
        // The credentials are written to the shared UamaAudioOcr object, so they persist for later
        // requests; without apiParams the previous values are used.
        if (!baiduTranslationBean.isApiParamsNull()) {
            UamaAudioOcr.clientId = baiduTranslationBean.apiParams.apiKey
            UamaAudioOcr.clientSecret = baiduTranslationBean.apiParams.secretKey
        }
        val voicePath = baiduTranslationBean.voicePath
        UamaAudioOcr.getResultByAudio(activity, voicePath, object : UamaAudioOcr.OnAudioOcr {
            override fun onSuccess(result: String?) {
                val voiceTranslationSuccess = VoiceTranslationSuccess(result)
                // Posting to the UI thread keeps the callback on the main thread, whichever thread
                // the listener is called on.
                activity.runOnUiThread {
                    function.onCallBack(Gson().toJson(voiceTranslationSuccess))
                }
            }

            override fun onFail() {
                // A failure carries a fixed message and no detail from UamaAudioOcr.
                val uploadAllError = UploadAllError("翻译失败")
                activity.runOnUiThread {
                    function.onCallBack(Gson().toJson(uploadAllError))
                }
            }

        })
    }


}
