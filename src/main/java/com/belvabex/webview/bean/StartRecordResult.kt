/*
 * Recording outcome: the voice file path, an integer time and the recognized text.
 */
package com.belvabex.webview.bean

data class StartRecordResult(var voicePath: String?, var voiceTime: Int, var voiceText: String?)
