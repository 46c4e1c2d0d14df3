/*
 * Declares the Retrofit endpoints for property fee payment, each bound to a relative path from
 * UrlConstants. They cover listing charge items and bill periods, submitting and closing orders,
 * fetching pay info, order history and bill details, and updating invoice titles. Callers get an
 * implementation from RetrofitManager.createService and enqueue the returned Call, as
 * TenementBillDetailActivity does with getEstatesDetailByMonth.
 */
package com.belvabex.bulter.tenement.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.PaymentRecordBean;
import com.belvabex.bulter.tenement.bean.PaymentRecordDetailBean;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;
import com.belvabex.bulter.tenement.net.constant.UrlConstants;
import com.belvabex.common.entity.StringBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 物业缴费Service
 */

public interface TenementService {

    /**
     * The argument is sent as the billYear query parameter, whatever its parameter name.
     */
    @GET(UrlConstants.getTenementType)
    Call<TenementProductBean> getTenementType(@Query("billYear") String isCross);

    @GET(UrlConstants.getPayMonthInfo)
    Call<TenementMonthBean> getPayMonthInfo(@QueryMap Map<String, String> param);

    @GET(UrlConstants.getPaymentInfo)
    Call<PaymentBean> getPaymentInfo();


    /**
     * FormUrlEncoded is required for FieldMap; each map entry becomes one form field in the POST
     * body.
     */
    @FormUrlEncoded
    @POST(UrlConstants.commitTenementOrder)
    Call<TenementPayOrderBean> commitTenementOrder(@FieldMap Map<String, String> param);

    @GET(UrlConstants.getOrderPayInfo)
    Call<TenementPayOrderBean> getOrderPayInfo(@Query("orderId") int orderId);

    /**
     * A PUT whose only input is the orderId query parameter; the response is a bare BaseResp.
     */
    @PUT(UrlConstants.closeEstatesOrder)
    Call<BaseResp> closeEstatesOrder(@Query("orderId") int orderId);

    @GET(UrlConstants.getEstatesPaymentDetailList)
    Call<TenementMonthBean> getEstatesPaymentDetailList(@Query("billYear") String billYear);

    @GET(UrlConstants.getEstatesOrderList)
    Call<SimplePagedListResp<PaymentRecordBean>> getEstatesOrderList( @QueryMap Map<String, String> param);

    @GET(UrlConstants.getEstatesOrderDetailByOrderId)
    Call<SimpleResp<PaymentRecordDetailBean>> getEstatesOrderDetailByOrderId(@Query("id") int id);

    /**
     * Map entries become query parameters of the PUT rather than a request body.
     */
    @PUT(UrlConstants.commitBill)
    Call<BaseResp> commitBill(@QueryMap Map<String, String> param);

    /**
     * Retrofit expands a collection in a Query into one idList parameter per element, so ids a and
     * b go out as idList=a&idList=b.
     */
    @GET(UrlConstants.getEstatesDetailByMonth)
    Call<TenementBillDetailResp> getEstatesDetailByMonth(@Query("idList") ArrayList<String> idList, @Query("payStatus") String payStatus);

    /**
     * The payBusiness argument fills the path segment after /pay/getAllinPayInfo, and orderIds is
     * posted as one form field; getNLPayInfo below follows the same pattern against
     * /pay/getAbcPayInfo.
     */
    @FormUrlEncoded
    @POST(UrlConstants.getTLPayInfo + "/{payBusiness}")
    Call<StringBean> getTLPayInfo(@Path("payBusiness")String payBusiness, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST(UrlConstants.getNLPayInfo + "/{payBusiness}")
    Call<StringBean> getNLPayInfo(@Path("payBusiness")String payBusiness, @Field("orderIds") String orderIds);
}
