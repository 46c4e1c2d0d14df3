/*
 * Checks the loop adapter's position mapping with a small Adapter that records every real position
 * it is bound to. With three items the adapter reports Integer.MAX_VALUE rows and binds each
 * adapter position to its remainder over the item count; with one item it reports one row, so
 * nothing loops.
 */
package com.belvabex.xflc.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home ads loop: several ads scroll on without end and every position shows one of them; a single ad does not loop. */
@RunWith(RobolectricTestRunner.class)
public class RLoopRecyclerViewTest {

    private static class Adapter extends RLoopRecyclerView.LoopAdapter<RecyclerView.ViewHolder> {
        /**
         * Real positions passed to onBindLoopViewHolder in call order; the test reads the last two
         * entries.
         */
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A bare View is enough, since only the bound positions are checked, never what is
            // drawn.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindLoopViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }
    }

    @Test
    public void severalItemsLoopAndMapToTheRealPositions() {
        RLoopRecyclerView view = new RLoopRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        Adapter adapter = new Adapter();
        adapter.setDatas(3);
        view.setAdapter(adapter);

        // Reporting MAX_VALUE rows lets the list scroll practically without end.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        // Adapter position 3002 with 3 items maps to 3002 mod 3 = 2; the next call, 7, maps to 7
        // mod 3 = 1.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(view, 0), 3 * 1000 + 2);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(view, 0), 7);
        assertEquals(Integer.valueOf(2), adapter.bound.get(adapter.bound.size() - 2));
        assertEquals(Integer.valueOf(1), adapter.bound.get(adapter.bound.size() - 1));
    }

    @Test
    public void oneItemDoesNotLoop() {
        Adapter adapter = new Adapter();
        adapter.setDatas(1);
        assertEquals(1, adapter.getItemCount());
    }
}
