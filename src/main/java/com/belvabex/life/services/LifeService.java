/*
 * Declares the Retrofit endpoints of the life section: knowledge lists, classroom, community bank
 * and life home data, recommendations and tabloid news. Each method returns an unstarted Call
 * whose body is parsed into the response wrapper shown in its type. Paged endpoints take curPage
 * and pageSize as query parameters, except getRecommendGoodList, whose caller supplies all query
 * parameters in a map.
 */
package com.belvabex.life.services;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment the base URL carries.
 */
public interface LifeService {

    /**
     * 获取知识信息列表
     */
    @GET("/knowledgeInfo/getBankInfoList/{code}")
    Call<SimplePagedListResp<RuleBean>> getBlueberryList(@Path("code") String code, @Query("codewordId") String codeword, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 获取知识信息类型集合
     */
    @GET("/knowledgeInfo/getBankInfoType/{code}")
    Call<SimpleListResp<TypeInfo>> queryBlueberryType(@Path("code") String companyCode);

    /**
     * 获取课堂列表
     */
    @GET("/education/themeActivities")
    Call<SimplePagedListResp<LifeKnowledgeInfo>> getClassroomList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 获取课堂首页数据
     */
    @GET("/education/educationHome")
    Call<SimpleResp<LifeClassroomHomeBean>> queryEducationHome();

    /**
     * 获取社区银行首页数据
     */
    @GET("/communityBank/communityBankHome")
    Call<SimpleResp<LifeFinanceHomeBean>> queryCommunityBankHome();

    /**
     * 获取生活首页
     */
    @GET("/goods/getLifeHomePage")
    Call<SimpleResp<BusinessCircleResp>> getLifeBusinessHome();

    /**
     * 获取生活首页商品
     */
    @GET("/goods/getLifeHomePageProduct")
    Call<SimpleResp<LifeProductListResp>> getLifeBusinessType(@Query("type") String type, @Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("maxSize") int maxSize);

    /**
     * Fetches one page of promotions, reusing the promotion item type nested in
     * BusinessCircleResp.
     */
    @GET("/goods/getPromotionListNew")
    Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> getRecommendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes a query parameter, so paging and filter keys are chosen by the
     * caller; Retrofit throws when building the call if a key or value is null.
     */
    @GET("/shopGoods/getRecommendGoodsInfoList")
    Call<SimplePagedListResp<ProductDetailInfo>> getRecommendGoodList(@QueryMap Map<String, String> map);

    /**
     * Fetches one page of tabloid news items as FocusBean.
     */
    @GET("/focusInfo/getRealTimeTabloidList")
    Call<SimplePagedListResp<FocusBean>> getTabloidList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Records a read of the paper with this id; the response is parsed as BaseResp with no typed
     * payload.
     */
    @GET("/focusInfo/paper/read/record")
    Call<BaseResp> addTabloidRecord(@Query("paperId") String paperId);
}
