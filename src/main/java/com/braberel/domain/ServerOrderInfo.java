/*
 * Holds one order as decoded by Gson from server JSON and implements Serializable, so it can also
 * be written with Java object serialization. Fields marked with @SerializedName take the JSON key
 * given. Unmarked fields use their own field name as the key under Gson's default naming policy.
 * Apart from plain getters and setters, the only logic is in isPilot(), isPay() and
 * getDeliveryAction(), which turn raw codes into a boolean or a display label. Numeric flags whose
 * key is missing from the JSON stay 0, so every 0 code also stands for "absent".
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance requires every non-null nested object to be Serializable too. This
 * covers the MyOrderInfo and ChooseMember list elements and the StaffInfo, AppraiseInfo,
 * RefundInfo and LifeOrderTaskInfo values; otherwise writeObject throws NotSerializableException.
 */
public class ServerOrderInfo implements Serializable {
    // 订单内容
    @SerializedName("orderId")
    private String orderId;
    // 店铺号
    @SerializedName("busId")
    private String busId;
    @SerializedName("subCommunityId")
    private String subCommunityId;
    @SerializedName("communityId")
    private String communityId;
    @SerializedName("communityName")
    private String communityName;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("customName")
    private String customName;
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    /**
     * Kept as the raw integer code from the server; this class maps it to no label and checks no
     * range.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("hasPayProblem")
    private String hasPayProblem;

    /**
     * The remaining payment time arrives both as a number and as a server-formatted string. The
     * two are stored independently, and nothing here keeps them in step when one is changed
     * through its setter.
     */
    @SerializedName("payRemainingTime")
    private int payRemainingTime;
    @SerializedName("payRemainingTimeStr")
    private String payRemainingTimeStr;
    @SerializedName("userId")
    private String userId;
    @SerializedName("subjectId")
    private String subjectId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userAddress")
    private String userAddress;

    @SerializedName("orderRemark")
    private String orderRemark;

    /**
     * Stored as an int, which isPay() tests against 1.
     */
    @SerializedName("isPay")
    private int isPay;

    @SerializedName("dealTime")
    private String dealTime;

    @SerializedName("subIsOnlinepay") // 代表是否是线上支付
    private String subIsOnlinepay;

    /**
     * List of integer payment codes; Gson leaves it null, not empty, when the key is missing, so
     * callers must check for null before iterating.
     */
    @SerializedName("payType")
    private ArrayList<Integer> payType;

    @SerializedName("subCode")
    private String subCode; // 0代表非线上支付，1代表线上支付

    private String subHandle; // 1支持多渠道支付，0非多渠道支付

    /**
     * Gson builds one MyOrderInfo for each element of the JSON array; a missing key leaves the
     * list null.
     */
    @SerializedName("orderItem")
    private List<MyOrderInfo> orderItem;

    /**
     * Holds one of the text codes declared in the sourceType_ constants below. Compare with
     * equals, because the value is a String and a numeric comparison is not possible.
     */
    private String sourceType; // 来源，0代表ApP；1代表电脑端，2代表管家代子单，3代表支付宝

    /**
     * All money amounts are stored as the text the server sends, so any sum, difference or
     * comparison needs the strings parsed first. No method here does that parsing.
     */
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;// 订单总额

    @SerializedName("orderMoneyDiscount")
    private String orderMoneyDiscount;// 优惠金额

    @SerializedName("orderMoneyExpenses")
    private String orderMoneyExpenses;// 服务费

    private String spdbDiscountMoney;

    @SerializedName("hasAfterSalesLog")
    private int hasAfterSalesLog;
    @SerializedName("orderFeedback")
    private String orderFeedback; // 拒绝原因

    @SerializedName("doneGetTime")
    private String doneGetTime;// 送达时间

    @SerializedName("inceptTime")
    private String inceptTime;

    @SerializedName("inceptTimeHour")
    private int inceptTimeHour;

    @SerializedName("referTime")
    private String referTime;// 送达时间
    @SerializedName("referTimeHour")
    private int referTimeHour;
    @SerializedName("freightMoney")
    private String freightMoney; //配送费用
    @SerializedName("minMoney")
    private String minMoney;//订单到达xx金额时使用赠送红包
    @SerializedName("storePhone")
    private String storePhone;//店铺电话号码

    @SerializedName("isAftersalesIng")
    private int isAftersalesIng;//是否正在申请退款，0正常（没有申请退款或退单失败），1是在申请退款中

