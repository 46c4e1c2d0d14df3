/*
 * Reports the result of turning a finished recording into text back to the web page. Both outcomes
 * close the shared record progress dialog, serialize the StartRecordResult to JSON and send it on
 * the UI thread through the page's "Uama_voiceRecordEnd" handler.
 */
package com.belvabex.webview

import com.google.gson.Gson
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.bean.StartRecordResult
import com.belvabex.webview.dialog.ProgressDialogUtil
import com.belvabex.weight.uama_webview.CallBackFunction

class AudioOcrCallback internal constructor(private val outer: VoiceRecordResultListener,
                                            private val bean: StartRecordResult) :
UamaAudioOcr.OnAudioOcr {
  override fun onSuccess(result: String?) {
    ProgressDialogUtil.dismiss(UamaWebSupportManager.mRecordDialog)
    bean.voiceText = result
    val data = Gson().toJson(bean)
    outer.activity.runOnUiThread {
      outer.webView.callHandler("Uama_voiceRecordEnd", data, CallBackFunction { data -> })
    }
  }

  /**
   * Failure still ends the recording for the page: it sends the path and duration with the
   * voiceText the bean was built with.
   */
  override fun onFail() {
    ProgressDialogUtil.dismiss(UamaWebSupportManager.mRecordDialog)
    val data = Gson().toJson(bean)
    outer.activity.runOnUiThread {
      outer.webView.callHandler("Uama_voiceRecordEnd", data, CallBackFunction { data -> })
    }
  }


}
