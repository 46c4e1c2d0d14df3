/*
 * Declares Retrofit endpoints for after-sales records, logistics numbers, recharge, payment status
 * and giving pages. @Query and @QueryMap values go into the URL query, @Path fills the braced
 * segment, @FieldMap builds a form-encoded body and @PartMap a multipart body. Every path starts
 * with a slash, so Retrofit resolves it against the host of the base URL and drops any path the
 * base URL carries.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyFormBean;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.domain.EmsBean;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.ReturnGoodsResp;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AfterSalesService {
    /**
     * The two afterSalesList overloads share this path. The three-argument form adds an orderId
     * query, and this one omits it.
     */
    @GET("/afterSales/afterSalesDetailsList")
    Call<SimplePagedListResp<AfterSaleLists>> afterSalesList(@Query("curPage") int page, @Query("pageSize") int pageSize);

    @GET("/afterSales/afterSalesDetailsList")
    Call<SimplePagedListResp<AfterSaleLists>> afterSalesList(@Query("curPage") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("orderId") String orderId);
    /**
     * orderServiceId is percent-encoded into the segment, so a '/' inside it becomes %2F rather
     * than a new path segment.
     */
    @GET("/afterSales/afterSalesDetail/{orderServiceId}")
    Call<SimpleResp<ApplyScheduleBean>> afterSalesDetail(@Path("orderServiceId") String orderServiceId);

    @GET("/getExpCompanyListByExpNum")
    Call<SimpleListResp<EmsBean>> autoExpInfo(@Query("expNum") String expNum);

    /**
     * Sends both expNum and comCode as query parameters, and the reply is only the base response
     * without a payload.
     */
    @GET("/getExpressNumberWhetherMatch")
    Call<BaseResp> autoExpInfoByCode(@Query("expNum") String expNum, @Query("comCode") String comCode);

    /**
     * The PUT carries every map entry in the URL query rather than a body.
     */
    @PUT("/afterSales/updateLogistics")
    Call<BaseResp> addEmsMessage(@QueryMap Map<String, String> param);

    @PUT("/afterSales/cancelAfterSalesSubmit")
    Call<BaseResp> cancelAfterSalesSubmit(@Query("id") String afterSaleId);
    /**
     * Uses the same path as returnGoods but sends its map as query parameters. returnGoods sends a
     * multipart body instead, so the two are not interchangeable.
     */
    @POST("/afterSales/submitAfterSales")
    Call<BaseResp> cancelApplyFrom(@QueryMap Map<String, String> param);
    @GET("/afterSales/submitAfterSalesDetail/{orderServiceId}")
    Call<SimpleResp<ApplyFormBean>> submitOrderDetail(@Path("orderServiceId") String orderServiceId);

    /**
     * Each map key becomes a part name, and each value is sent as the RequestBody given, so the
     * caller sets each part's media type.
     */
    @Multipart
    @POST("/afterSales/submitAfterSales")
    Call<SimpleResp<ReturnGoodsResp>> returnGoods(@PartMap Map<String, RequestBody> param);

    /**
     * 获取钱包充值活动链接
     * @param type 类型
     */
    @GET("/treasureShu/getRechargeActivity")
    Call<RechargeCardInfo> getRechargeActivity(@Query("type") String type);

    /**
     * 根据充值金额获取红包金额
     * @param type 类型
     * @param moneyChange 充值或者转让金额
     */
    @GET("/treasureShu/getRedPacketByRechargeMoney")
    Call<SimpleResp<String>> getRedPacketByRechargeMoney(@Query("type") String type, @Query("moneyChange") String moneyChange);

    /**
     * 提交充值信息
     */
    @FormUrlEncoded
    @POST("/treasureShu/submitRechargeByPayment")
    Call<SimpleResp<SubmitRechargeInfo>> submitRecharge(@FieldMap Map<String, String> params);

    /**
     * 充值卡 提交充值信息
     */
    @FormUrlEncoded
    @POST("/treasure/submitRechargeByCard")
    Call<BaseResp> submitRechargeByCard(@FieldMap Map<String, String> params);

    /**
     * 查询付款状态
     */
    @GET("/pay/getPayStatus/{payBusiness}")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Path("payBusiness") String payBusiness, @Query("orderIds") String orderIds);

    /**
     * 打赏-查询付款状态
     */
    @GET("/reward/getRewardStatus/{rewardId}")
    Call<SimpleResp<PayStatusResp>> queryRewardPayStatus(@Path("rewardId") String rewardId);

    /**
     * 赠送分享 分页查询
     */
    @GET("/grant/givingPage")
    Call<SimpleResp<GiveshareResp>> queryGivingPage(@QueryMap Map<String, String> params);
}
