/*
 * Turns a buy action on the SKU screen into navigation to a confirm screen, an analytics event and
 * a callback to the listener. groupBuy reads the group status in info, which
 * setGroupOrderGoodsInfo sets beforehand. It then either checks limits through the shared
 * LimitAndStock and opens the order confirm route, or shows a dialog about an unpaid or
 * already-joined group order. buyNow handles non-group purchases: it picks the gift confirm route
 * or the normal confirm route and may rewrite prices on the ProductDetailInfo it is given.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DealSkuOrderInfo {

    private Context mContext;
    private ProductDetailInfo productDetailInfo;
    private String groupBuyingId;
    private DealOrderListener mDealOrderListener;
    private LimitAndStock mLimitAndStock;
    private GroupOrderGoodsInfo info;

    public DealSkuOrderInfo(Context context, ProductDetailInfo productDetailInfo, String groupBuyingId
            , DealOrderListener dealOrderListener, LimitAndStock limitAndStock) {
        this.mContext = context;
        this.productDetailInfo = productDetailInfo;
        this.groupBuyingId = groupBuyingId;
        this.mDealOrderListener = dealOrderListener;
        this.mLimitAndStock = limitAndStock;
    }

    /**
     * Must be called before groupBuy. While info is null, groupBuy does nothing and no callback
     * fires.
     */
    void setGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        this.info = info;
    }

    /**
     * 拼团购买
     */
    void groupBuy(boolean isUpdateStockPrice, SkuItem selectedSKUItem) {
        // Status values other than 0 to 3 fall through with no dialog, no navigation and no
        // callback.
        if (info != null && productDetailInfo != null) {
            if (info.getStatus() == 0) {
                // 无未支付订单，可以点击去购买
                if (!mLimitAndStock.checkCanBuy(productDetailInfo, selectedSKUItem)) return;//判断库存
                // The confirm screen is opened before the listener is told with type 1.
                jumpToOrderConfirm(isUpdateStockPrice, selectedSKUItem);
                mDealOrderListener.dealOrderCallback(1);
            } else if (info.getStatus() == 1) {
                //有未支付订单，点击查看未支付拼团订单
                hasNotPayOrder();
            } else if (info.getStatus() == 2 || info.getStatus() == 3) {
                // 已拼过团，提示只能参加一次
                hasGroupOrder();
            }
        }
    }

    //点击去购买
    private void jumpToOrderConfirm(boolean isUpdateStockPrice, SkuItem selectedSKUItem) {
        // getOrderListInfos gets true here and false in buyNow. The discount group id is written
        // onto its first entry, so the call must return at least one entry.
        ArrayList<OrderListInfo> orderListInfos = Utils.getOrderListInfos(true, productDetailInfo, "", isUpdateStockPrice, selectedSKUItem);
        orderListInfos.get(0).setDiscountGroupId(info.getDiscountGroupId());
        // The condition holds for any non-null id, so an empty id is copied as well.
        if (groupBuyingId != null || !TextUtils.isEmpty(groupBuyingId)) {
            orderListInfos.get(0).setGroupBuyingId(this.groupBuyingId);
        }
        // Group orders always go out with pay type "2", while buyNow uses the product's own sub
        // pay type.
        jumpToOrderConfirm("2", orderListInfos);
    }

    //进入商品确认页
    private void jumpToOrderConfirm(String payType, ArrayList<OrderListInfo> orderListInfos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OEDER_LIST_INFO", orderListInfos);
        bundle.putString("payType", payType);
        bundle.putBoolean("isGroupBuy", true);//是否是拼团订单
        ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
        sensorsEvent(productDetailInfo, "直接购买");
    }

    //有未支付订单，点击查看未支付拼团订单
    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(mContext, "您有订单尚未付款", "未付款订单将在不久后被关闭请尽快支付", "去付款", "知道了", new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int which) {
                // Only which == 1 opens the group order list and reports type 0 to the listener.
                // Any other choice reports nothing.
                if (which == 1) {
                    ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mDealOrderListener.dealOrderCallback(0);
                }
            }
        });
    }

    // 已拼过团，提示只能参加一次
    private void hasGroupOrder() {
        MessageDialog.showSingleConfirmDialog(mContext, "", "该商品只能参加一次活动\n快去看看其他拼团商品吧", "知道了", new MessageDialog.DialogConfirmClickListener() {
            @Override
            public void confirm() {
                // Dismissing the one-time notice reports type 1, the same value a finished buy
                // reports.
                mDealOrderListener.dealOrderCallback(1);
            }
        });
    }

    /**
     * 立即购买
     */
    void buyNow(ProductDetailInfo productDetailInfo1, SkuItem selectedSKUItem, boolean isUpdateStockPrice, boolean isGiveOthers) {
        // Passes 0 for buyForOriPrice.
        buyNow(productDetailInfo1, selectedSKUItem, isUpdateStockPrice, isGiveOthers, 0);
    }

    /**
     * 立即购买
     */
    void buyNow(ProductDetailInfo productDetailInfo1, SkuItem selectedSKUItem, boolean isUpdateStockPrice, boolean isGiveOthers, int buyForOriPrice) {
        Bundle bundle = new Bundle();
        bundle.putInt("buyForOriPrice", buyForOriPrice);
        // A gift purchase sends the product object itself, so its pay price is set first. A normal
        // purchase sends an order list instead.
        if (isGiveOthers) {
            if (isUpdateStockPrice) {//是否更新活动库存和价格
                //判断是否为秒杀售罄，直接购买
                if (Utils.isActiveSeckill(productDetailInfo1) && productDetailInfo1.getProductStock() == 0) {
                    productDetailInfo1.setProductPayPrice(selectedSKUItem.getOriProductPrice());
                } else {
                    productDetailInfo1.setProductPayPrice(selectedSKUItem.getProductPrice());
                }
            } else {
                if (Utils.isActiveSeckill(productDetailInfo1) && productDetailInfo1.getProductStock() == 0) {
                    productDetailInfo1.setProductPayPrice(productDetailInfo1.getOriProductPrice());
                } else {
                    productDetailInfo1.setProductPayPrice(productDetailInfo1.getProductPrice());
                }
            }
            // These writes change the ProductDetailInfo object the caller passed in.
            if (Utils.isActiveSeckill(productDetailInfo1) && productDetailInfo1.getProductStock() == 0) {
                productDetailInfo1.setProductPrice(productDetailInfo1.getOriProductPrice());
            }
            bundle.putSerializable("productInfo", productDetailInfo1);
            bundle.putString("payType", productDetailInfo1.getSubPaytype());
            bundle.putBoolean("isGroupBuy", false);//是否是拼团订单
            ArouterUtils.startActivity("/uama_main/GiveOthersConfirmActivity", bundle);
            sensorsEvent(productDetailInfo1, "赠送朋友");
        } else {
            ArrayList<OrderListInfo> orderListInfosList = Utils.getOrderListInfos(false, productDetailInfo1, "", isUpdateStockPrice, selectedSKUItem);
            bundle.putSerializable("OEDER_LIST_INFO", orderListInfosList);
            // This runs after the order list is built, so the list keeps the earlier price, while
            // sensorsEvent below records the original price.
            if (Utils.isActiveSeckill(productDetailInfo1) && productDetailInfo1.getProductStock() == 0) {
                productDetailInfo1.setProductPrice(productDetailInfo1.getOriProductPrice());
            }
            bundle.putString("payType", productDetailInfo1.getSubPaytype());
            bundle.putBoolean("isGroupBuy", false);//是否是拼团订单
            bundle.putString("deliveryType", productDetailInfo1.getDeliveryType());
            ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
            sensorsEvent(productDetailInfo1, "直接购买");
        }
        // Reached on both routes, after the navigation and the event.
        mDealOrderListener.dealOrderCallback(1);
    }

    private void sensorsEvent(ProductDetailInfo productDetailInfo, String buyType) {
        // With a null product, only buyType is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("buyType", buyType);
        if (productDetailInfo != null) {
            map.put("productId", productDetailInfo.getProductId());
            map.put("productName", productDetailInfo.getProductName());
            // The product holds prices as strings, and they are sent as doubles.
            map.put("productOriginalPrice", StringUtils.stringToDouble(productDetailInfo.getProductOriginalPrice()));
            map.put("productCurrentPrice", StringUtils.stringToDouble(productDetailInfo.getProductPrice()));
            map.put("buyCounts", productDetailInfo.getBuyCount());
        }
        SenSorsUtils.onV40MapEvent("product_buy_intention_confirm", map);
    }

    /**
     * Type 0 follows opening the unpaid group orders. Type 1 follows a buy or dismissing the
     * one-time notice.
     */
    interface DealOrderListener {
        void dealOrderCallback(int type);
    }
}
