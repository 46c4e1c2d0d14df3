/*
 * Displays an invoice PDF whose URL arrives through the pdfString extra set by start. initialized
 * reads the URL and asks for storage permission. If permission is granted, getFile downloads the
 * PDF into a new timestamped file under external storage and renders it in pdfView. If it is
 * denied, a dialog offers to open the app's settings page. The title bar's save action writes
 * nothing itself and only reports whether fileDir currently holds a path.
 */
package com.braberel.activity.server

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.braberel.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.ToastUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_invoice_detail.*

import net.tsz.afinal.FinalHttp
import net.tsz.afinal.http.AjaxCallBack

class InvoiceActivity : BaseActivity() {

    /**
     * Comes from the intent extra, so it is null when the activity is launched without that extra.
     */
    private var pdfUrl: String? = ""
    /**
     * Empty until a download starts; getFile sets it to the target path and onFailure clears it,
     * and the save toast reads it.
     */
    private var fileDir: String = ""

    private val mDir = Environment.getExternalStorageDirectory()
            .toString() + File.separator + "braberel" + File.separator + "invoice" + File.separator

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_detail
    }

    override fun initialized() {
        // Read before the permission request, because the onGranted path goes straight into
        // getFile, which uses it.
        pdfUrl = intent.getStringExtra(PDF_STRING)
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        getFile()
                    }

                    override fun onDenied() {
                        AlertDialog.Builder(mContext)
                                .setTitle("需要开启存储权限才能展示发票信息")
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
        // The toast depends only on fileDir being non-empty, and fileDir is set as soon as the
        // download begins, so pressing save mid-download already reports the path.
        title_bar.customStyleWithRightText(this, "发票详情", "保存") { v ->
            if (!TextUtils.isEmpty(fileDir)) {
                ToastUtil.show("发票文件已保存目录 $fileDir ")
            } else {
                ToastUtil.show("保存失败")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun getFile() {
        // The progress dialog is cancelled in both onSuccess and onFailure, so each download ends
        // with it closed.
        ProgressDialogUtils.showProgress(this)
        val f = File(mDir)
        if (!f.exists()) {
            f.mkdirs()
        }
        // The file is named by the current time in milliseconds, so each call creates a new file
        // and earlier downloads stay in the folder.
        fileDir = mDir + File.separator + System.currentTimeMillis() + ".pdf"
        val finalHttp = FinalHttp()
        finalHttp.download(pdfUrl, fileDir, false, object : AjaxCallBack<File>() {
            override fun onLoading(count: Long, current: Long) {}

            override fun onSuccess(file: File?) {
                println("下载文件存放在：${file?.absolutePath}")
                ProgressDialogUtils.cancelProgress()
                if (file != null) {
                    try {
                        // Rendering starts at page 0 with swiping enabled; any exception from
                        // loading is only printed, and the user sees an empty view.
                        pdfView.fromFile(file)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .enableAnnotationRendering(true)
                                .load()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStart() {}

            override fun onFailure(t: Throwable, errorNo: Int, strMsg: String) {
                t.printStackTrace()
                ProgressDialogUtils.cancelProgress()
                // Resetting the path makes a later save press show the failure toast.
                fileDir = ""
            }
        })
    }

    companion object {

        /**
         * The shared key written by start and read by initialized.
         */
        private const val PDF_STRING = "pdfString"

        /**
         * Launches the activity with the given URL stored under PDF_STRING.
         */
        fun start(context: Context, pdfUrl: String) {
            val starter = Intent(context, InvoiceActivity::class.java)
            starter.putExtra(PDF_STRING, pdfUrl)
            context.startActivity(starter)
        }
    }
}
