/*
 * Declares the Retrofit interface for these screens: each method binds one ApiConstants path to an
 * HTTP verb and turns its arguments into query-string parameters through @Query. Every argument
 * goes into the URL, the @POST methods included, since none uses @Body or @Field. Most methods
 * return a Retrofit Call, which sends nothing until execute or enqueue is called and can run only
 * once. getMyFamilyMemberCountInfo and getSpdbCheckInfo return an RxJava 2 Observable instead,
 * which needs an RxJava 2 call adapter on the Retrofit instance that builds this interface.
 * Replies are wrapped in the retrofitmanager types SimpleResp, SimpleListResp, SimplePagedListResp
 * or BaseResp.
 */
package com.belvabex.mine.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.mine.bean.CarInfo;
import com.belvabex.mine.bean.FamilyMemberInfo;
import com.belvabex.mine.bean.FileInfo;
import com.belvabex.mine.bean.FolderInfo;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MoneyInComeInfo;
import com.belvabex.mine.bean.MyFamilyMemberCount;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.StoreRoomInfo;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;
import com.belvabex.mine.bean.UserBaseInfo;
import com.belvabex.mine.bean.WalletSwitch;
import com.belvabex.mine.bean.WorkInfo;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    // 获得用户首页信息
    @GET(ApiConstants.Mine_Get_User_Home)
    Call<SimpleResp<MineHomeInfo>> getUserInfo();

    // 获取我的宝骏的首页信息
    @GET(ApiConstants.Mine_Treasure_home)
    Call<SimpleResp<TreasureHomeInfo>> getTreasurHome();

    // 获取我的订单状态
    @GET(ApiConstants.Mine_Get_Order_Count)
    Call<SimpleResp<MineUpdateNum>> getOrderCount();

    // 获取我的家庭成员数量
    @POST(ApiConstants.MY_FAMILY_MEMBER_COUNT)
    Observable<SimpleResp<MyFamilyMemberCount>> getMyFamilyMemberCountInfo();

    // 获得我的积分明细
    @GET(ApiConstants.My_Score)
    Call<SimplePagedListResp<MineMyScoreInfo>> myScore(@Query("filter") String filter, @Query("curPage") int curPage,
                                               @Query("pageSize") int pageSize);

    // 查询spdb校验信息
    @GET(ApiConstants.SPDB_GET_CHECK_INFO)
    Observable<SimpleResp<SpdbCheckInfo>> getSpdbCheckInfo(@Query("orderMoney") String orderMoney,
                                                           @Query("orderMoneyExpenses") String orderMoneyExpenses);

    // 获取钱包的状态
    @GET(ApiConstants.getTreasureStatus)
    Call<SimpleResp<WalletSwitch>> getRechargeStatus();

    // 查询钱包余额
    @GET(ApiConstants.MoneyIncome)
    Call<SimpleResp<MoneyInComeInfo>> getMoneyIncome();

    // 提现到支付宝
    @POST(ApiConstants.ToCashAlipay)
    Call<SimpleResp<ToCashResultInfo>> toCashOnAlipay(@Query("money") String money, @Query("payeeAccount") String payeeAccount,
                                                  @Query("pwd") String pwd, @Query("payeeName") String payeeName);

    // 查询物业缴费的发票
    @GET(ApiConstants.getMyEstatesOrderInvoiceList)
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyEstatesOrderInvoiceList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 查询生活订单的发票
    @GET(ApiConstants.getMyOrderInvoiceList)
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyOrderInvoiceList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 查询资料文件夹列表信息
    @GET(ApiConstants.RoomDataPackage)
    Call<SimplePagedListResp<FolderInfo>> getPropertyFolderList(@Query("roomId") String roomId, @Query("categoryLevel") int type
            , @Query("superId") String superId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 查询资料文件列表信息
    @GET(ApiConstants.RoomDataFileList)
    Call<SimplePagedListResp<FileInfo>> getPropertyFileList(@Query("roomId") String roomId, @Query("categoryId") String superId
            , @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 查询装修文件夹列表信息
    @GET(ApiConstants.FitDataPackage)
    Call<SimplePagedListResp<FolderInfo>> getFitFolderList(@Query("roomId") String roomId, @Query("categoryLevel") int type
            , @Query("superId") String superId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 查询装修文件列表信息
    @GET(ApiConstants.FitDataFileList)
    Call<SimplePagedListResp<FileInfo>> getFitFileList(@Query("roomId") String roomId, @Query("categoryId") String superId
            , @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    //-----------------------------------通加页面-----------------------------------

    // 获取个人基本信息
    @GET(ApiConstants.GetUserBaseData)
    Call<SimpleResp<UserBaseInfo>> getUserBaseData();

    // 修改个人基本信息
    @POST(ApiConstants.UpdateUserBaseData)
    Call<BaseResp> updateUserInfo(@Query("userId") String userId, @Query("nation") String nation
            , @Query("maritalStatus") String maritalStatus, @Query("educationalLevel") String educationalLevel
            , @Query("birthday") String birthday, @Query("country") String country, @Query("nativePlace") String nativePlace
            , @Query("address") String address, @Query("registeredResidence") String registeredResidence
            , @Query("emergencyContact") String emergencyContact, @Query("emergencyPhone") String emergencyPhone
            , @Query("areaId") String areaId);

    // 获取国家列表
    @GET(ApiConstants.getCountry)
    Call<SimpleListResp<String>> getCountry();

    //查询工作信息
    @GET(ApiConstants.getWorkInfo)
    Call<SimpleResp<WorkInfo>> getWorkInfo();

    //修改工作信息
    @POST(ApiConstants.updateWorkInfo)
    Call<SimpleResp> updateWorkInfo(@Query("workInfoId") String workInfoId, @Query("workUnit") String workUnit,
                                    @Query("workUnitProperty") String workUnitProperty, @Query("industry") String industry,
                                    @Query("workUnitScale") String workUnitScale, @Query("workPlace") String workPlace,
                                    @Query("duty") String duty);

    //获取所属行业列表
    @GET(ApiConstants.getIndustry)
    Call<SimpleListResp<IndustryInfo>> getIndustry();

    //家庭成员列表
    @GET(ApiConstants.getFamilyInfo)
    Call<SimplePagedListResp<FamilyMemberInfo>> getFamilyInfo(@Query("curPage") int pageIndex, @Query("pageSize") int pageSize);

    //添加家庭成员
    @POST(ApiConstants.addFamilyInfo)
    Call<SimpleResp> addFamilyInfo(@Query("userName") String userName, @Query("contact") String phone,
                                   @Query("sex") String sex, @Query("birthday") String birthday, @Query("relation") String relation);

    //更新家庭成员
    @POST(ApiConstants.updateFamilyInfo)
    Call<SimpleResp> updateFamilyInfo(@Query("familyUserId") String familyUserId, @Query("userName") String userName,
                                      @Query("contact") String phone, @Query("sex") String sex,
                                      @Query("birthday") String birthday, @Query("relation") String relation);

    //删除家庭成员
    @POST(ApiConstants.deleteFamilyInfo)
    Call<SimpleResp> deleteFamilyInfo(@Query("familyUserId") String familyUserId);

    //车辆信息列表
    @GET(ApiConstants.getCarInfo)
    Call<SimpleListResp<CarInfo>> getCarInfo();

    //添加车辆信息
    @POST(ApiConstants.addCarInfo)
    Call<SimpleResp> addCarInfo(@Query("carHouseId") String carHouseId, @Query("carNum") String carNum,
                                @Query("carColor") String carColor, @Query("carBrand") String carBrand,
                                @Query("carBrandSeries") String carBrandSeries);

    //更新车辆信息
    @POST(ApiConstants.updateCarInfo)
    Call<SimpleResp> updateCarInfo(@Query("carId") String carId,@Query("carHouseId") String carHouseId,
                                   @Query("carNum") String carNum, @Query("carColor") String carColor,
                                   @Query("carBrand") String carBrand, @Query("carBrandSeries") String carBrandSeries);

    //删除车辆信息
    @POST(ApiConstants.deleteCarInfo)
    Call<SimpleResp> deleteCarInfo(@Query("carId") String carId);

    //获取红包列表
    @GET(ApiConstants.GET_RED_PACKETS_BY_RECHARGEID)
    Call<SimpleListResp<RedPacket>> getRedPacketsByRechargeId(@Query("payInfoId") String payInfoId);

    //获取储藏室列表
    @GET(ApiConstants.getStoreroomInfo)
    Call<SimpleListResp<StoreRoomInfo>> getStoreroomInfo();

    //添加储藏室
    @POST(ApiConstants.addStoreroomInfo)
    Call<SimpleResp> addStoreroomInfo(@Query("storeroomHouseId") String storeroomHouseId);

    //删除储藏室
    @POST(ApiConstants.deleteStoreroomInfo)
    Call<SimpleResp> deleteStoreroomInfo(@Query("storeroomId") String storeroomId);

    //更新储藏室
    @POST(ApiConstants.updateStoreroomInfo)
    Call<SimpleResp> updateStoreroomInfo(@Query("storeroomId") String storeroomId,@Query("storeroomHouseId") String storeroomHouseId);
}
