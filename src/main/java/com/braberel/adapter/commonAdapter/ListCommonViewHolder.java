/*
 * Row holder for ListView-style adapters. It inflates the layout once, stores itself as the row
 * view's tag, and get returns that same holder when a row view is recycled. Child views are looked
 * up by id and cached, and the setters return the holder so calls can be chained. The stored
 * position is updated on each reuse and read by the click listener.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.utils.FrescoUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaImageView;

public class ListCommonViewHolder {
    /**
     * Maps a view id to its child view and is filled lazily by getView, so each id is searched in
     * the row only on first use.
     */
    private final SparseArray<View> mViews;
    private int position;
    private View mConvertView;
    private OnItemClickListener itemClickListener;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        // The position is set at creation and updated on reuse, so the item click reports
        // the position this row is currently bound to.
        this.position = position;
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view to the parent. The adapter returns the view instead.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }


    /**
     * A non-null convertView must be one created here, because its tag is cast straight to this
     * holder type.
     */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ListCommonViewHolder holder;
        if (convertView == null) {
            holder = new ListCommonViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ListCommonViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * The caller picks the returned type through an unchecked cast, so asking for the wrong type
     * throws ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ListCommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setText(int viewId, SpannableStringBuilder spanText) {
        TextView view = getView(viewId);
        view.setText(spanText);
        return this;
    }

    public ListCommonViewHolder setEditText(int viewId, String text) {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int viewId, int colorResId) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(context, colorResId));
        return this;
    }

    public ListCommonViewHolder setBackground(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }


    public ListCommonViewHolder setImageBackground(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        UamaImageView view = getView(viewId);
        view.setImageURI(Uri.parse(uri));
        return this;
    }

    public ListCommonViewHolder setInstrumentedDraweeView(int viewId, String url) {
        UamaImageView view = getView(viewId);
        FrescoUtils.loadUrl(null, view, url);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Each call replaces the stored listener and sets a new click listener on the row. The
     * position field is read when the click happens, not when this method runs.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
