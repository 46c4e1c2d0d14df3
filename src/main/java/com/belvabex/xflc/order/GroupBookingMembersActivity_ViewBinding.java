/*
 * Connects GroupBookingMembersActivity's refreshRecyclerView field to the view with id
 * recycle_members, and clears it on unbind. The lookup throws if the id is absent.
 */
package com.belvabex.xflc.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class GroupBookingMembersActivity_ViewBinding implements Unbinder {
    private GroupBookingMembersActivity target;

    public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target) {
        // For an activity the search root is the window's decor view, so the content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target, View source) {
        this.target = target;

        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_members, "field 'refreshRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupBookingMembersActivity target = this.target;
        // Calling unbind twice throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerView = null;
    }
}
