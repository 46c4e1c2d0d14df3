/*
 * Connects the fragment's two annotated view fields to views found by id under the given root, and
 * fails at once if either view is missing or has the wrong type. unbind nulls both fields and the
 * stored target, so a second unbind call throws.
 */
package com.belvabex.mine.complete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class WarehouseInfomationFragment_ViewBinding implements Unbinder {
    private WarehouseInfomationFragment target;

    public WarehouseInfomationFragment_ViewBinding(WarehouseInfomationFragment target, View source) {
        this.target = target;

        target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    }

    @Override
    public void unbind() {
        WarehouseInfomationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFamilyMembers = null;
        target.uamaRefreshView = null;
    }
}
