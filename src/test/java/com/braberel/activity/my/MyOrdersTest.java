/*
 * Robolectric tests of the order screens, opened through route paths with the ShopScreens helpers
 * against the ShopScreens.Server stub. Each test starts a screen, waits until a shop name from the
 * stub data appears, and lays out the decor view so list rows are bound. It then taps a row or
 * button and checks the started screen's extras and the requests the stub recorded. The review
 * tests build OrderAssessActivity from a serialized ServerOrderInfo; the photo review also fakes a
 * picked image and checks the form the rating sends.
 */
package com.braberel.activity.my;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.business.ShopScreens;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.domain.AppraiseInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.xflc.event.EventUtils;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.server.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** My orders: the list with its logistics and review buttons, group orders, the order search, and the review with a photo. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * A fresh stub per test that records every request, read back through request, requests and
     * await.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void anOrderInMyOrdersLeadsToItsLogisticsAndItsReview() throws Exception {
        // An empty Bundle gives the route no extras, so the screen shows the full order list.
        Activity orders = start(routeIntent("/uama_main/MyOrderActivity", new Bundle()));
        waitFor(() -> find(orders.getWindow().getDecorView(), "小美便利店") != null);
        // Laying out gives the views sizes, so the list binds its rows before anything is looked
        // up.
        layout(orders.getWindow().getDecorView());

        // findViewById returns the first match in the tree, which is the first row's button, order
        // o1.
        orders.findViewById(R.id.tv_query_delivery).performClick();
        Intent delivery = started(DeliveryDetailActivity.class);
        // The logistics request must name the order whose button was tapped.
        assertTrue(server.request("/afterSales/getLogisticsList").query.contains("orderId=o1"));
        assertEquals("SF123", delivery.getStringExtra("expNum"));

        aMomentLater();
        // The same lookup yields the first row's review button; the started review screen carries
        // o1's ServerOrderInfo.
        orders.findViewById(R.id.tv_btn).performClick();
        Intent review = started(OrderAssessActivity.class);
        assertEquals("o1", ((ServerOrderInfo) review.getSerializableExtra("info")).getOrderId());
    }

    @Test
    public void myOrdersShowBothOrders() throws Exception {
        Activity orders = start(routeIntent("/uama_main/MyOrderActivity", new Bundle()));
        waitFor(() -> find(orders.getWindow().getDecorView(), "小美便利店") != null);
        layout(orders.getWindow().getDecorView());

        // Both shop names from the stub's order list must be on screen at once.
        assertTrue(TestApp.shows(orders.getWindow().getDecorView(), "小美便利店"));
        assertTrue(TestApp.shows(orders.getWindow().getDecorView(), "水果铺"));
    }

    @Test
    public void anUnpaidOrderInMyOrdersOpensThePayScreenForIt() throws Exception {
        Activity orders = start(routeIntent("/uama_main/MyOrderActivity", new Bundle()));
        View screen = orders.getWindow().getDecorView();
        // waitFor retries the whole lambda, so layout runs on every attempt as more rows are
        // bound.
        waitFor(() -> {
            layout(screen); // a screen's height, so that the third order's row is bound
            return find(screen, "蔬菜店") != null;
        });

        View row = find(screen, "蔬菜店");
        // Climbs from the shop's text view to the row that is a direct child of the RecyclerView.
        // The button lookup then searches only that row, not the first one.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_btn).performClick(); // 付款
        Intent pay = started(OnLinePayActivity.class);
        // The pay info handed to the pay screen names the order behind the tapped row.
        assertEquals("o4", ((PayInfo) pay.getSerializableExtra("payInfo")).getOrderId());
    }

    @Test
    public void aGroupOrderInMyGroupOrdersOpensItsDetail() throws Exception {
        Activity orders = start(routeIntent("/uama_main/MyGroupOrderActivity", new Bundle()));
        waitFor(() -> find(orders.getWindow().getDecorView(), "拼团小店") != null);
        layout(orders.getWindow().getDecorView());

        View row = find(orders.getWindow().getDecorView(), "拼团小店");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Tapping the row itself, not a button, opens the group order's detail.
        row.performClick();
        assertEquals("o2", started(MyOrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void aGroupOrderTabShownAgainStillRefreshesWhenAnOrderChanges() throws Exception {
        Activity orders = start(routeIntent("/uama_main/MyGroupOrderActivity", new Bundle()));
        // Waiting for exactly one first-tab request confirms the tab has loaded once before its
        // view is recreated.
        waitFor(() -> firstTabRequests() == 1 && find(orders.getWindow().getDecorView(), "拼团小店") != null); // the second tab loads too
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vPager);
        pager.setCurrentItem(3, false); // the first tab's view goes
        pager.setCurrentItem(0, false); // and comes back
        // Counted after the tab switches, so only requests caused by the event below count.
        int before = firstTabRequests();

        // The order-change event must still reach the first tab after its view was dropped and
        // rebuilt, making it reload.
        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
        waitFor(() -> firstTabRequests() > before);
    }

    /** The group order list requests of the first tab (all orders: no order type). */
    private int firstTabRequests() {
        // Only first-tab requests end with an empty orderType; other tabs send a value and are not
        // counted.
        int count = 0;
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals("/order/getUserOrderGroupBuyingList") && request.query.endsWith("orderType=")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void anOrderFoundBySearchOpensItsDetail() throws Exception {
        // Opened with a plain intent rather than a route.
        Activity search = start(new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search_comm);
        box.setText("T恤");
        // Sending the search action runs the search the way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> find(search.getWindow().getDecorView(), "T恤 SN001") != null);
        // The request must carry a searchValue parameter.
        assertTrue(server.request("/order/getOrderBySer").query.contains("searchValue="));
        ListView list = (ListView) search.findViewById(R.id.listview);
        // Clicking position 0 opens the first result, order o1.
        shadowOf(list).performItemClick(0);

        assertEquals("o1", started(MyOrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void anEarlierReviewWithoutTextOpensToBeChanged() throws Exception {
        AppraiseInfo appraise = new AppraiseInfo();
        // An earlier review marked appraiseAgain "0" with stars and no text; the screen opens it
        // for editing, with the save label and the stored quality of 4.
        appraise.setAppraiseAgain("0");
        appraise.setAppraiseQuality(4);
        appraise.setAppraiseSpeed(5);
        ServerOrderInfo order = new ServerOrderInfo();
        order.setOrderId("o1");
        order.setSubHandle("1");
        order.setStoreId("s1");
        order.setAppraise(appraise);
        Bundle extras = new Bundle();
        extras.putSerializable("info", order);
        OrderAssessActivity review = start(routeIntent("/uama_main/OrderAssessActivity", extras));

        assertEquals("保存", ((TextView) review.findViewById(R.id.btn_submit)).getText().toString());
        // getRating returns a float, so it is cast to int to compare with 4.
        assertEquals(4, (int) ((RatingBar) review.findViewById(R.id.ratingbar_quality)).getRating());
    }

    @Test
    public void aReviewWithAPhotoSendsTheUploadedPhotoAndTheStars() throws Exception {
        ServerOrderInfo order = new ServerOrderInfo();
        order.setOrderId("o1");
        order.setSubHandle("1");
        order.setStoreId("s1");
        Bundle extras = new Bundle();
        extras.putSerializable("info", order);
        OrderAssessActivity review = start(routeIntent("/uama_main/OrderAssessActivity", extras));
        // Waiting for the detail request ensures the screen's data has loaded before anything is
        // tapped.
        server.await("/serverShu/order/detail");

        // A real 4 by 4 PNG in the cache folder, so the screen can read and upload the picked
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the first grid cell opens a choice dialog, and its first item starts a picker
        // for a result.
        shadowOf((GridView) review.findViewById(R.id.my_grid_view)).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(review).getNextStartedActivityForResult();
        // Feeds the photo's file URI back as the picker's answer, as the system would after a
        // pick.
        shadowOf(review).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((RatingBar) review.findViewById(R.id.ratingbar_quality)).setRating(5);
        ((RatingBar) review.findViewById(R.id.ratingbar_speed)).setRating(4);
        ((EditText) review.findViewById(R.id.content)).setText("很好");
        // Time moves on before the submit tap so it is not ignored as too quick.
        aMomentLater();
        review.findViewById(R.id.btn_submit).performClick();

        // The rating request comes after the upload, so awaiting it means both have been recorded.
        server.await("/serverShu/serviceRating");
        assertTrue(server.request("/upload/uploadImages") != null);
        // The body is form-encoded, so it is decoded before searching for the values.
        String body = Uri.decode(server.request("/serverShu/serviceRating").body);
        assertTrue(body, body.contains("appraiseQuality=5") && body.contains("appraiseSpeed=4") && body.contains("objId=s1"));
        // The rating must carry the image address from the upload, not the local file path.
        assertTrue(body, body.contains("http://img.example/r1.png"));
    }
}
