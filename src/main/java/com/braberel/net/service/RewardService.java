/*
 * Declares the reward endpoints as a Retrofit interface. Publishing posts a multipart map. The
 * other two are PUT requests whose values travel in the URL, so Retrofit sends them with an empty
 * body.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.RewardPayRequest;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Neighbour reward (bounty) endpoints.
 */
public interface RewardService {
    /**
     * 发布悬赏，表单与图片地址作为 multipart 提交；data 描述需要的支付
     */
    @Multipart
    @POST(UrlConstants.PUBLISH_REWARD)
    Call<SimpleResp<RewardPayRequest>> addReward(@PartMap Map<String, RequestBody> params);

    /**
     * rewardId replaces the {rewardId} placeholder in CANCEL_REWARD. Retrofit throws if that
     * placeholder is missing from the path, and it also throws when the id is null.
     */
    @PUT(UrlConstants.CANCEL_REWARD)
    Call<BaseResp> cancelReward(@Path("rewardId") String rewardId);

    /**
     * 处理报名：isReward 决定是否发放悬赏
     */
    @PUT(UrlConstants.REWARD_EXCEPT)
    Call<BaseResp> handleReward(@Query("applyId") String applyId, @Query("isReward") int isReward);
}
