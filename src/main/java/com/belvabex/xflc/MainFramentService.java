/*
 * Declares the HTTP requests as a Retrofit interface. Each method only describes a request, and
 * the returned Call does nothing until the caller executes or enqueues it. Relative paths resolve
 * against the base URL of the Retrofit instance that creates this interface. togglePlayer carries
 * a full URL, so it goes to its own host. Responses are parsed into SimpleResp, SimpleListResp or
 * SimplePagedListResp wrappers around the listed bean types.
 */
package com.belvabex.xflc;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MagicBoxBean;
import com.braberel.domain.UamaBoxPlayerBean;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.home.MainFramentInfo;
import com.belvabex.xflc.home.search.ServerAndGoodsResp;
import com.belvabex.xflc.home.server.AllServerResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainFramentService {
  /**
   * 首页信息查询接口
   *
   * @return call
   */
  @GET("/home/getAppHome")
  Call<SimpleResp<MainFramentInfo>> getAppHome();

  /**
   * 通过关键字查询话题
   *
   * @param curPage
   * @param pageSize
   * @param keyword  关键字
   * @return call
   */
  @GET("/home/search/nei")
  Call<SimplePagedListResp<NeighbourDetailBean>> searchTopicResultList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

  /**
   * 设置我的应用
   *
   * @return call
   */
  @PUT("/mineapps/setMineApps")
  Call<SimpleResp> setMineApps(@Query("subInfo") String subInfo);


  /**
   * 魔盒视频开关播放和停止切换接口
   */
  @POST("https://iot.example:7444/community/eagle/eye/magicBoxPlay")
  Call<SimpleResp<MagicBoxBean>> togglePlayer(@Body UamaBoxPlayerBean magicBoxPlay);

  /**
   * 根据热度获取搜索记录
   *
   * @return call
   */
  @GET("/goods/getHotSearchList")
  Call<SimpleListResp<String>> getHotSearchList();

  /**
   * 查询当前用户未读卡券个数接口
   */

  @GET("/card/unread/count")
  Call<SimpleResp<Integer>> getUnreadCount(@Query("lastRequestTime") String lastRequestTime);

  /**
   * 查询用户和资产信息
   *
   * @return 请求返回
   */
  @GET("/home/getUserInfoAndAsset")
  Call<SimpleResp<UserInfo>> getUserInfoAndAsset();

  /**
   * 获取热搜服务/商品
   *
   * @param map 请求参数
   * @return 商品请求
   */
  @GET("/search")
  Call<SimpleResp<ServerAndGoodsResp>> searchGoodsAndServer(@QueryMap Map<String, String> map);

  /**
   * 查询注册红包
   */
  @GET("/home/registerRedPacket")
  Call<SimpleListResp<RedPacket>> registerRedPacket();

  /**
   * 查询我的应用列表
   */
  @GET("/mineapps/mineAllAppsList")
  Call<SimpleResp<AllServerResp>> getAllAppsList();

  /**
   * 获取用户消息通知数量
   */
  @GET("/notice/getUserNoticeNum")
  Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

  /**
   * 校验二维码
   */
  @GET("/device/qrCode")
  Call<SimpleResp> verifyQRCode(@Query("qrCode") String qrcode);

  /**
   * 获取社区广告
   */
  @GET("/ad/getCommunityAd")
  Call<SimpleListResp<FocusBean>> getCommunityAd(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

  /**
   * 获取视觉对讲推送地址
   */
  @GET("/home/getPushUrl")
  Call<SimpleResp<String>> getVisionTalkPushUrl();
}
