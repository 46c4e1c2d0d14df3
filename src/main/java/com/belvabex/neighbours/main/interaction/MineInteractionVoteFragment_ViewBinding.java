/*
 * Wires the vote fragment's recyclerView, urvInteraction, loadView and like_anim_view fields to
 * views found by id in the inflated layout, checking each view's type, and nulls all four fields
 * in unbind.
 */
package com.belvabex.neighbours.main.interaction;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class MineInteractionVoteFragment_ViewBinding implements Unbinder {
  private MineInteractionVoteFragment target;

  public MineInteractionVoteFragment_ViewBinding(MineInteractionVoteFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    // Like the other three lookups, this one is required, so the layout must contain a
    // like_anim_view ImageView for binding to succeed.
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineInteractionVoteFragment target = this.target;
    // target acts as a once-only flag: the first unbind nulls it, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
    target.like_anim_view = null;
  }
}
