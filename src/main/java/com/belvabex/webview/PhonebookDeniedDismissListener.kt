/*
 * Stateless dialog button handler that closes the dialog and then reports the click to the
 * analytics auto-tracking helper.
 */
package com.belvabex.webview

import android.content.DialogInterface

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object PhonebookDeniedDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
