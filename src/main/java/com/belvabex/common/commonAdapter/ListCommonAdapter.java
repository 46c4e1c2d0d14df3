/*
 * Bridges the external adapter's convert to this package's ListCommonViewHolder, so subclasses
 * bind rows only through that wrapper.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;

import java.util.List;

/**
 * The com.braberel ListView adapter, handing each row to convert through this package's
 * ListCommonViewHolder.
 */
public abstract class ListCommonAdapter<T> extends com.braberel.adapter.commonAdapter.ListCommonAdapter<T> {

    /**
     * The given list is held and changed in place by setNewData, loadMoreData and clearData, so it
     * must be mutable.
     */
    public ListCommonAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public final void convert(com.braberel.adapter.commonAdapter.ListCommonViewHolder viewHolder, T item, int position) {
        // A new wrapper is made on every bind; it holds only the base holder, so no state is kept
        // between binds. The method is final so subclasses cannot bypass the wrapper.
        convert(new ListCommonViewHolder(viewHolder), item, position);
    }

    public abstract void convert(ListCommonViewHolder viewHolder, T item, int position);
}
