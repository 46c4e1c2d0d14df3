/*
 * Generic single-layout RecyclerView adapter: every data row inflates mItemLayoutId and is bound
 * by the subclass's convert. An optional header view takes position 0. While a header is set,
 * positions shift by one, both in getItemCount and where onBindViewHolder maps a position into
 * mDatas. setNewData and addData change the held list and redraw everything.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 的通用 Adapter：一种行布局，绑定交给 convert
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    protected Context mContext;
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    /**
     * This is negative to stay clear of the 0 that super.getItemViewType returns for data rows.
     */
    private static final int TYPE_HEADER = -1;
    /**
     * 可选的头部，占第 0 项，数据项随之后移一位
     */
    protected View mHeaderView;

    /**
     * 传入的 list 会被直接持有，setNewData 在其上原地修改
     */
    public RecycleCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = layoutId;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecycleCommonViewHolder(mHeaderView);
        }
        View view = mInflater.inflate(mItemLayoutId, parent, false);
        return new RecycleCommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (mHeaderView != null) {
            if (position == 0) {
                return;
            }
            // Example: with a header, position 3 shows mDatas index 2, and convert also receives
            // 2.
            position--;
        }
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but setNewData and addData need a non-null one.
        return (mDatas == null ? 0 : mDatas.size()) + (mHeaderView == null ? 0 : 1);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public abstract void convert(RecycleCommonViewHolder holder, T item, int position);

    public void setNewData(List<T> newDatas) {
        // Clearing and then refilling the same list object keeps any outside reference to it in
        // step.
        mDatas.clear();
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾（分页加载下一页）
     */
    public void addData(List<T> moreDatas) {
        mDatas.addAll(moreDatas);
        notifyDataSetChanged();
    }
}
