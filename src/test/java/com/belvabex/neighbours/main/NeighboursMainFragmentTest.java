/*
 * Hosts the neighbours tab fragment and checks its four-page pager and when each server list is
 * requested. The first test follows the order the loads need: latest posts on creation, topics
 * only after setFirstSelected(), and talents only after turning to page 1. The second test lets
 * the main looper run repeatedly after the latest page fills, so repeated loads or duplicated rows
 * would show up.
 */
package com.belvabex.neighbours.main;

import static com.belvabex.neighbours.NeighboursTestSupport.host;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.braberel.TestApp.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job 1: the neighbours tab shows its four tabs and loads the latest posts (each once), the topics and the talents. */
public class NeighboursMainFragmentTest extends NeighboursScreenTest {

    @Test
    public void theTabShowsFourPagesAndLoadsThem() throws Exception {
        server = server("home");
        // The main screen hosts this fragment as its neighbours tab.
        NeighboursMainFragment fragment = NeighboursMainFragment.newInstance();
        host(fragment);

        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Page titles are compared as exact strings, so changing a title resource fails this test.
        assertEquals("最新", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("圈子", pager.getAdapter().getPageTitle(3).toString());

        // The latest posts load at once; the main screen selecting the tab loads the topics, and
        // turning to the second page loads the talents.
        waitFor(() -> request(server, "/neighbor/list") != null);
        // The first load asks for page 1 with 20 items per page.
        assertEquals("curPage=1&pageSize=20", request(server, "/neighbor/list").query);
        fragment.setFirstSelected();
        waitFor(() -> request(server, "/neighbor/topic/home") != null);
        pager.setCurrentItem(1);
        waitFor(() -> request(server, "/neighbor/expert/home") != null);
    }

    @Test
    public void theLatestPageShowsThreePostsOnceAndAsksThemOnce() throws Exception {
        server = server("latest");
        NeighboursMainFragment fragment = NeighboursMainFragment.newInstance();
        host(fragment);
        fragment.setFirstSelected();

        // The latest page is found by type among the child fragments because the pager creates its
        // pages itself; if none matches, latest stays null and the next line throws.
        Fragment latest = null;
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NeighboursLastFragment) {
                latest = page;
            }
        }
        final RecyclerView rows = latest.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        // Twenty rounds of 100 ms of looper time, with short real sleeps for background replies,
        // give any second load about two seconds to start.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Still exactly three rows and one request after that time means no later load appended a
        // copy.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(1, count(server, "/neighbor/list"));
    }
}
