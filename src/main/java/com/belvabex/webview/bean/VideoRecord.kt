package com.belvabex.webview.bean

/**
 * What the page sends with Uama_startVideoRecord: whether taking photos is barred and the longest
 * recording in seconds.
 */
data class VideoRecord(var isBanTakePhoto: Boolean?, var maxRecordTime: Int?)
