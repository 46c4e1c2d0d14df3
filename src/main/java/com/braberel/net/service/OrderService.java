/*
 * Declares the order endpoints as a Retrofit interface, whose implementation Retrofit builds. Each
 * method returns a Call to execute or enqueue, except checkPayProblem. That one returns an RxJava
 * Observable, so the Retrofit instance needs an RxJava call adapter. Paged lists take curPage and
 * pageSize as ints, so those are always sent, while a null String @Query value is left out of the
 * URL. Map-based methods send every entry, and Retrofit throws on a null key or value in a
 * QueryMap or FieldMap. The three order-placing methods post form maps and return PayInfo as data.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.my.appraise.bean.CommentInfo;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.activity.my.appraise.bean.HousekeeperBean;
import com.braberel.activity.my.appraise.bean.MyAppraiseInfo;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.EmployeeWorkOrder;
import com.braberel.domain.LogisticsInfo;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.OrderDealDetailInfo;
import com.braberel.domain.OrderPayProblem;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.domain.resp.QueryOrderBySerResp;
import com.braberel.domain.resp.QueryOrderCountResp;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;

import java.util.Map;

import io.reactivex.Observable;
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
import retrofit2.http.QueryMap;

/**
 * Order, group-buy order, logistics, shipping-address, invoice and staff-appraisal endpoints.
 */
public interface OrderService {
    /**
     * 我的订单，orderType 为订单状态分类
     */
    @GET(UrlConstants.MY_ORDER)
    Call<SimplePagedListResp<ServerOrderInfo>> getMyOrderList(@Query("curPage") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("orderType") String orderType);

    /**
     * 我的团购订单
     */
    @GET(UrlConstants.MY_GROUP_ORDER)
    Call<SimplePagedListResp<ServerOrderInfo>> getMyGroupOrderList(@Query("curPage") int page,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("orderType") String orderType);

    /**
     * After-sales records are paged the same way as the order lists, with the page number and size
     * always sent as query values.
     */
    @GET(UrlConstants.afterSalesList)
    Call<SimplePagedListResp<AfterSaleLists>> afterSalesList(@Query("curPage") int page, @Query("pageSize") int pageSize);

    /**
     * Sends no parameters at all, so the request is just the endpoint path. The counts arrive
     * wrapped as QueryOrderCountResp.
     */
    @GET(UrlConstants.QUERY_ORDER_COUNT)
    Call<SimpleResp<QueryOrderCountResp>> queryOrderCount();

    /**
     * Needs both the order id and its business type. If either is null, Retrofit drops that
     * parameter from the URL instead of sending it empty.
     */
    @GET(UrlConstants.getOrderPayInfo)
    Call<SimpleResp<PayInfoResp>> getOrderPayInfo(@Query("orderId") String orderId,
                                                  @Query("orderBusinessType") String orderBusinessType);

    /**
     * Returns the order as ServerOrderInfo, the same type as the rows of the order lists.
     */
    @GET(UrlConstants.ORDER_DETAIL)
    Call<SimpleResp<ServerOrderInfo>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * Takes the same orderId query as getOrderDetail, but its data is read as
     * ServerOrderGroupBookInfo. The two methods cannot be swapped without changing how the
     * response is parsed.
     */
    @GET(UrlConstants.getOrderDetailInfo)
    Call<SimpleResp<ServerOrderGroupBookInfo>> getOrderDetailInfo(@Query("orderId") String orderId);

    /**
     * 取消订单
     */
    @PUT(UrlConstants.CANCLE_ORDER)
    Call<BaseResp> updateOrderStatus(@Query("orderId") String orderId);

    /**
     * 订单支付异常检查
     */
    @GET(UrlConstants.ORDER_CHECK_PAY_PROBLEM)
    Observable<SimpleResp<OrderPayProblem>> checkPayProblem(@Query("orderId") String orderId);

    /**
     * 可切换的房屋：订单所在小区和房屋下的资产
     */
    @GET(UrlConstants.getOwnerAssetByOrderCommunity)
    Call<SimpleListResp<OwnerAssetBean>> getOwnerAssetByOrderCommunity(@Query("communityId") String communityId,
                                                                       @Query("houseId") String houseId);

    /**
     * Lists logistics entries for one order by orderId. Per-parcel detail comes from
     * queryLogisticsDetail, whose map also carries this orderId.
     */
    @GET(UrlConstants.logisticsList)
    Call<SimpleListResp<LogisticsListInfo>> logisticsList(@Query("orderId") String orderId);

    /**
     * 物流详情，参数 expCode、expNum、orderId
     */
    @GET(UrlConstants.queryLogisticsDetail)
    Call<SimpleResp<LogisticsInfo>> queryLogisticsDetail(@QueryMap Map<String, String> map);

    /**
     * 订单处理记录
     */
    @GET(UrlConstants.queryOperateList)
    Call<SimpleListResp<OrderDealDetailInfo>> queryOperateList(@QueryMap Map<String, String> map);

