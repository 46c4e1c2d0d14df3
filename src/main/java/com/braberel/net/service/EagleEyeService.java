/*
 * Declares form-encoded POST endpoints whose relative paths join a name and an action with '!'.
 * Retrofit resolves these paths under the base URL's path.
 */
package com.braberel.net.service;

import com.braberel.net.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EagleEyeService {
    @FormUrlEncoded
    @POST("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer")
    Call<BaseEntity> queryEagleEyeApplyingList(@Field("subid") String subid, @Field("addressId") String addressId);
    /**
     * Takes the same two fields as the applying and checking queries; only the path differs.
     */
    @FormUrlEncoded
    @POST("scEagleEyeQueryActionV36!queryEagleEyeCheckedServer")
    Call<BaseEntity> queryEagleEyeCheckedList(@Field("subid") String subid, @Field("addressId") String addressId);
    @FormUrlEncoded
    @POST("scEagleEyeQueryActionV36!queryEagleEyeCheckingServer")
    Call<BaseEntity> queryEagleEyeCheckingList(@Field("subid") String subid, @Field("addressId") String addressId);
    @FormUrlEncoded
    @POST("scEagleEyeQueryActionV36!updataEagleEyeViewCount")
    Call<BaseEntity> updataEagleEyeViewCount(@Field("groupId") String groupId);
    /**
     * groupIds is sent as one form field, so a list must already be a single string.
     */
    @FormUrlEncoded
    @POST("scEagleEyeQueryActionV36!openEagleEyeServer")
    Call<BaseEntity> openEagleEyeServer(@Field("subid") String subid,
                                        @Field("addressId") String addressId,
                                        @Field("groupIds") String groupIds);
}
