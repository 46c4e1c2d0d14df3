/*
 * Opens the report screen with the extras a post detail passes, waits for the reason list to load,
 * picks a reason by its shown text and submits. The complaint body must carry exactly the post id
 * and the picked reason's type. The heading must name the reported user.
 */
package com.belvabex.neighbours.main.detail;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.tap;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braberel.TestApp;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;

import org.junit.Test;

/** Job: a post is reported with the reason the user picks from the app's list of reasons. */
public class NeighbourReportActivityTest extends NeighboursScreenTest {

    @Test
    public void aPostIsReportedWithThePickedReason() throws Exception {
        server = server("report");
        // as the post's detail opens it from its title bar menu
        NeighbourReportActivity screen = start(NeighbourReportActivity.class, extras(
                NeighbourReportActivity.ReportUser, "Li", NeighbourReportActivity.ReportContent, "Lost cat",
                NeighbourReportActivity.ReportNeighbourId, "n-1", NeighbourReportActivity.ReportType, "1"));
        View root = screen.getWindow().getDecorView();
        // The reasons arrive from the server, so the test waits until the expected reason text is
        // shown.
        waitFor(() -> TestApp.shows(root, "广告营销"));

        // The tap goes to the parent of the matched text, the row that holds the click handler.
        tap((View) TestApp.find(root, "广告营销").getParent());
        tap(screen.findViewById(R.id.tv_neighbour_submit));

        waitFor(screen::isFinishing);
        // Exact match: the picked reason is sent as type=2 alongside the post id, with no other
        // fields.
        assertEquals("neighborId=n-1&type=2", request(server, "/neighbor/topic/complain").body);
        // The heading is built from the ReportUser extra.
        assertEquals("举报Li的帖子", ((TextView) screen.findViewById(R.id.tv_neighbour_report)).getText().toString());
    }
}
