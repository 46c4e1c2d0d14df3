/*
 * Writes bitmaps as full-quality JPEGs into a fixed folder, and makes an upright copy of a photo
 * whose stored rotation is not zero. getRemoteUrl reads the rotation and, only when it is
 * non-zero, rotates the bitmap and passes it to saveBitmap under the file name taken by
 * getNameByUrl, returning the new path.
 */
package com.belvabex.webview.utils

import android.graphics.Bitmap
import android.os.Environment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import uama.com.image.compress.ImageCompressUtils

/**
 * Saves bitmaps into the same braberel/picture folder used by ImageSaveUtils.
 */
class RemoteImageUtils {



    companion object {
        val ALBUM_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + "braberel" + File.separator + "picture" + File.separator

        /**
         * Overwrites a file of the same name and returns its absolute path; nothing here catches,
         * so a null bitmap or an unopenable file throws to the caller.
         */
        fun saveBitmap(name: String, bm: Bitmap?): String {
            val dirFile = File(ALBUM_PATH)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val myCaptureFile = File(ALBUM_PATH + name)
            val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
            bm!!.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
            return myCaptureFile.absolutePath
        }


        fun getRemoteUrl(path: String): String {
            val orientation = ImageCompressUtils.readPictureDegree(path)
            // With no rotation the input path is returned as it is and no copy is written.
            if (orientation == 0) return path
            return saveBitmap(getNameByUrl(path), ImageCompressUtils.rotaingImageView(orientation, ImageCompressUtils.getBitmap(path)))
        }

        /**
         * Returns the text after the last separator, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; with
         * no separator the index is -1 + 1 = 0, so the whole path comes back.
         */
        fun getNameByUrl(path: String): String {
            return path.substring(
                path.lastIndexOf(
                    File.separator
                ) + 1
            )
        }

    }
}
