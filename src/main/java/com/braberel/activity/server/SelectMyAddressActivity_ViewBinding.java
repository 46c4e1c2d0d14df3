/*
 * Binds the RecyclerView with id recycle_view into the activity's recycle_view field and clears it
 * again in unbind.
 */
package com.braberel.activity.server;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SelectMyAddressActivity_ViewBinding implements Unbinder {
    private SelectMyAddressActivity target;

    public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no such view or it has another type.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectMyAddressActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
    }
}
