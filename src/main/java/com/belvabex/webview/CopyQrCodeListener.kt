/*
 * Dialog button listener that copies the qrcode text to the system clipboard as a plain-text clip,
 * shows a short "copied to clipboard" toast, and then reports the click to the analytics tracker.
 */
package com.belvabex.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CopyQrCodeListener(private val context: Context, private val qrcode: String?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label "text" only describes the clip; the pasted content is qrcode.
        val clip = ClipData.newPlainText("text", qrcode)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("已复制到剪切板")
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
