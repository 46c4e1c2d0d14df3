/*
 * Declares the user-centre HTTP calls for Retrofit; each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it. BaseResp is used where only the outcome matters,
 * SimpleResp<T> where a single data value comes back and SimpleListResp where a list does.
 * Form-encoded methods put their fields in the request body, multipart ones take a map from part
 * name to RequestBody, and the single-value PUT updates carry their value as a URL query
 * parameter. All paths are compile-time constants from UrlConstants, which the Retrofit
 * annotations require.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.StringBean;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * User centre endpoints: profile fields, head picture, labels, password, phone, real-name
 * verification, family registration and agreements.
 */
public interface UserService {
    /**
     * 修改头像，图片作为 multipart 提交，data 为新头像地址
     */
    @Multipart
    @POST(UrlConstants.HEAD_UP)
    Call<SimpleResp<String>> headup(@PartMap Map<String, RequestBody> params);

    /**
     * The value goes into the query string as sex=..., not into a body; Retrofit URL-encodes it.
     */
    @PUT(UrlConstants.UPDATE_USER_SEX)
    Call<BaseResp> updateSex(@Query("sex") String sex);

    /**
     * The birthday string is sent exactly as the caller formats it; no date conversion happens
     * here.
     */
    @PUT(UrlConstants.UPDATE_BIRTHDAY)
    Call<BaseResp> updateBirth(@Query("birthday") String birthday);

    @PUT(UrlConstants.UPDATE_NICKNAME)
    Call<BaseResp> updateNickName(@Query("nickName") String nickName);

    /**
     * 修改真实姓名
     */
    @PUT(UrlConstants.UPDATE_USERNAME)
    Call<BaseResp> updateRealName(@Query("userName") String userName);

    /**
     * 修改手机号码，参数 oldPhone、newPhone、verCode
     */
    @FormUrlEncoded
    @POST(UrlConstants.UPDATE_PHONE)
    Call<BaseResp> updatePhone(@FieldMap Map<String, String> params);

    /**
     * 个人中心中修改密码，两个密码都是 MD5 值
     */
    @FormUrlEncoded
    @PUT(UrlConstants.UPDATE_PWD)
    Call<BaseResp> updatePwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * 忘记密码中修改密码，参数 phone、verCode、newPwd
     */
    @FormUrlEncoded
    @POST(UrlConstants.FORGET_PWD)
    Call<BaseResp> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 获取标签
     */
    @GET(UrlConstants.UPDATE_USER_LABEL)
    Call<SimpleListResp<WorkRoomTagInfo>> requestLabel();

    /**
     * 更新标签，labels 为选中的标签 id 串
     */
    @PUT(UrlConstants.MODIFY_USER_LABEL)
    Call<BaseResp> modifyLabel(@Query("labels") String labels);

    /**
     * 实名认证，证件号、照片地址、姓名、证件类型作为 multipart 提交
     */
    @Multipart
    @POST(UrlConstants.commitRealnameApprove)
    Call<BaseResp> commitRealnameApprove(@PartMap Map<String, RequestBody> params);

    /**
     * 完善资料（昵称、性别、生日、头像）
     */
    @Multipart
    @POST(UrlConstants.USER + "perfectUserInfoWithPic")
    Call<StringBean> perfectUserInfoWithPic(@PartMap Map<String, RequestBody> params);

    /**
     * 活动报名详情
     */
    @GET(UrlConstants.InteractionApplyDetail)
    Call<SimpleResp<ActivityBean>> getInteractionApplyDetail(@Query("actUserId") String actUserId);

    /**
     * 同意信息保护协议
     */
    @POST(UrlConstants.agreeUserSecurityProtocol)
    Call<SimpleResp<Boolean>> agreeUserSecurityProtocol();

    /**
     * 为家人/租客注册并绑定房屋
     */
    @FormUrlEncoded
    @POST(UrlConstants.registerFamily)
    Call<SimpleResp<String>> registerFamily(@FieldMap Map<String, String> params);
}
