package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.mine.MineLifeScreens;
import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.server.borrow.BorrowRecordListActivity;
import com.braberel.activity.server.borrow.BorrowToolsActivity;
import com.braberel.activity.server.borrow.BorrowToolsQrActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** Job 8, borrowing tools: from the service icon (412) to the pickup QR code of the order. */
@RunWith(RobolectricTestRunner.class)
public class BorrowToolsTest extends HomeServiceScreens {




    @Test
    public void chosenToolsAndReturnTimeMakeAnOrderWhosePickupCodeShows() throws Exception {
        Intent intent = tapService(412, "借用工具");
        assertEquals(BorrowToolsActivity.class.getName(), intent.getComponent().getClassName());
        Activity tools = open(intent);
        View screen = tools.getWindow().getDecorView();
        // The item list loads asynchronously from the server, so the test waits for the row text
        // before reaching into the row.
        waitFor(() -> find(screen, "梯子") != null);

        // Two getParent() calls climb from the name's text view to the list row that also holds
        // the plus button. A change in the nesting of the row layout breaks this lookup.
        View ladderRow = (View) find(screen, "梯子").getParent().getParent();
        tap(ladderRow.findViewById(R.id.iv_plus));
        // One tap on plus gives a count of 1, shown as the name followed by x1.
        assertEquals("梯子x1", ((TextView) tools.findViewById(R.id.tv_tools)).getText().toString());

        tap(tools.findViewById(R.id.tv_return_time));
        // Confirming the picker dialog without changes keeps its default time. The test only
        // checks that the time has a colon, then expects that exact text in the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_true_false_sure));
        String returnTime = ((TextView) tools.findViewById(R.id.tv_return_time)).getText().toString();
        assertTrue(returnTime, returnTime.contains(":"));

        tap(tools.findViewById(R.id.tv_submit));
        waitFor(() -> request("/goods/lend/submit/order") != null);
        // The body is URL-encoded form data, so it is decoded before the goods JSON array and the
        // planned time are matched.
        String body = URLDecoder.decode(request("/goods/lend/submit/order").body, "UTF-8");
        assertTrue(body, body.contains("lendGoodsStr=[{\"goodsId\":\"g1\",\"lendNum\":1}]"));
        assertTrue(body, body.contains("planReturnTime=" + returnTime));

        // The form closes itself after the order succeeds, and only then is the QR screen expected
        // to have been started.
        waitFor(() -> tools.isFinishing());
        Intent qr = nextStarted();
        assertEquals(BorrowToolsQrActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("o9", qr.getStringExtra("orderId"));
        Activity qrScreen = open(qr);
        waitFor(() -> find(qrScreen.getWindow().getDecorView(), "张三") != null);
        // The detail request must carry exactly the order id that was passed in the intent.
        assertEquals("orderId=o9", request("/goods/lend/app/detail").query);
        assertEquals("BORROW-o9-7f3a", decode((ImageView) qrScreen.findViewById(R.id.iv_qr_code)));
    }

    @Test
    public void recordsWaitingForPickupOpenTheirCodeAndReturnedOnesCanBeBorrowedAgain() throws Exception {
        Activity tools = open(tapService(412, "借用工具"));
        tap((View) find(tools.getWindow().getDecorView(), tools.getString(R.string.butler_borrow_record)).getParent());
        Intent list = nextStarted();
        assertEquals(BorrowRecordListActivity.class.getName(), list.getComponent().getClassName());
        Activity records = open(list);
        View screen = records.getWindow().getDecorView();
        // The first page of the list must render before any of its rows can be tapped.
        waitFor(() -> find(screen, "请于2026-12-15 18:00前借出") != null);
        // the 待借用 tab asks for its records; the next tab asks for its own at the same time, either may reach the server first
        waitFor(() -> TestApp.requested(server, "/goods/lend/order/app/page", "lendStatus=0"));

        // clickRow goes through the list's item click, which opens the QR screen for that record's
        // order.
        MineLifeScreens.clickRow(find(screen, "梯子"));
        Intent qr = nextStarted();
        assertEquals(BorrowToolsQrActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("o9", qr.getStringExtra("orderId"));

        // Borrow-again on a returned record opens the borrow form again, and the form must show
        // that record's items prefilled in its tools text.
        tap(find(screen, records.getString(R.string.butlerb_borrow_again)));
        Intent again = nextStarted();
        assertEquals(BorrowToolsActivity.class.getName(), again.getComponent().getClassName());
        Activity borrowAgain = open(again);
        waitFor(() -> find(borrowAgain.getWindow().getDecorView(), "电钻x1；扳手x2") != null);
    }

    /** The text the QR code shown in the image view holds. */
    static String decode(ImageView image) throws Exception {
        // The view must hold a BitmapDrawable, because the cast fails for any other drawable type.
        assertNotNull(image.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels copies the whole bitmap row by row, with the stride equal to the width, into
        // the ARGB array that RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // QRCodeReader throws when it finds no code, and the exception fails the test through the
        // throws clause.
        return new QRCodeReader().decode(binary).getText();
    }
}
