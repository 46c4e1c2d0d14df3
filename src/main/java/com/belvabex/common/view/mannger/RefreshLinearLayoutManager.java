/*
 * Runs LinearLayoutManager's layout pass but catches an IndexOutOfBoundsException raised inside
 * it, logs it under the tag RefreshLayoutManager and does not rethrow it.
 */
package com.belvabex.common.view.mannger;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for lists whose data is replaced while they refresh: a layout pass
 * that meets data changed under it is logged instead of crashing the list.
 */
public class RefreshLinearLayoutManager extends LinearLayoutManager {

    public RefreshLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RefreshLayoutManager", "data changed during layout", e);
        }
    }
}
