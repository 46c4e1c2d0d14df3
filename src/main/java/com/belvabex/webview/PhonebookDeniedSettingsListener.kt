/*
 * Stateless dialog button handler that closes the dialog, opens this app's system settings page
 * where the permission can be granted, and then records the click for analytics.
 */
package com.belvabex.webview

import android.content.DialogInterface

import com.blankj.utilcode.util.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object PhonebookDeniedSettingsListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        PermissionUtils.launchAppDetailsSettings()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
