/*
 * Binds TabloidListActivity's two list views from a layout and clears them on unbind. The
 * one-argument constructor looks them up in the activity's decor view, and each lookup throws if
 * the id is missing or the view has the wrong type.
 */
package com.belvabex.xflc.main.tabloid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class TabloidListActivity_ViewBinding implements Unbinder {
  private TabloidListActivity target;

  public TabloidListActivity_ViewBinding(TabloidListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabloidListActivity_ViewBinding(TabloidListActivity target, View source) {
    this.target = target;

    target.rcvTabloidList = Utils.findRequiredViewAsType(source, R.id.rcv_tabloid_list, "field 'rcvTabloidList'", RefreshRecyclerView.class);
    target.urvTabloidList = Utils.findRequiredViewAsType(source, R.id.urv_tabloid_list, "field 'urvTabloidList'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    TabloidListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTabloidList = null;
    target.urvTabloidList = null;
  }
}
