/*
 * Uses its own stub server data for a group-buy order instead of the shared shop data, opens that
 * order's detail, and waits for the leader's name and the joined count. It then taps the group
 * view, starts the members screen from the recorded intent, and forces a layout so the
 * RecyclerView creates its rows. Only the first row's leader mark must be visible. setUp resets
 * process-wide state before starting the server and tearDown shuts it down, so each test gets a
 * fresh server.
 */
package com.belvabex.xflc.order;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A group-buy order still gathering members: its detail shows the group, whose members list marks the first member as the leader. */
@RunWith(RobolectricTestRunner.class)
public class GroupBookingMembersTest {

    /** The shop's server data for an order of a group-buy in progress (the shop data's order is a received one). */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the router's context and the click guards so this test sees them as a new process
        // would.
        TestApp.reset();
        server = new StubServer(new File("src/test/resources/server/shop/groupBuying")).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aGroupBuyOrdersMembersShowWithTheFirstAsLeader() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderId", "o2");
        Activity detail = start(routeIntent("/uama_main/MyOrderDetailActivity", extras));
        waitFor(() -> find(detail.getWindow().getDecorView(), "王团长") != null);
        assertTrue(find(detail.getWindow().getDecorView(), "2人已参团 | 还差1人") != null);
        // Lets time pass so the following tap is not taken for a quick repeat of an earlier one.
        aMomentLater();

        detail.findViewById(R.id.order_group_book_view).performClick();
        Activity members = start(started(GroupBookingMembersActivity.class));
        // Without a layout pass the RecyclerView creates no child views and getChildCount would be
        // 0.
        layout(members.getWindow().getDecorView());
        RecyclerView list = members.findViewById(R.id.recycle_members);
        // Two rows, matching the 2 joined members in the detail's progress text.
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_commander_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_commander_icon).getVisibility());
        assertTrue(find(list.getChildAt(1), "小李") != null && find(list.getChildAt(1), "阳光小区") != null);
        // Left registered, the never-destroyed detail screen would go on receiving events posted
        // on the same bus in later tests.
        EventBus.getDefault().unregister(detail); // as its onDestroy does; Robolectric does not destroy the screen
    }
}
