/*
 * Binds TenementRecordActivity's title bar, recycler list, refresh view and load view from a root
 * view into its fields, and clears them on unbind. No click listeners are attached, so unbind only
 * nulls the four fields. Calling it twice throws IllegalStateException because the first call
 * clears the target reference.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

public class TenementRecordActivity_ViewBinding implements Unbinder {
  private TenementRecordActivity target;

  public TenementRecordActivity_ViewBinding(TenementRecordActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TenementRecordActivity_ViewBinding(TenementRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", RefreshRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    TenementRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lst = null;
    target.swipeRefresh = null;
    target.loadView = null;
  }
}
