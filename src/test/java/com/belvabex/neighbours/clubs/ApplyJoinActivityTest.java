/*
 * Drives the club join screen under Robolectric. Extras name the club and its list row, a note is
 * typed and submitted, and the test waits until the screen finishes. It then checks the request
 * body the stub server recorded and the result handed back to the caller.
 */
package com.belvabex.neighbours.clubs;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: a request to join a club is sent, and the club list is told which row is now pending. */
public class ApplyJoinActivityTest extends NeighboursScreenTest {

    /**
     * request() looks the join request up by this exact path, so it must match what the screen
     * posts.
     */
    private static final String APPLY = "/scNeighborGroupActionV36!applyJoinNeighborClub.action";
    @Test
    public void aJoinRequestIsSentForTheClub() throws Exception {
        server = server("club");
        Bundle extras = new Bundle();
        extras.putString("neighborClubId", "club-3");
        extras.putInt("position", 2);
        ApplyJoinActivity screen = start(ApplyJoinActivity.class, extras);

        ((EditText) screen.findViewById(R.id.et_apply_join_content)).setText("I garden too");
        screen.findViewById(R.id.tv_apply_join_submit).performClick();
        // Submission does not complete within the click, so every check below waits until the
        // screen has finished.
        waitFor(screen::isFinishing);

        String body = request(server, APPLY).body;
        assertTrue(body, body.contains("neighborClubId=club-3"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The row index passed in as 2 must come back unchanged, so the club list knows which row
        // to mark as pending.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("position", -1));
    }
}
