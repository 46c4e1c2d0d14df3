/*
 * Binds the fragment's three view fields to views found by id in the given root view, and clears
 * them again on unbind.
 */
package com.belvabex.neighbours.main.topic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursTopicFragment_ViewBinding implements Unbinder {
  private NeighboursTopicFragment target;

  public NeighboursTopicFragment_ViewBinding(NeighboursTopicFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if no view with that id exists or it has
    // another type, and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NeighboursTopicFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
