/*
 * Bridge handler for image preview requests from the page. It parses the JSON payload into a
 * PreViewBean, and canEdit chooses the route. Editable requests need storage permission, then
 * store the bridge callback on UamaWebSupportManager and start editing. Other requests open
 * ImagePreViewActivity with every URL resolved through getUrlByHtmlPath. A null payload is
 * ignored.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.webview.matisse.ImagePreViewActivity
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

class ImagePreviewHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(s: String?, function: CallBackFunction?) {
        if (s != null) {
            // Malformed JSON makes Gson throw here, and nothing in this method catches it.
            val bean = Gson().fromJson(s, PreViewBean::class.java)
            if (bean.canEdit) {
                PermissionUtils.permission(PermissionConstants.STORAGE)
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // The callback is stored before editPicture starts, so the manager
                                // already holds it for any reply to the page once editing begins.
                                UamaWebSupportManager.editPicFunc = function
                                UamaWebSupportManager.editPicture(activity, bean)
                            }

                            override fun onDenied() {
                                // On denial a dialog asks for storage access. Cancel only
                                // dismisses it, and "go to settings" dismisses it and opens the
                                // app details screen. Both clicks are tracked, and the bridge
                                // callback is not answered.
                                AlertDialog.Builder(activity)
                                        .setTitle("需要存储权限才能正常使用")
                                        .setNegativeButton("取消") { dialog, which ->
                                            dialog.dismiss()
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                        }
                                        .setPositiveButton("去设置") { dialog, which ->
                                            dialog.dismiss()
                                            PermissionUtils.launchAppDetailsSettings()
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                        }
                                        .create()
                                        .show()
                            }

                        })
                        .request()
            } else {
                // Each path is turned into a loadable URL. If imageUrls is null, list stays null
                // too.
                val list = bean.imageUrls?.map {
                    UamaWebSupportManager.getUrlByHtmlPath(it)
                }?.toMutableList()

                val intent = Intent(activity, ImagePreViewActivity::class.java)
                // A new bean is sent with canEdit forced to false and the resolved URLs, keeping
                // the requested currentIndex.
                intent.putExtra("bean", PreViewBean(canEdit = false, currentIndex = bean.currentIndex, imageUrls = list))
                activity.startActivity(intent)
            }
        }
    }
}
