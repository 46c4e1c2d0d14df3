/*
 * Drives the shop screens under Robolectric against the stub server that the rule supplies,
 * opening each screen by its route. Each test starts an activity and waits until the server's
 * request log or the view tree shows the data has arrived. It then asserts on views, on fragment
 * contents or on the intent that launches the next screen. The seckill test writes an area code
 * into the shared DataConstants location and resets it in finally, so no later test inherits it.
 * endingWith searches the view tree depth first for a case where only the end of a text is known.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LocationInfo;
import com.belvabex.common.view.UamaRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing beyond a shop's home: its details and reviews, category and tag lists with their search, the seckill sessions. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /**
     * Each test gets the server from this rule and reads its request log through await, count and
     * requested.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aShopsDetailsShowItsScoreAndReviews() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subCommunityId", "s1");
        Activity shop = start(routeIntent("/uama_main/OnlineShoppingActivity", extras));
        // Waiting for the category list request, then running posted work, gives the shop screen
        // its first answer before the about button is tapped.
        server.await("/shop/store/productTypeList");
        aMomentLater();
        shop.findViewById(R.id.tv_about).performClick();

        // started returns the intent that the tap launched, so the about screen is built the way
        // the shop screen opened it, not opened directly.
        Activity about = start(started(OnlineShoppingAboutActivity.class));
        View root = about.getWindow().getDecorView();
        // Title and score are read only after a review and the shop's address are both on screen.
        waitFor(() -> find(root, "水果很新鲜") != null && find(root, "幸福小区3号楼底商") != null);
        assertEquals("商家详情", ((TextView) about.findViewById(R.id.title_text)).getText().toString());
        // The score is compared as display text, so its formatting matters as well as its value.
        assertEquals("4.5", ((TextView) about.findViewById(R.id.star_num)).getText().toString());
        assertNotNull(find(root, "回复: 谢谢惠顾"));
    }

    @Test
    public void aShopsPickupTimeShowsThoughItsDoorToDoorTimeIsMissing() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subCommunityId", "s1");
        // The about screen is opened directly by its route here, with only the sub-community id as
        // an extra.
        Activity about = start(routeIntent("/uama_main/OnlineShoppingAboutActivity", extras));
        View root = about.getWindow().getDecorView();
        waitFor(() -> find(root, "幸福小区3号楼底商") != null);
        assertNotNull(TestApp.find(root, "自提时间：08:00 - 20:00")); // delivery types 1,2,3; no door-to-door time
    }

    @Test
    public void aShopsReviewsPulledAndFilteredAtOnceShowEachReviewOnce() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subCommunityId", "s1");
        Activity about = start(routeIntent("/uama_main/OnlineShoppingAboutActivity", extras));
        waitFor(() -> find(about.getWindow().getDecorView(), "水果很新鲜") != null);
        aMomentLater();
        View reviews = null;
        // The reviews live in a fragment, so all attached fragments are scanned; if none is a
        // comment fragment, reviews stays null and the next use throws.
        for (Fragment page : ((FragmentActivity) about).getSupportFragmentManager().getFragments()) {
            if (page instanceof OnlineShoppingAboutCommentFragment) {
                reviews = page.getView();
            }
        }
        // a pull and a tap on the filter before either page 1 arrives
        ((UamaRefreshView) reviews.findViewById(R.id.refresh_layout)).autoRefresh();
        reviews.findViewById(R.id.checkbox).performClick();
        // Three review-list requests must reach the server before their answers are allowed to
        // settle.
        waitFor(() -> server.count("/serverShu/store/appraiseList") == 3);
        // Ten rounds of a 50 ms sleep and a main-looper run, about half a second in all, let both
        // late page-1 answers arrive and be applied, so a duplicate would show.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            aMomentLater();
        }
        // Two items means the header plus one review; if both page-1 answers had been appended,
        // the count would be 3.
        assertEquals(2, ((RecyclerView) reviews.findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // header, review
    }

    @Test
    public void aCategoryListShowsItsSubcategoriesAndSearchesWithinTheCategory() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subRelationId", "c1");
        extras.putString("subName", "水果");
        Activity list = start(routeIntent("/uama_main/CategoryProductListActivity", extras));
        waitFor(() -> find(list.getWindow().getDecorView(), "香蕉") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "坚果"));
        // the first subcategory's tab asks for its goods; the next tabs ask at the same time, any may reach the server first
        waitFor(() -> server.requested("/shopGoods/getCategoryGoodsList", "categoryId=sec1"));

        // The header's search opens a category search that carries the category id taken from the
        // subRelationId extra, c1.
        list.findViewById(R.id.head_info).performClick();
        assertEquals("c1", started(CategorySearchActivity.class).getStringExtra("categoryId"));
    }

    @Test
    public void aTagListsSearchAsksWithinTheTag() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subRelationId", "t1");
        extras.putString("subName", "进口");
        Activity list = start(routeIntent("/uama_main/TagProductListActivity", extras));
        waitFor(() -> find(list.getWindow().getDecorView(), "进口牛奶") != null);

        // From a tag list the same search screen is started, but the query must go to the tag
        // endpoint.
        list.findViewById(R.id.head_info).performClick();
        Activity search = start(started(CategorySearchActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search_comm);
        box.setText("牛奶");
        // Firing IME_ACTION_SEARCH stands in for the keyboard's search key, which submits the
        // typed text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The query is the assertion message, so a failure shows exactly what was sent.
        String query = server.await("/goods/searchLabelProductsResultList").query;
        assertTrue(query, query.contains("labelId=t1") && query.contains("searchValue=牛奶"));
        waitFor(() -> find(search.getWindow().getDecorView(), "有机牛奶") != null);
    }

    @Test
    public void aSessionUnderwayShowsTheShareSoldAnUpcomingOneItsStartAndAProductTapOpensIt() throws Exception {
        LocationInfo location = new LocationInfo();
        location.areaCode = "330106"; // as the signed-in user's house sets it
        // The area code is stored before the screen starts, and the tabs request is checked below
        // to carry it.
        DataConstants.setLocationInfoHistory(location);
        try {
            Activity seckill = start(routeIntent("/uama_main/SeckillAndGroupbuyActivity", new Bundle()));
            View root = seckill.getWindow().getDecorView();
            // The upcoming session's text is matched by its ending, because its start time comes
            // first.
            waitFor(() -> find(root, "已售77%") != null && endingWith(root, "准时开抢") != null);
            assertTrue(server.await("/shopGoods/getSeckillTabs").query.contains("areaCode=330106"));
            layout(root);

            View product = find(root, "已售77%");
            // The loop climbs from the label to the RecyclerView's direct child, the row that
            // receives the tap; if the label is not inside a RecyclerView, the climb reaches a
            // non-View parent and the cast fails.
            while (!(product.getParent() instanceof RecyclerView)) {
                product = (View) product.getParent();
            }
            product.performClick();
            Intent detail = started(SkuProductDetailActivity.class);
            assertEquals("p6", detail.getStringExtra("productId"));
        } finally {
            // An empty LocationInfo replaces the one set above, even when an assertion fails.
            DataConstants.setLocationInfoHistory(new LocationInfo());
        }
    }

    /** The shown text view whose text ends so, or null. */
    private static TextView endingWith(View view, String end) {
        // Only shown views match, so text inside a hidden ancestor is skipped; an empty end
        // matches any shown text view.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().endsWith(end)) {
            return (TextView) view;
        }
        // Children are searched in order, depth first, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = endingWith(((ViewGroup) view).getChildAt(i), end);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
