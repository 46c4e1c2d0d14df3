/*
 * Drives the gift confirmation screen with a one-item product costing 10. Ordering goes through
 * ServiceAreaActivity, which posts the giving order and hands the returned order straight to
 * GiveShareActivity. The second test uses both red-packet pickers. It checks that an empty choice
 * for the app's packet leaves the store's chosen packet in the order intent. All screens are
 * started by hand from intents that ShopScreens reports as started. The Server rule is the shared
 * stub that each step waits on.
 */
package com.braberel.activity.server.give;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.skuProduct;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braberel.R;
import com.braberel.activity.business.ShopScreens;
import com.braberel.activity.server.submitOrder.ServiceAreaActivity;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.PayInfo;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Giving an item: the gift is confirmed, ordered for the service area, and then shared with the receiver (the free gift needs no payment). */
@RunWith(RobolectricTestRunner.class)
public class GiveOthersConfirmActivityTest {

    /**
     * One stub server per test; await(path) returns the request made to that path, whose body the
     * tests inspect.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Before
    public void setUp() throws Exception {
        // The logged-in user's home community c1 is stored before any screen starts, since the
        // screens read the user from DataConstants.
        OwnerAssetBean home = new OwnerAssetBean();
        home.setCommunityId("c1");
        UserInfo user = new UserInfo();
        user.setOwnerAsset(home);
        DataConstants.setUserinfoHistory(user);
    }

    @Test
    public void aGiftIsOrderedForTheServiceAreaAndThenShared() throws Exception {
        GiveOthersConfirmActivity confirm = confirmation();

        confirm.findViewById(R.id.tv_order_at_once).performClick();

        // Ordering at once opens the service-area screen, not a payment screen, carrying the
        // product's store id s1.
        Intent area = started(ServiceAreaActivity.class);
        assertEquals("s1", area.getStringExtra("storeId"));

        ServiceAreaActivity serviceArea = start(area);
        // The areas load from the server; the test waits until a province name is shown before
        // pressing continue.
        waitFor(() -> find(serviceArea.getWindow().getDecorView(), "浙江省") != null);
        serviceArea.findViewById(R.id.tv_continue).performClick();
        // Continue posts the giving order, whose form body must name store s1 and product p1.
        String order = server.await("/order/insertGivingOrderWithSpec").body;
        assertTrue(order, order.contains("storeId=s1") && order.contains("p1"));
        // The order id g1 from the server's answer reaches GiveShareActivity directly in a PayInfo
        // under orderInfo.
        assertEquals("g1", ((PayInfo) started(GiveShareActivity.class).getSerializableExtra("orderInfo")).getOrderId());
    }

    @Test
    public void theStorePacketChosenStaysWhenTheAppPacketIsLeftUnused() throws Exception {
        GiveOthersConfirmActivity confirm = confirmation();

        // The store's packet rp-s worth 2 is chosen first, then an empty MyRedPacketInfo for the
        // app's packet. The empty choice must not clear rp-s.
        MyRedPacketInfo storePacket = new MyRedPacketInfo();
        storePacket.setRedPacketId("rp-s");
        storePacket.setMoney("2");
        answerPicker(confirm, R.id.layout_red_package, storePacket);
        answerPicker(confirm, R.id.cmi_server_red_package, new MyRedPacketInfo()); // none of the app's
        aMomentLater();
        confirm.findViewById(R.id.tv_order_at_once).performClick();

        // The chosen store packet is passed on as redPacketId in the intent that starts
        // ServiceAreaActivity.
        assertEquals("rp-s", started(ServiceAreaActivity.class).getStringExtra("redPacketId"));
    }

    /** The gift confirmation of one item at 10, once its last invoice has been asked for. */
    private GiveOthersConfirmActivity confirmation() throws Exception {
        // Price 10, count 1 and delivery type 1 set the item ordered; b1 and s1 are the ids the
        // order requests carry.
        ProductDetailInfo product = skuProduct();
        product.setProductPayPrice("10");
        product.setBusId("b1");
        product.setBuyCount(1);
        product.setDeliveryType("1");
        Bundle extras = new Bundle();
        extras.putSerializable("productInfo", product);
        extras.putString("payType", "1");
        GiveOthersConfirmActivity confirm = start(routeIntent("/uama_main/GiveOthersConfirmActivity", extras));
        // The screen asks for the last invoice while starting. Waiting for that request means its
        // start-up loading has reached the server before any test clicks.
        server.await("/orderInvoice/getLastTimeInvoiceInfo");
        return confirm;
    }

    /**
     * Clicks the given row, takes the picker that row started for a result, and answers it with
     * RESULT_OK and the chosen packet under selectPack.
     */
    private static void answerPicker(Activity confirm, int row, MyRedPacketInfo chosen) throws Exception {
        aMomentLater();
        confirm.findViewById(row).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(confirm).getNextStartedActivityForResult();
        shadowOf(confirm).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selectPack", chosen));
    }
}
