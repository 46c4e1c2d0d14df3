/*
 * Thin wrapper that forwards each call to the held external holder; the setters return the wrapper
 * itself so calls can be chained.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvabex.common.view.UamaImageView;

/**
 * One row's com.braberel ListCommonViewHolder (which caches the child views and is the row's
 * tag) with the setters this package's adapters use.
 */
public class ListCommonViewHolder {
    private final com.braberel.adapter.commonAdapter.ListCommonViewHolder holder;

    /**
     * Package-private, so only this package's adapters create it.
     */
    ListCommonViewHolder(com.braberel.adapter.commonAdapter.ListCommonViewHolder holder) {
        this.holder = holder;
    }

    public <T extends View> T getView(int viewId) {
        return holder.getView(viewId);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView;
     * setUamaImage casts to UamaImageView in the same way.
     */
    public ListCommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int viewId, int colorResId) {
        holder.setTextColor(context, viewId, colorResId);
        return this;
    }

    public ListCommonViewHolder setUamaImage(int viewId, String url) {
        ((UamaImageView) getView(viewId)).setImage(url);
        return this;
    }

    /**
     * Returns nothing, so it must end a chain of setters.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        holder.setOnItemClickListener(onItemClickListener);
    }
}
