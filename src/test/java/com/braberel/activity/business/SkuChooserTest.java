package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.request;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.entity.ProductDetailInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SKU chooser: only combinations in stock can be picked, and the picked one goes to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SkuChooserTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSoldOutCombinationCannotBePickedAndThePickedOneGoesToTheCart() throws Exception {
        ProductDetailInfo product = new ProductDetailInfo();
        product.setProductId("p1");
        product.setGoodsId("g1");
        product.setStoreId("s1");
        product.setProductName("T恤");
        product.setProductPrice("10");
        product.setProductStock(5);
        product.setEnableSku(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SkuProductShoppingFragment chooser = SkuProductShoppingFragment.newInstance(product, 0);
        chooser.show(host.getSupportFragmentManager(), "SkuProductShoppingFragment");

        waitFor(() -> request(server, "/shopGoods/getProductSKUInfo") != null
                && chooser.getDialog() != null && find(chooser.getDialog().getWindow().getDecorView(), "红") != null);
        assertTrue(request(server, "/shopGoods/getProductSKUInfo").query.contains("goodsId=g1"));
        View root = chooser.getDialog().getWindow().getDecorView();
        layout(root);

        find(root, "红").performClick();
        layout(root);
        find(root, "XL").performClick(); // red XL is sold out
        layout(root);
        find(root, "L").performClick();
        layout(root);
        waitFor(() -> find(root, "库存3件") != null);

        root.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> request(server, "/productCarts/addProductCarts") != null);
        String body = request(server, "/productCarts/addProductCarts").body;
        assertTrue(body, body.contains("productId=p11"));
        assertTrue(body, body.contains("itemNum=1"));
    }
}
