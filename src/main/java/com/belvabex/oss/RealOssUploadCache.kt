/*
 * The map lives as long as the process, and entries stay until some caller removes them.
 */
package com.belvabex.oss

/**
 * The upload results by key (UploadResult.mapKey) that the group checks of RealOssUpload.kt read.
 */
object RealOssUpload {
    val uploadResultCache: MutableMap<String, UploadResult> = HashMap()
}
