/*
 * Covers the two ways the fitment icon can lead. With no agreement stored, the icon opens the
 * protocol screen; agreeing finishes it and starts my fitment, where a worker's QR button opens
 * that worker's pass. With the agreement stored and room 13, whose answer has no data, the icon
 * leads to the notice screen instead.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.common.constant.DataConstants;
import com.braberel.R;
import com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentNoticeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.activity.server.fitment.MyFitmentAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7, fitment: the agreement first, then my fitment's workers, and a worker's QR pass. */
@RunWith(RobolectricTestRunner.class)
public class FitmentTest extends HomeServiceScreens {




    @Test
    public void agreeingLeadsToMyFitmentWhereAWorkersPassShows() throws Exception {
        // No agreeFirst call here, so the tap must land on the protocol screen, as the next assert
        // checks.
        Intent intent = tapService(861, "装修");
        assertEquals(FitmentProtocolActivity.class.getName(), intent.getComponent().getClassName());
        Activity protocol = open(intent);
        tap(protocol.findViewById(R.id.agree));
        // The protocol screen finishes itself after agreeing; only then is the next started screen
        // read.
        waitFor(() -> protocol.isFinishing());
        Intent mine = nextStarted();
        assertEquals(MyFitmentAcitivity.class.getName(), mine.getComponent().getClassName());

        Activity myFitment = open(mine);
        View screen = myFitment.getWindow().getDecorView();
        waitFor(() -> find(screen, "王师傅") != null);
        // The worker's row is the parent of the name text, so the QR button is looked up inside
        // that row and belongs to this worker, not to the first row.
        View workerRow = (View) find(screen, "王师傅").getParent();
        tap(workerRow.findViewById(R.id.layout_fitment_qr));
        Intent pass = nextStarted();
        assertEquals(FitmentMemberQRCodeActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals("st2", pass.getStringExtra("staffId"));

        Activity qr = open(pass);
        // The QR image may be set after its data loads, so the test waits for a drawable before
        // decoding it.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.exp_code_pic)).getDrawable() != null);
        assertEquals("FIT2026ST2", BorrowToolsTest.decode((ImageView) qr.findViewById(R.id.exp_code_pic)));
    }

    @Test
    public void anAnswerWithoutDataOnTheRoomsFitmentOpensTheNotice() throws Exception {
        agreeFirst("FITMENT_RULE_TAG");
        DataConstants.getCurrentAssetBean().setRoomId("13"); // the server answers room 13 with no data
        Intent[] next = {tapService(861, "装修")}; // the answer may come while the tap is handled
        // tapService may already have returned the notice intent; if it returned null, nextStarted
        // is polled until the screen started by the later answer shows up.
        waitFor(() -> next[0] != null || (next[0] = nextStarted()) != null);
        assertEquals(FitmentNoticeActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
