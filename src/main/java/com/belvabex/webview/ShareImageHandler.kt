/*
 * Bridge handler for image sharing requests. It first requests storage permission and only then
 * hands the payload, the bridge callback and the activity to UamaWebSupportManager.uamaShare. When
 * permission is denied, the page gets no reply and the user sees a dialog offering cancel or a
 * jump to the app settings screen.
 */
package com.belvabex.webview

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

class ShareImageHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(data: String?, call: CallBackFunction?) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // The payload is passed on unparsed, and any reply to the page has to come
                        // from uamaShare through call.
                        UamaWebSupportManager.uamaShare(data, call, activity)
                    }

                    override fun onDenied() {
                        // Both buttons dismiss the dialog before acting and report the click to
                        // analytics. Only "go to settings" opens the app details settings screen.
                        AlertDialog.Builder(activity)
                                .setTitle("需要存储权限才能正常使用")
                                .setNegativeButton("取消") {dialog, which ->
                                    dialog.dismiss()
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                }
                                .setPositiveButton("去设置") {dialog, which ->
                                    dialog.dismiss()
                                    PermissionUtils.launchAppDetailsSettings()
                                    SensorsDataAutoTrackHelper.trackDialog(dialog,which)
                                }
                                .create()
                                .show()
                    }

                })
                .request()
    }
}
