/*
 * Covers three screens reached by router path. The shop home shows its name, its category tabs and
 * the first category's products. The category search sends the typed word with the category id.
 * The order detail shows its status and leads to its handling detail and its appraisal screen.
 * Each test taps its way through and then checks either the intent that was launched or the query
 * the stub server recorded.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.my.customerServer.MyOrderDealDetailActivity;
import com.belvabex.xflc.order.OrderAppriseDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing a shop and by category search, an order's detail with its appraisals. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * A new instance per test method gives each test its own Server rule.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aShopShowsItsNameAndOneTabPerCategoryWithTheFirstCategorysProducts() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subCommunityId", "s1");
        // The shop home needs subCommunityId to know which shop to load.
        Activity shop = start(routeIntent("/uama_main/OnlineShoppingActivity", extras));

        // Waits until a product request is recorded and a product is shown, so the header and tabs
        // are read after the data arrived.
        waitFor(() -> server.request("/shop/store/productByCategoryId") != null && find(shop.getWindow().getDecorView(), "苹果") != null);
        assertEquals("小美便利店", ((TextView) shop.findViewById(R.id.tv_shopper_name)).getText().toString());
        // A second category's name is shown as well.
        assertNotNull(find(shop.getWindow().getDecorView(), "饮料"));
        // the first category's tab asks for its products; the next tab asks at the same time, either may reach the server first
        waitFor(() -> server.requested("/shop/store/productByCategoryId", "categoryId=cat1"));
    }

    @Test
    public void aCategorySearchAsksForTheTypedWordInTheCategory() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("categoryId", "cat1");
        // The search screen is opened directly with the category to search within.
        Activity search = start(routeIntent("/uama_lift/CategorySearchActivity", extras));
        EditText box = (EditText) search.findViewById(R.id.et_search_comm);
        box.setText("apple");
        // The IME search action starts the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        String query = server.await("/goods/searchCategoryProductsResultList").query;
        // The query must carry both the typed word and the category id.
        assertTrue(query, query.contains("searchValue=apple") && query.contains("categoryId=cat1"));
    }

    @Test
    public void anOrderDetailShowsTheOrderAndLeadsToItsHandlingAndItsAppraisals() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderId", "o1");
        Activity detail = start(routeIntent("/uama_main/MyOrderDetailActivity", extras));
        // The detail asks for the order by the orderId it was opened with.
        assertTrue(server.await("/order/getUserOrderDetail").query.contains("orderId=o1"));
        waitFor(() -> find(detail.getWindow().getDecorView(), "SN001") != null);
        // Appraised (status 4), the order waits for the shop's reply.
        assertEquals("待回复", ((TextView) detail.findViewById(R.id.order_state)).getText().toString());

        // Asserted shown before the tap, so the tap is not made on a hidden entry.
        assertTrue(TestApp.shows(detail.getWindow().getDecorView(), "处理详情"));
        find(detail.getWindow().getDecorView(), "处理详情").performClick();
        // The handling detail is opened for the same order, "o1".
        assertEquals("o1", started(MyOrderDealDetailActivity.class).getStringExtra("orderId"));

        // A moment passes before the appraisal tap so the previous tap's work has run.
        aMomentLater();
        detail.findViewById(R.id.tv_apprise_detail).performClick();
        // The appraisal screen runs from the intent the tap fired, and both appraisal texts must
        // appear on it.
        Activity appraisal = start(started(OrderAppriseDetailActivity.class));
        assertNotNull(find(appraisal.getWindow().getDecorView(), "很好，下次再来"));
        assertNotNull(find(appraisal.getWindow().getDecorView(), "送货有点慢"));
    }
}
