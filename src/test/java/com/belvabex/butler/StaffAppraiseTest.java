package com.belvabex.butler;

import static com.belvabex.butler.ButlerTestSupport.click;
import static com.belvabex.butler.ButlerTestSupport.waitForText;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.xflc.MainScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.braberel.R;
import com.braberel.activity.my.appraise.StaffAppraiseConfirmActivity;
import com.braberel.activity.my.appraise.event.StaffAppriseConfirmEvent;
import com.belvabex.neighbours.NeighboursTestSupport;
import com.braberel.server.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 6 of the butler part: staff appraisal (code 958), a staff member rated and the appraisal sent. */
@RunWith(RobolectricTestRunner.class)
public class StaffAppraiseTest {

    private StubServer server;
    private final List<Object> confirmed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ButlerTestSupport.server();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        NeighboursTestSupport.stop(server);
    }

    @Subscribe
    public void onConfirmed(StaffAppriseConfirmEvent event) {
        confirmed.add(event);
    }

    @Test
    public void aStaffMemberIsRatedAndTheAppraisalSent() throws Exception {
        Activity staff = ButlerTestSupport.openService(958, "服务者评价");
        View row = (View) waitForText(staff, "李四").getParent().getParent();
        click(row.findViewById(R.id.tv_goto_appraise));
        waitFor(() -> request(server, "/employee/getEvaluateRecord") != null);

        Activity[] confirm = new Activity[1];
        waitFor(() -> (confirm[0] = ButlerTestSupport.startNextOrNull()) != null);
        assertEquals(StaffAppraiseConfirmActivity.class, confirm[0].getClass());
        waitForText(confirm[0], "职务：保洁员");
        ((RatingBar) confirm[0].findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) confirm[0].findViewById(R.id.content)).setText("打扫很干净");
        click(confirm[0].findViewById(R.id.btn_submit));

        waitFor(() -> !confirmed.isEmpty());
        String sent = request(server, "/employee/submitEvaluation").body;
        assertTrue(sent, sent.contains("empId=e1") && sent.contains("score=4") && sent.contains("evaluateType=1"));
        assertTrue(confirm[0].isFinishing());
    }
}
