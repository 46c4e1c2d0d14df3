/*
 * Binds the activity's three view fields to views found by id under a root view, and clears them
 * again on unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class GroupBookingActivity_ViewBinding implements Unbinder {
    private GroupBookingActivity target;

    public GroupBookingActivity_ViewBinding(GroupBookingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupBookingActivity_ViewBinding(GroupBookingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into the message.
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
        // This id comes from the base module's R, unlike the two ids above.
        target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    public void unbind() {
        GroupBookingActivity target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerView = null;
        target.uamaRefreshView = null;
        target.loadView = null;
    }
}
