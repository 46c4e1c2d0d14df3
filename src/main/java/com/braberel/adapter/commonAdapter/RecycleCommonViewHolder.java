/*
 * Extends the shared holder only to change how setSimpleDraweeView loads images. It returns this
 * subclass so chained calls keep working.
 */
package com.braberel.adapter.commonAdapter;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * RecyclerView 的通用 ViewHolder：按 id 缓存子 View，提供链式的设置方法（见 com.belvabex 的同名类）
 */
public class RecycleCommonViewHolder extends com.belvabex.common.commonAdapter.RecycleCommonViewHolder {

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public RecycleCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        SimpleDraweeView view = getView(viewId);
        // A null uri becomes an empty string before parsing, so Uri.parse is never called with
        // null.
        view.setImageURI(Uri.parse(uri == null ? "" : uri));
        return this;
    }
}
