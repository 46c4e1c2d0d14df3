/*
 * Dialog button listener that loads the qrcode text as a URL in the web view held by
 * UamaWebSupportManager and reports the load to analytics.
 */
package com.belvabex.webview

import android.content.DialogInterface

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class OpenQrCodeUrlListener(private val qrcode: String?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val mWebview = UamaWebSupportManager.mWebview
        if (mWebview != null) {
            mWebview.loadUrl(qrcode)
            SensorsDataAutoTrackHelper.loadUrl2(mWebview, qrcode)
        }
        // The click is tracked even when no web view is set and nothing loads.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
