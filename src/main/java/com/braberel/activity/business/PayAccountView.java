/*
 * Shows the checkout summary for an order: the item count, an optional red-packet discount row,
 * the amount payable, and a settle button whose click goes to a registered listener. Three
 * calculations fill it. One applies each order's own red-packet amount. One prices a single
 * product that is bought or given with an envelope. One limits an envelope to the products it
 * lists. Each sets the count text, shows or hides the discount row, writes the payable text, and
 * stores the payable, the deduction and the order amount in fields. getOrderPrice and the getters
 * later read those fields.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;

import java.util.ArrayList;

public class PayAccountView extends LinearLayout {

    TextView tvCounts;
    TextView tvAccountPay;
    LinearLayout layoutFavorable;
    TextView tvFavorableCount;
    TextView tvOrderAtOnce;

    /**
     * Called from the settle button's click handler; set by registListener and cleared by
     * removeListener.
     */
    OrderAtOnceListener orderAtOnceListener;
    /**
     * Deduction from the most recent calculation; setAppRedpackUseData also uses this field as its
     * working variable while it computes.
     */
    double redPackgeCount = 0;//红包抵扣
    /**
     * Only setGiveOthersData gives this a new value; the other two calculations store it back
     * unchanged.
     */
    private double orderMoney;
    private double totalMoney;

    /**
     * Adds no children, so the view fields stay null with this constructor; only the two-argument
     * constructor builds the layout.
     */
    public PayAccountView(Context context) {
        super(context);
    }

    public PayAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and then added with addView, so the whole layout becomes this
        // LinearLayout's single child.
        View inflate = inflate(context, R.layout.order_account_view, null);
        tvCounts = (TextView) inflate.findViewById(R.id.tv_counts);
        tvAccountPay = (TextView) inflate.findViewById(R.id.tv_account_pay);
        layoutFavorable = (LinearLayout) inflate.findViewById(R.id.layout_favorable);
        tvFavorableCount = (TextView) inflate.findViewById(R.id.tv_favorable_count);
        tvOrderAtOnce = (TextView) inflate.findViewById(R.id.tv_order_at_once);
        tvOrderAtOnce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check is made here, so a listener must be registered whenever the button
                // can be tapped; the click is also reported to Sensors analytics.
                orderAtOnceListener.clickListener();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addView(inflate);
    }

    public double getRedPackgeCount() {
        return redPackgeCount;
    }

    public void setRedPackgeCount(double redPackgeCount) {
        this.redPackgeCount = redPackgeCount;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * 注册监听事件
     */
    public void registListener(OrderAtOnceListener orderAtOnceListener) {
        this.orderAtOnceListener = orderAtOnceListener;
    }

    /**
     * 销毁监听
     */
    public void removeListener() {
        if (orderAtOnceListener != null) {
            orderAtOnceListener = null;
        }
    }

    /**
     * 设置数据
     *
     * @param data         数据源
     * @param isRedPack    是否可以用红包
     * @param myRedPackage 红包对象
     * @param isRedPacket  是否送人
     */
    public void setData(ArrayList<OrderListInfo> data, boolean isRedPack, MyRedPacketInfo myRedPackage, boolean isRedPacket) {
        // When the list has no data, returns before touching anything, so the views and stored
        // totals keep their values from the previous call.
        if (!CollectionUtils.hasData(data)) {
            return;
        }
        // Only when both flags are true is the product-restricted envelope path taken, and a null
        // envelope there updates nothing. Every other case uses the per-order calculation, where
        // isRedPack alone decides whether a deduction is subtracted.
        if (isRedPack && isRedPacket) {
            // 使用自己红包直接购买机制，当前逻辑
            if (myRedPackage != null) {
                setAppRedpackUseData(data, myRedPackage);
            }
        } else {
            setData(data, isRedPack);
        }
    }

    /**
     * 设置展示数据
     *
     * @param isRedPack 是否可以用红包
     */
    public void setData(ArrayList<OrderListInfo> data, boolean isRedPack) {
        int count = 0;
        double useRedPack = 0; //抵用红包
        double totoalPrice = 0;//商品总价+运费
        double productPayPriceTotal; //商品总金额
        double addNum;
        // productPayPriceTotal is reset for each order, while count, useRedPack and totoalPrice
        // accumulate across all orders.
        for (OrderListInfo orderListInfo : data) {
            productPayPriceTotal = 0;
            if (CollectionUtils.hasData(orderListInfo.getProductList())) {
                for (ProductDetailInfo detailInfo : orderListInfo.getProductList()) {
                    count += detailInfo.getBuyCount();
                    productPayPriceTotal = StringUtils.add(StringUtils.multiply(detailInfo.getProductPayPrice(), String.valueOf(detailInfo.getBuyCount())), productPayPriceTotal);
                }
            }
            //开始计算红包的抵用值
            // 总金额 = 商品总额+保费
            double orderTotal = StringUtils.add(orderListInfo.getInsuranceMoney(), productPayPriceTotal);
            // 单个订单可用红包金额 > 订单额则按订单额抵用，否则按红包金额抵用。可用红包金额会随单个订单计算变化
            if (StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) > orderTotal) {
                useRedPack = StringUtils.add(orderTotal, useRedPack);
            } else {
                useRedPack = StringUtils.add(orderListInfo.getRedPacketMoney(), StringUtils.doubleToString(useRedPack));
            }
            // 开始计算运费，单个订单计算邮费。总邮费= 订单邮费总和
            addNum = StringUtils.add(StringUtils.add(orderListInfo.getRealFreightMoney(), orderTotal), totoalPrice);
            totoalPrice = addNum;
        }
        tvCounts.setText(String.format("共%s件", count));
        if (useRedPack > 0 && isRedPack) {
            layoutFavorable.setVisibility(View.VISIBLE);
            // Only the displayed discount is capped at the grand total; the uncapped useRedPack is
            // still stored as the deduction.
            if (useRedPack > totoalPrice) {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(totoalPrice));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(useRedPack));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }
        if (isRedPack) {
            // Payable is clamped at zero. Example: 27 - 5 = 22; with the 21 cap it is 27 - 21 = 6,
            // which leaves just the freight.
            totoalPrice = StringUtils.sub(totoalPrice, useRedPack) > 0 ? StringUtils.sub(totoalPrice, useRedPack) : 0;
        }
        setTotalMoney(totoalPrice);
        setOrderMoney(orderMoney);
        setRedPackgeCount(useRedPack);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totoalPrice, ""));
    }

    /**
     * 设置赠送数据
     *
     * @param detailInfo     商品详细
     * @param myRedEnvelopes 红包数据
     * @param bl             是否可以赠送,或送给别人
     */
    public void setGiveOthersData(ProductDetailInfo detailInfo, MyRedPacketInfo myRedEnvelopes, boolean bl) {
        int count = 0;//订单商品数
        double productPayPriceTotal = 0;// 商品总额
        // Prices a single product line. Example: 3 items at 10.00 give goodsTotal 30.
        count = count + detailInfo.getBuyCount();
        productPayPriceTotal = StringUtils.multiply(detailInfo.getProductPayPrice(), String.valueOf(detailInfo.getBuyCount()));
        double totalPrice = 0; // 总金额数
        totalPrice = StringUtils.add(productPayPriceTotal, totalPrice);
        double goodsTotal = totalPrice; // 商品总额，红包抵扣上限
        double redValue = 0;// 红包减金额
        // With an envelope in the giving case, totalPrice excludes freight and the envelope's
        // money is the deduction. Otherwise freight is included and the product's own red-packet
        // money is used instead.
        if (bl && myRedEnvelopes != null) {
            totalPrice = goodsTotal;
            redValue = StringUtils.stringToDouble(myRedEnvelopes.getMoney());
        } else {
            totalPrice = StringUtils.add(detailInfo.getRealFreightMoney(), totalPrice);
            redValue = StringUtils.stringToDouble(detailInfo.getRedPacketMoney());
        }
        tvCounts.setText(String.format("共%s件", count));
        if (redValue > 0) {
            layoutFavorable.setVisibility(View.VISIBLE);
            // Both paths cap the deduction at the goods total, not at goods plus freight. Example:
            // an envelope of 50 against 30 of goods deducts 30.
            if (redValue > goodsTotal) {
                redValue = goodsTotal;
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(goodsTotal));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(redValue));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }
        double payable;
        // Clamped at zero. Example: in the giving case 30 - 30 = 0, then 5.00 freight gives 5
        // payable; otherwise, with 5 freight and a red packet of 8, it is 35 - 8 = 27.
        if (StringUtils.sub(totalPrice, redValue) > 0) {
            payable = StringUtils.sub(totalPrice, redValue);
        } else {
            payable = 0;
        }
        // Only the giving case adds freight back here; otherwise totalPrice already includes it.
        if (bl && myRedEnvelopes != null) {
            //如果是给人或者不使用,运费就需要再加上
            payable = StringUtils.add(payable, detailInfo.getRealFreightMoney());
        }
        setTotalMoney(payable);
        // Stores the amount before any deduction: 30 in the giving example and 35 in the other.
        setOrderMoney(totalPrice);
        setRedPackgeCount(redValue);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payable, ""));
    }


    /**
     * 按红包适用的商品计算红包抵扣金额
     *
     * @param data           订单数据
     * @param myRedEnvelopes 红包对象
     */
    public void setAppRedpackUseData(ArrayList<OrderListInfo> data, MyRedPacketInfo myRedEnvelopes) {
        int count = 0;//订单商品数
        double productPayPriceTotal = 0;// 商品总额
        double shopFreightTotal = 0;// 运费总和
        double shopUsableTotal = 0;// 总有价值商品总价
        double addNum = 0;
        for (OrderListInfo orderListInfo : data) {
            productPayPriceTotal = 0;
            if (CollectionUtils.hasData(orderListInfo.getProductList())) {
                for (ProductDetailInfo detailInfo : orderListInfo.getProductList()) {
                    count = count + detailInfo.getBuyCount();
                    // A line counts toward the envelope's limit only when its product id is in the
                    // envelope's list. With an empty list the usable total stays 0, so a positive
                    // envelope amount deducts nothing.
                    if (CollectionUtils.hasData(myRedEnvelopes.getProductIds())) {
                        if (myRedEnvelopes.getProductIds().contains(detailInfo.getProductId())) {
                            shopUsableTotal += StringUtils.multiply(detailInfo.getProductPayPrice(), String.valueOf(detailInfo.getBuyCount()));
                        }
                    }
                    productPayPriceTotal = StringUtils.add(StringUtils.multiply(detailInfo.getProductPayPrice(), String.valueOf(detailInfo.getBuyCount())), productPayPriceTotal);
                }
            }
            shopFreightTotal = StringUtils.add(shopFreightTotal, orderListInfo.getRealFreightMoney());
            addNum = StringUtils.add(productPayPriceTotal, addNum);
        }
        // The deduction is the smaller of the envelope amount and the eligible total. Example:
        // lines A 2×15 (eligible) and B 1×20 give usable 30 and goods 50; an envelope of 40
        // deducts 30.
        if (StringUtils.stringToDouble(myRedEnvelopes.getMoney()) > shopUsableTotal) {
            // 红包金额大于价值商品
            redPackgeCount = shopUsableTotal;
        } else {
            redPackgeCount = StringUtils.stringToDouble(myRedEnvelopes.getMoney());
        }
        tvCounts.setText(String.format("共%s件", count));
        if (redPackgeCount > 0) {
            layoutFavorable.setVisibility(View.VISIBLE);
            // addNum holds goods only; insurance is not added on this path.
            if (redPackgeCount > addNum) {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(addNum));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(redPackgeCount));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }
        double payable;
        if (StringUtils.sub(addNum, redPackgeCount) > 0) {
            payable = StringUtils.sub(addNum, redPackgeCount);
        } else {
            payable = 0;
        }
        // Freight from all orders is added after the deduction, so the envelope never covers it.
        // In the example that is 50 - 30 + 8 = 28.
        payable = StringUtils.add(payable, shopFreightTotal);
        setTotalMoney(payable);
        setOrderMoney(orderMoney);
        setRedPackgeCount(redPackgeCount);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payable, ""));

    }

    /**
     * 获取应付总额
     */
    public String getOrderPrice() {
        // Returns whatever payable the last calculation stored; before any calculation runs it is
        // the default 0.
        return StringUtils.doubleToString(totalMoney);

    }

    /**
     * 设置立即结算可点击
     */
    public void setOrderAtOnceEnable(boolean bl) {
        // Changes only the background colour; the click listener stays attached in both states.
        if (bl) {
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_money));
        } else {
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_divide_line));
        }
    }
}
