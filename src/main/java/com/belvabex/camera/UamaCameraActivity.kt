/*
 * Runs a full-screen photo capture screen on the legacy android.hardware.Camera API and returns
 * the saved JPEG File to the caller with RESULT_OK. Permissions are requested in onCreate. The
 * camera is opened in onResume or after the permission result and released in onPause. Device tilt
 * readings flow from an OrientationEventListener through orientationSubject into a quarter-turn
 * state machine, which rotates the on-screen buttons and sets the JPEG rotation parameter. A
 * capture stores its bytes in capturedImageData and swaps the button groups. Upload then writes,
 * rotates, mirrors front shots and re-encodes the file on an IO thread, and the switch, upload and
 * parameter-setting subscriptions are tracked in compositeDisposable.
 */
package com.belvabex.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.OrientationEventListener
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.exifinterface.media.ExifInterface

import com.jakewharton.rxbinding2.view.RxView
import com.belvabex.camera.UamaCamera.log

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class UamaCameraActivity : AppCompatActivity() {

    /** 所需权限 */
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Created in onCreate and disposed in onDestroy; it holds the lens-switch, upload and
     * parameter-setting subscriptions so they stop when the activity is destroyed.
     */
    internal var compositeDisposable: CompositeDisposable? = null
    /**
     * Enabled in onResume only when the device can detect orientation, and disabled in onPause.
     */
    private var orientationEventListener: OrientationEventListener? = null

    /**
     * Carries raw device degrees from the listener to handleDeviceRotation; it is completed in
     * onDestroy, which ends its subscription because that subscription is not held in
     * compositeDisposable.
     */
    private val orientationSubject = PublishSubject.create<Int>()

    /** 相机预览视图 */
    internal var mPreview: UamaCameraPreview? = null

    /** 相机实例 */
    internal var mCamera: Camera? = null

    /** 拍摄的图像数据 */
    internal var capturedImageData: ByteArray? = null

    /** 当前相机方向（默认前置） */
    internal var currentLensFacing = Camera.CameraInfo.CAMERA_FACING_FRONT

    /** 相机ID（默认未获取到） */
    private var currentCameraId = -1

    /** 当前相机方位 */
    private var currentCameraOrientation: Int? = null

    /** 当前相机的方向 */
    private var currentOrientation = 0
    /** 相机部件所需的旋转角度（默认没有变化） */
    private var currentWidgetsRotation = 0f

    /** 最后一次方向角度值 */
    private var lastDeviceDegree = 0
    /** 顺时针方向 */
    private var deviceRotatingClockwise = false

    /**
     * Runs block for the first click and drops further clicks for 500 ms, so a double tap on
     * capture or upload acts once; stream errors are only logged.
     */
    private fun View.throttleClicks(block: () -> Unit) {
        RxView.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ block() }, { log("$this 点击事件发生异常：${it.message}") })
    }

    private fun hasCameraFeature() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    private fun checkFlashlightHardware() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uama_camera_activity)
        // The intent extra picks the requested lens, front when absent; getCameraInstance may
        // still fall back to camera 0 if no camera faces that way.
        currentLensFacing = if (intent.getBooleanExtra(EXTRA_IS_REAR_CAMERA, false)) {
            // 后置相机
            Camera.CameraInfo.CAMERA_FACING_BACK
        } else {
            // 前置相机
            Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        compositeDisposable = CompositeDisposable()
        orientationEventListener = object : OrientationEventListener(this) {

            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }

                // delta is the signed change from the previous reading; a size over 180 means the
                // reading wrapped past 0.
                val delta = orientation - lastDeviceDegree
                // A move of more than 5 degrees sets the direction anew, while a smaller move can
                // only keep the current one; e.g. while counterclockwise, a +3 step matches
                // neither branch and the flag stays false, but a +8 step makes it true.
                deviceRotatingClockwise = if (deviceRotatingClockwise && delta > 0 || delta > 5) {
                    // 角度增大：差值不超过 180 为顺时针，超过 180 说明跨过了 0 度（比如从 40 跳到 350），为逆时针
                    abs(delta) <= 180
                } else if (!deviceRotatingClockwise && delta < 0 || delta < -5) {
                    // 角度减小：差值不超过 180 为逆时针，超过 180 说明跨过了 0 度（比如从 350 跳到 40），为顺时针
                    abs(delta) > 180
                } else {
                    deviceRotatingClockwise
                }
                lastDeviceDegree = orientation
                // The direction flag is already updated when the value is emitted, so
                // widgetsRotation later reads the direction of the latest movement.
                orientationSubject.onNext(orientation)
            }
        }

        // debounce keeps only the last reading of a burst and distinctUntilChanged drops repeated
        // degrees, so handleDeviceRotation runs on the main thread with changed values only.
        orientationSubject.debounce(1000, TimeUnit.MICROSECONDS).distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { degrees ->
                handleDeviceRotation(degrees)
            }
        // 开始拍摄
        findViewById<ImageButton>(R.id.capture_button).throttleClicks {
            // Nothing happens when no camera is open, e.g. before permission is granted or while
            // the lens is being switched.
            val camera = mCamera ?: return@throttleClicks
            // These four controls stay disabled until recapture re-enables them, so no second
            // capture, lens switch, flash toggle or cancel runs while a picture is taken or shown.
            arrayOf(
                findViewById<ImageButton>(R.id.capture_button),
                findViewById<ImageButton>(R.id.switch_camera_button),
                findViewById<ImageButton>(R.id.flashlight_button),
                findViewById<TextView>(R.id.cancel_button)
            ).forEach { it.isEnabled = false }
            // Only the JPEG callback is passed; its bytes are kept for upload and the confirm
            // buttons replace the preview controls.
            camera.takePicture(null, null) { data, _ ->
                capturedImageData = data
                findViewById<Group>(R.id.previewButtonsGroup).visibility = View.GONE
                findViewById<Group>(R.id.captureButtonsGroup).visibility = View.VISIBLE
            }
        }
        // 打开或关闭闪光灯
        findViewById<ImageButton>(R.id.flashlight_button).throttleClicks {
            // Toggles between FLASH_MODE_OFF and FLASH_MODE_TORCH; any mode other than OFF, such
            // as auto, counts as on and is switched off.
            mCamera?.let { camera ->
                val parameters = runCatching { camera.parameters }.getOrNull() ?: return@let
                val supportedFlashModes = parameters.supportedFlashModes
                val isFlashTurningOn = parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF
                val isFlashTurningOnMode = if (isFlashTurningOn) {
                    Camera.Parameters.FLASH_MODE_TORCH
                } else {
                    Camera.Parameters.FLASH_MODE_OFF
                }
                // If the flash mode list is null or lacks the target mode, the click does nothing.
                if (supportedFlashModes == null || !supportedFlashModes.contains(isFlashTurningOnMode)) {
                    return@let
                }
                parameters.flashMode = isFlashTurningOnMode
                try {
                    // The button's selected state changes only after the camera accepts the new
                    // parameters, so it follows the torch state.
                    camera.parameters = parameters
                    findViewById<ImageButton>(R.id.flashlight_button).isSelected = isFlashTurningOn
                } catch (e: Exception) {
                    log("闪光灯开关异常: ${e.message}")
                }
            }
        }
        // 取消拍摄，直接退出当前页面
        findViewById<TextView>(R.id.cancel_button).throttleClicks {
            // Finishes without setting a result, so the caller receives the default canceled
            // result.
            finish()
        }
        // 切换相机（切换前后置相机）
        findViewById<ImageButton>(R.id.switch_camera_button).throttleClicks {
            // releaseCamera runs on an IO thread, and SwitchCameraAction opens the other lens on
            // the main thread only after release completes, so the old camera is let go before the
            // new one opens.
            val sub = Completable.fromAction { releaseCamera() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SwitchCameraAction(this))
            compositeDisposable?.add(sub)
        }
        // 重拍，重新开始预览
        findViewById<TextView>(R.id.recapture_button).throttleClicks {
            // Clearing capturedImageData lets rotateWidgets rotate the confirm buttons again.
            capturedImageData = null
            findViewById<Group>(R.id.previewButtonsGroup).visibility = View.VISIBLE
            arrayOf(
                findViewById<ImageButton>(R.id.capture_button),
                findViewById<ImageButton>(R.id.switch_camera_button),
                findViewById<ImageButton>(R.id.flashlight_button),
                findViewById<TextView>(R.id.cancel_button)
            ).forEach { it.isEnabled = true }
            findViewById<Group>(R.id.captureButtonsGroup).visibility = View.GONE
            // newCamera is false, so the flash button keeps its selected state for the same
            // camera.
            mCamera?.let { camera ->
                val parameters = runCatching { camera.parameters }.getOrNull()
                updateFlashlightButtonVisibility(parameters, false)
            }
            // The confirm buttons were not rotated while the capture was shown, so they catch up
            // to the current widget rotation here.
            findViewById<TextView>(R.id.recapture_button).rotation = currentWidgetsRotation
            findViewById<TextView>(R.id.upload_button).rotation = currentWidgetsRotation
            // The preview stops when a picture is taken, so it is restarted through mPreview.
            mPreview?.startPreview()
        }
        // 使用该图片，将图片文件返回给上一个页面
        findViewById<TextView>(R.id.upload_button).throttleClicks {
            // Runs only when a capture exists; the confirm buttons are disabled and the spinner
            // shown until the file is ready or an error restores them.
            val imageData = capturedImageData ?: return@throttleClicks
            findViewById<TextView>(R.id.recapture_button).isEnabled = false
            findViewById<TextView>(R.id.upload_button).isEnabled = false
            findViewById<ContentLoadingProgressBar>(R.id.progress_circular).show()
            // The file is created on the IO thread; a null from getOutputMediaFile becomes an
            // IOException that reaches the error handler.
            val disposable = Observable.fromCallable { getOutputMediaFile() ?: throw IOException("文件创建失败") }
                .map { file ->
                    FileOutputStream(file).use { it.write(imageData) }
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    val matrix = Matrix()
                    val ei = ExifInterface(file.absolutePath)
                    val orientation = runCatching {
                        ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
                    log("保存图片时图片 ExifInterface.TAG_ORIENTATION => $orientation")
                    // Example: ORIENTATION_ROTATE_90 gives 90 and postRotate(90) turns the pixels
                    // a quarter turn clockwise; unlisted values give 0 and no rotation.
                    val rotation = parseImageRotationFromExif(orientation)
                    log("保存图片时图片需要旋转角度 => $rotation")
                    matrix.postRotate(rotation.toFloat())
                    // Front shots are mirrored horizontally after the rotation has been applied.
                    if (currentLensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        matrix.postScale(-1f, 1f)
                    }
                    val rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                    // 压缩后覆盖之前的文件
                    FileOutputStream(file).use {
                        // The JPEG re-encoded at quality 90 replaces the raw bytes in the same
                        // file, with the rotation now in its pixels.
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    file
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { file ->
                        findViewById<ContentLoadingProgressBar>(R.id.progress_circular).hide()
                        // The File goes back as a Serializable extra named image_file.
                        Intent().apply {
                            putExtra("image_file", file)
                        }.let { intent ->
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    },
                    { error ->
                        findViewById<ContentLoadingProgressBar>(R.id.progress_circular).hide()
                        // On failure the confirm buttons are re-enabled so the user can retry the
                        // upload or recapture.
                        findViewById<TextView>(R.id.recapture_button).isEnabled = true
                        findViewById<TextView>(R.id.upload_button).isEnabled = true
                        log("将图片数据写入文件出现异常：${error.message}")
                        Toast.makeText(this, R.string.uama_camera_write_image_data_failed, Toast.LENGTH_SHORT).show()
                    }
                )
            compositeDisposable?.add(disposable)
        }

        // Permission is only requested here; the camera opens in onRequestPermissionsResult or
        // onResume once both permissions are granted.
        if (!hasRequiredPermissions()) {
            log("申请所需权限")
            ActivityCompat.requestPermissions(
                this,
                requiredPermissions,
                REQUEST_ALL_PERMISSIONS_CODE
            )
        }
    }

    /**
     * 保存照片文件
     */
    internal fun getOutputMediaFile(): File? {
        // Returns null when the public Pictures directory is unavailable or cannot be created,
        // which the upload turns into an error.
        val mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) ?: return null
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                log("文件创建失败，检查是否授予权限")
                return null
            }
        }
        // Names have second resolution, so two saves within the same second get the same name and
        // the later one overwrites the file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    /**
     * Maps a device reading to one of four quarter-turn states with overlapping bands, so a
     * reading near a boundary does not flip the state back and forth. From ORIENTATION_0 the state
     * holds for 291..359 and 0..69, 70..159 gives ORIENTATION_90, 160..200 gives ORIENTATION_180
     * and 201..290 gives ORIENTATION_270.
     */
    private fun handleDeviceRotation(degrees: Int) {
        val orientation = when (currentOrientation) {
            ORIENTATION_0 -> {
                when {
                    // Example: from ORIENTATION_0 a reading of 100 passes 100 >= 70 and 10 < 70,
                    // giving ORIENTATION_90.
                    degrees >= ORIENTATION_CHANGE_DELTA && degrees - 90 < ORIENTATION_CHANGE_DELTA -> {
                        // 顺时针 90 度
                        ORIENTATION_90
                    }
                    270 - degrees < ORIENTATION_CHANGE_DELTA && 360 - degrees >= ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针 90 度
                        ORIENTATION_270
                    }
                    degrees - 90 >= ORIENTATION_CHANGE_DELTA && 270 - degrees >= ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针或顺时针 180 度
                        ORIENTATION_180
                    }
                    else -> null
                }
            }
            // From ORIENTATION_90 the state holds for 21..159; e.g. 40 keeps ORIENTATION_90 while
            // 15 gives ORIENTATION_0 through 90 - 15 = 75 >= 70.
            ORIENTATION_90 -> {
                when {
                    degrees - 90 >= ORIENTATION_CHANGE_DELTA && degrees - 180 < ORIENTATION_CHANGE_DELTA -> {
                        // 顺时针 90 度
                        ORIENTATION_180
                    }
                    degrees >= 0 && 90 - degrees >= ORIENTATION_CHANGE_DELTA  -> {
                        // 逆时针 90 度
                        ORIENTATION_0
                    }
                    360 - degrees < ORIENTATION_CHANGE_DELTA && degrees < 360 -> {
                        // 逆时针 90 度（角度跨过 0 度）
                        ORIENTATION_0
                    }
                    degrees - 180 >= ORIENTATION_CHANGE_DELTA && 360 - degrees >= ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针或顺时针 180 度
                        ORIENTATION_270
                    }
                    else -> null
                }
            }
            // From ORIENTATION_180 the state holds for 111..249; 250..339 gives 270, 21..110 gives
            // 90, and 340..359 or 0..20 gives 0.
            ORIENTATION_180 -> {
                when {
                    degrees - 180 >= ORIENTATION_CHANGE_DELTA && degrees - 270 < ORIENTATION_CHANGE_DELTA -> {
                        // 顺时针 90 度
                        ORIENTATION_270
                    }
                    180 - degrees >= ORIENTATION_CHANGE_DELTA && 90 - degrees < ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针 90 度
                        ORIENTATION_90
                    }
                    degrees - 270 >= ORIENTATION_CHANGE_DELTA && degrees < 360 || 90 - degrees >= ORIENTATION_CHANGE_DELTA && degrees >= 0 -> {
                        // 逆时针或顺时针 180 度
                        ORIENTATION_0
                    }
                    else -> null
                }
            }
            // From ORIENTATION_270 the state holds for 201..339; 340..359 or 0..69 gives 0,
            // 111..200 gives 180, and 70..110 gives 90.
            ORIENTATION_270 -> {
                when {
                    degrees - 270 >= ORIENTATION_CHANGE_DELTA && degrees < 360 || degrees >= 0 && degrees < ORIENTATION_CHANGE_DELTA -> {
                        // 顺时针 90 度（特殊处理，此处应为 360 度）
                        ORIENTATION_0
                    }
                    270 - degrees >= ORIENTATION_CHANGE_DELTA && 180 - degrees < ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针 90 度
                        ORIENTATION_180
                    }
                    180 - degrees >= ORIENTATION_CHANGE_DELTA && degrees >= ORIENTATION_CHANGE_DELTA -> {
                        // 逆时针或顺时针 180 度
                        ORIENTATION_90
                    }
                    else -> null
                }
            }
            else -> null
        }
        // null leaves the state, the buttons and the camera parameters unchanged.
        if (orientation != null) {
            log("相机方位变为：$orientation")
            onOrientationChange(orientation)
        }
    }

    private fun onOrientationChange(newOrientation: Int)  {
        // rotateWidgets gets the old state explicitly because currentOrientation is overwritten
        // next, and it must be overwritten before adjustDisplayOrientationAndImageRotation reads
        // it for the JPEG rotation.
        rotateWidgets(currentOrientation, newOrientation)
        currentOrientation = newOrientation
        mCamera?.let { camera ->
            adjustDisplayOrientationAndImageRotation(camera)
        }
    }

    private fun rotateWidgets(oldOrientation: Int, newOrientation: Int) {
        val widgets = arrayOf(
            findViewById<ImageButton>(R.id.flashlight_button),
            findViewById<TextView>(R.id.cancel_button),
            findViewById<ImageButton>(R.id.switch_camera_button)
        )

        // currentWidgetsRotation accumulates without wrapping, so each animation continues in the
        // direction the device turned.
        currentWidgetsRotation = widgetsRotation(oldOrientation, newOrientation)
        log("计算出来的新的 rotation：$currentWidgetsRotation")
        for (widget in widgets) {
            widget.animate().rotation(currentWidgetsRotation).start()
        }

        // While a capture is shown its confirm buttons keep their rotation; the recapture handler
        // applies currentWidgetsRotation to them later.
        if (capturedImageData != null) return
        findViewById<TextView>(R.id.recapture_button).rotation = currentWidgetsRotation
        findViewById<TextView>(R.id.upload_button).rotation = currentWidgetsRotation
    }

    /**
     * delta counts quarter turns between state indices and is shifted by 4 to match the turning
     * direction; each quarter turn adds -90 degrees. Example: clockwise from ORIENTATION_270 (3)
     * to ORIENTATION_0 (0), delta -3 becomes 1 and -90 is added; counterclockwise from 0 to 3,
     * delta 3 becomes -1 and +90 is added.
     */
    private fun widgetsRotation(fromOrientation: Int, toOrientation: Int): Float {
        var delta = toOrientation - fromOrientation
        log("计算组件 rotation：diff = $delta")
        log("计算组件 rotation：${ if(deviceRotatingClockwise) "顺时针" else "逆时针"}")
        if (deviceRotatingClockwise && delta < 0) {
            delta += 4
        } else if (!deviceRotatingClockwise && delta > 0) {
            delta -= 4
        }
        log("计算组件 rotation：delta = $delta")
        return currentWidgetsRotation + delta * -90f
    }

    override fun onResume() {
        super.onResume()
        fullScreen()
        if (orientationEventListener?.canDetectOrientation() == true) {
            orientationEventListener?.enable()
        }
        // Without any camera hardware only a toast is shown and no camera is created.
        if (hasCameraFeature()) {
            if (!hasRequiredPermissions()) {
                log("没有权限")
            } else {
                log("拥有权限，创建相机")
                // The null check keeps onResume from opening a second camera when one is already
                // held, e.g. opened by the permission callback; onPause nulls mCamera, so a later
                // resume reopens currentLensFacing, the lens last opened.
                if (mCamera == null) {
                    createCamera(currentLensFacing)
                }
            }
        } else {
            Toast.makeText(this, R.string.uama_camera_no_camera_feature, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            REQUEST_ALL_PERMISSIONS_CODE -> {
                // An empty grantResults also passes all() and leads to createCamera, which does
                // nothing if no camera opens.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    log("权限申请成功，创建相机")
                    createCamera(currentLensFacing)
                } else {
                    log("权限申请被拒绝")
                }
            }
        }
    }

    /**
     * If getCameraInstance returns null, mCamera becomes null and none of the setup below runs.
     */
    internal fun createCamera(requiredLensFacing: Int) {
        mCamera = getCameraInstance(requiredLensFacing)
        mCamera?.let { camera ->
            adjustDisplayOrientationAndImageRotation(camera)
            runCatching { camera.parameters }.getOrNull()?.let { parameters ->
                val defaultPictureSize = parameters.pictureSize
                defaultPictureSize?.let {
                    log("相机的默认图片大小: ${defaultPictureSize.width}*${defaultPictureSize.height}")
                }
                val defaultPreviewSize = parameters.previewSize
                defaultPreviewSize?.let {
                    log("相机的默认预览大小: ${defaultPreviewSize.width}*${defaultPreviewSize.height}")
                    // 调整预览比例
                    findViewById<FrameLayout>(R.id.camera_preview).run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // The ratio swaps width and height to match the 90-degree display
                        // orientation; e.g. a 1920x1080 preview gives "1080:1920".
                        params.dimensionRatio = "${defaultPreviewSize.height}:${defaultPreviewSize.width}"
                        layoutParams = params
                    }
                }
                // newCamera true clears the flash button's selected state for the newly opened
                // camera.
                updateFlashlightButtonVisibility(parameters, true)
            }
            // The old preview view is removed before a new one is bound to this camera, and index
            // 0 places it beneath the frame's other children.
            mPreview?.let { preview ->
                findViewById<FrameLayout>(R.id.camera_preview).removeView(preview)
            }
            mPreview = UamaCameraPreview(this, camera)
            findViewById<FrameLayout>(R.id.camera_preview).addView(mPreview, 0)
        }
    }

    /**
     * The button is made INVISIBLE, keeping its layout space, when there is no flash hardware, no
     * parameters or no torch support; otherwise it is shown.
     */
    private fun updateFlashlightButtonVisibility(parameters: Camera.Parameters?, newCamera: Boolean) {
        if (!checkFlashlightHardware() || parameters == null) {
            findViewById<ImageButton>(R.id.flashlight_button).visibility = View.INVISIBLE
            return
        }
        if (parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) != true) {
            findViewById<ImageButton>(R.id.flashlight_button).visibility = View.INVISIBLE
            return
        }
        findViewById<ImageButton>(R.id.flashlight_button).visibility = View.VISIBLE
        if (newCamera) {
            findViewById<ImageButton>(R.id.flashlight_button).isSelected = false
        }
    }

    /**
     * The preview is always displayed at 90 degrees, so only the JPEG rotation follows the device;
     * until a camera has opened, currentCameraOrientation is null and that part is skipped.
     */
    private fun adjustDisplayOrientationAndImageRotation(camera: Camera) {
        try {
            camera.setDisplayOrientation(90)
        } catch (e: Exception) {
            log("相机 setDisplayOrientation 发生异常：${e.message}")
        }
        // 相机图片处理
        currentCameraOrientation?.let { cameraOrientation ->
            val orientationDegree = when (currentOrientation) {
                ORIENTATION_0 -> 0
                ORIENTATION_90 -> 270
                ORIENTATION_180 -> 180
                ORIENTATION_270 -> 90
                else -> 0
            }
            // Front and back sensors use opposite signs. Example: a back sensor at 90 in
            // ORIENTATION_90 gives (90 - 270 + 360) % 360 = 180, and a front sensor at 270 in
            // ORIENTATION_90 gives (270 + 270) % 360 = 180.
            val imageRotationDegree = if (currentLensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (cameraOrientation + orientationDegree) % 360
            } else {
                (cameraOrientation - orientationDegree + 360) % 360
            }
            log("计算出来的图片所需旋转角度：$imageRotationDegree")
            // Parameters are read and written on a new thread and only the outcome is logged;
            // setRotation decides how the JPEG from takePicture is rotated or tagged in EXIF,
            // which the upload step reads.
            val disposable = Observable.just(imageRotationDegree)
                .map {
                    camera.parameters.apply {
                        setRotation(it)
                    }
                }.map { parameters -> camera.parameters = parameters }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { log("设置图片旋转角度成功") },
                    { log("设置图片旋转角度异常：${it.message}") }
                )
            compositeDisposable?.add(disposable)
        }
    }

    /**
     * Opens the first camera whose facing matches; if none does, camera 0 is opened with the
     * facing and orientation recorded for index 0. It returns null when there are no cameras or
     * Camera.open throws, and the current fields stay unchanged in that case.
     */
    private fun getCameraInstance(requiredLensFacing: Int): Camera? {
        var cameraId = -1
        var lensFacing = -1
        var orientation = -1
        var defaultLensFacing = -1
        var defaultOrientation = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        if (numberOfCameras > 0) {
            // One CameraInfo is reused, so after the break it still holds the matching camera's
            // orientation.
            val cameraInfo = Camera.CameraInfo()
            for (index in 0 until numberOfCameras) {
                try {
                    Camera.getCameraInfo(index, cameraInfo)
                    if (cameraInfo.facing != requiredLensFacing) {
                        // Only index 0 is remembered, as the fallback camera.
                        if (index == 0) {
                            defaultLensFacing = cameraInfo.facing
                            defaultOrientation = cameraInfo.orientation
                        }
                        continue
                    }
                } catch (e: Exception) {
                    // A camera whose info cannot be read is skipped.
                    log("获取相机对象寻找指定方向摄像头时发生异常：${e.message}")
                    continue
                }
                cameraId = index
                lensFacing = requiredLensFacing
                orientation = cameraInfo.orientation
                break
            }
            if (cameraId < 0) {
                // 没有指定方向的摄像头时使用第一个摄像头
                cameraId = 0
                lensFacing = defaultLensFacing
                orientation = defaultOrientation
            }
        }
        if (cameraId < 0) return null
        return try {
            // currentCameraId, currentLensFacing and currentCameraOrientation change only after
            // Camera.open succeeds.
            Camera.open(cameraId).also {
                currentCameraId = cameraId
                currentLensFacing = lensFacing
                currentCameraOrientation = orientation
                log("相机打开成功，摄像头id：$currentCameraId，镜头方向：$currentLensFacing，摄像头方位：$currentCameraOrientation")
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * CAMERA and WRITE_EXTERNAL_STORAGE must both be granted.
     */
    private fun hasRequiredPermissions() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun onPause() {
        super.onPause()
        orientationEventListener?.disable()
        // Releasing here leaves mCamera null, so onResume opens the camera again.
        releaseCamera()
    }

    /**
     * Each step has its own try, so a failed stopPreview still leads to release, and mCamera is
     * nulled even if release throws; with mCamera null the method only logs.
     */
    internal fun releaseCamera() {
        log("**********释放相机开始**********")
        log("mCamera is ${if (mCamera != null) "not null" else "null"}")
        try {
            mCamera?.stopPreview()
            log("停止预览成功")
        } catch (e: Exception) {
            log("停止预览异常：${e.message}")
            e.printStackTrace()
        }
        try {
            mCamera?.release()
            log("释放相机成功")
        } catch (e: Exception) {
            log("释放相机异常：${e.message}")
            e.printStackTrace()
        }
        mCamera = null
        log("**********释放相机结束**********")
    }

    /**
     * The flags are applied to the preview frame after a 500 ms delay; IMMERSIVE_STICKY is added
     * only from KitKat on.
     */
    private fun fullScreen() {
        var systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        findViewById<FrameLayout>(R.id.camera_preview).postDelayed({
            findViewById<FrameLayout>(R.id.camera_preview).systemUiVisibility = systemUiVisibility
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completing the subject ends the orientation subscription, and disposing
        // compositeDisposable cancels pending switch, upload and parameter work so their callbacks
        // do not run on a destroyed activity.
        orientationSubject.onComplete()
        compositeDisposable?.dispose()
    }

    /**
     * 对于不同格式的图片，图片的朝向信息可能位于不同的位置
     * 对于常见的 JPEG 格式的图片，图片的朝向信息会被存储在图片的 Exif 信息中
     */
    internal fun parseImageRotationFromExif(orientation: Int): Int {
        // Mirrored, transposed and undefined orientations map to 0, so only pure rotations are
        // undone.
        return when(orientation) {
            ExifInterface.ORIENTATION_NORMAL -> 0
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    companion object {

        /** 全部权限申请码 */
        private const val REQUEST_ALL_PERMISSIONS_CODE = 1

        /** 是否是后置相机（默认前置） */
        private const val EXTRA_IS_REAR_CAMERA = "isRearCamera"

        /**
         * Quarter-turn indices rather than degrees, so widgetsRotation can take their difference;
         * the degree equivalents live in adjustDisplayOrientationAndImageRotation.
         */
        private const val ORIENTATION_0 = 0
        private const val ORIENTATION_90 = 1
        private const val ORIENTATION_180 = 2
        private const val ORIENTATION_270 = 3

        /** 方向变化容差 */
        private const val ORIENTATION_CHANGE_DELTA = 70

        /**
         * The result comes back with RESULT_OK and the File under the image_file extra;
         * isRearCamera defaults to false, which requests the front lens.
         */
        internal fun createIntent(context: Context, isRearCamera: Boolean = false): Intent {
            return Intent(context, UamaCameraActivity::class.java).apply {
                putExtra(EXTRA_IS_REAR_CAMERA, isRearCamera)
            }
        }
    }
}
