package com.belvabex.neighbours.main;

import static com.belvabex.neighbours.NeighboursTestSupport.host;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.braberel.TestApp.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Issue 17: the neighbours tab's Latest page asks its first page once and shows each post once. */
public class NeighboursLatestOnceTest extends NeighboursScreenTest {

    @Test
    public void threePostsShowThreeRows() throws Exception {
        server = server("latest");
        NeighboursMainFragment fragment = NeighboursMainFragment.newInstance();
        host(fragment);
        fragment.setFirstSelected();

        Fragment latest = null;
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NeighboursLastFragment) {
                latest = page;
            }
        }
        final RecyclerView rows = latest.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(1, count(server, "/neighbor/list"));
    }
}
