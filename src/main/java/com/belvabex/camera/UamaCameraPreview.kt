/*
 * Shows a live camera preview on a SurfaceView and keeps refocusing while it runs. The view
 * registers as its own holder callback, and each surfaceChanged with a valid surface restarts the
 * preview through stopPreview and then startPreview. In auto or macro focus mode, startPreview
 * begins a loop in which autoFocusCallback reposts autoFocusRunnable, which calls autoFocus again.
 * Removing the pending runnable in cancelAutoFocus ends that loop. Camera errors are logged, never
 * thrown.
 */
package com.belvabex.camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView

internal class UamaCameraPreview(context: Context, private val mCamera: Camera) : SurfaceView(context), SurfaceHolder.Callback {

    /**
     * Retries after 2000 ms on success and 500 ms on failure, so focusing repeats until
     * autoFocusRunnable is removed.
     */
    private val autoFocusCallback = object : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {
            if (success) {
                postDelayed(autoFocusRunnable, 2000)
            } else {
                postDelayed(autoFocusRunnable, 500)
            }
        }
    }

    private val autoFocusRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                mCamera.autoFocus(autoFocusCallback)
            } catch (e: Exception) {
                UamaCamera.log("自动对焦发生异常: ${e.message}")
            }
        }
    }

    init {
        holder.addCallback(this)
    }

    fun stopPreview() {
        UamaCamera.log("**********停止预览开始**********")
        // Runs before stopping so a queued refocus cannot call autoFocus once the preview has
        // stopped.
        cancelAutoFocus()
        try {
            mCamera.stopPreview()
            UamaCamera.log("停止预览成功")
        } catch (e: Exception) {
            UamaCamera.log("停止预览发生异常：${e.message}")
        }
        UamaCamera.log("**********停止预览结束**********")
    }

    fun cancelAutoFocus() {
        removeCallbacks(autoFocusRunnable)
        try {
            mCamera.cancelAutoFocus()
            UamaCamera.log("取消自动对焦成功")
        } catch (e: Exception) {
            UamaCamera.log("取消自动对焦发生异常：${e.message}")
        }
    }

    fun startPreview() {
        val parameters = try {
            mCamera.parameters
        } catch (e: Throwable) {
            null
        }

        if (parameters != null) {
            try {
                // The first listed preview size becomes the picture size. If that list is empty,
                // first() throws, the catch logs it, and the picture size stays unchanged.
                val size = parameters.supportedPreviewSizes.first()
                parameters.setPictureSize(size.width, size.height)
                mCamera.parameters = parameters
                UamaCamera.log("将图片大小设置为: ${size.width}*${size.height}")
            } catch (e: Exception) {
                UamaCamera.log("设置图片大小发生异常：${e.message}")
            }
        }

        try {
            mCamera.setPreviewDisplay(holder)
            mCamera.startPreview()
        } catch (e: Exception) {
            UamaCamera.log("启动预览发生异常：${e.message}")
        }

        try {
            // Uses the parameters read above. If reading them failed, both checks are false and no
            // focus loop starts.
            if (parameters?.focusMode == Camera.Parameters.FOCUS_MODE_AUTO ||
                parameters?.focusMode == Camera.Parameters.FOCUS_MODE_MACRO) {
                mCamera.autoFocus(autoFocusCallback)
            }
        } catch (e: Exception) {
            UamaCamera.log("首次自动对焦发生异常：${e.message}")
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        UamaCamera.log("surface created")
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        UamaCamera.log("surface changed")
        if (holder != null && holder.surface != null) {
            stopPreview()
            startPreview()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        UamaCamera.log("surface destroyed")
    }
}
