/*
 * Declares Retrofit endpoints for verification codes, registration, payment settings, notices,
 * house lookup by code, points, bills, red packets and home data. Every argument uses @Query or
 * @QueryMap, so the POST methods here send their values in the URL rather than in a form or
 * multipart body.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.MyScoreInfoResp;
import com.braberel.domain.StringBean;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.domain.resp.MyBillListResp;
import com.braberel.domain.resp.NoticeDetailResp;
import com.braberel.domain.resp.NoticeListResp;
import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.UserInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JService {

    /**
     * Both sendCode overloads hit this path. This one returns BaseResp, while the three-argument
     * form adds communityId and parses its reply as BaseEntity, which matches
     * RetrofitHelper.enqueue's bound.
     */
    @POST("/common/sendCode")
    Call<BaseResp> sendCode(@Query("phone") String phoneNo, @Query("type") String type);

    /**
     * 发送验证码
     */
    @POST("/common/sendCode")
    Call<BaseEntity> sendCode(@Query("phone") String phoneNo, @Query("type") String type, @Query("communityId") String communityId);

    /**
     * Sends phone and verCode as query parameters, and the reply carries no payload beyond
     * BaseResp.
     */
    @POST("/common/verifyCode")
    Call<BaseResp> verifyCode(@Query("phone") String phone, @Query("verCode") String code);

    /**
     * The registration fields come from the map as query parameters, and the reply is parsed as
     * StringBean.
     */
    @POST("/user/register")
    Call<StringBean> register(@QueryMap Map<String, String> map);

    @POST("/userAccount/setPaymentPwd")
    Call<BaseResp> setPaymentPwd(@QueryMap Map<String, String> param);

    /**
     * Takes a single noticeId query parameter, whereas the list endpoint takes an arbitrary map of
     * parameters.
     */
    @GET("/notice/getNoticeDetails")
    Call<NoticeDetailResp> getNoticeDetails(@Query("noticeId") String noticeId);

    // 通知列表
    @GET("/notice/getNoticeList")
    Call<NoticeListResp> getNoticeList(@QueryMap Map<String, String> params);


    /**
     * 获取房屋信息
     */
    @GET("/community/getCommunityInfoByIdCode")
    Call<SimpleResp<UnitRoomInfo>> getCommunityInfoByIdCode(@Query("idCode") String idCode);

    /**
     * 用户积分明细
     */
    @GET("/login/userIntLog")
    Call<MyScoreInfoResp> userIntLog(@Query("filter") String filter,
                                     @Query("curPage") int page,
                                     @Query("pageSize") int pageSize);

    /**
     * 获取我的帐目
     */
    @GET("/treasure/getMyBillList")
    Call<MyBillListResp> getMyBillList(@QueryMap Map<String, String> params);

    /**
     * 获取用户红包
     */
    @GET("/treasureShu/getMyRedPacketList")
    Call<MyRedPacketInfoResp> getMyRedPacketList(@QueryMap Map<String, String> params);

    /**
     * 获取用户未读通知数量
     */
    @GET("/notice/getUserNoticeNum")
    Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

    /**
     * 获取首页信息
     */
    @GET("/home/getUserHome")
    Call<SimpleResp<UserInfo>> queryInfo();

}
