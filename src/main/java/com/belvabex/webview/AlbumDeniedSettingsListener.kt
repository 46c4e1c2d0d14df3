/*
 * Settings button of pick's album-permission dialog. It closes the dialog, opens this app's system
 * settings page, then reports the click to analytics if a dialog was given.
 */
package com.belvabex.webview

import android.content.DialogInterface
import com.blankj.utilcode.util.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object AlbumDeniedSettingsListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        PermissionUtils.launchAppDetailsSettings()
        if (dialog != null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
    }
}
