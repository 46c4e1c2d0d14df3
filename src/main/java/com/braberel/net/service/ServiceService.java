/*
 * Declares these endpoints as a Retrofit interface. Several paths join a UrlConstants prefix such
 * as USER, ADVICE, Treasure or ETC with a literal name, which requires those prefixes to be
 * compile-time constants, as annotation values must be. The red-packet paths are written out in
 * full. Responses come either in the SimpleResp and SimpleListResp wrappers or in dedicated
 * classes such as UserAddressResp, so each return type decides how its body is parsed.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.ACommunityAccountDeleteCheckV;
import com.braberel.domain.BranchInfo;
import com.braberel.domain.CityInfo;
import com.braberel.domain.EtcCardInfo;
import com.braberel.domain.FeedbackInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.RegisterInviteNoBean;
import com.braberel.domain.ScanPatrolBean;
import com.braberel.domain.resp.MyBillDetailInfoResp;
import com.braberel.domain.resp.SameHouseResp;
import com.braberel.domain.resp.UserAddressResp;

import java.util.List;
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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * House (owner asset), feedback, notice setting, account, red-packet, bill, patrol and ETC
 * endpoints.
 */
public interface ServiceService {
    /**
     * 开门或者编辑地址获取
     */
    @GET(UrlConstants.MY_LOCATION)
    Call<UserAddressResp> queryUserAddress();

    /**
     * 设置默认房屋
     */
    @PUT(UrlConstants.FIX_DEFAULT_LOCATION)
    Call<BaseResp> updateDefaultAddress(@Query("addressId") String addressId);

    /**
     * Deleting is a PUT with the id as a query value. With no body parameter, Retrofit sends an
     * empty body.
     */
    @PUT(UrlConstants.DELETE_LOCATION)
    Call<BaseResp> deleteAddress(@Query("addressId") String addressId);

    /**
     * The fields are sent form-encoded. A null value in the map makes Retrofit throw before
     * sending, so leave unset fields out of the map instead of mapping them to null.
     */
    @FormUrlEncoded
    @POST(UrlConstants.ADD_LOCATION)
    Call<BaseResp> addAddress(@FieldMap Map<String, String> param);

    /**
     * 编辑房屋
     */
    @FormUrlEncoded
    @POST(UrlConstants.UPDATE_LOCATION)
    Call<BaseResp> fixAddress(@FieldMap Map<String, String> param);

    /**
     * 同一房屋里的其他业主
     */
    @GET(UrlConstants.OTHER_LOCATION)
    Call<SameHouseResp> theSameHouse(@Query("addressId") String addressId);

    /**
     * Also form-encoded, so the same null rule holds for this map.
     */
    @FormUrlEncoded
    @POST(UrlConstants.removeOwners)
    Call<BaseResp> removeOwners(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(UrlConstants.REPORT)
    Call<BaseResp> reportAddress(@FieldMap Map<String, String> params);

    /**
     * 消息推送总开关，data 为开关值
     */
    @GET(UrlConstants.USER + "getUserAllNoticeSet")
    Call<SimpleResp<String>> getUserAllNoticeSet();

    /**
     * Writes the switch that getUserAllNoticeSet reads, but its data is parsed as a Boolean while
     * the reader's data is a String.
     */
    @PUT(UrlConstants.USER + "setUserAllNotice")
    Call<SimpleResp<Boolean>> setUserAllNotice(@Query("status") String status);

    /**
     * A POST with no parameters, sent with an empty body.
     */
    @POST(UrlConstants.logout__)
    Call<BaseResp> userLogout();

    /**
     * 注销前检查账号
     */
    @GET(UrlConstants.Cancel_Account_Check)
    Call<SimpleResp<ACommunityAccountDeleteCheckV>> getAccountCancelInfo();

    /**
     * 注销账号，code 为短信验证码
     */
    @POST(UrlConstants.Cancel_Account)
    Call<BaseResp> cancelAccount(@Query("code") String code);

    /**
     * 投诉建议列表
     */
    @GET(UrlConstants.ADVICE + "getAdviceList")
    Call<SimpleListResp<FeedbackInfo>> getAdviceList(@Query("type") String type);

    /**
     * Returns one FeedbackInfo picked by sugId, where getAdviceList returns a list of the same
     * type.
     */
    @GET(UrlConstants.ADVICE + "getAdviceDetail")
    Call<SimpleResp<FeedbackInfo>> getAdviceDetail(@Query("sugId") String sugId);

    /**
     * 提交投诉建议，图片与表单一起作为 multipart 提交
     */
    @Multipart
    @POST(UrlConstants.ADVICE + "submitAdvice")
    Call<SimpleResp> submitAdvice(@PartMap Map<String, RequestBody> params);

    /**
     * 订单可用红包
     */
    @GET("/treasureShu/getOrderAvailableRedPacketList")
    Call<MyRedPacketInfoResp> getOrderAvailableRedPacketList(@QueryMap Map<String, String> params);

    /**
     * 平台通用红包
     */
    @GET("/treasureShu/getSubjectCommonRedPacketList")
    Call<MyRedPacketInfoResp> getSubjectCommonRedPacketList(@QueryMap Map<String, String> params);

    /**
     * 帐目详情
     */
    @GET(UrlConstants.Treasure + "getMyBillDetail")
    Call<MyBillDetailInfoResp> getMyBillDetail(@Query("billId") String billId);

    /**
     * 扫描巡更点二维码查巡更记录
     */
    @GET(UrlConstants.getScanPatrolRecords)
    Call<SimpleResp<ScanPatrolBean>> getScanPatrolRecords(@Query("qrCode") String qrCode);

    /**
     * 邀请注册码
     */
    @GET(UrlConstants.USER + "getToken")
    Call<RegisterInviteNoBean> getToken();

    /**
     * Returns EtcCardInfo through SimpleListResp, while getJubList below reads the same element
     * type through SimpleResp of a List, so each uses a different wrapper class.
     */
    @GET(UrlConstants.ETC + "queryCardType")
    Call<SimpleListResp<EtcCardInfo>> queryCardType();

    @GET(UrlConstants.ETC + "getJubList")
    Call<SimpleResp<List<EtcCardInfo>>> getJubList();

    /**
     * fromType goes with both queryCity and queryNetPoint, and a null value leaves it out of the
     * URL.
     */
    @GET(UrlConstants.ETC + "queryCity")
    Call<SimpleResp<List<CityInfo>>> queryCity(@Query("fromType") String fromType);

    @GET(UrlConstants.ETC + "queryNetPoint")
    Call<SimpleResp<List<BranchInfo>>> queryNetPoint(@Query("cityId") String cityId, @Query("fromType") String fromType);
}
