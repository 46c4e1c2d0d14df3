/*
 * Binds the fragment's three view fields from its inflated layout and clears them again. The
 * constructor looks up recyclerView, uamaRefreshView and loadView by id, and
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls those fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.belvabex.neighbours.main.talent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursTalentFragment_ViewBinding implements Unbinder {
  private NeighboursTalentFragment target;

  public NeighboursTalentFragment_ViewBinding(NeighboursTalentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NeighboursTalentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
