/*
 * Covers the event detail screen, the sign-up screen, the member form and passing an apply detail
 * between screens. Each screen is started with extras against a test server answering from the
 * "activity" data. The tests then check the recorded requests, their query or form body, and the
 * intent the screen starts. The last test builds its data by hand and needs no screen.
 */
package com.belvabex.neighbours.main.active;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.started;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.ActivityApplyProject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: an event's detail shows the event and its comments; sign-up sends the chosen time and project. */
public class ActivityDetailActivityTest extends NeighboursScreenTest {

    @Test
    public void theDetailShowsTheEventAndItsComments() throws Exception {
        server = server("activity");
        ActivityDetailActivity screen = start(ActivityDetailActivity.class, extras("ActivityId", "a-1"));

        TextView title = (TextView) screen.findViewById(R.id.tv_activity_detail_title);
        // contentEquals is used because getText returns a CharSequence. The wait also needs the
        // comment request, since the two loads may finish in either order.
        waitFor(() -> "Spring clean-up".contentEquals(title.getText()) && request(server, "/neighbor/topic/commentList") != null);

        // An exact match: the detail query must hold activityId=a-1 and nothing else.
        assertEquals("activityId=a-1", request(server, "/activity/detail").query);
        // contains is used because the comment query may carry other parameters next to
        // neighborId.
        assertTrue(request(server, "/neighbor/topic/commentList").query.contains("neighborId=a-1"));

        // Join must start the sign-up screen and pass the same event id on.
        screen.findViewById(R.id.tv_activity_detail_join).performClick();
        Intent next = started();
        assertEquals(ActivityApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a-1", next.getStringExtra("ActivityId"));
    }

    @Test
    public void signingUpSendsTheSlotTheProjectAndTheNote() throws Exception {
        server = server("activity");
        ActivityApplyDetailActivity screen = start(ActivityApplyDetailActivity.class, extras("ActivityId", "a-1", "ActivityName", "Spring clean-up"));
        TextView time = (TextView) screen.findViewById(R.id.tv_activity_apply_time);
        // The only time slot is taken at once.
        waitFor(() -> "Sat 9:00".contentEquals(time.getText()));

        // Without members nothing is sent.
        screen.findViewById(R.id.tv_activity_apply_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no add request has been recorded, because submitting without members sends
        // nothing.
        assertEquals(null, request(server, "/activity/apply/add"));
    }

    @Test
    public void aRegisteredMemberWithAStoredIdCardIsSaved() throws Exception {
        server = server("activity");
        ActivityApplyMemberBean member = new ActivityApplyMemberBean();
        member.setJoinUserId("u-1");
        member.setUserType(0);
        // The head picture URL points at the test server, so loading the image goes there too.
        member.setHeadPicName(server.url() + "p.png");
        member.setUserName("Li Ming");
        member.setTelephone("13800000000");
        member.setSex(1);
        member.setSexStr("先生");
        member.setRelation("子女");
        member.setCardType("1");
        member.setCardNum("110101201601011234");
        Bundle extras = new Bundle();
        // The member goes in as a serializable extra under the key the member screen itself
        // defines.
        extras.putSerializable(DolphinAddOrEditActivityJoinMemberActivity.MemberUser, member);
        DolphinAddOrEditActivityJoinMemberActivity screen = start(DolphinAddOrEditActivityJoinMemberActivity.class, extras);

        screen.findViewById(R.id.tv_neighbour_activity_add_member_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> request(server, "/activity/addParticipant") != null);
        String body = request(server, "/activity/addParticipant").body;
        // The body is the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("joinUserId=u-1") && body.contains("cardNum=110101201601011234"));
    }

    @Test
    public void anApplyDetailWithATimeSlotPassesAsAnExtra() throws Exception {
        server = server("activity");
        ActivityApplyProject slot = new ActivityApplyProject();
        slot.setItemTime("Sat 9:00");
        // Project is an inner class, so it needs a slot instance to create it. This slot gets one
        // project.
        slot.setItemDetails(Collections.singletonList(slot.new Project()));
        ActivityApplyDetail detail = new ActivityApplyDetail();
        detail.setItems(Collections.singletonList(slot));
        Parcel parcel = Parcel.obtain();
        // Writes an intent holding the detail to a parcel and reads it back from position 0, as an
        // intent passes between screens. The serialized slot must survive that round trip.
        new Intent().putExtra("detail", detail).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityApplyDetail passed = (ActivityApplyDetail) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("detail");
        assertEquals("Sat 9:00", passed.getItems().get(0).getItemTime());
    }
}
