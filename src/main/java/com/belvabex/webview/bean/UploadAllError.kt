/*
 * Carries a single nullable error string for an upload outcome.
 */
package com.belvabex.webview.bean

data class UploadAllError(var error: String?)
