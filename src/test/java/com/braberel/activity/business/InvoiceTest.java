/*
 * Opens the invoice list through the router and follows each kind of invoice to the shared
 * InvoiceMoneyActivity, checking which stub endpoint the detail asks and what it then shows. A
 * shop-order invoice is reached from the "订单发票" tab by tapping its whole row. A property-fee
 * invoice is reached through the row's own detail button. row climbs from a found text to its list
 * item so the tap lands on the item and not on a child text view.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.xflc.order.invoice.InvoiceMoneyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My invoices, property-fee and shop-order tabs, each invoice opening its detail from its own service. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * A new instance per test method gives each test its own Server rule.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aShopOrderInvoiceOpensItsDetailWithTheCompanyAndAmount() throws Exception {
        Activity mine = myInvoices("SN001");
        find(mine.getWindow().getDecorView(), "订单发票").performClick();
        row(find(mine.getWindow().getDecorView(), "SN001")).performClick();

        // started returns the intent the tap fired and start launches it, so the detail screen
        // actually runs.
        View detail = start(started(InvoiceMoneyActivity.class)).getWindow().getDecorView();
        // The shop-order detail names its order id ("o1") in the path, while the property-fee
        // detail below passes the invoice id as a query.
        server.await("/orderInvoice/getOrderInvoiceDetail/o1");
        waitFor(() -> find(detail, "幸福物业有限公司") != null);
        assertNotNull(find(detail, "¥ 12.00"));
    }

    @Test
    public void aPropertyFeeInvoiceOpensItsDetailFromTheEstatesService() throws Exception {
        Activity mine = myInvoices("物业费发票");
        row(find(mine.getWindow().getDecorView(), "物业费发票")).findViewById(R.id.tv_detail).performClick();

        View detail = start(started(InvoiceMoneyActivity.class)).getWindow().getDecorView();
        // Exact equality: the estates request carries the invoice id and no other parameter.
        assertEquals("orderInvoiceId=i7", server.await("/orderInvoice/getEstatesOrderInvoiceInfo").query);
        waitFor(() -> find(detail, "E2026001") != null);
        assertNotNull(find(detail, "物业管理费"));
    }

    /**
     * The given text shows only once the first page has loaded; the layout that follows lets rows
     * be found and clicked.
     */
    private static Activity myInvoices(String shown) throws Exception {
        Activity mine = start(routeIntent("/uama_main/MineInvoiceActivity", new Bundle()));
        waitFor(() -> find(mine.getWindow().getDecorView(), shown) != null);
        layout(mine.getWindow().getDecorView());
        return mine;
    }

    /** The list row holding the view. */
    private static View row(View view) {
        // The view must sit inside a RecyclerView; otherwise the climb goes past the window's root
        // and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
