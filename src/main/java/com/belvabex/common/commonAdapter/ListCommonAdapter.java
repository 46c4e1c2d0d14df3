package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dagger.internal.Preconditions;

import java.util.List;

/**
 * Base ListView adapter that reuses rows through ListCommonViewHolder and leaves binding to
 * convert.
 */
public abstract class ListCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    /**
     * The given list is held and changed in place by setNewData, loadMoreData and clearData, so it
     * must be mutable.
     */
    public ListCommonAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = data;
        mItemLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListCommonViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    private ListCommonViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ListCommonViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

    public abstract void convert(ListCommonViewHolder viewHolder, T item, int position);

    public void setNewData(List<T> newDatas) {
        // Null input throws before the current data is cleared, leaving the old rows intact.
        Preconditions.checkNotNull(newDatas);
        mDatas.clear();
        // newDatas must not be the held list itself, or clear empties it before it is copied back.
        mDatas.addAll(newDatas);
        super.notifyDataSetChanged();
    }

    public void loadMoreData(List<T> newDatas) {
        Preconditions.checkNotNull(newDatas);
        mDatas.addAll(newDatas);
        super.notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        super.notifyDataSetChanged();
    }
}
