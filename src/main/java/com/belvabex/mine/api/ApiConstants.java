/*
 * Holds the relative URL paths of the server endpoints called by ApiService, one String constant
 * per endpoint. Each constant is the value of a Retrofit @GET or @POST annotation on one
 * ApiService method, and every constant here is used that way, so editing a path changes the
 * request that method sends. Each path starts with '/', which Retrofit resolves against the host
 * of the base URL, so any path segment already in the base URL is replaced rather than extended.
 */
package com.belvabex.mine.api;

/**
 * The fields must stay static final String literals, because Java only accepts compile-time
 * constants as annotation arguments; a computed or non-final value would stop ApiService from
 * compiling.
 */
public class ApiConstants {
    // 获得用户首页信息
    public static final String Mine_Get_User_Home = "/home/getUserHome";
    // 获取我的宝骏的首页信息
    public static final String Mine_Treasure_home = "/treasure/treasureHome";
    // 获取我的订单状态
    public static final String Mine_Get_Order_Count = "/order/getOrderCount";
    // 获取spdb校验信息
    public static final String SPDB_GET_CHECK_INFO = "/spdb/getSpdbCheckInfo";
    // 获取钱包的状态，是否充值之类
    public static final String getTreasureStatus = "/treasure/getRechargeStatus";
    // 查询钱包余额
    public static final String MoneyIncome = "/treasure/getMoneyIncome";
    // 提现到支付宝
    public static final String ToCashAlipay = "/treasure/aliWithdraw";
    // 我的物业缴费发票
    public static final String getMyEstatesOrderInvoiceList = "/orderInvoice/getMyEstatesOrderInvoiceList";
    // 我的生活订单发票
    public static final String getMyOrderInvoiceList = "/orderInvoice/getMyOrderInvoiceList";
    // 我的家庭成员数量
    public static final String MY_FAMILY_MEMBER_COUNT = "/user/getFamilyUserCountInfo";
    // 我的积分明细
    public static final String My_Score ="/login/userIntLog";

    /**
     * RoomDataPackage and RoomDataFileList back getPropertyFolderList and getPropertyFileList: the
     * first lists folders by roomId, categoryLevel and superId, and the second lists files by
     * roomId and categoryId.
     */
    public static final String RoomDataPackage = "/assetProfile/assetProfileCategory";
    public static final String RoomDataFileList = "/assetProfile/assetProfile";
    /**
     * FitDataPackage and FitDataFileList back getFitFolderList and getFitFileList, which send the
     * same query keys as the room pair; only the path differs.
     */
    public static final String FitDataPackage = "/assetProfile/assetDecorationProfileCategory";
    public static final String FitDataFileList = "/assetProfile/assetDecorationProfile";

    //通加页面：

    // 获取个人基本信息
    public static final String GetUserBaseData = "/perfectOwner/getBaseInfo";
    // 修改个人基本信息
    public static final String UpdateUserBaseData = "/perfectOwner/updateBaseInfo";
    // 获取国家列表
    public static final String getCountry = "/perfectOwner/getCountry";
    //查询工作信息
    public static final String getWorkInfo = "/perfectOwner/getWorkInfo";
    //修改工作信息
    public static final String updateWorkInfo = "/perfectOwner/updateWorkInfo";
    //获取所属行业列表
    public static final String getIndustry = "/perfectOwner/getIndustry";

    //家庭成员列表
    public static final String getFamilyInfo = "/perfectOwner/getFamilyInfo";
    //添加家庭成员
    public static final String addFamilyInfo = "/perfectOwner/addFamilyInfo";
    //更新家庭成员
    public static final String updateFamilyInfo = "/perfectOwner/updateFamilyInfo";
    //删除家庭成员
    public static final String deleteFamilyInfo = "/perfectOwner/deleteFamilyInfo";

    //车辆信息列表
    public static final String getCarInfo = "/perfectOwner/getCarInfo";
    //添加车辆信息
    public static final String addCarInfo = "/perfectOwner/addCarInfo";
    //更新车辆信息
    public static final String updateCarInfo = "/perfectOwner/updateCarInfo";
    //删除车辆信息
    public static final String deleteCarInfo = "/perfectOwner/deleteCarInfo";

    //获取红包详情
    public static final String GET_RED_PACKETS_BY_RECHARGEID = "/treasureShu/getRedPacketsByPayInfoId";
    //获取储藏室列表
    public static final String getStoreroomInfo = "/perfectOwner/getStoreroomInfo";
    //添加储藏室
    public static final String addStoreroomInfo = "/perfectOwner/addStoreroomInfo";
    //删除储藏室
    public static final String deleteStoreroomInfo = "/perfectOwner/deleteStoreroomInfo";
    //修改储藏室
    public static final String updateStoreroomInfo = "/perfectOwner/updateStoreroomInfo";
}
