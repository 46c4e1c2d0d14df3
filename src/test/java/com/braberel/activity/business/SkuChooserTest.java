/*
 * Drives the SKU chooser that ShopScreens shows against the shop server data. The tests check that
 * a sold-out combination cannot be picked, that the count stops at the stock and that the chosen
 * combination goes into the add-to-cart request. The Server rule gives each test its own server.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.pick;
import static com.braberel.activity.business.ShopScreens.showSkuChooser;
import static com.braberel.activity.business.ShopScreens.skuProduct;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.braberel.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SKU chooser: only combinations in stock can be picked, the count stays within the stock, the picked one goes to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SkuChooserTest {

    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aSoldOutCombinationCannotBePickedAndThePickedOneGoesToTheCart() throws Exception {
        View root = showSkuChooser(skuProduct(), 0);
        // showSkuChooser already waited for the SKUs to show, so the SKU info request has gone out
        // by now.
        assertTrue(server.request("/shopGoods/getProductSKUInfo").query.contains("goodsId=g1"));

        pick(root, "红", "XL"); // red XL is sold out
        // The size prompt is still shown, so the XL tap after 红 did not select anything.
        assertNotNull(find(root, "请选择 尺码"));
        pick(root, "L");
        // Waits for the stock text of the combination now picked, 3 for red L.
        waitFor(() -> find(root, "库存3件") != null);

        root.findViewById(R.id.confirm_tv).performClick();
        // The request may arrive after the click returns, so it is awaited rather than read
        // straight away.
        String body = server.await("/productCarts/addProductCarts").body;
        // p11 is the id of the picked combination, not the product's p1; the count was left
        // untouched, so itemNum is 1.
        assertTrue(body, body.contains("productId=p11"));
        assertTrue(body, body.contains("itemNum=1"));
    }

    @Test
    public void theCountCannotPassTheStockOfThePickedCombination() throws Exception {
        View root = showSkuChooser(skuProduct(), 0);
        pick(root, "蓝", "L"); // blue L: 2 in stock

        // Three taps starting from 1 would reach 4; with only 2 in stock the count must stop at 2.
        for (int i = 0; i < 3; i++) {
            root.findViewById(R.id.count_plus_btn).performClick();
            layout(root);
        }

        assertEquals("2", ((EditText) root.findViewById(R.id.count_edt)).getText().toString());
    }
}
