/*
 * Binds FamilyInfomationFragment's list and refresh views from a root view and clears both on
 * unbind. findRequiredViewAsType fails at bind time if either id is absent from the layout or has
 * another type.
 */
package com.belvabex.mine.complete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class FamilyInfomationFragment_ViewBinding implements Unbinder {
  private FamilyInfomationFragment target;

  public FamilyInfomationFragment_ViewBinding(FamilyInfomationFragment target, View source) {
    this.target = target;

    target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    FamilyInfomationFragment target = this.target;
    // Unbinding works once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamilyMembers = null;
    target.uamaRefreshView = null;
  }
}
