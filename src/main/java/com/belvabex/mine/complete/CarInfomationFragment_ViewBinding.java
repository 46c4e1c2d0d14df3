/*
 * Connects CarInfomationFragment's two annotated view fields to views found by id under a given
 * root, and clears them again on unbind. findRequiredViewAsType fails at bind time if a view is
 * missing or of the wrong type.
 */
package com.belvabex.mine.complete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class CarInfomationFragment_ViewBinding implements Unbinder {
  private CarInfomationFragment target;

  public CarInfomationFragment_ViewBinding(CarInfomationFragment target, View source) {
    this.target = target;

    target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    CarInfomationFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamilyMembers = null;
    target.uamaRefreshView = null;
  }
}
