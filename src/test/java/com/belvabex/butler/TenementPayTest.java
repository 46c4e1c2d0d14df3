/*
 * Tests the property fee screens of service code 842: the year screen, picking months from it,
 * ordering, paying and the payment record of an order. Robolectric's ShadowActivity captures the
 * start-for-result of the month screen; the test launches it itself and hands its result back with
 * receiveResult, as the system would. Each case then checks the stub server's recorded request
 * bodies or queries, for example which ids and total are ordered.
 */
package com.belvabex.butler;

import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.view.TenementBillDetailActivity;
import com.belvabex.bulter.tenement.view.TenementMonthActivity;
import com.belvabex.bulter.tenement.view.TenementRecordDetailActivity;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.belvabex.xflc.MainScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 1 of the butler part: property fees (code 842), by year or by chosen months, ordered and paid. */
public class TenementPayTest extends ButlerScreens {

    @Test
    public void aWholeYearIsOrderedAndItsOrderPaidOnline() throws Exception {
        Activity year = openService(842, "物业缴费");
        waitForText(year, "待缴：2项");
        // Ticking the first year row and going on to pay orders that whole year.
        click(firstRow(year).findViewById(R.id.img_check));
        click(year.findViewById(R.id.tx_goPay));

        Activity pay = waitForNextScreen();
        // The order request is the one that led to the pay screen: the year goes out as
        // yearList=2020 with its total 360.00.
        String order = request(server, "/estates/listEstatesPaymentPayType").body;
        assertTrue(order, order.contains("yearList=2020") && order.contains("totalPrice=360.00"));
        assertEquals(TenementPayActivity.class, pay.getClass());
        waitForText(pay, "E2026001");
        // Paying sends the order id from the order answer (77) in the Alipay info request.
        click(pay.findViewById(com.braberel.R.id.btn_tenement_pay_submit));
        waitFor(() -> request(server, "/pay/getAlipayInfo/estates") != null);
        assertTrue(request(server, "/pay/getAlipayInfo/estates").body.contains("orderIds=77"));
    }

    @Test
    public void theMonthsChosenComeBackToTheYearScreenAndOnlyTheirBillsAreOrdered() throws Exception {
        Activity year = openService(842, "物业缴费");
        waitForText(year, "待缴：2项");
        // Tapping the row body, not its check box, opens the month screen for a result instead of
        // ticking the year.
        click(firstRow(year).findViewById(R.id.linear_payItem));

        // Robolectric only records a start-for-result without launching anything, so the month
        // screen is started by hand from the recorded intent.
        ShadowActivity.IntentForResult forMonths = shadowOf(year).getNextStartedActivityForResult();
        assertEquals(TenementMonthActivity.class.getName(), forMonths.intent.getComponent().getClassName());
        Activity months = MainScreens.start(forMonths.intent);
        // The month's row is the parent of its date text, and that row's parent is the ListView,
        // which is what performItemClick needs.
        View february = (View) waitForText(months, "2020-02").getParent();
        ListView monthRows = (ListView) february.getParent();
        monthRows.performItemClick(february, monthRows.getPositionForView(february), 0);
        Activity bill = startNext();
        assertEquals(TenementBillDetailActivity.class, bill.getClass());
        waitForText(bill, "本次应收");
        // Opening a month's bill asks for that month's unpaid detail by bill id b2 and payStatus
        // 0.
        assertEquals("idList=b2&payStatus=0", request(server, "/estates/getEstatesDetailByMonth").query);
        click(february.findViewById(R.id.img_check));
        click(months.findViewById(R.id.tx_goPay));

        // Going to pay from the month screen ends it with RESULT_OK, carrying the count of chosen
        // bills (1) and their sum (180.0).
        assertEquals(Activity.RESULT_OK, shadowOf(months).getResultCode());
        Intent chosen = shadowOf(months).getResultIntent();
        assertEquals(1, chosen.getIntExtra("num", 0));
        assertEquals(180.0, chosen.getDoubleExtra("money", 0), 0.001);
        // Delivers the result to the year screen as onActivityResult would; both summary texts
        // must then show one chosen item.
        shadowOf(year).receiveResult(forMonths.intent, Activity.RESULT_OK, chosen);
        waitForText(year, "已选1项");
        waitForText(year, "待缴：2项    已选：1项");

        click(year.findViewById(R.id.tx_goPay));
        waitFor(() -> request(server, "/estates/listEstatesPaymentPayType") != null);
        String order = request(server, "/estates/listEstatesPaymentPayType").body;
        // After a month choice, only the chosen bill id and its 180.00 total are ordered, and the
        // year list is left out completely.
        assertTrue(order, order.contains("idList=b2") && order.contains("totalPrice=180.00") && !order.contains("yearList"));
    }

