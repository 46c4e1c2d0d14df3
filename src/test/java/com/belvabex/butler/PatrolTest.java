/*
 * Opens the patrol record screen through the router as if a point's QR code had been scanned. The
 * screen queries its rounds by that code, lists each patroller's round, and offers an exception
 * report. The report opens the general service form with code 101 and a prefilled text naming the
 * point. A round opens its detail, including a round sent without a result.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.mine.MineLifeScreens;
import com.braberel.R;
import com.braberel.activity.server.PatrolDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8, patrol: a scanned patrol point lists its rounds, a round opens its detail, and an exception can be reported for the point. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends HomeServiceScreens {

    @Override
    protected String dataDir() {
        return "src/test/resources/server/butlerc";
    }

    @Test
    public void aScannedPointListsItsRoundsWhichOpenTheirDetailAndOffersAReport() throws Exception {
        Bundle scanned = new Bundle();
        scanned.putString("qrCode", "P-EAST-1");
        // The bundle supplies the qrCode a scan would give, so no camera is involved.
        Activity record = open(routeIntent("/uama_main/PatrolRecordActivity", scanned));
        View screen = record.getWindow().getDecorView();
        // Row texts are built from the same format resources the screen uses, so the checks follow
        // any change to that wording.
        waitFor(() -> find(screen, record.getString(R.string.patrol_people, "王巡")) != null);
        // The rounds are fetched with the scanned code as the query and nothing else.
        assertEquals("qrCode=P-EAST-1", request("/inspect/list/qrCode").query);
        assertNotNull(find(screen, record.getString(R.string.patrol_address_title, "东门岗亭")));

        View exception = record.findViewById(R.id.tv_title_exception);
        // The exception entry becomes visible only after the list loads, so the test polls isShown
        // before tapping.
        waitFor(exception::isShown);
        tap(exception);
        Intent report = next();
        assertEquals(MenuServeSecondActivity.class.getName(), report.getComponent().getClassName());
        // The report reuses the service form with subject code 101 and content that fills the
        // point's name into the hint text.
        assertEquals(101, report.getIntExtra("subjectCode", 0));
        assertEquals(record.getString(R.string.patrol_report_hint, "东门岗亭"), report.getStringExtra("content"));

        MineLifeScreens.clickRow(find(screen, record.getString(R.string.patrol_people, "王巡")));
        Intent detail = next();
        assertEquals(PatrolDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity round = open(detail);
        View shown = round.getWindow().getDecorView();
        assertNotNull(find(shown, "门禁损坏"));
        // A round with an exception shows the patrol label and the exception label as one text.
        assertTrue(MineLifeScreens.shows(shown, round.getString(R.string.patrol) + round.getString(R.string.patrol_exception)));

        // A round the server sends without a result opens too.
        MineLifeScreens.clickRow(find(screen, record.getString(R.string.patrol_people, "钱巡")));
        Activity unmarked = open(next());
        assertNotNull(find(unmarked.getWindow().getDecorView(), "钱巡"));
    }

    /** Waits for the screen the app starts next (the router may start it from its interceptors' thread). */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
