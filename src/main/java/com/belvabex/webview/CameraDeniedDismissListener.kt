/*
 * Cancel button of takePhoto's permission dialog and of handQRCode's text dialog: closes the
 * dialog and reports the click to analytics when one is given.
 */
package com.belvabex.webview

import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object CameraDeniedDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (dialog != null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
    }
}
