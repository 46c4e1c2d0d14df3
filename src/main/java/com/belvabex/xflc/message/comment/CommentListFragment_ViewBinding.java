/*
 * Binds the fragment's three view fields by finding their ids in the given root view, failing if a
 * required view is missing or has the wrong type. unbind nulls the same fields and the stored
 * target, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.belvabex.xflc.message.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;

        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
    }

    @Override
    public void unbind() {
        CommentListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, which is what makes a repeated unbind hit the
        // check above.
        this.target = null;

        target.noDataView = null;
        target.refreshRecyclerView = null;
        target.refreshView = null;
    }
}
