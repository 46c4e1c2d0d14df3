package com.belvabex.webview

/**
 * What the page sends with chooseImage: type 1 takes a photo with the camera (isFrontCamera picks
 * the front one), type 2 picks from the album only, any other type picks from the album with the
 * camera offered; maxCount caps the album pick.
 */
data class PickBean(var type: Int?, var maxCount: Int?, var isFrontCamera: Boolean?)
