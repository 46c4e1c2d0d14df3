/*
 * Drives a post's detail screen, which open() starts with the post id under the screen's ID key.
 * One test walks the member path in order, each step waiting on its own result: load, praise,
 * comment, the title bar's report menu, and the reply menu on a comment. The other uses a
 * group-topic data case, where the praise and comment taps must neither reach the server nor start
 * a screen.
 */
package com.belvabex.neighbours.main.detail;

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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: a post's detail shows it with its comments; praise is sent, comment and report open their screens. */
public class NeighbourDetailActivityTest extends NeighboursScreenTest {

    /** The detail of post n-1, as a list row opens it. */
    private NeighbourDetailActivity open(String dataCase) throws Exception {
        server = server(dataCase);
        // The extra key comes from the activity's own ID constant, so renaming it keeps the test
        // in step.
        return start(NeighbourDetailActivity.class, extras(NeighbourDetailActivity.ID, "n-1"));
    }

    @Test
    public void aPostIsShownPraisedCommentedAndReported() throws Exception {
        NeighbourDetailActivity screen = open("detail");
        TextView author = (TextView) screen.findViewById(R.id.tv_neighbour_detail_name);
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.rrv_neighbour_detail_comment);
        // The comment list counts a header row, so more than one item means at least one comment
        // has arrived.
        waitFor(() -> "Li".contentEquals(author.getText()) && comments.getAdapter().getItemCount() > 1); // a header and the comments
        // The detail is requested with the post id as its only query parameter.
        assertEquals("neighborId=n-1", request(server, "/neighbor/topic/detail").query);

        tap(screen.findViewById(R.id.ll_neighbour_detail_prise));
        TextView praise = (TextView) screen.findViewById(R.id.tv_neighbour_detail_comment);
        // Praise success shows as the label switching to the praised string, not as a count.
        waitFor(() -> screen.getString(R.string.neighbour_prised).contentEquals(praise.getText()));
        assertTrue(request(server, "/neighbor/addPraise").body.contains("neighborId=n-1"));

        tap(screen.findViewById(R.id.ll_neighbour_detail_comment));
        Intent comment = started();
        assertEquals(NeighbourCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("n-1", comment.getStringExtra("NeighbourId"));

        // Someone else's post offers only "report" in the title bar's menu.
        tap(((TitleBar) screen.findViewById(R.id.tb_neighbour_detail)).rightLayout);
        // pop_1 is the menu's first entry, which on someone else's post is report.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_1));
        Intent report = started();
        assertEquals(NeighbourReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("n-1", report.getStringExtra("ReportNeighbourId"));
        // ReportType travels as the string "1", not an int.
        assertEquals("1", report.getStringExtra("ReportType"));

        // Someone else's comment offers "reply" last; it opens the reply to that comment.
        tap(comments.findViewHolderForAdapterPosition(1).itemView);
        // pop_6 is the reply entry; it must be visible and carry the expected label.
        TextView reply = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_6);
        assertTrue(reply.isShown() && "回复".contentEquals(reply.getText()));
        tap(reply);
        Intent toComment = started();
        assertEquals(NeighbourCommentActivity.class.getName(), toComment.getComponent().getClassName());
        assertEquals("m-1", toComment.getStringExtra("MessageId"));
        // The reply screen receives the comment's message id and its author as ToUserName.
        assertEquals("Wang", toComment.getStringExtra("ToUserName"));
    }

    @Test
    public void inAGroupTopicOnlyMembersMayPraiseOrComment() throws Exception {
        NeighbourDetailActivity screen = open("groupdetail");
        // Waiting for the comment list means the screen has loaded before the taps are made.
        waitFor(() -> request(server, "/neighbor/topic/commentList") != null);

        tap(screen.findViewById(R.id.ll_neighbour_detail_prise));
        tap(screen.findViewById(R.id.ll_neighbour_detail_comment));
        // The real sleep lets background work run, then idling the main looper runs anything that
        // work posted back.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(request(server, "/neighbor/addPraise"));
        // Null from started() means no screen was launched by either tap.
        assertNull(started());
    }
}
