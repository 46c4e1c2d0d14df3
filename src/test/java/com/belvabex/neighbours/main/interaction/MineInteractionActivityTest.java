/*
 * Opens the interaction screen, checks its four-page pager and the first request for my posts,
 * then runs the main looper for about two seconds. It counts how often that list is requested in
 * that time: the bound of two allows one extra refresh but catches a refresh loop.
 */
package com.belvabex.neighbours.main.interaction;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.braberel.server.stub.StubServer;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job 6: my interaction shows its publish, comment, apply and vote tabs and loads my posts once. */
public class MineInteractionActivityTest extends NeighboursScreenTest {

    @Test
    public void theFourTabsAreShownAndMyPostsLoad() throws Exception {
        server = server("interaction");
        MineInteractionActivity screen = start(MineInteractionActivity.class, new Bundle());

        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_mine_interaction);
        assertEquals(4, pager.getAdapter().getCount());
        waitFor(() -> request(server, "/interactive/issueList") != null);
        // The first request asks for page 1 with 20 items.
        assertEquals("curPage=1&pageSize=20", request(server, "/interactive/issueList").query);

        // The tabs' delayed refresh calls the refresh view again from its own listener: while that
        // refresh shows, no new round starts, so my posts are not asked for over and over.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Every recorded request with the list path is counted, not just the first one.
        int asked = 0;
        for (StubServer.Request sent : server.requests()) {
            if (sent.path.equals("/interactive/issueList")) {
                asked++;
            }
        }
        assertTrue("asked " + asked + " times", asked <= 2);
    }
}
