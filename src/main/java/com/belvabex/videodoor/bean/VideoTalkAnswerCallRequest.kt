/*
 * Answer-call body: inherits callId and sn, and adds media.
 */
package com.belvabex.videodoor.bean

class VideoTalkAnswerCallRequest(callId: String, sn: String, val media: String) : VideoTalkCallRequest(callId, sn)
