/*
 * Retrofit interface for two GET calls: one fetches the app key, the other fetches the user's
 * camera group list from an absolute URL that is not resolved against the base URL.
 */
package com.braberel.activity.server.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.server.bean.EagleEyeAppKey;
import com.braberel.domain.resp.EZCameraResp;

import retrofit2.Call;
import retrofit2.http.GET;

public interface EagleEyeService {

    //获取鹰眼key
    @GET("/eagle/eye/getEagleEyeKey")
    Call<SimpleResp<EagleEyeAppKey>> getAppKey();

    //获取用户摄像头分组列表
    @GET("https://iot.example:7444/community/eagle/eye/getUserCameraGroupList")
    Call<SimpleResp<EZCameraResp>> getData();
}
