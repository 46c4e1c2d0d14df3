/*
 * Keeps the row count, view types and data positions consistent: every adapter position is shifted
 * by headerCount, which is 1 while a header view is set and 0 otherwise. Subclasses only implement
 * convert.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout per item and leaves binding to convert. An
 * optional header view takes the first row; convert gets the item's position in the data list.
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * The two type constants only need to differ; TYPE_HEADER appears at position 0, and only
     * while mHeaderView is set.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;
    private View mHeaderView;

    public RecycleCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = layoutId;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because every position shifts by one when a header appears or
        // is removed.
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Keeps the given list by reference without copying it, so later changes to that list show
     * only after another notify.
     */
    public void setNewData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (mHeaderView != null && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The single header view instance is wrapped as it is; it is not inflated per holder.
            return new RecycleCommonViewHolder(mHeaderView);
        }
        View view = mInflater.inflate(mItemLayoutId, parent, false);
        return new RecycleCommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header set, adapter position 3 maps to data index 2; without a header the two
        // positions match.
        int dataPosition = position - headerCount();
        convert(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        return (mDatas == null ? 0 : mDatas.size()) + headerCount();
    }

    public abstract void convert(RecycleCommonViewHolder holder, T item, int position);
}
