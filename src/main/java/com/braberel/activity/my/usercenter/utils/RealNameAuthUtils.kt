/*
 * Deletes the cached real-name-auth watermark images, which live in the app's private files
 * directory under the realnameauth folder.
 */
package com.braberel.activity.my.usercenter.utils

import android.content.Context

import com.belvabex.common.utils.FileUtil

import java.io.File

/**
 * 实名认证相关工具类
 */
object RealNameAuthUtils {

    /**
     * 水印图缓存目录
     */
    const val WATERMARK_DIR_NAME = "realnameauth"

    /**
     * 删除文件夹中水印图
     */
    @JvmStatic
    fun deleteWaterMarkPics(context: Context) {
        FileUtil.deleteAllFiles(File(context.filesDir, WATERMARK_DIR_NAME))
    }
}
