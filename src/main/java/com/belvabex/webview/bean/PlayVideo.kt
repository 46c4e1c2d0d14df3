/*
 * Holds the nullable path of a video to play.
 */
package com.belvabex.webview.bean

data class PlayVideo(var videoPath: String?)
