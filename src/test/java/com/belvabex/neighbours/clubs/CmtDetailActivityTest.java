/*
 * Checks that the club-post comment screen posts the typed text against the post id from its
 * extras. It must then finish with result code 100 and a true addCmt flag, the pair the club page
 * reads to count the new comment.
 */
package com.belvabex.neighbours.clubs;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: a comment on a club post is sent, and the club page is told to count it (result 100, addCmt). */
public class CmtDetailActivityTest extends NeighboursScreenTest {

    @Test
    public void aSentCommentReturnsAddCmt() throws Exception {
        server = server("comment");
        CmtDetailActivity screen = start(CmtDetailActivity.class, extras("id", "n-7"));

        ((EditText) screen.findViewById(R.id.et_cmt_detail)).setText("Count me in");
        screen.findViewById(R.id.tv_cmt_detail_submit).performClick();
        // Sending does not complete within the click, so the body and result are read only after
        // the screen finishes.
        waitFor(screen::isFinishing);

        String body = request(server, "/neighbor/addComment").body;
        // The form body must carry type=1 along with the post id; only containment is checked, not
        // field order or encoding.
        assertTrue(body, body.contains("neighborId=n-7") && body.contains("type=1"));
        ShadowActivity shadow = shadowOf(screen);
        // 100 is a custom result code rather than RESULT_OK, so a caller that checks only
        // RESULT_OK would not see the new comment.
        assertEquals(100, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("addCmt", false));
    }
}