    @SerializedName("openid")
    private String openid;

    @SerializedName("hasLogistics")
    private int hasLogistics;

    @SerializedName("userPhone")
    private String userPhone;

    @SerializedName("storeId")
    private String storeId;

    private String storeName;//店铺名称

    @SerializedName("startDealTime")
    private String startDealTime;

    /**
     * An absent key leaves 0, which reads the same as the first close reason listed beside this
     * field. From this object alone, a missing value cannot be told apart from that code.
     */
    @SerializedName("closeType")
    private int closeType; //订单关闭类型，0商户主动申请退款，1商户拒单关闭，2用户取消订单关闭,3未支付超时关闭

    @SerializedName("givingStatus")
    private String givingStatus;//是否有赠送红包  ,1：有，0：没有

    @SerializedName("servicePhoneNumber")
    private String servicePhoneNumber;//超时关闭店铺客服电话，可能为空

    /**
     * failureCompareTime and failureTime carry no annotation and are filled either from JSON keys
     * of the same names or through their setters. No method here derives one from the other.
     */
    private long failureCompareTime;

    private String failureTime;

    @SerializedName("grantTimeoutStatus")
    private int grantTimeoutStatus;//0商户未超时，1商户超时

    /**
     * Uses the same code table as orderType, but the two are separate fields, each bound to its
     * own JSON key and set independently.
     */
    private int orderBusinessType; // 业务类型0堂食,1外卖2到店自提,4预订闪送,5同店闪送

    @SerializedName("moneyType")
    private int moneyType; //订单金额类型 0代表现金 1代表积分 2代表积分加现金

    @SerializedName("redPacketId")
    private String redPacketId;//商会圈红包，优惠劵等ID

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("classifyName")
    private String classifyName; //商会圈城市服务类型

    @SerializedName("isInvoice")
    private int isInvoice; //是否开发票的标志
    @SerializedName("empInfo")
    private StaffInfo empInfo;  //员工信息
    /**
     * Gson binds this field to a key spelled exactly aLifeOrderTaskInfoV. Its accessors keep the
     * lower-case a after get and set, so renaming the field also changes the expected key.
     */
    private LifeOrderTaskInfo aLifeOrderTaskInfoV;

    /**
     * Image strings for the appraisal; null when the key is missing. appraise and oldAppraise
     * below may likewise be null.
     */
    @SerializedName("picList")
    private ArrayList<String> picList; //评价订单图片集合
    @SerializedName("appraise")
    private AppraiseInfo appraise; //最新的评价信息
    @SerializedName("oldAppraise")
    private AppraiseInfo oldAppraise; //开启二次评价后的第一次评价

    private RefundInfo refundInfo; // 退款相关信息(预约失败或撤销)

    /**
     * Text codes for the sourceType field, one per value listed in that field's comment. Compare
     * them with sourceType using equals.
     */
    public static final String sourceType_app = "0";
    public static final String sourceType_computer = "1";
    public static final String sourceType_bulter = "2";
    public static final String sourceType_alipay = "3";

    private String inuserId; // 订单消息发送人
    private String inuserName; // 订单消息发送人

    private String houseId; // 房屋ID

    @SerializedName("isEmployeeDelivery")
    private int isEmployeeDelivery;    //是否为员工配送订单

    /**
     * Unannotated int flag that stays 0 when the key is absent, like isEmployeeDelivery above.
     */
    private int isHaveInsurance; // 是否是上保险订单

    private List<ChooseMember> joinUserList; // 保险参保人列表

    /**
     * Because a missing key yields 0, absent data reads as "not allowed" under the meaning given
     * in this field's comment.
     */
    @SerializedName("isAfterSales")
    private int isAfterSales;  // 是否可申请售后 判断售后入口逻辑 用此字段 0-不可,1-可以

    private String workOrderId;    //抢单ID

    /**
     * These accessors sit above their field. Field position has no effect on Gson binding or on
     * Java serialization, so members can be moved without changing the wire format.
     */
    public String getOrderDetailThirdUrl() {
        return orderDetailThirdUrl;
    }

    public void setOrderDetailThirdUrl(String orderDetailThirdUrl) {
        this.orderDetailThirdUrl = orderDetailThirdUrl;
    }

    private String orderDetailThirdUrl; //第三方跳转url

    public String getIsPilot() {
        return isPilot;
    }

    public void setIsPilot(String isPilot) {
        this.isPilot = isPilot;
    }


