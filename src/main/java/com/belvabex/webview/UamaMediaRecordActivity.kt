/*
 * Opens a full-screen camera screen that can take a photo or record a video and hands the result
 * back through a static listener. start() first requests storage, camera and microphone
 * permissions, stores the listener in mResult and only then launches the activity. onCreate reads
 * the record duration and feature set from the intent extras and wires the camera view's
 * callbacks. Each capture saves a bitmap to a file, then reports the bitmap, its saved path, a
 * video location and a kind string to mResult before finishing.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.cjt2325.cameralibrary.CaptureLayout
import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.ClickListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.belvabex.webview.interfaces.BitmapSaveResult
import com.belvabex.webview.interfaces.MediaResultListener
import com.belvabex.webview.utils.ImageSaveUtils
import java.io.File

class UamaMediaRecordActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private var jCameraView: JCameraView? = null
    private lateinit var mCaptureLayout: CaptureLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acyivity_uama_record)
        mContext = this@UamaMediaRecordActivity
        jCameraView = findViewById<View>(R.id.jcameraview) as JCameraView
        // The capture layout is a child of the camera view, so it is looked up through
        // jCameraView; it is kept only to set the recording duration.
        mCaptureLayout = jCameraView?.findViewById(R.id.capture_layout) as CaptureLayout
        // The maxRecordTime extra is multiplied by 1000 before reaching the capture layout, so the
        // default 15 becomes 15000.
        val maxRecordTime = intent.getIntExtra("maxRecordTime", 15)
        mCaptureLayout.setDuration(maxRecordTime * 1000)
        // The supportType extra is passed straight to the camera view; 259 is used when the
        // caller's bundle leaves it out.
        jCameraView?.setFeatures(intent.getIntExtra("supportType", 259))
        // Recorded videos are written under <external storage>/braberel/video.
        jCameraView?.setSaveVideoPath(Environment.getExternalStorageDirectory().path
                + File.separator + "braberel" + File.separator + "video")
        jCameraView?.setJCameraLisenter(object : JCameraListener {
            // The photo bitmap is saved to a file first, and the activity finishes only inside the
            // save callback, so the listener always gets the saved path, null included, along with
            // an empty video location and the kind "photo".
            override fun captureSuccess(bitmap: Bitmap) {
                //获取图片bitmap
                ImageSaveUtils.saveBitmapGetFile(mContext, bitmap, object : BitmapSaveResult {
                    override fun onResult(filePath: String?) {
                        // 拍照回传
                        mResult?.onMediaResult(bitmap, filePath, "", "photo")
                        finish()
                    }

                })
            }

            // url is the recorded video's location; the first frame is saved as an image file, and
            // that path is reported together with url and the kind "video".
            override fun recordSuccess(url: String, firstFrame: Bitmap) {
                ImageSaveUtils.saveBitmapGetFile(mContext, firstFrame, object : BitmapSaveResult {
                    override fun onResult(filePath: String?) {
                        // 拍摄视频回传
                        mResult?.onMediaResult(firstFrame, filePath, url, "video")
                        finish()
                    }

                })
            }
        })
        //左边按钮点击事件
        jCameraView?.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
            }
        })
    }

    /**
     * mResult is static and is shared between start() and the running activity. It is set only
     * when permission is granted, so launching the activity any other way leaves whatever listener
     * was stored last.
     */
    companion object {
        // 获取视频回调
        @JvmField
        var mResult: MediaResultListener? = null
        // 拍照/拍摄 requestCode
        const val GET_VIDEO_REQUEST_CODE = 7100

        /**
         * The bundle carries maxRecordTime and supportType for onCreate. If permission is denied,
         * nothing is launched, mResult is left unchanged and a dialog offers a shortcut to the
         * app's settings page.
         */
        fun start(context: Activity?, bundle: Bundle, result: MediaResultListener?) {
            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA, PermissionConstants.MICROPHONE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            mResult = result
                            val intent = Intent(context, UamaMediaRecordActivity::class.java)
                            intent.putExtras(bundle)
                            context!!.startActivityForResult(intent, GET_VIDEO_REQUEST_CODE)
                        }

                        override fun onDenied() {
                            AlertDialog.Builder(context!!)
                                    .setTitle("需要相机存储和录制权限才能正常使用")
                                    .setNegativeButton("取消", { dialog, _ -> dialog.dismiss() })
                                    .setPositiveButton("去设置", { dialog, _ ->
                                        dialog.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                    })
                                    .create().show()
                        }
                    })
                    .request()
        }
    }

    /**
     * The immersive flags are applied again on every onStart so that full screen returns each time
     * the activity becomes visible. Sticky immersive mode is used from KitKat on, while earlier
     * versions only hide the status bar.
     */
    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        val uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive full screen, navigation bar hidden
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Resume and pause are forwarded so that the camera view follows the activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        jCameraView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        jCameraView?.onPause()
    }
}
