/*
 * Answer-call result; either stream URL may be absent and defaults to null.
 */
package com.belvabex.videodoor.bean

class VideoTalkCallInfo(val pushUrl: String? = null, val pullUrl: String? = null)
