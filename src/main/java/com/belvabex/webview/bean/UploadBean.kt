/*
 * Wraps upload success data and an error string, both of them nullable.
 */
package com.belvabex.webview.bean

data class UploadBean(var uploadData: UploadSuccessBean?, var error: String?)
