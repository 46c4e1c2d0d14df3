/*
 * Holds the nullable path of a voice recording to play.
 */
package com.belvabex.webview.bean

data class PlayRecord(var voicePath: String?)
