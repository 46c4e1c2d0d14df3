/*
 * Adapts ListCommonAdapter for the photo grid. The data list is cast to List<Object>, and the bind
 * callback is narrowed to a ViewHolder wrapper plus a position, so subclasses fetch the item by
 * position themselves.
 */
package com.braberel.view.photos.utils;

import android.content.Context;

import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;

import java.util.List;

/**
 * 相册网格的通用 Adapter：一种格子布局，绑定交给 convert(helper, position)
 */
public abstract class CommonAdapter<T> extends ListCommonAdapter<Object> {

    @SuppressWarnings("unchecked")
    public CommonAdapter(Context context, List<?> mDatas, int itemLayoutId) {
        super(context, (List<Object>) mDatas, itemLayoutId);
    }

    @Override
    public final void convert(ListCommonViewHolder viewHolder, Object item, int position) {
        // A new wrapper is made on every bind, and the item argument is dropped.
        convert(new ViewHolder(viewHolder), position);
    }

    public abstract void convert(ViewHolder helper, int position);
}
