/*
 * Connects the three views that StaffAppraiseListActivity marks with @BindView to its fields, and
 * clears those fields again on unbind.
 */
package com.braberel.activity.my.appraise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class StaffAppraiseListActivity_ViewBinding implements Unbinder {
  private StaffAppraiseListActivity target;

  public StaffAppraiseListActivity_ViewBinding(StaffAppraiseListActivity target) {
    // Without an explicit root view, lookups run under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StaffAppraiseListActivity_ViewBinding(StaffAppraiseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    StaffAppraiseListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.recycleView = null;
    target.uamaRefreshView = null;
  }
}
