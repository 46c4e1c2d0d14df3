/*
 * Opens UamaVideoPlayActivity for the videoPath in the JSON request; the callback is never
 * invoked, so the page gets no reply.
 */
package com.belvabex.webview

import android.app.Activity
import com.google.gson.Gson
import com.belvabex.webview.bean.PlayVideo
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * description 播放视频
 */
internal class PlayVideoHandler(val activity: Activity) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        data ?: return
        val playVideo = Gson().fromJson(data, PlayVideo::class.java)
        UamaVideoPlayActivity.start(activity, playVideo.videoPath)
    }
}