    @Test
    public void aBillLinkedToAnAlreadyTickedOneIsCountedOnce() throws Exception {
        serve("linked"); // 物业费 is paid with 水费, and 水费 with 电费: one bill each in 2020-01
        Activity year = openService(842, "物业缴费");
        // In the linked scenario, three items are waiting to be paid.
        waitForText(year, "待缴：3项");
        click(firstRow(year).findViewById(R.id.linear_payItem));
        Activity months = MainScreens.start(shadowOf(year).getNextStartedActivityForResult().intent);
        click(checkOf(months, "物业费")); // ticks 水费 with it
        click(checkOf(months, "电费")); // 水费 is ticked already
        // Ticking 电费 pulls in 水费 again, but since it is already ticked, the count stays at 3
        // rather than 4.
        assertEquals("已选3项", ((TextView) months.findViewById(R.id.tx_chooseChild)).getText().toString());
    }

    @Test
    public void anUnpaidOrderOfTheRecordsIsPaidAgainWithItsOwnNumberAndAmount() throws Exception {
        Activity record = recordOfOrder77();
        waitForText(record, "订单编号：E2026001");
        click(record.findViewById(R.id.paymentBtn));

        Activity pay = waitForNextScreen();
        // Paying again first asks for the order's pay info by its own id, 77, instead of placing a
        // new order.
        assertEquals("orderId=77", request(server, "/estates/getOrderPayInfo").query);
        assertEquals(TenementPayActivity.class, pay.getClass());
        waitForText(pay, "E2026001");
        // The pay screen gets the order as a JSON extra whose total is written as the double
        // 360.0.
        assertTrue(pay.getIntent().getStringExtra("jsonBean").contains("\"totalPrice\":360.0"));
    }

    @Test
    public void aRecordRefreshedWithoutBillsShowsItsNewStatusAndNoRows() throws Exception {
        TenementRecordDetailActivity record = recordOfOrder77();
        waitForText(record, "2020-02");
        // Once the record has shown its first answer, the server is switched to the closed
        // scenario and the screen is refreshed.
        serve("closed");
        record.onRefresh();
        waitForText(record, "已关闭");
        assertEquals(2, ((ListView) record.findViewById(R.id.detailList)).getCount()); // header and footer
    }

    /** Opens the payment record of order 77 as the user u1, who placed it. */
    private static TenementRecordDetailActivity recordOfOrder77() throws Exception {
        PreferenceUtils.putLoginUserId("u1");
        Bundle extras = new Bundle();
        // orderId is passed as an int extra, not a string.
        extras.putInt("orderId", 77);
        return MainScreens.start(MainScreens.routeIntent("/uama_butlter_tenement/TenementRecordDetailActivity", extras));
    }

    private static View checkOf(Activity months, String item) throws Exception {
        // Finds the item by its name, then the bill list inside that item's row, and returns the
        // check box of its first bill; each item here has one bill.
        ViewGroup bills = ((View) waitForText(months, item).getParent()).findViewById(R.id.lst_average);
        return bills.getChildAt(0).findViewById(R.id.img_check);
    }

    private static ViewGroup firstRow(Activity year) throws Exception {
        RecyclerView list = year.findViewById(R.id.recycler_view);
        // Rows only exist after layout, so the wait ensures getChildAt(0) returns the first row
        // rather than null.
        waitFor(() -> list.getChildCount() > 0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertNotNull(row);
        return row;
    }
}
