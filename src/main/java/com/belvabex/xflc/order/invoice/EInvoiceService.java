/*
 * Declares Retrofit HTTP calls for order invoices: fetching an invoice by order id, submitting an
 * invoice as form fields, and fetching an invoice by its invoice id.
 */
package com.belvabex.xflc.order.invoice;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EInvoiceService {
    /**
     * The argument replaces the path segment, so it must be the order id.
     */
    @GET("/orderInvoice/getOrderInvoiceDetail/{orderId}")
    Call<SimpleResp<LifeOrderInvoice>> queryOrderInvoiceDetail(@Path("orderId") String str);

    /**
     * Each map entry is sent as one form-encoded field in the POST body.
     */
    @FormUrlEncoded
    @POST("/orderInvoice/handleOrderInvoice")
    Call<BaseResp> handleOrderInvoice(@FieldMap Map<String, String> map);

    /**
     * The argument is sent as a query parameter rather than in the path.
     */
    @GET("/orderInvoice/getEstatesOrderInvoiceInfo")
    Call<SimpleResp<LifeOrderInvoice>> getEstatesOrderInvoiceInfo(@Query("orderInvoiceId") String str);
}
