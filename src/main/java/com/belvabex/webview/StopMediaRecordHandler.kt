/*
 * Stops the current recording when the page asks. The page's callback is kept in
 * UamaWebSupportManager.mediaRecordCall because it is not called here.
 */
package com.belvabex.webview

import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

internal object StopMediaRecordHandler : BridgeHandler {
  override fun handler(data: String?,
                       function: CallBackFunction) {
    // 缓存下来
    UamaWebSupportManager.mediaRecordCall = function
    UamaRecordManager.getInstance().stop(true)
  }
}
