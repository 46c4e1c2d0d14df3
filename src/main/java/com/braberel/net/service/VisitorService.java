/*
 * Declares the parcel and door endpoints as a Retrofit interface. Lists are paged by curPage and
 * pageSize. Single records are fetched by an id placed in the URL path. The agreement choice is
 * posted as a form map.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.ExpressDepositBean;
import com.braberel.domain.ExpressMailBean;
import com.braberel.domain.resp.ExpressMailResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Parcel (express / deposit), door-opening permission and pass-code agreement endpoints.
 */
public interface VisitorService {
    /**
     * 我的快递，按页查询
     */
    @GET(UrlConstants.MY_EXPRESS)
    Call<SimpleResp<ExpressMailResp>> getMyExpress(@Query("curPage") int page, @Query("pageSize") int pageSize);

    /**
     * id fills the {id} placeholder of MY_EXPRESS_BY_ID, which Retrofit requires the path to
     * contain. fetchDepositDetail uses the same placeholder name on its own path.
     */
    @GET(UrlConstants.MY_EXPRESS_BY_ID)
    Call<SimpleResp<ExpressMailBean>> getExpById(@Path("id") String id);

    /**
     * 寄存详情
     */
    @GET(UrlConstants.GET_GOODS_DEPOSIT_DETAIL)
    Call<SimpleResp<ExpressDepositBean>> fetchDepositDetail(@Path("id") String id);

    /**
     * 当前房屋能否开门，data 为状态值
     */
    @GET(UrlConstants.isCanOpenDoor)
    Call<SimpleResp<String>> isCanOpenDoor();

    /**
     * 保存用户是否同意协议，参数 isAgree 等
     */
    @FormUrlEncoded
    @POST(UrlConstants.SAVE_USER_ARGEE_TYPE)
    Call<BaseResp> saveUserAgreeOrNot(@FieldMap Map<String, String> params);
}
