/*
 * Walks the report-repair form. The service types come from the server, queried with code 101; one
 * is chosen by its image, and the floating button moves on. The second form gets the chosen type,
 * the problem is described and confirmed, and the app returns to the main screen. The order body
 * must carry the description and the ids from the server data.
 */
package com.belvabex.butler;

import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.xflc.MainScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.xflc.MainScreens;
import com.belvabex.xflc.MainActivity;

import org.junit.Test;

/**
 * Job 2 of the butler part: a service form (report repair, code 101): the community's service types from
 * the server, one chosen, the problem described, the order confirmed and sent.
 */
public class ServiceFormTest extends ButlerScreens {

    @Test
    public void aRepairOfAChosenTypeIsDescribedConfirmedAndSent() throws Exception {
        MenuServeActivity form = (MenuServeActivity) openService(101, "报事报修");
        // The type's text sits inside its row, so the parent row is kept to reach that row's
        // image.
        View type = (View) waitForText(form, "水电维修").getParent();
        String query = request(server, "/server/querySubType").query;
        // The query string is also the assertion message, so a failure prints what was really
        // sent.
        assertTrue(query, query.contains("code=101"));
        click(type.findViewById(R.id.umam_image));
        click(form.floatingActionButton);

        Activity second = startNext();
        assertEquals(MenuServeSecondActivity.class, second.getClass());
        assertTrue(second.getIntent().getStringExtra("servertypeStr").contains("水电维修"));
        describeAndConfirm(second, "厨房水管漏水");

        // Sending returns to MainActivity, so that start marks the order request as sent before
        // its body is read.
        waitFor(() -> MainScreens.nextStarted(MainActivity.class) != null);
        String sent = request(server, "/order/insertOrderInfo").body;
        assertTrue(sent, sent.contains("厨房水管漏水") && sent.contains("v1") && sent.contains("s1"));
    }
}
