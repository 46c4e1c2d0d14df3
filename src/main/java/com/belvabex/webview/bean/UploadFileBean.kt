/*
 * Describes one file to upload: its local path, content type and target path.
 */
package com.belvabex.webview.bean

data class UploadFileBean(var filePath: String?, var contentType: String?, var uploadPath: String?)
