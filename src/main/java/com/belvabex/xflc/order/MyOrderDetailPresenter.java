/*
 * Drives the order detail screen: queryOrder fetches the order, caches it in orderInfo and tells
 * the view which sections to show. It also starts follow-up requests for logistics and employee
 * delivery progress when the order's flags ask for them. queryGroupBookInfo separately caches
 * group-buy member data in orderGroupBookInfo. The navigation, payment, call and dialog methods
 * read these cached fields, so they assume queryOrder has already stored an order; some check for
 * null and do nothing. Payment and pay-problem checks can call queryOrder again to refresh the
 * screen, and every request passes this presenter to AdvancedRetrofitHelper.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.domain.EmployeeWorkOrder;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.OrderPayProblem;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class MyOrderDetailPresenter extends MyOrderDetailContract.Presenter {
    /**
     * The last order loaded by queryOrder. It is null until the first success, and a response with
     * no data sets it back to null.
     */
    ServerOrderInfo orderInfo;
    /**
     * A single service instance, created with the presenter and shared by every request below.
     */
    OrderService apiService = RetrofitManager.createService(OrderService.class);

    @Inject
    public MyOrderDetailPresenter() {
    }

    /**
     * Group-buy data from queryGroupBookInfo, read by gotoGroupBookMembersList. It stays null if
     * that query never succeeds or returns no data.
     */
    ServerOrderGroupBookInfo orderGroupBookInfo;

    @Override
    protected void queryOrder(Context context, String orderId) {
        // The progress dialog shown here is cancelled on both the success and error paths.
        ProgressDialogUtils.showProgress(context);
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderDetail(orderId), new SimpleRetrofitCallback<SimpleResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServerOrderInfo>> call, SimpleResp<ServerOrderInfo> resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                // The data is stored before the null check, so an empty response also clears any
                // order cached earlier.
                orderInfo = resp.getData();
                if (orderInfo == null) {
                    // With no order to show, the screen is closed.
                    getView().finishActivity();
                    return;
                }
                // These flags are compared with 1; any other value, including 0, hides the
                // after-sales section or skips the follow-up request.
                if (orderInfo.getHasAfterSalesLog() == 1) {
                    getView().setAfterSaleUI(View.VISIBLE);
                } else {
                    getView().setAfterSaleUI(View.GONE);
                }

                // Both follow-up requests are asynchronous, so their results reach the view after
                // the rest of this method has already updated it.
                if (orderInfo.getHasLogistics() == 1) {
                    logisticsList(orderInfo.getOrderId());
                }
                if (orderInfo.getIsEmployeeDelivery() == 1) {
                    getDeliveryProcess(orderInfo.getWorkOrderId());
                }

                // subCode is normalised by Utils.parseNullToZero here and parsed to an int at the
                // payment check below.
                String subCode = Utils.parseNullToZero(orderInfo.getSubCode());
                getView().updateUi(orderInfo);
                // A subHandle of "1" selects the goods layout; any other value, including null,
                // selects the service layout.
                if ("1".equals(orderInfo.getSubHandle())) {
                    // 商品
                    getView().setGoodOrderUI(orderInfo);
                    // A null givingStatus counts as not a gift order.
                    if ("0".equals(Utils.parseNullToZero(orderInfo.getGivingStatus()))) { // 非赠送订单
                        getView().setGiveInfoGone();
                    } else { // 赠送订单
                        getView().setGiveInfoUI(orderInfo);
                    }
                } else {
                    // 服务
                    getView().setFormServerUI(orderInfo);
                }
                // The payment section is hidden for subCode 100 or 106, or when the parsed total
                // is zero or below. For example, a total of "0" hides it even when subCode is 3.
                if (StringUtils.String2Int(subCode) == 100 || StringUtils.String2Int(subCode) == 106 || StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0) {
                    getView().setPaymentGone();
                } else {
                    getView().setPaymentUI(orderInfo);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ServerOrderInfo>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                ProgressDialogUtils.cancelProgress();
                // A failed load closes the screen, so a partly filled order is never shown.
                getView().finishActivity();
            }
        });
    }

    @Override
    protected void queryGroupBookInfo(String orderId) {
        // Runs independently of queryOrder and never reads or writes orderInfo.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderDetailInfo(orderId), new SimpleRetrofitCallback<SimpleResp<ServerOrderGroupBookInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServerOrderGroupBookInfo>> call, SimpleResp<ServerOrderGroupBookInfo> resp) {
                super.onSuccess(call, resp);
                orderGroupBookInfo = resp.getData();
                // The section is shown only when the data exists and its member list is non-empty.
                if (orderGroupBookInfo == null || !CollectionUtils.hasData(orderGroupBookInfo.getUserInfoList())) {
                    getView().setGroupBookViewGone();
                } else {
                    getView().setGroupBookView(resp.getData());
                }
            }
        });
    }

    private void logisticsList(String orderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> resp) {
                super.onSuccess(call, resp);
                // Starts from an empty list, so the view always gets a non-null list, even when
                // the response has no data.
                List<LogisticsListInfo> data = new ArrayList<>();
                if (CollectionUtils.hasData(resp.getData())) {
                    data.addAll(resp.getData());
                }
                getView().setLogisticsVisible(data);
            }
        });
    }

    /**
     * workOrderId is final because the callback captures it and passes it back to the view with
     * the list.
     */
    private void getDeliveryProcess(final String workOrderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getEmployeeWorkOrderDealList(workOrderId), new SimpleRetrofitCallback<SimpleResp<EmployeeWorkOrder>>() {

            @Override
            public void onSuccess(Call<SimpleResp<EmployeeWorkOrder>> call, SimpleResp<EmployeeWorkOrder> resp) {
                super.onSuccess(call, resp);
                // When getData() is null, no delivery progress is shown.
                if (resp.getData() == null) {
                    return;
                }
                getView().setDeliveryProcess(resp.getData().getDeliveryProcessList(), workOrderId);
            }
        });
    }

    @Override
    protected void callCustomerService() {
        // Does nothing until an order has been loaded.
        if (orderInfo != null) {
            PhoneUtils util = new PhoneUtils(mContext);
            util.makeCall("客服", orderInfo.getStorePhone());
        }
    }

    @Override
    protected void updateOrderStatus(String orderId) {
        // No request is made until queryOrder has stored an order; the id sent comes from that
        // cached order.
        if(orderInfo == null)return;
        AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderStatus(orderInfo.getOrderId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // Success and failure are both reported to the view as outcomes of cancelling the
                // order.
                getView().cancelOrderSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                getView().cancelOrderFail(errorMsg);
            }
        });
    }

    @Override
    protected void startImagePagerActivity(int position) {
        // Copies the picture list into an array for the intent extras; this needs a loaded order.
        String[] picUrls = new String[orderInfo.getPicList().size()];
        for (int i = 0; i < picUrls.length; i++) {
            picUrls[i] = orderInfo.getPicList().get(i);
        }
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // The two extras carry the URL array and the index to open first.
        intent.putExtra("com.braberel.universalimageloader.IMAGES", picUrls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        mContext.startActivity(intent);
    }

    /**
     * gotoDealDetail, gotoAfterSale and gotoInvoices pass the cached order's id to the view, so
     * they need queryOrder to have succeeded.
     */
    @Override
    protected void gotoDealDetail() {
        getView().gotoDealDetail(orderInfo.getOrderId());
    }

    @Override
    protected void gotoAfterSale() {
        getView().gotoAfterSale(orderInfo.getOrderId());
    }

    @Override
    protected void gotoInvoices() {
        getView().gotoInvoices(orderInfo.getOrderId());
    }

    @Override
    protected void gotoPay() {
        orderPayClick();
    }

    public void orderPayClick() {
        // Fetches pay info before opening the pay screen. The business type is turned into a
        // string by concatenation, so 5 becomes "5".
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderPayInfo(orderInfo.getOrderId(), orderInfo.getOrderBusinessType() + ""),
                new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> resp) {
                        super.onSuccess(call, resp);
                        PayInfoResp payInfoResp = resp.getData();
                        // Without pay info nothing opens. The response is only checked here; the
                        // bundle is built from orderInfo.
                        if (payInfoResp == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectName", orderInfo.getCustomName());
                        bundle.putSerializable("payInfo", createPayInfo());
                        // Amounts are parsed from the order's string fields into doubles for the
                        // pay screen.
                        bundle.putDouble("prices", StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()));
                        bundle.putString("body", orderInfo.getOrderRemark());
                        bundle.putDouble("redPackMoney", StringUtils.stringToDouble(orderInfo.getOrderMoneyDiscount()));
                        bundle.putInt("from", OnLinePayActivity.FROM_MY_ORDER_DETAIL);
                        // Business type 5 sets isGroupBuy, forces canPay to "2" and leaves
                        // isGiveOrder unset. Other types copy subIsOnlinepay and set isGiveOrder
                        // from givingStatus.
                        if (orderInfo.getOrderBusinessType() == 5) {
                            bundle.putBoolean("isGroupBuy", true);
                            bundle.putString("canPay", "2");
                        } else {
                            bundle.putString("canPay", orderInfo.getSubIsOnlinepay());
                            //赠送订单
                            if ("0".equals(Utils.parseNullToZero(orderInfo.getGivingStatus()))) {
                                bundle.putBoolean("isGiveOrder", false);
                            } else {
                                bundle.putBoolean("isGiveOrder", true);
                            }
                        }

                        // The pay screen is opened by route path through ArouterUtils rather than
                        // by an explicit Intent.
                        ArouterUtils.startActivity("/uama_main/OnLinePayActivity", bundle);
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp error) {
                        super.onError(call, error);
                        // Only this one error code re-queries the order to refresh the screen;
                        // other errors get only the base callback's handling.
                        if ("40080014".equals(error.getMsgCode())) {
                            // 重新查询订单
                            queryOrder(mContext, orderInfo.getOrderId());
                        }
                    }
                });
    }

    @Override
    protected void gotoAppriseDetail() {
        getView().jumpAppriseDetail(orderInfo);
    }

    /**
     * Copies only the order fields that the pay screen's PayInfo carries, taken from the cached
     * order.
     */
    private PayInfo createPayInfo() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderInfo.getOrderId());
        payInfo.setReferTime(orderInfo.getReferTime());
        payInfo.setOrderMoney(orderInfo.getOrderMoney());
        payInfo.setPayType(orderInfo.getPayType());
        payInfo.setOrderMoneyExpenses(orderInfo.getOrderMoneyExpenses());
        payInfo.setDeliveryType(orderInfo.getDeliveryType());
        return payInfo;
    }

    @Override
    protected void showQrCode() {
        // Does nothing until an order has been loaded.
        if (orderInfo != null) {
            OrderQrCodeDialog.ShowOrderQrCodeDialog(mContext, orderInfo.getOrderQRCode(), orderInfo.getOrderQRCodeStatus());
        }
    }

    @Override
    protected void gotoGroupBookMembersList() {
        // Nothing opens until queryGroupBookInfo has stored data.
        if (orderGroupBookInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderGroupBookInfo", orderGroupBookInfo);
            ArouterUtils.startActivity("/uama_main/GroupBookingMembersActivity", bundle);
        }
    }

    @Override
    protected void getCanChangeCommunity(final String itemId) {
        // Looks up the user's assets for the order's community and house, which needs a loaded
        // order.
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getOwnerAssetByOrderCommunity(
                        orderInfo.getCommunityId(), orderInfo.getHouseId()),
                new SimpleRetrofitCallback<SimpleListResp<OwnerAssetBean>>() {
                    @Override
                    public void onSuccess(
                            Call<SimpleListResp<OwnerAssetBean>> call,
                            SimpleListResp<OwnerAssetBean> resp) {
                        super.onSuccess(call, resp);
                        List<OwnerAssetBean> datas = resp.getData();
                        // A non-empty result offers to switch community. An empty one shows a
                        // single-button notice whose confirm handler is empty.
                        if (CollectionUtils.hasData(datas)) {
                            showChangeCommnuityDialog(datas, itemId);
                        } else {
                            MessageDialog.showSingleConfirmDialog(
                                    mContext,
                                    "",
                                    "该商品的配送范围发生变更，无法覆盖您当前定位的小区，且您下单的小区房号存在被移除/举报的可能，"
                                            + "请核实后再进行购物",
                                    "我知道了",
                                    new MessageDialog.DialogConfirmClickListener() {
                                        @Override
                                        public void confirm() {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onEnd(
                            Call<SimpleListResp<OwnerAssetBean>> call) {
                        super.onEnd(call);
                    }
                });
    }

    private void showChangeCommnuityDialog(final List<OwnerAssetBean> ownerAssetBeans, final String itemId) {
        // Only the first asset's community name is used, so the list must be non-empty;
        // getCanChangeCommunity calls this only after checking for that.
        String message =
                "当前定位的小区与下单地址不一致，请切换至"
                        + ownerAssetBeans.get(0).getCommunityName()
                        + "园区，再进行购物";
        MessageDialog.showConfirmDialog(
                mContext,
                "",
                message,
                "切换地址",
                "取消",
                1,
                new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        Bundle bundle = new Bundle();
                        // The cast throws ClassCastException if the list's runtime class does not
                        // implement Serializable.
                        bundle.putSerializable("ownerAssetBeans", ((Serializable) ownerAssetBeans));
                        bundle.putInt("select_address_type", 0);
                        bundle.putString("productId", itemId);
                        ArouterUtils.startActivity(
                                "/uama_bulter/SelectMyAddressActivity", bundle);
                        PreferenceUtils.putFromModuleName(
                                mContext, "我的订单");
                    }
                });
    }

    @Override
    protected void checkPayProblem(Context context, String orderId) {
        ProgressDialogUtils.showProgress(context);
        // Uses the Rx form instead of enqueue, still passing this presenter to
        // AdvancedRetrofitHelper through the transformer.
        apiService.checkPayProblem(orderId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    // The dialog is cancelled first, so it closes even when the response holds no
                    // data.
                    ProgressDialogUtils.cancelProgress();
                    OrderPayProblem problem = resp.getData();
                    if (problem == null) {
                        return;
                    }
                    // The message is skipped when getView() returns null.
                    if (getView() != null) {
                        getView().showPayProblemCheckResult(problem.getMsg());
                    }
                    // Status "1" also reloads the order, which shows and then cancels a new
                    // progress dialog.
                    if ("1".equals(problem.getStatus())) {
                        // 状态为1时重新查询订单
                        queryOrder(context, orderId);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp error) {
                        // This override only closes the progress dialog.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
