/*
 * Saves images given either as a base64 data string or as a URL, hands them back to callers as
 * bitmaps, and reads QR codes from them. getSourceType sorts each source string. Base64 is decoded
 * right away by base64ToBitmap, while URLs are loaded as bitmaps through Glide and handled later
 * in its ready callback. Every save ends in the same sequence: write a JPEG at quality 85 into the
 * mDir folder, insert a MediaStore row for the file, then broadcast a media-scan intent. Outcomes
 * reach callers through the nested listener interfaces, a result callback or toasts, and saveImg
 * requests storage permission first when it is not yet held.
 */
package com.belvabex.webview.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.webview.interfaces.BitmapSaveResult
import com.zbar.lib.decode.RGBLuminanceSource
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Hashtable

object ImageSaveUtils {

    /**
     * Source-type codes returned by getSourceType; saveImg ignores UNKNOWN sources, and
     * getImgBySource gives a null bitmap for them.
     */
    private const val UNKNOWN = 0
    private const val IMAGE_BASE64 = 1
    private const val IMAGE_URL = 2

    /**
     * Folder shared by realSave and saveBitmapGetFile; it ends in a separator so a file name can
     * be joined directly, and it is computed once, when the object is first used.
     */
    private val mDir: String = Environment.getExternalStorageDirectory().toString() +
            File.separator + "braberel" + File.separator + "picture" + File.separator


