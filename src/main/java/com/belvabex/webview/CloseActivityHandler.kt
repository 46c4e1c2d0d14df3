/*
 * Bridge handler that ignores its payload and callback and asks the registered web support
 * listener, if any, to close its activity.
 */
package com.belvabex.webview

import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

object CloseActivityHandler : BridgeHandler {
    override fun handler(s: String?, function: CallBackFunction?) {
        UamaWebSupportManager.getWebSupportListener()?.closeActivity()
    }

}
