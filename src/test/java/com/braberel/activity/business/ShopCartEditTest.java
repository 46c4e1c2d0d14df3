/*
 * Opens the cart through the router and selects everything, then raises the product's count. It
 * checks the count-update request, the count field, the submit label and the total. It then
 * switches to edit mode, deletes with everything still chosen, confirms, and checks the delete
 * request and the empty-cart view. The test lays out the tree again after each server answer so it
 * reads the redrawn rows.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.server.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing the cart itself: a count raised and the product then deleted, each sent to the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartEditTest {

    /**
     * A new instance per test method gives each test its own Server rule.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aRaisedCountIsSentAndTotalledAndADeletedProductLeavesTheCartEmpty() throws Exception {
        Activity cart = start(routeIntent("/uama_lift/ShopCartActivity", new Bundle()));
        View root = cart.getWindow().getDecorView();
        waitFor(() -> find(root, "T恤") != null);
        layout(root);
        // Choosing everything first makes the raised product count toward the submit label and the
        // total.
        cart.findViewById(R.id.rl_choose_all_bottom_group).performClick();
        aMomentLater();
        cart.findViewById(R.id.btn_cart_product_plus).performClick();

        // The update names product p11 and the new count 2.
        StubServer.Request update = server.await("/productCarts/updateProductCartsCount");
        assertTrue(update.query, update.query.contains("productId=p11") && update.query.contains("productNum=2"));
        // Laid out again after the answer so the redrawn row and footer are read.
        layout(root);
        assertEquals("2", ((TextView) cart.findViewById(R.id.et_cart_product)).getText().toString());
        // The submit label shows the chosen quantity, 2.
        assertEquals("结算(2)", ((TextView) cart.findViewById(R.id.tv_submit)).getText().toString());
        String total = ((TextView) cart.findViewById(R.id.tv_all_price)).getText().toString();
        // Only the figure is checked, not the text around it.
        assertTrue(total, total.contains("29")); // 2 x 12.00 and 5.00 freight

        aMomentLater();
        cart.findViewById(R.id.head_right_tv).performClick(); // 编辑
        aMomentLater();
        cart.findViewById(R.id.tv_submit).performClick(); // 删除, everything still chosen
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog sends the deletion.
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer.Request delete = server.await("/productCarts/deleteProductCarts");
        // With every product chosen, the deletion is sent as deleteAll=true rather than per
        // product.
        assertTrue(delete.query, delete.query.contains("deleteAll=true"));
        // The empty-cart group shows once the deletion's answer has been handled.
        waitFor(() -> cart.findViewById(R.id.rl_no_cart_group).getVisibility() == View.VISIBLE);
        layout(root);
        // find returning null proves the product's text is gone from the view tree.
        assertEquals(null, find(root, "T恤"));
    }
}
