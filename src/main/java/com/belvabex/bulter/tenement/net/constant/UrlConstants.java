package com.belvabex.bulter.tenement.net.constant;

/**
 * UrlConstants 存放请求url
 */

public class UrlConstants {

    //物业缴费首页
    public static final String getTenementType = "/estates/listEstatesPaymentChargeItem";
    //物业缴费业主缴费详细记录
    public static final String getPayMonthInfo = "/estates/listEstatesPaymentDetail";
    //物业缴费费用明细
    public static final String getPaymentInfo = "/estates/listEstatesPayment";
    //提交物业缴费订单
    public static final String commitTenementOrder = "/estates/listEstatesPaymentPayType";
    //获取订单支付信息
    public static final String getOrderPayInfo = "/estates/getOrderPayInfo";
    //取消订单
    public static final String closeEstatesOrder = "/estates/closeEstatesOrder";
    //物业缴费历史缴费记录 年月份
    public static final String getEstatesPaymentDetailList = "/estates/getEstatesPaymentDetailList";
    //物业缴费历史缴费记录 列表
    public static final String getEstatesOrderList = "/estates/getEstatesOrderList";
    //物业缴费历史缴费记录 详情
    public static final String getEstatesOrderDetailByOrderId = "/estates/getEstatesOrderDetailByOrderId";
    //提交发票抬头
    public static final String commitBill = "/estates/updateEstatesOrderInvoiceTitle";
    //账单详情
    public static final String getEstatesDetailByMonth = "/estates/getEstatesDetailByMonth";
    //物管明细
    public static final String getStrataFeeDetail = "/estates/getEstates4MyBill";
    // 获取通联支付所需信息
    public static final String getTLPayInfo = "/pay/getAllinPayInfo";
    // 获取农行支付所需信息
    public static final String getNLPayInfo = "/pay/getAbcPayInfo";
}
