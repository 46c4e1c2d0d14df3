/*
 * Tests the order confirmation built by confirmation(): one product at 10 from store s1 with
 * invoices allowed, shown once the default address appears. Each test changes one input on a child
 * screen (red packet, remark, address or invoice) and gets the result back to the confirmation.
 * order() then taps the order button and returns the decoded request body, so the test can check
 * that the choice was sent. Two further tests run the invoice and pay screens on their own. The
 * confirmation is kept in a field so the @After step can unregister it from EventBus.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.location.ReceiverAddressActivity;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.domain.PayInfo;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.xflc.order.invoice.ElectronInvoiceActivity;
import com.braberel.domain.PayStyleInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

/** The order confirmation's red packet, remark and address, and Alipay on the pay screen (which cannot pay here). */
@RunWith(RobolectricTestRunner.class)
public class ShopPayRulesTest {

    /**
     * A new instance per test method gives each test its own Server rule.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    /**
     * The last confirmation built, for leaveTheEventBus; it stays null in tests that never build
     * one.
     */
    private ProductConfirmActivity confirmScreen;

    @Test
    public void aPlatformRedPacketChosenLowersTheAmountToPayAndGoesWithTheOrder() throws Exception {
        ProductConfirmActivity confirm = confirmation();
        aMomentLater();
        // The red packet row starts CanUseRedPackActivity for a result; the shadow records that
        // intent instead of running it.
        confirm.findViewById(R.id.cmi_server_red_package).performClick();
        ShadowActivity.IntentForResult forPacket = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(CanUseRedPackActivity.class.getName(), forPacket.intent.getComponent().getClassName());

        // start runs the recorded intent as a real screen.
        Activity packets = start(forPacket.intent);
        ListView list = (ListView) packets.findViewById(com.belvabex.neighbours.R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount()); // the packets, not only the load-more row
        layout(packets.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first packet's tap sets the packet screen's result; it is read back from the shadow
        // and delivered with receiveResult, as the system would on finish.
        shadowOf(confirm).receiveResult(forPacket.intent, shadowOf(packets).getResultCode(), shadowOf(packets).getResultIntent());

        assertEquals("¥7.00", ((TextView) confirm.findViewById(R.id.tv_account_pay)).getText().toString()); // 10 less 3
        String order = order(confirm);
        // The order carries the chosen packet's id and the lowered total of 7.
        assertTrue(order, order.contains("subjectCommonRedPacketId=rp1") && order.contains("totalMoney=7"));
    }

    @Test
    public void theRemarkWrittenAndTheAddressChosenGoWithTheOrder() throws Exception {
        ProductConfirmActivity confirm = confirmation();
        // The remark row starts OrderRemarkActivity for a result, which is handed back by hand as
        // with the red packet.
        confirm.findViewById(R.id.order_remark).performClick();
        ShadowActivity.IntentForResult forRemark = shadowOf(confirm).getNextStartedActivityForResult();
        Activity remark = start(forRemark.intent);
        assertEquals(OrderRemarkActivity.class, remark.getClass());
        ((EditText) remark.findViewById(R.id.et_message)).setText("请放门口");
        remark.findViewById(R.id.head_right_tv).performClick(); // 确定
        shadowOf(confirm).receiveResult(forRemark.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

        aMomentLater();
        // The address list is not started for a result; the chosen address reaches the
        // confirmation with no receiveResult, so the test only waits for the name to appear.
        confirm.findViewById(R.id.layout_name).performClick();
        Activity addresses = start(started(ReceiverAddressActivity.class));
        waitFor(() -> find(addresses.getWindow().getDecorView(), "李四") != null);
        layout(addresses.getWindow().getDecorView());
        ((RecyclerView) addresses.findViewById(R.id.recycle_view)).getChildAt(1).findViewById(R.id.layout_choose).performClick(); // 李四
        EventBus.getDefault().unregister(addresses); // as its onDestroy does; Robolectric does not destroy finished screens
        waitFor(() -> find(confirm.getWindow().getDecorView(), "李四") != null);

        String order = order(confirm);
        // The order body carries both the written remark and the chosen address's id.
        assertTrue(order, order.contains("请放门口") && order.contains("a2"));
    }

    @Test
    public void aPersonalInvoiceNeedsAnElevenDigitPhoneAndGoesWithTheOrder() throws Exception {
        ProductConfirmActivity confirm = confirmation();
        // stores reads the list from the confirmation's intent; the test waits until its store has
        // the earlier invoice filled in.
        waitFor(() -> stores(confirm).get(0).getLifeOrderInvoice() != null); // last time's invoice, as a person's
        layout(confirm.getWindow().getDecorView());
        // The invoice row opens ElectronInvoiceActivity with a plain start, not for a result.
        confirm.findViewById(R.id.layout_invoice).performClick();
        Activity invoice = start(started(ElectronInvoiceActivity.class));
        ((EditText) invoice.findViewById(R.id.edit_person)).setText("王五");
        ((EditText) invoice.findViewById(R.id.edit_tel)).setText("1391111");
        invoice.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入11位收票人手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) invoice.findViewById(R.id.edit_tel)).setText("13911112222");
        // The second submit, with an 11-digit number, passes the check and brings up the confirm
        // dialog.
        aMomentLater();
        invoice.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_true_false_cancel).performClick(); // 确认
        assertTrue(invoice.isFinishing());
        String order = order(confirm);
        // The invoice travels as JSON inside the order body, with the person's name as
        // invoiceTitle and the number as userPhone.
        assertTrue(order, order.contains("\"invoiceTitle\":\"王五\"") && order.contains("\"userPhone\":\"13911112222\""));
    }

    @Test
    public void aFirstInvoiceWithNoEarlierOneIsTakenOnSubmit() throws Exception {
        // A store that allows invoices but has no earlier invoice object, passed straight to the
        // invoice screen.
        OrderListInfo store = new OrderListInfo();
        store.setStoreId("s1");
        store.setIsInvoice(1); // no invoice from last time
        Bundle extras = new Bundle();
        extras.putSerializable("orderListInfos", new ArrayList<>(Collections.singletonList(store)));
        // This screen reads the stores under "orderListInfos", a different key from the
        // confirmation's.
        Activity invoice = start(routeIntent("/uama_main/ElectronInvoiceActivity", extras));
        ((EditText) invoice.findViewById(R.id.edit_person)).setText("王五");
        ((EditText) invoice.findViewById(R.id.edit_tel)).setText("13911112222");
        invoice.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_true_false_cancel).performClick(); // 确认
        // Finishing shows the submit was taken even with no earlier invoice to start from.
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void alipayThatDoesNotPayLeavesTheOrderUnpaidAndSaysSo() throws Exception {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("o1");
        payInfo.setOrderMoney("12.00");
        payInfo.setPayType(new ArrayList<>(Collections.singletonList(1))); // Alipay only
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLinePayActivity.class);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("canPay", "2");
        OnLinePayActivity pay = start(intent);
        // the first way to pay is chosen once the wallet switch has answered
        waitFor(() -> ((PayStyleInfo) ((ListView) pay.findViewById(R.id.listview_line_pay)).getAdapter().getItem(0)).isSelect());
        aMomentLater();
        // Submitting asks the stub for Alipay data for the order; payment then fails, since it
        // cannot go through here.
        pay.findViewById(R.id.btn_watercommit_submit).performClick();

        assertTrue(server.await("/pay/getAlipayInfo/product").body.contains("orderIds=o1"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // request gives null when nothing was recorded, so no pay status was asked for after the
        // failure.
        assertEquals(null, server.request("/pay/getPayStatus/product")); // no paid status asked for
    }

    @After
    public void leaveTheEventBus() {
        // Checked first because not every test builds a confirmation or leaves it registered.
        if (confirmScreen != null && EventBus.getDefault().isRegistered(confirmScreen)) {
            EventBus.getDefault().unregister(confirmScreen); // as its onDestroy does; Robolectric does not destroy it
        }
    }

    /** The confirmation of one T-shirt at 10 with an invoice, paid online, once the default address shows. */
    private ProductConfirmActivity confirmation() throws Exception {
        // skuProduct supplies the product, and price and count are overridden so the amount to pay
        // starts at 10.
        ProductDetailInfo product = skuProduct();
        product.setProductPayPrice("10");
        product.setBuyCount(1);
        OrderListInfo store = new OrderListInfo();
        store.setStoreId("s1");
        store.setStoreName("小店");
        store.setIsInvoice(1);
        store.setProductList(new ArrayList<>(Collections.singletonList(product)));
        Bundle extras = new Bundle();
        // The key is spelled exactly as stores reads it back.
        extras.putSerializable("OEDER_LIST_INFO", new ArrayList<>(Collections.singletonList(store)));
        extras.putString("payType", "2");
        ProductConfirmActivity confirm = start(routeIntent("/uama_main/ProductConfirmActivity", extras));
        // Stored before the wait so @After can still unregister the screen if the wait fails.
        confirmScreen = confirm;
        // The default address's name shows once the address request has answered.
        waitFor(() -> find(confirm.getWindow().getDecorView(), "张三") != null);
        layout(confirm.getWindow().getDecorView());
        return confirm;
    }

    /** The store orders the confirmation holds (the list its intent carries). */
    @SuppressWarnings("unchecked")
    private static ArrayList<OrderListInfo> stores(ProductConfirmActivity confirm) {
        return (ArrayList<OrderListInfo>) confirm.getIntent().getSerializableExtra("OEDER_LIST_INFO");
    }

    /** Orders on the confirmation and gives the order request's body, decoded. */
    private String order(ProductConfirmActivity confirm) throws Exception {
        // Laid out again so the order button is placed, then a moment passes so the results
        // delivered before have been applied.
        layout(confirm.getWindow().getDecorView());
        aMomentLater();
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // The body is URL-decoded as UTF-8 so the remark text and JSON quotes can be matched
        // literally.
        return URLDecoder.decode(server.await("/order/insertNewOrderInShoppingCart").body, "UTF-8");
    }
}
