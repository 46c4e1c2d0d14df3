/*
 * Sends a parcel through the express-send service form. The test picks a courier row from the
 * list, moves on to the second form, and describes the parcel there. It then checks that the order
 * request joins the courier and the description.
 */
package com.belvabex.butler;

import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.xflc.MainScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.mine.MineLifeScreens;

import org.junit.Test;

/** Job 8, express send (code 107): a courier chosen from the list, the parcel described, the order sent naming the courier. */
public class ExpressSendTest extends ButlerScreens {

    @Override
    protected String dataDir() {
        return "src/test/resources/server/butlerc";
    }

    @Test
    public void aParcelSentWithAChosenCourierNamesItInTheOrder() throws Exception {
        MenuServeActivity form = (MenuServeActivity) openService(107, "快递寄件");
        MineLifeScreens.clickRow(waitForText(form, "顺丰速运"));
        click(form.floatingActionButton);

        Activity second = startNext();
        assertEquals(MenuServeSecondActivity.class, second.getClass());
        // The chosen courier travels to the second form only through the expressName extra.
        assertEquals("顺丰速运", second.getIntent().getStringExtra("expressName"));
        describeAndConfirm(second, "一箱书，下午来取");

        waitFor(() -> request(server, "/order/insertOrderInfo") != null);
        String sent = request(server, "/order/insertOrderInfo").body;
        // The body is form-encoded, so it is decoded before the search, which expects the courier
        // and the description joined by ";".
        assertTrue(sent, java.net.URLDecoder.decode(sent, "UTF-8").contains("顺丰速运;一箱书，下午来取"));
    }
}
