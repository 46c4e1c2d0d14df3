/*
 * Starts a voice recording when the permission check passes. Without permission it reports an
 * empty result and requests the storage and microphone permissions. With permission it reads the
 * optional StartRecord payload, which sets the text-conversion flag and the maximum record time,
 * and then starts UamaRecordManager. The function argument is never used, so any result reaches
 * the page by other routes.
 */
package com.belvabex.webview

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.bean.StartRecord
import com.belvabex.webview.bean.StartRecordResult
import com.belvabex.webview.utils.DataTypeUtils
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction

internal class StartRecordBridgeHandler(private val activity: Activity,
                                        private val webView: BridgeWebView) : BridgeHandler {

  override fun handler(data: String?,
                       function: CallBackFunction) {
    UamaRecordManager.getInstance().ifIsRecording()
    if (UamaWebSupportManager.hasRecordPermission()) {
      // The flag is reset so that a call with no payload never inherits text conversion from an
      // earlier recording.
      UamaWebSupportManager.isTurnText = false
      var recordMaxTime = 0
      if (data != null) {
        val startRecord = Gson().fromJson<StartRecord>(data, StartRecord::class.java)
        UamaWebSupportManager.isTurnText = startRecord.isTurnText
        recordMaxTime = DataTypeUtils.toInt(startRecord.maxRecordTime)
      }
      // Only a positive time is applied; zero or a negative value leaves the manager's current
      // maximum as it is.
      if (recordMaxTime > 0) {
        UamaRecordManager.getInstance().setRecordMaxTime(recordMaxTime)
      }
      UamaRecordManager.getInstance().start(activity)
    } else {
      // An empty result (blank path, duration 0) gives the page an end event even though nothing
      // was recorded.
      activity.runOnUiThread {
        val bean = StartRecordResult("", 0, "")
        val str = Gson().toJson(bean)
        webView.callHandler("Uama_voiceRecordEnd", str, CallBackFunction { data -> })
      }
      PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE)
        .callback(object : PermissionUtils.SimpleCallback {
          override fun onGranted() {}

          // Only a denial shows the dialog that offers the settings screen; a grant starts
          // nothing, so recording needs another call.
          override fun onDenied() {
            AlertDialog.Builder(activity)
              .setTitle("需要录音和存储权限才能正常使用")
              .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
              .setPositiveButton("去设置") { dialog, which ->
                dialog.dismiss()
                PermissionUtils.launchAppDetailsSettings()
              }
              .create().show()
          }
        }).request()
    }
  }
}