    /**
     * Does nothing if context or source is null; otherwise it dispatches by source type, either at
     * once or after permission is granted, and UNKNOWN sources are dropped with no feedback.
     */
    public fun saveImg(context: Context?, source: String?) {

        // The check asks for storage only, so a user who granted storage does not see the
        // request dialog.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Requests the whole storage group; onGranted repeats the dispatch of the else branch
            // below, so the two must be kept in step.
            PermissionUtils.permission(Manifest.permission_group.STORAGE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            if (null != source && null != context) {
                                when (getSourceType(source)) {
                                    IMAGE_BASE64 -> {
                                        saveBase64Img(context, source)
                                    }
                                    IMAGE_URL -> {
                                        saveImgWithUrl(context, source)
                                    }
                                }
                            }
                        }

                        // The positive button opens the app's system settings page; both buttons
                        // pass the click to the analytics helper after dismissing.
                        override fun onDenied() {
                            if (null != context) {
                                AlertDialog.Builder(context)
                                        .setTitle("需要开启存储权限才能正常保存")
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
                        }

                    })
                    .request()
        } else {
            if (null != source && null != context) {
                when (getSourceType(source)) {
                    IMAGE_BASE64 -> {
                        saveBase64Img(context, source)
                    }
                    IMAGE_URL -> {
                        saveImgWithUrl(context, source)
                    }
                }
            }
        }


    }


    /**
     * A null listener returns before any work is done. For base64 the listener is called before
     * this returns; for URLs it is called later, from the Glide success callback, which is the
     * only callback overridden here.
     */
    public fun getImgBySource(context: Context?, source: String, listener: BitmapReturnListener?) {
        if (null == listener) {
            return
        }
        when (getSourceType(source)) {
            IMAGE_BASE64 -> {
                listener.onBitmapReturn(base64ToBitmap(source))
            }
            IMAGE_URL -> {
                Glide.with(context).load(source).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        listener.onBitmapReturn(resource)
                    }


                })
            }
            else -> {
                listener.onBitmapReturn(null)
            }
        }

    }

    /**
     * Drops the text up to the comma, decodes the rest with Base64.DEFAULT, then lets
     * BitmapFactory decode the bytes; an exception or an unreadable image gives null.
     */
    private fun base64ToBitmap(base64Data: String): Bitmap? {
        if (TextUtils.isEmpty(base64Data)) {
            return null
        }
        val cleanBase64 = getBase64RealSource(base64Data)
        var bitmap: Bitmap? = null
        try {
            val bytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Decoding is synchronous; a null bitmap still goes on to saveBitmapJPG, where the null
     * assertion throws, is caught, and shows the failure toast.
     */
    public fun saveBase64Img(context: Context, base64: String) {
        val bitmap = base64ToBitmap(base64)

        realSave(context, bitmap)
    }

    /**
     * Returns before the image is saved, because realSave runs only once Glide delivers the
     * bitmap.
     */
    public fun saveImgWithUrl(context: Context, url: String?) {
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                realSave(context, resource)
            }
        })
    }

    /**
     * Names the file by the current milliseconds, e.g. 123456789.jpg; two saves in the same
     * millisecond share a name, and the later one replaces the earlier because saveBitmapJPG
     * deletes an existing file first.
     */
    public fun realSave(context: Context, bitmap: Bitmap?) {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        saveBitmapJPG(context, bitmap, mDir, fileName, object : SaveListener {
            override fun onSuccess() {
                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show()
            }

            override fun onFail() {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Same write-register-broadcast sequence as saveBitmapJPG, but it reports the file's absolute
     * path, or null after any exception, through the optional result callback.
     */
    public fun saveBitmapGetFile(context: Context, bitmap: Bitmap?, result: BitmapSaveResult?) {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(mDir)

        if (!file.exists()) {
            file.mkdirs()
        }

        val targetFile = File(file, fileName)

        if (targetFile.exists()) {
            targetFile.delete()
        }

        try {
            val stream = FileOutputStream(targetFile)
            // A null bitmap throws at this null assertion and ends in the generic catch, which
            // reports null.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            // Records the file path and MIME type in MediaStore, then broadcasts a scan of the
            // same file so it shows in gallery apps.
            val registerContentValue = ContentValues()
            registerContentValue.put(MediaStore.Images.Media.DATA, targetFile.absolutePath)
            registerContentValue.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, registerContentValue)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(targetFile)
            intent.data = uri
            context.sendBroadcast(intent)
            stream.flush()
            stream.close()
            result?.onResult(targetFile.absolutePath)
        } catch (localFileNotFoundException: FileNotFoundException) {
            Log.e("FileNotFoundException", "FileNotFoundException:" + localFileNotFoundException.message)
            localFileNotFoundException.printStackTrace()
            result?.onResult(null)
        } catch (localIOException: IOException) {
            Log.e("IOException", "IOException:" + localIOException.message)
            localIOException.printStackTrace()
            result?.onResult(null)
        } catch (e: Exception) {
            e.printStackTrace()
            result?.onResult(null)
        }
    }

    /**
     * The "base64," marker is tested before the URL check, so a URL that contains that text is
     * treated as base64.
     */
    internal fun getSourceType(data: String): Int {
        if (data.contains("base64,")) {
            return IMAGE_BASE64
        }
        if (RegexUtils.isURL(data)) {
            return IMAGE_URL
        }
        return UNKNOWN
    }

    /**
     * Returns the second comma-separated segment, e.g. "data:image/jpeg;base64,xyz" gives "xyz";
     * input that is empty or lacks the marker returns an empty string.
     */
    private fun getBase64RealSource(data: String): String {
        try {
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("base64,")) {
                    val dataArray = data.split(",").toTypedArray()
                    return dataArray[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Creates the folder if missing, replaces a same-named file, writes the JPEG, registers it and
     * broadcasts a scan, then calls onSuccess; every caught exception calls onFail instead.
     */
    fun saveBitmapJPG(context: Context, bitmap: Bitmap?, targetPath: String, fileName: String, listener: SaveListener?) {
        val file = File(targetPath)

        if (!file.exists()) {
            // Same directory creation as in saveBitmapGetFile.
            file.mkdirs()
        }

        val targetFile = File(file, fileName)

        if (targetFile.exists()) {
            targetFile.delete()
        }

        try {
            val stream = FileOutputStream(targetFile)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            val registerContentValue = ContentValues()
            registerContentValue.put(MediaStore.Images.Media.DATA, targetFile.absolutePath)
            registerContentValue.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, registerContentValue)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(targetFile)
            intent.data = uri
            context.sendBroadcast(intent)
            stream.flush()
            stream.close()
            listener?.onSuccess()
        } catch (localFileNotFoundException: FileNotFoundException) {
            Log.e("FileNotFoundException", "FileNotFoundException:" + localFileNotFoundException.message)
            localFileNotFoundException.printStackTrace()
            listener?.onFail()
        } catch (localIOException: IOException) {
            Log.e("IOException", "IOException:" + localIOException.message)
            localIOException.printStackTrace()
            listener?.onFail()
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onFail()
        }
    }


    /**
     * Gets the bitmap as getImgBySource does and tries a single QR decode with a UTF-8
     * character-set hint. A null bitmap means the listener is never called; a failed decode
     * reports an empty string rather than null.
     */
    public fun analyzeBitmap(context: Context, sourceData: String, listener: QRAnalyzeListener?) {
        getImgBySource(context, sourceData, object : BitmapReturnListener {
            override fun onBitmapReturn(bitmap: Bitmap?) {
                bitmap?.let {
                    val hints = Hashtable<DecodeHintType, Any>()
                    hints[DecodeHintType.CHARACTER_SET] = "utf-8"
                    val source = RGBLuminanceSource(bitmap)
                    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                    val reader = QRCodeReader()
                    try {
                        val result = reader.decode(binaryBitmap, hints)
                        listener?.onAnalyzeResult(result?.getText())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onAnalyzeResult("")
                    }

                }

            }
        })

    }


    interface SaveListener {
        fun onSuccess()

        fun onFail()
    }

    interface QRAnalyzeListener {
        fun onAnalyzeResult(content: String?)
    }

    interface BitmapReturnListener {
        fun onBitmapReturn(bitmap: Bitmap?)
    }

    /**
     * Allocates width*height*3/2 bytes but fills only the first width*height with luma, so the
     * rest stays zero. Each value is (weighted sum + 128) >> 8, plus 16, clamped to 16..255. A
     * white pixel gives (220*255 + 128) >> 8 = 219, plus 16 = 235, and a black pixel gives 16.
     */
    fun rgb2YUV(bitmap: Bitmap): ByteArray {
        val inputWidth = bitmap.getWidth()
        val inputHeight = bitmap.getHeight()
        val argb = IntArray(inputWidth * inputHeight)

        bitmap.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight)

        val yuv = ByteArray(inputWidth * inputHeight * 3 / 2)
        for (j in 0 until inputHeight) {
            for (i in 0 until inputWidth) {
                val index = j * inputWidth + i
                // Masks off alpha so only the three colour bytes are used.
                val rgb = argb[index] and 0xffffff
                val blue = rgb and 0xff
                val green = rgb shr 8 and 0xff
                val red = rgb shr 16 and 0xff
                val y = (66 * blue + 129 * green + 25 * red + 128 shr 8) + 16
                val u = (-38 * blue - 74 * green + 112 * red + 128 shr 8) + 128
                val v = (112 * blue - 94 * green - 18 * red + 128 shr 8) + 128

                // U and V are computed, but only the Y plane is written
                yuv[index] = (if (y < 16) 16 else if (y > 255) 255 else y).toByte()
            }
        }

        return yuv
    }

}
