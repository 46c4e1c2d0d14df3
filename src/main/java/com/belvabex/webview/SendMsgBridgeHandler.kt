/*
 * Bridge handler that forwards the raw payload, possibly null, to UamaWebSupportManager.sendMsg
 * and never answers the callback.
 */
package com.belvabex.webview

import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

class SendMsgBridgeHandler : BridgeHandler {

    override fun handler(data: String?, call: CallBackFunction?) {
        UamaWebSupportManager.sendMsg(data)
    }
}