    private String isPilot;


    /**
     * Returns true only for the exact text 1. null, an empty string or any other text gives false;
     * getIsPilot still exposes the raw value. Gson reads fields rather than methods, so having
     * both getIsPilot and isPilot does not affect parsing.
     */
    public boolean isPilot() {
        return "1".equals(isPilot);
    }

    public long getFailureCompareTime() {
        return failureCompareTime;
    }

    public void setFailureCompareTime(long failureCompareTime) {
        this.failureCompareTime = failureCompareTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public StaffInfo getEmpInfo() {
        return empInfo;
    }

    public void setEmpInfo(StaffInfo empInfo) {
        this.empInfo = empInfo;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public int getIsHaveInsurance() {
        return isHaveInsurance;
    }

    public void setIsHaveInsurance(int isHaveInsurance) {
        this.isHaveInsurance = isHaveInsurance;
    }

    public List<ChooseMember> getJoinUserList() {
        return joinUserList;
    }

    public void setJoinUserList(List<ChooseMember> joinUserList) {
        this.joinUserList = joinUserList;
    }


    @SerializedName("orderQRCode") // 二维码图片地址(线上扫码的时候才有)
    private String orderQRCode;
    /**
     * Unannotated and defaults to 0, which its comment defines as showing the code. A hidden code
     * therefore needs an explicit 1 from the data or the setter.
     */
    private int orderQRCodeStatus; // 二维码显隐控制 0 显示 1 不显示

    public String getOrderQRCode() {
        return orderQRCode;
    }

    public void setOrderQRCode(String orderQRCode) {
        this.orderQRCode = orderQRCode;
    }

    public int getOrderQRCodeStatus() {
        return orderQRCodeStatus;
    }

    public void setOrderQRCodeStatus(int orderQRCodeStatus) {
        this.orderQRCodeStatus = orderQRCodeStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Same code table as orderBusinessType, declared after its own accessors; neither field is
     * derived from the other.
     */
    private int orderType;//业务类型0堂食,1外卖2到店自提,4预订闪送,5同店闪送


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public LifeOrderTaskInfo getaLifeOrderTaskInfoV() {
        return aLifeOrderTaskInfoV;
    }

    public void setaLifeOrderTaskInfoV(LifeOrderTaskInfo aLifeOrderTaskInfoV) {
        this.aLifeOrderTaskInfoV = aLifeOrderTaskInfoV;
    }

    public String getSubHandle() {
        return subHandle;
    }

    public void setSubHandle(String subHandle) {
        this.subHandle = subHandle;
    }

    public String getSpdbDiscountMoney() {
        return spdbDiscountMoney;
    }

    public void setSpdbDiscountMoney(String spdbDiscountMoney) {
        this.spdbDiscountMoney = spdbDiscountMoney;
    }

    public String getInuserId() {
        return inuserId;
    }

    public void setInuserId(String inuserId) {
        this.inuserId = inuserId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getInuserName() {
        return inuserName;
    }

    public void setInuserName(String inuserName) {
        this.inuserName = inuserName;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }

    public int getOrderBusinessType() {
        return orderBusinessType;
    }

    public void setOrderBusinessType(int orderBusinessType) {
        this.orderBusinessType = orderBusinessType;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public AppraiseInfo getAppraise() {
        return appraise;
    }

    public void setAppraise(AppraiseInfo appraise) {
        this.appraise = appraise;
    }

    public AppraiseInfo getOldAppraise() {
        return oldAppraise;
    }

    public void setOldAppraise(AppraiseInfo oldAppraise) {
        this.oldAppraise = oldAppraise;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public String getDoneGetTime() {
        return doneGetTime;
    }

    public void setDoneGetTime(String doneGetTime) {
        this.doneGetTime = doneGetTime;
    }

    public String getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(String freightMoney) {
        this.freightMoney = freightMoney;
    }

    public String getGivingStatus() {
        return givingStatus;
    }

    public void setGivingStatus(String givingStatus) {
        this.givingStatus = givingStatus;
    }

    public int getGrantTimeoutStatus() {
        return grantTimeoutStatus;
    }

    public void setGrantTimeoutStatus(int grantTimeoutStatus) {
        this.grantTimeoutStatus = grantTimeoutStatus;
    }

    public int getHasAfterSalesLog() {
        return hasAfterSalesLog;
    }

    public void setHasAfterSalesLog(int hasAfterSalesLog) {
        this.hasAfterSalesLog = hasAfterSalesLog;
    }

    public int getHasLogistics() {
        return hasLogistics;
    }

    public void setHasLogistics(int hasLogistics) {
        this.hasLogistics = hasLogistics;
    }

    public String getHasPayProblem() {
        return hasPayProblem;
    }

    public void setHasPayProblem(String hasPayProblem) {
        this.hasPayProblem = hasPayProblem;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInceptTime() {
        return inceptTime;
    }

    public void setInceptTime(String inceptTime) {
        this.inceptTime = inceptTime;
    }

    public int getInceptTimeHour() {
        return inceptTimeHour;
    }

    public void setInceptTimeHour(int inceptTimeHour) {
        this.inceptTimeHour = inceptTimeHour;
    }

    public int getIsAfterSales() {
        return isAfterSales;
    }

    public void setIsAfterSales(int isAfterSales) {
        this.isAfterSales = isAfterSales;
    }

    public int getIsAftersalesIng() {
        return isAftersalesIng;
    }

    public void setIsAftersalesIng(int isAftersalesIng) {
        this.isAftersalesIng = isAftersalesIng;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderFeedback() {
        return orderFeedback;
    }

    public void setOrderFeedback(String orderFeedback) {
        this.orderFeedback = orderFeedback;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getOrderMoneyExpenses() {
        return orderMoneyExpenses;
    }

    public void setOrderMoneyExpenses(String orderMoneyExpenses) {
        this.orderMoneyExpenses = orderMoneyExpenses;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getPayRemainingTime() {
        return payRemainingTime;
    }

    public void setPayRemainingTime(int payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public String getPayRemainingTimeStr() {
        return payRemainingTimeStr;
    }

    public void setPayRemainingTimeStr(String payRemainingTimeStr) {
        this.payRemainingTimeStr = payRemainingTimeStr;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public int getReferTimeHour() {
        return referTimeHour;
    }

    public void setReferTimeHour(int referTimeHour) {
        this.referTimeHour = referTimeHour;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getServicePhoneNumber() {
        return servicePhoneNumber;
    }

    public void setServicePhoneNumber(String servicePhoneNumber) {
        this.servicePhoneNumber = servicePhoneNumber;
    }

    public String getStartDealTime() {
        return startDealTime;
    }

    public void setStartDealTime(String startDealTime) {
        this.startDealTime = startDealTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubIsOnlinepay() {
        return subIsOnlinepay;
    }

    public void setSubIsOnlinepay(String subIsOnlinepay) {
        this.subIsOnlinepay = subIsOnlinepay;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<MyOrderInfo> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<MyOrderInfo> orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * discountNum is declared here, far from its accessors around getDiscountNum. Gson binds by
     * key, so the placement changes nothing.
     */
    @SerializedName("discountNum")
    private int discountNum;

    @SerializedName("deliveryType")
    private String deliveryType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Maps the deliveryType text code to a display label: 1 gives 快递 (express delivery), 2 gives
     * 预约上门 (appointment home visit), and 3 gives 到店自提 (in-store pickup). Any other text, null
     * included, yields an empty string rather than null. For example, a deliveryType of "2"
     * returns 预约上门, and "4" returns "".
     */
    public String getDeliveryAction() {
        if ("1".equals(deliveryType)) {
            return "快递";
        } else if ("2".equals(deliveryType)) {
            return "预约上门";
        } else if ("3".equals(deliveryType)) {
            return "到店自提";
        }
        return "";
    }

    /**
     * True only when the int is exactly 1. A missing key leaves 0 and any other code also returns
     * false, so every non-1 value reads as unpaid.
     */
    public boolean isPay() {
        return isPay == 1;
    }

    public int getIsEmployeeDelivery() {
        return isEmployeeDelivery;
    }

    public void setIsEmployeeDelivery(int isEmployeeDelivery) {
        this.isEmployeeDelivery = isEmployeeDelivery;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }


    /**
     * Fixed at 1 so that Java deserialization accepts streams written by any build with a
     * compatible field layout. Changing this number makes previously serialized instances fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These int codes are independent of orderStatus and orderType. Nothing in this class reads or
     * assigns them, so callers compare them against whatever value they compute themselves.
     */
    public static final int order_type_available = 0; // 0待使用，本地计算
    public static final int order_type_has_use = 1; // 1 已经使用
    public static final int order_type_invalid = 2; // 2 已经失效
}
