/*
 * Base call body with callId and sn; open so the answer request can extend it.
 */
package com.belvabex.videodoor.bean

open class VideoTalkCallRequest(val callId: String, val sn: String)
