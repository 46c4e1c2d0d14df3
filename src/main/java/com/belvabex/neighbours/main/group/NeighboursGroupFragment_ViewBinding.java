/*
 * Binds the group fragment's three view fields to views found by id in its inflated layout, and
 * nulls them again on unbind. Each lookup throws if the view is missing or has another type,
 * naming the field in the message.
 */
package com.belvabex.neighbours.main.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursGroupFragment_ViewBinding implements Unbinder {
  private NeighboursGroupFragment target;

  @UiThread
  public NeighboursGroupFragment_ViewBinding(NeighboursGroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursGroupFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must not
    // touch them.
    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
