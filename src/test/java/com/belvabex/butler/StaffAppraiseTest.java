/*
 * Drives the staff appraisal screens of service code 958 against the stub server, where serve
 * picks which scenario the server answers with. The test instance subscribes to EventBus, and
 * rateAndSend waits for the StaffAppriseConfirmEvent before it reads the
 * /employee/submitEvaluation request, so a test never inspects a request that hasn't been sent
 * yet. The cases cover a first appraisal, changing this month's appraisal after a dialog, an empty
 * staff list, a staff member with no duty, and a record answer that lacks its list.
 */
package com.belvabex.butler;

import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.xflc.MainScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.R;
import com.braberel.activity.my.appraise.StaffAppraiseConfirmActivity;
import com.braberel.activity.my.appraise.event.StaffAppriseConfirmEvent;

import com.belvabex.xflc.MainScreens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 6 of the butler part: staff appraisal (code 958), a staff member rated and the appraisal sent. */
public class StaffAppraiseTest extends ButlerScreens {

    /**
     * JUnit makes a new instance for every test method, so this list starts empty in each test.
     */
    private final List<Object> confirmed = new ArrayList<>();

    @Before
    public void listen() {
        // Registration happens before each test so events posted by the screens reach onConfirmed;
        // unregistering afterwards stops the default bus from keeping old test instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConfirmed(StaffAppriseConfirmEvent event) {
        // With no thread mode set, this runs on whichever thread posts the event.
        confirmed.add(event);
    }

    @Test
    public void aStaffMemberIsRatedAndTheAppraisalSent() throws Exception {
        // The default scenario has no appraisal this month, so the confirm screen opens straight
        // away without a dialog.
        appraiseFromTheList();
        Activity confirm = waitForNextScreen();
        assertEquals(StaffAppraiseConfirmActivity.class, confirm.getClass());
        // Waiting for the duty line ensures the staff data has loaded before the rating is
        // entered.
        waitForText(confirm, "职务：保洁员");
        String sent = rateAndSend(confirm, 4, "打扫很干净");
        // The body is also the failure message; the four stars must arrive as score=4, for
        // employee e1, with evaluateType=1.
        assertTrue(sent, sent.contains("empId=e1") && sent.contains("score=4") && sent.contains("evaluateType=1"));
        // The confirm screen closes itself once the appraisal is sent.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anAppraisalOfThisMonthIsChangedOnlyAfterAskingAndIsSentWithItsRecord() throws Exception {
        serve("appraised");
        appraiseFromTheList();
        // In the "appraised" scenario, tapping 去评价 shows a dialog first; the next line checks that
        // no screen has been started yet.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull("nothing opens before the user agrees", MainScreens.nextStarted());
        click(MainScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改评论"));

        Activity confirm = startNext();
        // The earlier appraisal's words are shown on the confirm screen, so the record was loaded
        // before editing.
        waitForText(confirm, "上次打扫一般");
        String sent = rateAndSend(confirm, 5, "这次很干净");
        // Changing an appraisal sends evaluateType=2 along with the recordId from the scenario
        // (9), unlike the first appraisal.
        assertTrue(sent, sent.contains("score=5") && sent.contains("evaluateType=2") && sent.contains("recordId=9"));
    }

    @Test
    public void aStaffListAnswerWithoutDataShowsTheEmptyList() throws Exception {
        serve("nostaff");
        Activity staff = openService(958, "服务者评价");
        // An answer without data still has to show the empty-list text.
        waitForText(staff, "暂无数据");
        SwipeRefreshLayout refresh = staff.findViewById(R.id.refresh_view);
        // The pull-to-refresh spinner must also stop on this answer, not keep turning.
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void aStaffMemberWithNoDutyIsShownAndAppraised() throws Exception {
        serve("noduty");
        Activity info = staffInfo();
        waitForText(info, "李四");
        // With no duty in the answer, only the label 职务： is shown, both here and on the confirm
        // screen.
        assertEquals("职务：", ((TextView) info.findViewById(R.id.tv_duty)).getText().toString());
        click(info.findViewById(R.id.tv_goto_appraise));
        Activity confirm = startNext();
        waitForText(confirm, "李四");
        assertEquals("职务：", ((TextView) confirm.findViewById(R.id.tv_duty)).getText().toString());
    }

    @Test
    public void aRecordAnswerWithoutItsListCountsAsNoRecord() throws Exception {
        serve("norecord");
        Activity info = staffInfo();
        // The button is tapped only after the record request has been made, so the screen has
        // already handled the answer that has no list.
        waitFor(() -> MainScreens.requested(server, "/employee/getEvaluateRecord"));
        click(info.findViewById(R.id.tv_goto_appraise));
        EditText content = startNext().findViewById(R.id.content);
        // The default hint shows, meaning no earlier words were filled in, as if there were no
        // record.
        waitFor(() -> "请输入您的评价".equals(String.valueOf(content.getHint())));
    }

    /** Opens 李四's profile as a tap on his row of the staff list does. */
    private static Activity staffInfo() throws Exception {
        // The empId extra is what the staff list passes when a row is tapped, so this opens e1's
        // profile without the list.
        Bundle extras = new Bundle();
        extras.putString("empId", "e1");
        return MainScreens.start(MainScreens.routeIntent("/uama_main/StaffInfoActivity", extras));
    }

    /** Opens the staff list of code 958 and taps 去评价 on 李四's row. */
    private static void appraiseFromTheList() throws Exception {
        Activity staff = openService(958, "服务者评价");
        // The row is reached through two parents of the name's TextView, so this depends on how
        // deeply the list item layout nests it.
        View row = (View) waitForText(staff, "李四").getParent().getParent();
        click(row.findViewById(R.id.tv_goto_appraise));
    }

    /** Gives the stars and the words, sends them, and gives the request that went out. */
    private String rateAndSend(Activity confirm, int stars, String words) throws Exception {
        ((RatingBar) confirm.findViewById(R.id.ratingbar)).setRating(stars);
        ((EditText) confirm.findViewById(R.id.content)).setText(words);
        // Sending is only complete once the confirm event has arrived, which is why the request is
        // read after that wait.
        click(confirm.findViewById(R.id.btn_submit));
        waitFor(() -> !confirmed.isEmpty());
        return request(server, "/employee/submitEvaluation").body;
    }
}
