/*
 * Holder whose setters each look up the child through getView and change one property. getView
 * caches views by id, so repeated binds of a recycled row skip findViewById.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.view.UamaImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * RecyclerView holder that caches the row's child views by id; the setters return the holder so
 * calls can be chained.
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null result is stored too, but a stored null reads as a miss, so an id absent from the row
     * is searched for again on every call. The cast is unchecked: a wrong target type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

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
        // colorResId is a colour resource id, resolved against the given context, not a colour
        // value.
        view.setTextColor(ContextCompat.getColor(context, colorResId));
        return this;
    }

    public RecycleCommonViewHolder setViewVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecycleCommonViewHolder setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecycleCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    public RecycleCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        UamaImageView view = getView(viewId);
        view.setImageURI(Uri.parse(uri));
        return this;
    }

    public RecycleCommonViewHolder setOnItemClickListener(final com.braberel.adapter.commonAdapter.OnRecycleItemClickListener listener) {
        // Replaces any earlier click listener on the row. The analytics helper is told of the
        // click even when listener is null, after the callback returns.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }
}
