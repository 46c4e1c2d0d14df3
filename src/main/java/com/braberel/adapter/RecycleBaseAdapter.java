/*
 * Wraps a subclass's data rows with an optional header view at position 0 and an optional footer
 * at the last position. getItemCount adds one for each extra view that is present. getItemViewType
 * tags them with negative types, and onCreateViewHolder wraps the stored views directly.
 * onBindViewHolder skips them and passes data rows on with the header offset removed.
 */
package com.braberel.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带一个头部和一个底部 View 的 RecyclerView Adapter；数据行由子类创建和绑定
 */
public abstract class RecycleBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are negative so they differ from the 0 that getItemViewType returns for every data
     * row.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    private View mHeader;
    private View mFooter;

    /**
     * Only one header is kept, so a second call replaces the first.
     */
    public void addHeader(View header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    /**
     * 数据行数
     */
    public abstract int getDataCount();

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position 数据下标（已去掉头部）
     */
    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getDataCount() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) {
            return TYPE_HEADER;
        }
        // Example: a header, 3 data rows and a footer give 5 items, so position 4 is the footer
        // and position 3 binds data index 2.
        if (mFooter != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeader) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFooter) {
            };
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        onBindDataViewHolder(holder, position - headerCount());
    }
}
