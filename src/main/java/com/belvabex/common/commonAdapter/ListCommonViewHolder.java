package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.utils.FrescoUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaImageView;

/**
 * Caches child views by id for one inflated row, which stores the holder in its tag.
 */
public class ListCommonViewHolder {
    private final SparseArray<View> mViews;
    private int position;
    private View mConvertView;
    private OnItemClickListener itemClickListener;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        // The position is fixed at creation and never updated on reuse, so the item click reports
        // the first position this row was bound to.
        this.position = position;
        // Inflating with the parent and false gets its layout params without attaching the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }


    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ListCommonViewHolder holder;
        if (convertView == null) {
            holder = new ListCommonViewHolder(context, parent, layoutId, position);
        } else {
            // A reused view must have been made by this class, or the cast fails.
            holder = (ListCommonViewHolder) convertView.getTag();
        }
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Null lookups are cached too, so a missing id is always null without another search.
            mViews.put(viewId, view);
        }
        // The cast is unchecked; a wrong type fails where the result is assigned.
        return (T) view;
    }

    public ListCommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int viewId, int colorResId) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(context, colorResId));
        return this;
    }

    public ListCommonViewHolder setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageBackground(int viewId, int resId) {
        return setBackground(viewId, resId);
    }

    public ListCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        // Uri.parse throws on a null string.
        ((UamaImageView) getView(viewId)).setImageURI(Uri.parse(uri));
        return this;
    }

    public ListCommonViewHolder setInstrumentedDraweeView(int viewId, String url) {
        // Loads with no context.
        FrescoUtils.loadUrl(null, (UamaImageView) getView(viewId), url);
        return this;
    }

    public ListCommonViewHolder setViewVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListCommonViewHolder setUamaImage(int viewId, String url) {
        ((UamaImageView) getView(viewId)).setImage(url);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        // Each call replaces the row's click listener; a null listener throws only when clicked.
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
