/*
 * Bridge handler that answers the page with the current network type from H5RouteUtils, sent as
 * its string form.
 */
package com.belvabex.webview

import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

object NetStatusHandler : BridgeHandler {

    override fun handler(s: String?, function: CallBackFunction?) {
        val status = H5RouteUtils._app_getNetstatus()
        function?.onCallBack(status.netType.toString())
    }
}
