/*
 * Binds BlockListActivity's refresh view, recycler view and load view from a root view, with
 * Utils.findRequiredViewAsType throwing if one is missing or of the wrong type, and clears those
 * fields again on unbind.
 */
package com.braberel.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class BlockListActivity_ViewBinding implements Unbinder {
    private BlockListActivity target;

    public BlockListActivity_ViewBinding(BlockListActivity target) {
        // With no explicit root, the views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BlockListActivity_ViewBinding(BlockListActivity target, View source) {
        this.target = target;
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'refreshView'", UamaRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        // loadView's id comes from the other R class, matching the annotation on that field.
        target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    public void unbind() {
        BlockListActivity target = this.target;
        // A second unbind call fails because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshView = null;
        target.recyclerView = null;
        target.loadView = null;
    }
}
