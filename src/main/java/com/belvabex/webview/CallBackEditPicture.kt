/*
 * Serializable pair holding the edited image's index and its new URL; both may be null.
 */
package com.belvabex.webview

import java.io.Serializable

data class CallBackEditPicture(var editIndex : Int? , var editUrl : String?) : Serializable
