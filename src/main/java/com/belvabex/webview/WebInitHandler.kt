/*
 * Bridge handler that parses a WebInitBean from the payload. It passes the bean's data flag,
 * defaulting to false, and the bridge callback to the listener's webInitComplete. A null payload
 * is ignored.
 */
package com.belvabex.webview

import com.google.gson.Gson
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

object WebInitHandler : BridgeHandler {
    override fun handler(s: String?, function: CallBackFunction?) {
        if (s != null) {
            val bean = Gson().fromJson(s, WebInitBean::class.java)
            UamaWebSupportManager.getWebSupportListener()?.webInitComplete(bean?.data ?: false, function)
        }
    }
}
