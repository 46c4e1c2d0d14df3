/*
 * Retrofit declarations for visitor pass codes, pass reminders, community visitor settings and
 * access records. Methods returning Call run when executed or enqueued. Those returning Observable
 * rely on an RxJava call adapter and send their request when subscribed.
 */
package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.CommunityVisitorSetting;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.net.BaseRespCall;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * createPassCode turns each map entry into a form field, and Retrofit rejects a null key or value.
 * The record list sends its type argument as the status query key, and deleteVisitorRecord passes
 * visitorId in the query string of a DELETE.
 */
public interface PassCheckService {
    /**
     * 通行验证码
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("/visitor/passCode")
    Call<BaseRespCall<PassCodeInfo>> createPassCode(@FieldMap Map<String, String> maps);

    /**
     * 通行短信提醒
     *
     * @param visitorId
     * @return
     */
    @FormUrlEncoded
    @POST("/visitor/smsVisitortips")
    Observable<BaseResp> passCodeSmsRemind(@Field("visitorId") String visitorId);

    /**
     * 获取小区访客设置
     * @param communityId
     * @return
     */
    @FormUrlEncoded
    @POST("/visitor/getCommunityVisitorSetting")
    Observable<SimpleResp<CommunityVisitorSetting>> getCommunityVisitorSetting(@Field("communityId") String communityId);

    /**
     * 访问记录接口
     *
     * @param curPage
     * @param pageSize
     * @param type 记录类型
     * @return
     */
    @GET("/visitor/accessRecord")
    Call<SimplePagedListResp<PassCodeInfo>> visitorAccessRecords(@Query("curPage") int curPage, @Query("pageSize") int pageSize,
                                                                 @Query("status") String type);

    /**
     * 删除出访记录
     *
     * @param visitorId
     * @return
     */
    @DELETE("/visitor/deleteVisitorForOwner")
    Observable<BaseResp> deleteVisitorRecord(@Query("visitorId") String visitorId);
}
