/*
 * Defines the two halves of the order-detail screen. View lists the calls that render an order and
 * its sections, or move to another screen. Presenter lists the loading, navigation and order
 * actions the screen asks for. Presenter extends BasePagePresenter typed on this View, so each
 * presenter works against this interface.
 */
package com.belvabex.xflc.order;

import android.content.Context;

import com.braberel.domain.DeliveryProcess;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;

import java.util.List;

public interface MyOrderDetailContract {
    /**
     * Each section has a setter that fills it from the order. The optional sections (gift info,
     * group booking and payment) also have a matching Gone method that hides them.
     */
    interface View {

        void updateUi(ServerOrderInfo orderInfo);

        void setGoodOrderUI(ServerOrderInfo orderInfo);

        void setFormServerUI(ServerOrderInfo orderInfo);

        void setGiveInfoGone();

        void setGiveInfoUI(ServerOrderInfo orderInfo);

        void setDeliveryProcess(List<DeliveryProcess> deliveryProcesses, String attach);

        void setPaymentUI(ServerOrderInfo orderInfo);

        void setAfterSaleUI(int isRefund);

        void setPaymentGone();

        void cancelOrderSuccess();

        void cancelOrderFail(String message);

        void gotoAfterSale(String orderId);


        void finishActivity();

        void gotoDealDetail(String orderId);

        void jumpAppriseDetail(ServerOrderInfo orderInfo);

        void gotoInvoices(String orderId);

        void setGroupBookView(ServerOrderGroupBookInfo groupBookInfo);

        void setGroupBookViewGone();

        void setLogisticsVisible(List<LogisticsListInfo> logisticsInfos);

        void showPayProblemCheckResult(String str);
    }

    /**
     * The methods are protected abstract, so callers outside subclasses must be in this package,
     * as the order-detail activity is.
     */
    abstract class Presenter extends BasePagePresenter<View> {

        /**
         * 获取订单信息
         *
         * @param context
         * @param orderId
         */
        protected abstract void queryOrder(Context context, String orderId);

        /**
         * 售后
         */
        protected abstract void gotoAfterSale();

        /**
         * 查看售后
         */
        protected abstract void gotoDealDetail();

        /**
         * 查看评价
         */
        protected abstract void gotoAppriseDetail();

        /**
         * 开发票
         */
        protected abstract void gotoInvoices();

        /**
         * 待支付-取消订单
         */
        protected abstract void updateOrderStatus(String status);

        /**
         * 待支付-支付
         */
        protected abstract void gotoPay();

        /**
         * 联系客服、获取商家电话
         */
        protected abstract void callCustomerService();

        /**
         * 查看小区是否支持本商户
         */
        protected abstract void getCanChangeCommunity(String merchantId);

        /**
         * 查看图片列表
         *
         * @param pos
         */
        protected abstract void startImagePagerActivity(int pos);

        /**
         * 查询拼团信息
         *
         * @param orderId 订单ID
         */
        protected abstract void queryGroupBookInfo(String orderId);

        /**
         * Unlike queryGroupBookInfo, this takes no order id.
         */
        protected abstract void gotoGroupBookMembersList();


        /**
         * 展示二维码
         */
        protected abstract void showQrCode();


        /**
         * 检查支付问题
         */
        protected abstract void checkPayProblem(Context context, String orderId);
    }
}
