/*
 * Opens a club page against a named stub data case and works its post list. open() waits until
 * both the club header and exactly one post have loaded; header() and firstPost() take rows from
 * the adapter at positions 0 and 1. A member's praise reaches the server and raises the post's
 * count, and the comment button starts the comment screen. A guest's praise instead raises a
 * dialog whose positive button starts the join screen for the same club, and no praise is sent.
 */
package com.belvabex.neighbours.clubs;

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

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: a club's page shows the club and its posts; a member praises a post and opens its comments. */
public class MuNeighInfoActivityTest extends NeighboursScreenTest {

    /** The club's page once its detail and posts have come. */
    private ListView open(String dataCase) throws Exception {
        server = server(dataCase);
        MuNeighInfoActivity screen = start(MuNeighInfoActivity.class, extras("neighborClubId", "club-3"));
        ListView posts = (ListView) screen.findViewById(R.id.list_view);
        // Ready only when both loads have come: one row remains after header and footer views are
        // subtracted, and the header row shows the expected user name.
        waitFor(() -> posts.getAdapter() != null
                && posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount() == 1
                && "Zhou".contentEquals(((TextView) header(posts).findViewById(R.id.user_name)).getText()));
        return posts;
    }

    /** The club's header, the list's first row. */
    private static View header(ListView posts) {
        // Position 0 is the club header because the adapter counts header views as items, so posts
        // start at position 1.
        return posts.getAdapter().getView(0, null, posts);
    }

    /** The first post's row, as the list shows it. */
    private static View firstPost(ListView posts) {
        return posts.getAdapter().getView(1, null, posts);
    }

    @Test
    public void aMemberPraisesAPostAndOpensItsComments() throws Exception {
        ListView posts = open("clubinfo");
        // The post list is requested with the club id passed as objId.
        assertTrue(request(server, "/scNeighborActionV36!neighborList.action").body.contains("objId=club-3"));

        tap(firstPost(posts).findViewById(R.id.like_btn));
        // The test polls the post model itself for the raised praise count, which is expected to
        // be 4 once the server has answered.
        NeighbourInfo post = (NeighbourInfo) posts.getAdapter().getItem(1);
        waitFor(() -> post.getTopicPraise() == 4);
        // The praise request names the post's own id, not the club's.
        assertTrue(request(server, "/neighbor/addPraise").body.contains("neighborId=n-8"));

        tap(firstPost(posts).findViewById(R.id.cmt_btn));
        // started() gives the intent the screen launched last; the comment screen must receive the
        // post id under "id".
        Intent comments = started();
        assertEquals(CmtDetailActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("n-8", comments.getStringExtra("id"));
    }

    @Test
    public void someoneOutsideTheClubIsAskedToJoinInsteadOfPraising() throws Exception {
        ListView posts = open("clubguest");

        tap(firstPost(posts).findViewById(R.id.like_btn));
        // For a guest the like button raises a dialog instead of sending praise; its positive
        // button accepts the offer to join.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent apply = started();
        assertEquals(ApplyJoinActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("club-3", apply.getStringExtra("neighborClubId"));
        // Null means no praise request was recorded at all, not merely a failed one.
        assertNull(request(server, "/neighbor/addPraise"));
    }
}
