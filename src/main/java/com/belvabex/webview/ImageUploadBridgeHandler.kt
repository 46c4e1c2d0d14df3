/*
 * Compresses and uploads the images the page names. Each path is mapped to a URL through
 * UamaWebSupportManager.getUrlByHtmlPath, and the results go back through a MineUploadListener
 * that wraps the page's callback.
 */
package com.belvabex.webview

import android.app.Activity
import cn.com.uama.imageuploader.LMImageUploader
import com.google.gson.Gson
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

internal class ImageUploadBridgeHandler(private val activity: Activity) : BridgeHandler {

  override fun handler(data: String?,
                       function: CallBackFunction) {
    if (data == null) return
    // A null payload, a JSON null or an empty path list all return without calling the callback.
    val jsImageBean = Gson().fromJson<JsImageBean>(data, JsImageBean::class.java) ?: return
    if (jsImageBean.imageFilePaths.isNullOrEmpty()) return
    val imageUrls =
      jsImageBean.imageFilePaths!!.map { UamaWebSupportManager.getUrlByHtmlPath(it) }
    val type = if (jsImageBean.type.isNullOrEmpty()) "common" else jsImageBean.type!!
    // A non-empty uploadUrl selects the overload that takes a target URL; otherwise the overload
    // without one is used.
    if (!jsImageBean.uploadUrl.isNullOrEmpty()) {
      LMImageUploader.compressAndUpload(jsImageBean.uploadUrl, activity, imageUrls, type,
        MineUploadListener(function))
    } else {
      LMImageUploader.compressAndUpload(activity, imageUrls, type, MineUploadListener(function))
    }
  }
}
