/*
 * Plays a recorded voice file when the page asks and tells the page when playback finishes. The
 * JSON payload is parsed into PlayRecord, and a toast is shown if its path is empty or the file is
 * absent. Otherwise UamaMedia plays the file and, on completion, sends the same PlayRecord back as
 * JSON through "Uama_voicePlayEnd".
 */
package com.belvabex.webview

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lqr.audio.IAudioPlayListener
import com.belvabex.webview.bean.PlayRecord
import com.belvabex.webview.utils.UamaMedia
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction

internal class PlayVoiceBridgeHandler(private val activity: Activity,
                                      private val webView: BridgeWebView) : BridgeHandler {
  override fun handler(data: String?,
                       function: CallBackFunction) {
    if (data == null) return
    val bean = Gson().fromJson<PlayRecord>(data, PlayRecord::class.java)
    if (bean.voicePath.isNullOrEmpty() ||
        !FileUtils.isFileExists(bean.voicePath)) {
      ToastUtils.showShort("音频文件不存在")
    } else {
      UamaMedia.getInstance().playRecord(activity, bean.voicePath, object : IAudioPlayListener {
        override fun onStart(uri: Uri?) {

        }

        override fun onStop(uri: Uri?) {

        }

        // Only completion notifies the page; the start and stop callbacks do nothing.
        override fun onComplete(uri: Uri?) {
          webView.callHandler("Uama_voicePlayEnd", Gson().toJson(bean),
            CallBackFunction { data -> })
        }

      })
    }
  }
}
