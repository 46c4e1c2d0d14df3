/*
 * Declares the Retrofit interface for the message module, pairing each path from
 * MessageApiConstants with its HTTP verb, its query or form parameters and a typed response
 * wrapper. Twelve methods return a Call, which the caller must enqueue or execute. signNotice and
 * getNotSignedNoticeNumber return an RxJava Observable instead, so their requests start only once
 * subscribed. Methods marked FormUrlEncoded send their Field values in the request body, while
 * Query values go into the URL.
 */
package com.belvabex.xflc.message.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;
import com.belvabex.xflc.message.notice.detail.MessagePatrol;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MessageApiService {
    /**
     * 获取用户消息数量
     */
    @GET(MessageApiConstants.Message_Get_User_Notice_Num)
    Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

    /**
     * 获取消息分类
     */
    @GET(MessageApiConstants.Message_Get_Notice_Type_List)
    Call<SimpleListResp<NoticeTypeInfo>> getNoticeTypeList();

    /**
     * 获取事件通知，问题上报和巡更提醒列表
     */
    @GET(MessageApiConstants.Message_Get_Notice_List)
    Call<SimpleResp<NoticeListBean>> getNoticeList(@Query("noticeType") String noticeType, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 获取邻里动态评论通知列表
     */
    @GET(MessageApiConstants.Message_Comment_List)
    Call<SimplePagedListResp<CommentListItem>> getCommentList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Fetches one notice's detail by id, with noticeType and sendType in the query string.
     * sendType is an int here, while signNotice sends it as a String.
     */
    @GET(MessageApiConstants.Message_Get_Notice_Detail)
    Call<SimpleResp<NoticeDetail>> getNoticeDetail(@Query("noticeId") String noticeId, @Query("noticeType") String noticeType, @Query("sendType") int sendType);


    /**
     * Reuses NoticeDetail as the response type for an order's detail, looked up by its id.
     */
    @GET(MessageApiConstants.module_config_detail_url)
    Call<SimpleResp<NoticeDetail>> getOrderModuleConfigDetail(@Query("id") String id);
    /**
     * 清空消息
     */
    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Clean_Notice)
    Call<SimpleResp<Boolean>> clearNotice(@Field("noticeType") String noticeType);

    @GET(MessageApiConstants.Message_Not_Signed_Notice_List)
    Call<SimpleResp<NoticeListBean>> getNotSignedNoticeList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Signs a notice with a PUT whose form body carries the id and sendType. Being an Observable,
     * it sends nothing until subscribed.
     */
    @PUT(MessageApiConstants.Message_Sign_Notice)
    @FormUrlEncoded
    Observable<BaseResp> signNotice(@Field("noticeId") String noticeId, @Field("sendType") String sendType);

    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Notice_Add_Read_Count)
    Call<BaseResp> addNoticeReadCount(@Field("noticeId") String noticeId, @Field("sendType") int sendType);

    /**
     * Takes no parameters and declares no body fields, so it posts a bare request.
     */
    @POST(MessageApiConstants.Message_Notice_All_Read)
    Call<BaseResp> noticeAllRead();

    @GET(MessageApiConstants.Message_Get_Patrol_Detail)
    Call<SimpleResp<MessagePatrol>> getMessagePatrolDetail(@Query("logId") String logId);

    /**
     * Records a read with a GET. addNoticeReadCount instead posts the same id and sendType pair as
     * form fields.
     */
    @GET(MessageApiConstants.Message_Notice_record)
    Call<BaseResp> addNoticerecord(@Query("noticeId") String noticeId, @Query("sendType") int sendType);

    @GET(MessageApiConstants.Message_Not_Signed_Number)
    Observable<SimpleResp<Integer>> getNotSignedNoticeNumber();
}
