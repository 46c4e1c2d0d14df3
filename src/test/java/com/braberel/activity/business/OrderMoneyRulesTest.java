/*
 * Checks the money rules directly on entity objects and a PayAccountView, with no server involved.
 * It covers the freight an order pays by delivery type and free-shipping minimum, and how a red
 * packet and the online or offline flag shape the total. The order helper builds each order as a
 * single product line whose goods sum is price times count.
 */
package com.braberel.activity.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** What an order costs: the freight rule of the courier delivery and what a red packet may cover. */
@RunWith(RobolectricTestRunner.class)
public class OrderMoneyRulesTest {

    @Test
    public void courierFreightIsChargedOnlyBelowTheFreeShippingAmount() {
        // "15" x 2 gives goods of 30, below the minimum of 50, so delivery "1" pays the full 8
        // while "3" pays none.
        OrderListInfo order = order("15", 2); // goods 30
        order.setFreightMoney(8d);
        order.setMinMoney(50d);
        assertEquals(8, order.calculateRealFreight("1"), 0.001);
        assertEquals(0, order.calculateRealFreight("3"), 0.001); // picked up at the store

        // Goods of 30 now reach the lowered minimum of 20, so the freight is waived.
        order.setMinMoney(20d);
        assertEquals(0, order.calculateRealFreight("1"), 0.001);

        order.setMinMoney(-1d); // always charged
        assertEquals(8, order.calculateRealFreight("1"), 0.001);
    }

    @Test
    public void aRedPacketCoversTheGoodsButNeverTheFreightAndOnlyWhenPaidOnline() {
        OrderListInfo order = order("15", 2); // goods 30
        order.setRealFreightMoney(5d);
        order.setRedPacketMoney("40");
        ArrayList<OrderListInfo> orders = new ArrayList<>(Collections.singletonList(order));
        // PayAccountView needs a live Context; a set-up bare Activity supplies it.
        PayAccountView account = new PayAccountView(Robolectric.buildActivity(Activity.class).setup().get(), null);

        // Online, the packet of 40 is capped at the goods of 30, so the total is 30 + 5 - 30 = 5,
        // the freight alone.
        account.setData(orders, true);
        assertEquals(30, account.getRedPackgeCount(), 0.001);
        assertEquals(5, account.getTotalMoney(), 0.001);

        // Offline, the packet is not applied: 30 goods + 5 freight = 35.
        account.setData(orders, false); // paid offline
        assertEquals(35, account.getTotalMoney(), 0.001);
    }

    /**
     * Price and pay price are set to the same value, so either one the rules read gives the same
     * goods sum.
     */
    private static OrderListInfo order(String price, int count) {
        ProductDetailInfo product = new ProductDetailInfo();
        product.setProductPrice(price);
        product.setProductPayPrice(price);
        product.setBuyCount(count);
        OrderListInfo order = new OrderListInfo();
        order.setProductList(new ArrayList<>(Collections.singletonList(product)));
        return order;
    }
}
