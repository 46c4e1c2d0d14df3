/*
 * Serializable preview payload with an edit flag, a nullable starting index and a nullable image
 * URL list.
 */
package com.belvabex.webview

import java.io.Serializable

data class PreViewBean(var canEdit : Boolean ,var currentIndex :  Int? , var imageUrls : MutableList<String>?) : Serializable
