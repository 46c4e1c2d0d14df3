/*
 * Assigns NeighbourJoinActivity's two annotated view fields from views looked up by id in a source
 * view, failing if either is missing or of the wrong type, and clears them again on unbind.
 */
package com.belvabex.neighbours.main.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourJoinActivity_ViewBinding implements Unbinder {
  private NeighbourJoinActivity target;

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target, View source) {
    this.target = target;

    target.rcvNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_join, "field 'rcvNeighbourJoin'", RefreshRecyclerView.class);
    target.uivNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_join, "field 'uivNeighbourJoin'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourJoinActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNeighbourJoin = null;
    target.uivNeighbourJoin = null;
  }
}
