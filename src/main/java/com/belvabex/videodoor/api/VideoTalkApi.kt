/*
 * Declares the video-intercom call endpoints for Retrofit, each returning an RxJava Observable
 * that sends the request when subscribed. Every call is identified by callId and sn. The POST
 * endpoints send them in a request body object, while the status check passes them as query
 * parameters. Answering also sends media and yields VideoTalkCallInfo with the stream URLs.
 */
package com.belvabex.videodoor.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.videodoor.bean.VideoTalkAnswerCallRequest
import com.belvabex.videodoor.bean.VideoTalkCallInfo
import com.belvabex.videodoor.bean.VideoTalkCallRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoTalkApi {

    /**接听通话*/
    @POST(ANSWER_CALL)
    fun answerCall(@Body request: VideoTalkAnswerCallRequest): Observable<SimpleResp<VideoTalkCallInfo>>

    /**通话中开锁*/
    @POST(OPEN_DOOR)
    fun openDoor(@Body request: VideoTalkCallRequest): Observable<BaseResp>

    /**拒绝或用户主动挂断*/
    @POST(HANG_UP_CALL)
    fun hangUpCall(@Body request: VideoTalkCallRequest): Observable<BaseResp>

    /**获取通话状态，确认门禁是否还处于响铃状态*/
    @GET(GET_CALL_STATUS)
    fun getCallStatus(@Query("callId") callId: String,
                      @Query("sn") sn: String): Observable<SimpleResp<String>>

    /**
     * Each path is a full URL built on PREFIX, so Retrofit uses it in place of the client's base
     * URL.
     */
    companion object {
        private const val PREFIX = "https://api.example:7444/community"
        private const val GET_CALL_STATUS = "$PREFIX/iotService/v1/iotYunLingVideoIntercom/call/getCallStatus"
        private const val ANSWER_CALL = "$PREFIX/iotService/v1/iotYunLingVideoIntercom/call/accept"
        private const val OPEN_DOOR = "$PREFIX/iotService/v1/iotYunLingVideoIntercom/call/openDoor"
        private const val HANG_UP_CALL = "$PREFIX/iotService/v1/iotYunLingVideoIntercom/call/hangUp"

    }
}
