/*
 * Looks up the refresh list, the refresh view and the load view of a PropertyActivity by id and
 * stores them in its fields, and unbind sets them to null again. The one-argument constructor
 * searches the activity window's decor view, and the other searches a given root.
 */
package com.belvabex.mine.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class PropertyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PropertyActivity target;

  public PropertyActivity_ViewBinding(PropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyActivity_ViewBinding(PropertyActivity target, View source) {
    this.target = target;

    target.rrvProperty = Utils.findRequiredViewAsType(source, R.id.rrv_property, "field 'rrvProperty'", RefreshRecyclerView.class);
    target.ufvProperty = Utils.findRequiredViewAsType(source, R.id.ufv_property, "field 'ufvProperty'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view_property, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    PropertyActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrvProperty = null;
    target.ufvProperty = null;
    target.loadView = null;
  }
}
