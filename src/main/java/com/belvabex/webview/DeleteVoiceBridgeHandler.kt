/*
 * Deletes a recorded voice file when the page asks. The JSON payload is parsed into PlayRecord and
 * its path is checked, and the file is deleted only after the user confirms. The web callback is
 * never invoked, so the page gets no report of the outcome.
 */
package com.belvabex.webview

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.belvabex.webview.bean.PlayRecord
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

internal class DeleteVoiceBridgeHandler(private val activity: Activity) : BridgeHandler {
  override fun handler(data: String?,
                       function: CallBackFunction) {
    // A null payload is dropped silently, without showing a toast.
    if (data == null) return
    val bean = Gson().fromJson<PlayRecord>(data, PlayRecord::class.java)
    if (bean.voicePath.isNullOrEmpty()) {
      ToastUtils.showShort("音频文件不存在")
    } else if (FileUtils.isFileExists(bean.voicePath)) {
      AlertDialog.Builder(activity)
        .setTitle("确定删除吗？")
        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        .setPositiveButton("确定") { dialog, which ->
          FileUtils.delete(bean.voicePath)
          ToastUtils.showShort("操作成功")
        }
        .create().show()
    } else {
      ToastUtils.showShort("音频文件不存在")
    }
  }
}
