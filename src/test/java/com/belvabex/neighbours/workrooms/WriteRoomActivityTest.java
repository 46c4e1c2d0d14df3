/*
 * Drives the three wizard screens one after another under Robolectric, using the "workroom" server
 * data. Each screen is built from the intent the one before it started, so the steps only work in
 * this order. Step 1 hands on the typed name, trimmed. Step 2 loads its tags from the server and
 * will not move on until one is tapped. Step 3 posts name, tag and introduction together.
 */
package com.belvabex.neighbours.workrooms;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.started;
import static com.belvabex.neighbours.NeighboursTestSupport.tap;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.braberel.R;
import com.braberel.activity.neighbour.MyWorkRoomActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.activity.neighbour.WriteRoomActivity3;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 8: a work-room is opened through the three-step wizard: name, tags, introduction. */
public class WriteRoomActivityTest extends NeighboursScreenTest {

    private static final String OPEN = "/scNeighborGroupActionV36!openWorkRoom.action";

    /** A tap on the screen's "next" arrow. */
    private static void next(Activity screen) throws Exception {
        // All three steps use the same title-bar button to go forward, so one helper serves every
        // screen.
        tap(screen.findViewById(R.id.big_title_publish_btn));
    }

    @Test
    public void theWizardOpensTheRoomWithItsNameTagsAndIntroduction() throws Exception {
        server = server("workroom");
        // What the work-room agreement screen hands on.
        WriteRoomActivity1 step1 = start(WriteRoomActivity1.class, extras("title", "开通工作室"));
        ((EditText) step1.findViewById(R.id.write_room_name)).setText("  Paper Crafts ");
        next(step1);
        Intent toStep2 = started();
        // The name was typed with spaces around it, so this also checks that step 1 trims it
        // before handing it on.
        assertEquals("Paper Crafts", toStep2.getStringExtra("workName"));

        WriteRoomActivity2 step2 = Robolectric.buildActivity(WriteRoomActivity2.class, toStep2).setup().get();
        GridView tags = (GridView) step2.findViewById(R.id.write_room_gv);
        // The tag grid fills from the server answer, which arrives off the main thread. Tapping
        // before both rows exist would find no view.
        waitFor(() -> tags.getAdapter().getCount() == 2);
        // Without a tag the wizard stays on step 2.
        next(step2);
        // Null means no screen was started: the missing-tag check stops the tap before any intent
        // is made.
        assertNull(started());
        // Row 1 is built straight from the adapter; its label is the Origami that the posted body
        // must carry.
        tap(tags.getAdapter().getView(1, null, tags).findViewById(R.id.tag_btn));
        next(step2);
        Intent toStep3 = started();
        assertEquals(WriteRoomActivity3.class.getName(), toStep3.getComponent().getClassName());

        WriteRoomActivity3 step3 = Robolectric.buildActivity(WriteRoomActivity3.class, toStep3).setup().get();
        ((EditText) step3.findViewById(R.id.write_room_intro)).setText("Folding on Sundays");
        tap(step3.findViewById(R.id.write_roon_success));
        // Step 3 finishes only after the post, so once this returns the request is already
        // recorded.
        waitFor(step3::isFinishing);

        String body = request(server, OPEN).body;
        // The body is form-encoded, so spaces arrive as '+'. The whole body is the failure
        // message.
        assertTrue(body, body.contains("workRoomName=Paper+Crafts") && body.contains("label=Origami")
                && body.contains("introduce=Folding+on+Sundays"));
        assertTrue(step2.isFinishing());
        // This started() call picks up the screen opened after the post, because each earlier call
        // already took its own intent.
        assertEquals(MyWorkRoomActivity.class.getName(), started().getComponent().getClassName());
    }
}
