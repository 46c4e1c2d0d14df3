/*
 * Fills an inflated order payment summary from a ServerOrderInfo: the order total with a fee note,
 * coupon usage, the payable or paid amount, the payment method and an optional extra discount row.
 * Both constructors run init, which inflates the layout and caches every child view, so
 * setOrderPayData and setTextColor only touch views that already exist. setOrderPayData can be
 * called again with another order, because each branch sets both the text and the visibility it
 * controls, so nothing from an earlier order is left showing.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ProductUtils;

import java.math.BigDecimal;

public class OrderPayView extends LinearLayout {

    private TextView title_order_money; // 订单金额
    private TextView order_money;
    private TextView real_or_has_pay; // 实付或应付
    private TextView real_money;
    private TextView title_pay_style;
    private TextView pay_style; // 支付方法
    private TextView title_pack_counts; // "优惠券"
    private TextView pack_counts;

    /**
     * Row holding the coupon title and count; setOrderPayData hides it whenever no coupon was
     * used.
     */
    private LinearLayout layout_pack_counts;   // 优惠券信息

    Context context;

    public OrderPayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderPayView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then attached by addView below, so the layout
        // becomes this view's single child; without addView nothing would be shown.
        View view = LayoutInflater.from(context).inflate(R.layout.order_pay_layout, this, false);
        layout_pack_counts = view.findViewById(R.id.layout_pack_counts);
        title_order_money = view.findViewById(R.id.title_order_money);
        order_money = view.findViewById(R.id.order_money);
        real_or_has_pay = view.findViewById(R.id.real_or_has_pay); // 实付或应付
        real_money = view.findViewById(R.id.real_money);
        title_pay_style = view.findViewById(R.id.title_pay_style);
        pay_style = view.findViewById(R.id.pay_style);
        title_pack_counts = view.findViewById(R.id.title_pack_counts);
        pack_counts = view.findViewById(R.id.pack_counts);
        payDiscountView = view.findViewById(R.id.pay_discount);
        payDiscountLayout = view.findViewById(R.id.layout_pay_discount);
        this.addView(view);
    }

    /**
     * Holds the amount from getSpdbDiscountMoney and sits inside payDiscountLayout, whose
     * visibility setOrderPayData switches.
     */
    private TextView payDiscountView;

    private View payDiscountLayout;

    public void setOrderPayData(ServerOrderInfo serverOrderInfo) {
        String strTotal = "";
        // A fee above zero appends the fee amount to the total: delivery type "2" words it as a
        // service fee and any other type as shipping. With no fee, type "1" notes free shipping,
        // "2" notes no service fee, and other types show the bare total.
        double expenses = StringUtils.stringToDouble(serverOrderInfo.getOrderMoneyExpenses());
        if (expenses > 0) {
            if ("2".equals(serverOrderInfo.getDeliveryType())) {
                strTotal = "¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyTotal() + "（含服务费¥" + ProductUtils.getPriceString(serverOrderInfo.getOrderMoneyExpenses()) + ")");
            } else {
                strTotal = "¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyTotal() + "（含运费¥" + ProductUtils.getPriceString(serverOrderInfo.getOrderMoneyExpenses()) + ")");
            }
        } else {
            if ("1".equals(serverOrderInfo.getDeliveryType())) {
                strTotal = "¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyTotal() + "（免运费）");
            } else if ("2".equals(serverOrderInfo.getDeliveryType())) {
                strTotal = "¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyTotal() + "（免服务费）");
            } else {
                strTotal = "¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyTotal());
            }
        }
        order_money.setText(strTotal);

        // 显示优惠使用情况
        if (serverOrderInfo.getDiscountNum() > 0) {
            pack_counts.setText(String.format("使用%d张，共价值", serverOrderInfo.getDiscountNum()) + "¥" + serverOrderInfo.getOrderMoneyDiscount());
            layout_pack_counts.setVisibility(View.VISIBLE);
        } else {
            pack_counts.setText("未使用");
            layout_pack_counts.setVisibility(View.GONE);
        }

        // isPay 0 shows the payable label with getOrderMoney; any other value shows the paid label
        // with getOrderMoneyReal.
        if (serverOrderInfo.getIsPay() == 0) {
            real_or_has_pay.setText("应付金额：");
            real_money.setText("¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoney()));
        } else {
            real_or_has_pay.setText("实付金额：");
            real_money.setText("¥" + Utils.parseOrderToZero(serverOrderInfo.getOrderMoneyReal()));
        }

        pay_style.setText(Utils.getPayStyle(serverOrderInfo.getMoneyType(), 2));

        // Stays null when the BigDecimal constructor throws, for example on an unparsable value,
        // which falls through to the hidden branch below.
        BigDecimal spdbDiscountMoney = null;
        try {
            spdbDiscountMoney = new BigDecimal(serverOrderInfo.getSpdbDiscountMoney());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (null != spdbDiscountMoney && spdbDiscountMoney.compareTo(BigDecimal.ZERO) > 0) {
            // Scales below 2 are padded without rounding, so 5 becomes 5.00 and 5.5 becomes 5.50,
            // while 5.125 keeps its scale; toPlainString prints 5E+1 as 50.00 rather than in
            // exponent form.
            final BigDecimal money = spdbDiscountMoney.scale() < 2 ? spdbDiscountMoney.setScale(2) :
                    spdbDiscountMoney;
            payDiscountLayout.setVisibility(View.VISIBLE);
            payDiscountView.setText(context.getString(R.string.money_format, money.toPlainString()));
        } else {
            payDiscountLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Recolors the titles and values of the total, paid amount, payment method and coupon rows
     * with the same color.
     */
    public void setTextColor(int color) {
        title_order_money.setTextColor(color);
        order_money.setTextColor(color);
        real_or_has_pay.setTextColor(color);
        real_money.setTextColor(color);
        title_pay_style.setTextColor(color);
        pay_style.setTextColor(color);
        title_pack_counts.setTextColor(color);
        pack_counts.setTextColor(color);
    }
}
