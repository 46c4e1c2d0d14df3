/*
 * Binds the empty view, the list and the refresh view of a MyScoreListFragment from a root view
 * the caller supplies, and nulls them on unbind. Only the two-argument constructor exists, so the
 * root view must always be passed in.
 */
package com.belvabex.mine.score.myscore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyScoreListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MyScoreListFragment target;

  public MyScoreListFragment_ViewBinding(MyScoreListFragment target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    MyScoreListFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.recyclerView = null;
    target.umRefreshView = null;
  }
}
