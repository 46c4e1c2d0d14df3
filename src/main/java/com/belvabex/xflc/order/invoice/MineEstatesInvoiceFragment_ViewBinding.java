/*
 * Binds MineEstatesInvoiceFragment's list, empty view and refresh view from the given root view
 * and clears them again in unbind. It has only the two-argument constructor, so the caller
 * supplies the fragment's inflated view. A second call to unbind throws instead of clearing twice.
 */
package com.belvabex.xflc.order.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class MineEstatesInvoiceFragment_ViewBinding implements Unbinder {
  private MineEstatesInvoiceFragment target;

  public MineEstatesInvoiceFragment_ViewBinding(MineEstatesInvoiceFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the root or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'recyclerView'", RefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    MineEstatesInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.uamaRefreshView = null;
  }
}
