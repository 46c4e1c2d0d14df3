/*
 * Wires the apply fragment's recyclerView, urvInteraction and loadView fields to views found by id
 * in the inflated layout, checking each view's type with a required lookup, and clears them again
 * in unbind.
 */
package com.belvabex.neighbours.main.interaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class MineInteractionApplyFragment_ViewBinding implements Unbinder {
  private MineInteractionApplyFragment target;

  public MineInteractionApplyFragment_ViewBinding(MineInteractionApplyFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    MineInteractionApplyFragment target = this.target;
    // target doubles as a once-only flag: the first unbind nulls it, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
  }
}
