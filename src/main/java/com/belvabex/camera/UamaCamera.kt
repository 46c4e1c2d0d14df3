/*
 * Launches UamaCameraActivity for a result and reads the captured photo back out of the result
 * Intent. Callers start it from an Activity or Fragment with their own request code, then pass the
 * returned Intent to obtainImageFile or obtainImagePath, which read the Serializable extra stored
 * under EXTRA_IMAGE_FILE.
 */
package com.belvabex.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.File

object UamaCamera {

    private const val TAG = "UamaCamera"

    /**
     * 开关相机的调试log
     */
    @JvmStatic
    var logEnabled: Boolean = false

    /**
     * 在[Activity#onActivityResult]中，通过[Intent#getSerializableExtra]来获取拍摄的照片文件
     */
    const val EXTRA_IMAGE_FILE = "image_file"

    /**
     * Used by the camera classes; messages reach Logcat under TAG only while logEnabled is true.
     */
    internal fun log(message: String) {
        if (logEnabled) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun start(activity: Activity, requestCode: Int, isRearCamera: Boolean = false) {
        activity.startActivityForResult(UamaCameraActivity.createIntent(activity, isRearCamera), requestCode)
    }

    @JvmStatic
    @JvmOverloads
    fun start(fragment: Fragment, requestCode: Int, isRearCamera: Boolean = false) {
        // A detached fragment has a null context, so nothing is launched and no result ever
        // arrives for that request code.
        fragment.context?.let { context ->
            fragment.startActivityForResult(UamaCameraActivity.createIntent(context, isRearCamera), requestCode)
        }
    }

    /**
     * 在[Activity#onActivityResult]中获得[File]时使用
     */
    @JvmStatic
    fun obtainImageFile(data: Intent) = data.getSerializableExtra(EXTRA_IMAGE_FILE) as File?

    /**
     * 在[Activity#onActivityResult]中获得绝对路径时使用
     */
    @JvmStatic
    fun obtainImagePath(data: Intent) = obtainImageFile(data)?.absolutePath
}
