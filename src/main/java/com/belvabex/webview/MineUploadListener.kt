/*
 * Wraps a bridge callback as an UploadListener. Success strings pass through unchanged, failures
 * become UploadAllError JSON, and a null callback drops both.
 */
package com.belvabex.webview

import cn.com.uama.imageuploader.UploadListener
import com.google.gson.Gson
import com.belvabex.webview.bean.UploadAllError
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * Hands the uploader's answer for uploadImage back to the page: the server's data on success, an
 * error object otherwise.
 */
class MineUploadListener(private val function: CallBackFunction?) : UploadListener {
    override fun onSuccess(result: String?) {
        function?.onCallBack(result)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        // errorCode is not passed on; only the message reaches the page.
        function?.onCallBack(Gson().toJson(UploadAllError(errorMsg)))
    }
}
