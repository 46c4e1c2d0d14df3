/*
 * Binds the fragment's list and refresh frame by id from the given root view, failing if either is
 * missing or has the wrong type. unbind clears both fields and refuses a second call.
 */
package com.braberel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyNeighbourRewardFragment_ViewBinding implements Unbinder {
  private MyNeighbourRewardFragment target;

  public MyNeighbourRewardFragment_ViewBinding(MyNeighbourRewardFragment target, View source) {
    this.target = target;

    target.lvRewardList = Utils.findRequiredViewAsType(source, R.id.lv_neighbour_reward_list, "field 'lvRewardList'", LoadMoreListView.class);
    target.materialStylePtrFrame = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyNeighbourRewardFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRewardList = null;
    target.materialStylePtrFrame = null;
  }
}
