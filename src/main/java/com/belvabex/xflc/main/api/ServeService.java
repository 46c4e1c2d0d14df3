/*
 * Declares the Retrofit endpoints for the butler service home, borrowing goods and goods exit
 * passes. Instances are built through RetrofitManager.createService, as InspectActivity does for
 * its own service. Each returned Call must be enqueued or executed before a request is sent. GET
 * methods send their arguments as query parameters, while the two POST methods are form-encoded
 * and send them as fields. Paged lists take curPage and pageSize and return SimplePagedListResp.
 */
package com.belvabex.xflc.main.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.server.borrow.bean.BorrowGoodsInfo;
import com.braberel.activity.server.borrow.bean.BorrowRecordBean;
import com.braberel.activity.server.borrow.bean.TypeBean;
import com.braberel.activity.server.goneout.ThingGoneOutListInfo;
import com.braberel.domain.ThingsGoneOutInfo;
import com.belvabex.xflc.bean.ServiceMainBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path begins with a slash, so Retrofit resolves it from the host root of the base URL. Four
 * paths come from ServeUrlConstants, which is why those values must stay compile-time constants.
 */
public interface ServeService {

    //管家服务首页
    @GET(ServeUrlConstants.ButlerServiceHome)
    Call<ServiceMainBean> getButlerServiceHome();

    //可借物品列表
    @GET("/goods/lend/app/info")
    Call<SimpleListResp<TypeBean>> getGoodsList();

    //提交借物订单
    @FormUrlEncoded
    @POST("/goods/lend/submit/order")
    Call<SimpleResp> submitOrderBorrowGoods(@Field("planReturnTime") String planReturnTime, @Field("lendGoodsStr") String lendGoodsStr);

    //分页查询借物订单
    @GET("/goods/lend/order/app/page")
    Call<SimplePagedListResp<BorrowRecordBean>> borrowRecords(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("lendStatus") String muLendStatusStr);

    //查询借物订单详情
    @GET("/goods/lend/app/detail")
    Call<SimpleResp<BorrowGoodsInfo>> getOrderBorrowDetail(@Query("orderId") String orderId);

    //生成物品出门单
    @FormUrlEncoded
    @POST(ServeUrlConstants.generateOutInfo)
    Call<SimpleResp<ThingsGoneOutInfo>> generateOutInfo(@Field("goods") String goods,
                                                        @Field("planOutDate") String planOutDate,
                                                        @Field("planOutTime") String planOutTime,
                                                        @Field("imageUrls") String imageUrls);
    //分页查询物品出门单
    @GET(ServeUrlConstants.listOutInfo)
    Call<SimplePagedListResp<ThingGoneOutListInfo>> listOutInfo(@Query("userId") String userId,
                                                                @Query("curPage") int curPage,
                                                                @Query("pageSize") int pageSize);

    //查看物品出门单详情
    @GET(ServeUrlConstants.getOutInfo)
    Call<SimpleResp<ThingsGoneOutInfo>> getOutInfo(@Query("goodsOutId") String goodsOutId);
}
