/*
 * Copies two views from a layout into a fragment's fields on construction, a RefreshRecyclerView
 * and a SwipeRefreshLayout, and nulls those fields again on unbind. After unbind, the binding
 * forgets its target, so a second unbind call throws.
 */
package com.belvabex.xflc.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class ButlerServiceFragment_ViewBinding implements Unbinder {
  private ButlerServiceFragment target;

  public ButlerServiceFragment_ViewBinding(ButlerServiceFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or has the
    // wrong view type, and names the field in the message.
    target.recycleButlerService = Utils.findRequiredViewAsType(source, R.id.recycle_butler_service, "field 'recycleButlerService'", RefreshRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ButlerServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.recycleButlerService = null;
    target.swipeLayout = null;
  }
}
