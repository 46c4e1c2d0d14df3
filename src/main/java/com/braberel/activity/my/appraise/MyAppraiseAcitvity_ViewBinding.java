/*
 * Wires the empty-state view, list, refresh view and title bar of MyAppraiseAcitvity into its
 * fields, and sets them back to null on unbind.
 */
package com.braberel.activity.my.appraise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

/**
 * Binds the list, refresh, empty-state and title views of MyAppraiseAcitvity; title_bar comes from
 * the com.belvabex.butler R class and the rest from com.braberel.R.
 */
public class MyAppraiseAcitvity_ViewBinding implements Unbinder {
  private MyAppraiseAcitvity target;

  public MyAppraiseAcitvity_ViewBinding(MyAppraiseAcitvity target) {
    // Uses the activity window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppraiseAcitvity_ViewBinding(MyAppraiseAcitvity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and puts the field name in the message.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.butler.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyAppraiseAcitvity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.recycleView = null;
    target.uamaRefreshView = null;
    target.titleBar = null;
  }
}
