/*
 * Forwards each finished recording from UamaRecordManager to the page as a StartRecordResult. If
 * text conversion was requested, the audio goes to UamaAudioOcr with an AudioOcrCallback, which
 * sends the end event. Otherwise this listener sends the JSON through "Uama_voiceRecordEnd" on the
 * UI thread.
 */
package com.belvabex.webview

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.bean.StartRecordResult
import com.belvabex.webview.dialog.ProgressDialogUtil
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction

internal class VoiceRecordResultListener(internal val activity: Activity,
                                         internal val webView: BridgeWebView) :
  UamaRecordManager.AudioRecordResultListener {
  override fun onResult(path: String?, recordTime: Int) {
    LogUtils.d("录音时间：$recordTime")
    val bean = StartRecordResult(path, recordTime, "")
    if (UamaWebSupportManager.isTurnText!!) {
      // Only recordings longer than 20 show a progress dialog. Any earlier dialog is dismissed
      // first so that mRecordDialog holds just one, and AudioOcrCallback closes it.
      if (recordTime > 20) {
        ProgressDialogUtil.dismiss(UamaWebSupportManager.mRecordDialog)
        UamaWebSupportManager.mRecordDialog =
          ProgressDialogUtil.showProgressDialog(activity, "录音转换中，请稍后")
      }
      UamaAudioOcr.getResultByAudio(activity, path,
        AudioOcrCallback(this, bean))
    } else {
      val data = Gson().toJson(bean)
      activity.runOnUiThread {
        webView.callHandler("Uama_voiceRecordEnd", data,
          CallBackFunction { data -> })
      }
    }
  }
}
