package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * RecyclerView 的通用 ViewHolder：按 id 缓存子 View，提供链式的设置方法
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 整行（本 holder），可接着设置整行点击
     */
    public RecycleCommonViewHolder getConvertView() {
        return this;
    }

    public RecycleCommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecycleCommonViewHolder setTextColor(Context context, int viewId, int colorResId) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(context, colorResId));
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecycleCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(Uri.parse(uri == null ? "" : uri));
        return this;
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public RecycleCommonViewHolder setViewVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 整行点击
     */
    public RecycleCommonViewHolder setOnItemClickListener(final OnRecycleItemClickListener listener) {
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }
}
