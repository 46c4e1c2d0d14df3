/*
 * Binds the activity's three @BindView fields to the views with matching ids and clears them again
 * on unbind. A missing id, or a view of the wrong type, fails with an exception that names the
 * field.
 */
package com.belvabex.xflc.message.notice.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeTypeListActivity_ViewBinding implements Unbinder {
  private NoticeTypeListActivity target;

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_type_rv, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeTypeListActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.umRefreshView = null;
    target.noDataView = null;
  }
}
