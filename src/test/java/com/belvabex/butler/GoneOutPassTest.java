/*
 * Books goods out through the gone-out form: the goods name is typed, a time slot is confirmed in
 * the picker, and a photo is chosen from a file. Submitting uploads the image and then generates
 * the pass, whose id starts the QR screen. That screen fetches the pass by id and shows a
 * decodable code. The record list then reopens only the pass that is not used yet.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.mine.MineLifeScreens;
import com.belvabex.xflc.MainScreens;
import com.braberel.R;
import com.braberel.activity.server.goneout.ThingsGoneOutActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

/** Job 8, gone-out pass (411): goods booked with a time and a photo get a pass code; the records reopen the passes not yet used. */
@RunWith(RobolectricTestRunner.class)
public class GoneOutPassTest extends HomeServiceScreens {

    @Override
    protected String dataDir() {
        return "src/test/resources/server/butlerc";
    }

    @Test
    public void goodsBookedWithTimeAndPhotoGetAPassCodeAndTheRecordsReopenIt() throws Exception {
        Intent intent = tapService(411, "物品出门");
        assertEquals(ThingsGoneOutActivity.class.getName(), intent.getComponent().getClassName());
        Activity form = open(intent);
        ((EditText) form.findViewById(R.id.surName)).setText("旧沙发");

        // Tapping the time field opens a DateTimePickerDialog; confirming with its positive button
        // writes the picker's default slot into the field unchanged.
        tap(form.findViewById(R.id.tx_time));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-12-15 10:00-12:00", ((android.widget.TextView) form.findViewById(R.id.tx_time)).getText().toString());

        // A 4x4 PNG is written into the cache directory so the picker result can point at a real,
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sofa.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicking the first cell of the photo grid opens a chooser dialog, and its first item
        // starts a picker for a result. The test answers that picker with RESULT_OK and the file's
        // URI, as a gallery would.
        shadowOf((GridView) form.findViewById(R.id.grid_view_publish_photo)).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        tap(form.findViewById(R.id.tx_submit));
        // The order request is polled. By then the image upload must also have gone out, and the
        // order body must carry the image address the upload answered with.
        waitFor(() -> request("/goodsOut/generateOutInfo") != null);
        assertNotNull(request("/upload/uploadImages"));
        String body = URLDecoder.decode(request("/goodsOut/generateOutInfo").body, "UTF-8");
        // The picker's slot is split into planOutDate and planOutTime in the body.
        assertTrue(body, body.contains("goods=旧沙发") && body.contains("planOutDate=2026-12-15")
                && body.contains("planOutTime=10:00-12:00") && body.contains("http://img.example/sofa.png"));
        Intent[] qr = new Intent[1];
        // MainScreens.nextStarted with a class returns only a started screen of that class, and is
        // polled because the intent comes after the async answer.
        waitFor(() -> (qr[0] = MainScreens.nextStarted(ThingsGoneOutQrActivity.class)) != null);
        assertEquals("go5", qr[0].getStringExtra("goodsOutId"));

        Activity pass = open(qr[0]);
        waitFor(() -> find(pass.getWindow().getDecorView(), "物品：旧沙发") != null);
        // The pass screen asks for the pass by exactly the id it was given.
        assertEquals("goodsOutId=go5", request("/goodsOut/getOutInfo").query);
        // The QR image is decoded and must hold the pass code from the server's answer.
        assertEquals("60813579", BorrowToolsTest.decode((ImageView) pass.findViewById(R.id.exp_code_pic)));

        // The records entry is found by its label on the form, and its parent row is what takes
        // the tap.
        tap((View) find(form.getWindow().getDecorView(), "物品记录").getParent());
        Intent list = nextStarted();
        assertEquals(ThingsGoneOutRecordActivity.class.getName(), list.getComponent().getClassName());
        Activity records = open(list);
        View screen = records.getWindow().getDecorView();
        waitFor(() -> find(screen, "自行车") != null);
        assertTrue(request("/goodsOut/listOutInfo").query.contains("userId=u1"));
        assertNotNull(find(screen, "登记人：李门岗"));
        MineLifeScreens.clickRow(find(screen, "自行车"));
        // The used record starts no pass screen, while the unused one reopens its pass with the
        // same id.
        assertNull(MainScreens.nextStarted(ThingsGoneOutQrActivity.class));
        MineLifeScreens.clickRow(find(screen, "旧沙发"));
        assertEquals("go5", nextStarted().getStringExtra("goodsOutId"));
    }
}
