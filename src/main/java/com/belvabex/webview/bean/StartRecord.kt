/*
 * Recording options: a maximum record time held as text and a transcription flag.
 */
package com.belvabex.webview.bean

data class StartRecord(var maxRecordTime: String?, var isTurnText: Boolean?)
