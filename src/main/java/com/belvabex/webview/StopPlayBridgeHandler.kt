/*
 * Stops any voice playback through the shared UamaMedia instance. The payload is ignored and the
 * callback is never called.
 */
package com.belvabex.webview

import com.belvabex.webview.utils.UamaMedia
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

internal object StopPlayBridgeHandler : BridgeHandler {
  override fun handler(data: String?,
                       function: CallBackFunction) {
    UamaMedia.getInstance().stopPlayRecord()
  }
}
