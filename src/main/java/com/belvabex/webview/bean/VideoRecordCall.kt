package com.belvabex.webview.bean

/**
 * The answer to Uama_startVideoRecord: type "photo" or "video", the page path of the photo (for a
 * video its cover), the video file and its length in seconds.
 */
data class VideoRecordCall(var type: String?, var imagePath: String?, var videoPath: String?, var videoTime: Int)
