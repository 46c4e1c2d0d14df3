/*
 * Bridge handler that parses a PickBean from the JSON payload and stores the bridge callback on
 * UamaWebSupportManager so results can be returned later. It then starts either camera capture or
 * image picking. A null payload or null bean does nothing.
 */
package com.belvabex.webview

import android.app.Activity

import com.google.gson.Gson
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

class PickHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(s: String?, function: CallBackFunction?) {
        if (s != null) {
            val bean = Gson().fromJson(s, PickBean::class.java)
            if (bean != null) {
                // Setting the callback first means the manager already holds it when the capture
                // or pick flow begins.
                UamaWebSupportManager.choosePicFunc = function
                // Type 1 takes a photo, honouring isFrontCamera. Type 2 picks with false and any
                // other type with true, and a missing maxCount becomes 0.
                when (bean.type) {
                    1 -> {
                        UamaWebSupportManager.takePhoto(activity, bean.isFrontCamera)
                    }
                    2 -> {
                        UamaWebSupportManager.pick(activity, bean.maxCount ?: 0, false)
                    }
                    else -> {
                        UamaWebSupportManager.pick(activity, bean.maxCount ?: 0, true)
                    }
                }
            }
        }
    }

}
