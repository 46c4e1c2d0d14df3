/*
 * Handles taps on a bottom menu whose entries are the labels held in list. The tapped label
 * decides the action: recognise the QR code stored on UamaWebSupportManager, save the image
 * described by sourceData, or load that image as a bitmap and open a share dialog. A label that
 * matches no branch does nothing.
 */
package com.belvabex.webview

import android.content.Context
import android.graphics.Bitmap

import com.blankj.utilcode.util.ToastUtils
import com.belvabex.webview.utils.BottomMenu
import com.belvabex.webview.utils.ImageSaveUtils

import uama.share.ShareDialog

class HandMenuItemClickListener(private val list: List<String>, private val context: Context, private val sourceData: String?) : BottomMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(position: Int) {
        // position must be a valid index into list. Matching uses the exact label text, so a menu
        // entry whose wording differs from these strings is silently ignored.
        when (list[position]) {
            "识别二维码" -> {
                // Nothing happens when no QR content is stored on the manager.
                UamaWebSupportManager.qrCodeContent?.let {
                    UamaWebSupportManager.handQRCode(context, it)
                }
            }
            "保存图片" -> {
                ImageSaveUtils.saveImg(context, sourceData)
            }
            "分享" -> {
                // A null sourceData is passed as an empty string. A null bitmap shows an
                // "unsupported image type" toast instead of the share dialog.
                ImageSaveUtils.getImgBySource(context, sourceData ?: "", object : ImageSaveUtils.BitmapReturnListener {
                    override fun onBitmapReturn(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            ShareDialog(context).setShareChannels(4113)
                                    .setBitmap(bitmap)
                                    .show()
                        } else {
                            ToastUtils.showShort("不支持的图片类型")
                        }
                    }

                })
            }

        }
    }
}