    /**
     * Fetches the handling record of a work order by workOrderId as one EmployeeWorkOrder object,
     * not as a list like queryOperateList.
     */
    @GET(UrlConstants.getEmployeeWorkOrderDealList)
    Call<SimpleResp<EmployeeWorkOrder>> getEmployeeWorkOrderDealList(@Query("workOrderId") String workOrderId);

    /**
     * 订单搜索，参数 searchValue，可选 businessType
     */
    @GET(UrlConstants.queryOrderBySer)
    Call<SimpleListResp<QueryOrderBySerResp>> queryOrderBySer(@QueryMap Map<String, String> map);

    /**
     * 收货地址列表，ids 为店铺 id 的 JSON 数组，可为空
     */
    @GET(UrlConstants.queryReceiveAddrList)
    Call<SimpleListResp<MyReceiverAddress>> queryReceiveAddrList(@Query("storeIds") String ids);

    /**
     * 默认收货地址，addressStoreList 为店铺 id 的 JSON 数组
     */
    @GET(UrlConstants.getDefaultAddr)
    Call<SimpleResp<MyReceiverAddress>> getDefaultAddr(@Query("addressStoreList") String addressStoreList);

    /**
     * 受赠人填写地址后提交赠送订单，参数 addrId、caseId
     */
    @FormUrlEncoded
    @POST(UrlConstants.submitGrantOrder)
    Call<BaseResp> submitGrantOrder(@FieldMap Map<String, String> params);

    /**
     * 商家配送范围
     */
    @GET(UrlConstants.QUERY_SERVICE_AREA)
    Call<SimpleListResp<ServiceAreaInfo>> queryServiceRange(@QueryMap Map<String, String> map);

    /**
     * 赠送下单
     */
    @FormUrlEncoded
    @POST(UrlConstants.INSERT_GIVE_ORDER)
    Call<SimpleResp<PayInfo>> insertGivingOrderWithSpec(@FieldMap Map<String, String> map);

    /**
     * 购物车下单，订单内容以 JSON 放在 orderInfo
     */
    @FormUrlEncoded
    @POST(UrlConstants.INSERT_ORDER_SHOPPING_CART)
    Call<SimpleResp<PayInfo>> insertOrderInShoppingCart(@FieldMap Map<String, String> map);

    /**
     * 团购下单
     */
    @FormUrlEncoded
    @POST(UrlConstants.addGroupOrder)
    Call<SimpleResp<PayInfo>> addGroupOrder(@FieldMap Map<String, String> map);

    /**
     * 服务下单（一键报修），图片与表单一起作为 multipart 提交
     */
    @Multipart
    @POST(UrlConstants.HOME_REPAIR)
    Call<SimpleResp> insertOrderInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 上次开票信息
     */
    @GET(UrlConstants.getLastTimeInvoiceInfo)
    Call<SimpleResp<LifeOrderInvoice>> getLastTimeInvoiceInfo();

    /**
     * 员工列表
     */
    @GET(UrlConstants.getListEmp)
    Call<SimplePagedListResp<StaffInfo>> getListEmp(@Query("curPage") int page, @Query("pageSize") int pageSize);

    /**
     * Loads one staff member by empId. getEvaluateRecord, submitEvaluation and getAllStaffAppraise
     * take the same id. In submitEvaluation, recordId is an Integer, so null leaves that field out
     * of the form, while score and evaluateType are ints and are always sent. In
     * getAllStaffAppraise, a null score is likewise left out of the query.
     */
    @GET(UrlConstants.getEmpInfo)
    Call<SimpleResp<StaffInfo>> getEmpInfo(@Query("empId") String empId);

    /**
     * 当前用户对该员工的评价记录
     */
    @GET(UrlConstants.getEvaluateRecord)
    Call<SimpleListResp<EvaluateRecordBean>> getEvaluateRecord(@Query("empId") String empId);

    /**
     * 当前房屋的管家
     */
    @GET(UrlConstants.getHousekeeperInfo)
    Call<SimpleResp<HousekeeperBean>> getHousekeeperInfo();

    /**
     * 提交员工评价；evaluateType 1 首次评价，2 修改评价（带 recordId）
     */
    @FormUrlEncoded
    @POST(UrlConstants.submitEvaluation)
    Call<SimpleResp> submitEvaluation(@Field("empId") String empId,
                                      @Field("score") int score,
                                      @Field("content") String content,
                                      @Field("evaluateType") int evaluateType,
                                      @Field("recordId") Integer recordId);

    /**
     * 员工全部评价，score 为空时不分档
     */
    @GET(UrlConstants.getAllStaffAppraise)
    Call<SimplePagedListResp<CommentInfo>> getAllStaffAppraise(@Query("curPage") int page,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("score") String score,
                                                               @Query("empId") String empId);

    /**
     * 我的评价
     */
    @GET(UrlConstants.listMyEvaluationy)
    Call<SimplePagedListResp<MyAppraiseInfo>> listMyEvaluationy(@Query("curPage") int page, @Query("pageSize") int pageSize);
}
