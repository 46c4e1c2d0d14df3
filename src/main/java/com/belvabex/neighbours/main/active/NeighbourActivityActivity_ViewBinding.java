/*
 * Binds the activity's recycler view, refresh container and load view fields by id from the given
 * source view, or from the window decor view when only the activity is passed. unbind sets those
 * three fields to null and may be called once. A second call throws because the first one clears
 * the target reference.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourActivityActivity_ViewBinding implements Unbinder {
  private NeighbourActivityActivity target;

  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view found has a different type.
    target.rcvNeighbourActivity = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_activity, "field 'rcvNeighbourActivity'", RefreshRecyclerView.class);
    target.uivNeighbourList = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_list, "field 'uivNeighbourList'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NeighbourActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNeighbourActivity = null;
    target.uivNeighbourList = null;
    target.loadView = null;
  }
}
