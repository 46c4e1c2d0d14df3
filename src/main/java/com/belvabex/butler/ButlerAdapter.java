/*
 * Subclasses of the shared recycler adapter gain clearData, which empties the inherited data list
 * in place.
 */
package com.belvabex.butler;

import android.content.Context;

import com.belvabex.common.commonAdapter.RecycleCommonAdapter;

import java.util.List;

/**
 * List adapter of the butler screens: the common recycler adapter, which can also be emptied.
 */
public abstract class ButlerAdapter<T> extends RecycleCommonAdapter<T> {

    public ButlerAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Removes every row.
     */
    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // Called even when the list is null, so the view redraws either way.
        notifyDataSetChanged();
    }
}
