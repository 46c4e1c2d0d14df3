/*
 * Exercises the post comment screen. A typed comment is posted with the post id, the message it
 * answers and type=1. The server's answer is delivered as a CommentEvent, which the test reads
 * from the shared events recorder. An empty comment must send nothing and leave the screen open.
 */
package com.belvabex.neighbours.main.detail;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.junit.Test;

/** Job 3: a comment on a post goes to the server and comes back to the detail screens as a CommentEvent. */
public class NeighbourCommentActivityTest extends NeighboursScreenTest {

    @Test
    public void sendingACommentPostsItAndHandsItToTheDetailScreen() throws Exception {
        server = server("comment");
        NeighbourCommentActivity screen = start(NeighbourCommentActivity.class, extras("NeighbourId", "n-1", "MessageId", "m-0", "ToUserName", "Li"));

        ((EditText) screen.findViewById(R.id.et_neighbour_comment)).setText("Nice post");
        screen.findViewById(R.id.tv_neighbour_comment_send).performClick();
        // The event signals that the round trip is done, so the request and the screen state are
        // checked only after it arrives.
        waitFor(() -> events.last(CommentEvent.class) != null);
        CommentEvent received = events.last(CommentEvent.class);

        String body = request(server, "/neighbor/addComment").body;
        assertTrue(body, body.contains("neighborId=n-1") && body.contains("messageId=m-0") && body.contains("type=1"));
        assertEquals("n-1", received.neighboursId);
        // The event's comment carries the message id from the server's reply, m-9, not the m-0
        // that was sent, so it is the server's record and not the local input.
        assertEquals("m-9", received.comment.getMessageId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        server = server("comment");
        NeighbourCommentActivity screen = start(NeighbourCommentActivity.class, extras("NeighbourId", "n-1"));

        screen.findViewById(R.id.tv_neighbour_comment_send).performClick();
        // A fixed real-time pause replaces polling because the check is for a request that must
        // never arrive.
        Thread.sleep(200);

        assertNull(request(server, "/neighbor/addComment"));
        // The screen must stay open when nothing was sent.
        assertTrue(!screen.isFinishing());
    }
}
