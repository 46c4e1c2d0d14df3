/*
 * Picks the lens facing opposite to the activity's current one and opens it through createCamera;
 * the activity runs this action only after the old camera has been released.
 */
package com.belvabex.camera

import android.hardware.Camera

import io.reactivex.functions.Action

/**
 * 切换相机✨
 */
internal class SwitchCameraAction(private val activity: UamaCameraActivity) : Action {
    override fun run() {
        val newId = if (activity.currentLensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Camera.CameraInfo.CAMERA_FACING_BACK
        } else {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        activity.createCamera(newId)
    }
}
