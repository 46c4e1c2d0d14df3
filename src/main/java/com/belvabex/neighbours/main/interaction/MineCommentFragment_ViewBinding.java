/*
 * Binds the comment fragment's four view fields, namely the list, the refresh view, the load view
 * and the like-animation image, to views found by id in its inflated layout, and nulls them on
 * unbind. A missing view or one of the wrong type makes the lookup throw with the field named in
 * the message.
 */
package com.belvabex.neighbours.main.interaction;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class MineCommentFragment_ViewBinding implements Unbinder {
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    // This image is where the like animation plays after a successful like.
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null from here on, which is why setLoadView checks loadView
    // before using it.
    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
    target.like_anim_view = null;
  }
}
