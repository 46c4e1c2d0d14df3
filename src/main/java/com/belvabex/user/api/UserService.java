/*
 * Retrofit interface for the user module's HTTP calls: login, verification codes, registration,
 * owner details, user lookup by house and mobile, the login image, and password reset. Instances
 * come from RetrofitManager.createService, so every call goes through the interceptor registered
 * at startup. Each method returns an unsent Call, which the presenters enqueue.
 */
package com.belvabex.user.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.UserInPictureBean;
import com.belvabex.user.entity.UserInfoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserService {
    /**
     * Form-encoded POST. By the time the password arrives here, LoginPresenter has already
     * replaced it with its MD5 hash.
     */
    @FormUrlEncoded
    @POST(UrlConstants.login)
    Call<LoginResp> userLogin(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST(UrlConstants.sendCode)
    Call<BaseResp> sendCode(@Field("phone") String phone, @Field("type") String type);

    @FormUrlEncoded
    @POST(UrlConstants.verifyCode)
    Call<BaseResp> verifyCode(@Field("phone") String phone, @Field("verCode") String verCode);

    @FormUrlEncoded
    @POST(UrlConstants.register)
    Call<LoginResp> register(@Field("phone") String phone, @Field("code") String code, @Field("idCode") String idCode, @Field("password") String password);

    /**
     * Form-encoded PUT in which each map entry becomes one form field, so the caller decides which
     * optional fields are sent.
     */
    @FormUrlEncoded
    @PUT(UrlConstants.perfectOwnerInfo)
    Call<LoginResp> perfectOwnerInfo(@FieldMap Map<String, String> params);

    /**
     * GET request that sends both values as query parameters rather than form fields.
     */
    @GET(UrlConstants.getUserInfoByHouseIdAndMobile)
    Call<SimpleResp<UserInfoBean>> getUserInfoByHouseId(@Query("houseId") String houseId,
                                                        @Query("mobileNum") String mobileNum);

    @GET(UrlConstants.getLoginPublicityImg)
    Call<UserInPictureBean> getLoginPublicityImg();

    @FormUrlEncoded
    @POST(UrlConstants.FORGET_PWD)
    Call<BaseResp> forgetPwd(@FieldMap Map<String, String> map);
}
