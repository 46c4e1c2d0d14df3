package com.belvabex.neighbours.main;

import static com.belvabex.neighbours.NeighboursTestSupport.host;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;

import org.junit.Test;

/** Job 1: the neighbours tab shows its four tabs and loads the latest posts, the topics and the talents. */
public class NeighboursMainFragmentTest extends NeighboursScreenTest {

    @Test
    public void theTabShowsFourPagesAndLoadsThem() throws Exception {
        server = server("home");
        // The main screen hosts this fragment as its neighbours tab.
        NeighboursMainFragment fragment = NeighboursMainFragment.newInstance();
        host(fragment);

        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("最新", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("圈子", pager.getAdapter().getPageTitle(3).toString());

        // The latest posts load at once; the main screen selecting the tab loads the topics, and
        // turning to the second page loads the talents.
        waitFor(() -> request(server, "/neighbor/list") != null);
        assertEquals("curPage=1&pageSize=20", request(server, "/neighbor/list").query);
        fragment.setFirstSelected();
        waitFor(() -> request(server, "/neighbor/topic/home") != null);
        pager.setCurrentItem(1);
        waitFor(() -> request(server, "/neighbor/expert/home") != null);
    }
}
