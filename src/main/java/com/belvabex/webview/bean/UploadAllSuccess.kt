/*
 * Pairs a local file path with the URL it was uploaded to.
 */
package com.belvabex.webview.bean

data class UploadAllSuccess(var filePath: String?, var uploadUrl: String?)
