/*
 * Pairs an uploaded file's local path with its resulting upload URL.
 */
package com.belvabex.webview.bean

data class UploadSuccessBean(var filePath: String?, var uploadUrl: String?)
