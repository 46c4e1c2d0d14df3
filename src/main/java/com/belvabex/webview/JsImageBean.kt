package com.belvabex.webview

/**
 * What the page sends with uploadImage: the page paths of the pictures, the upload type and an
 * optional upload address (without one the uploader's own address is used).
 */
data class JsImageBean(var imageFilePaths: List<String>?, var type: String?, var uploadUrl: String?)
