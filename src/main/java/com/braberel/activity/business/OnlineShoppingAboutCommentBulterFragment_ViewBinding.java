/*
 * Binds the fragment's recyclerView and refreshLayout to the views with those ids in source, and
 * findRequiredViewAsType fails when a view is missing or of another type. unbind sets both fields
 * back to null, which is what the fragment's network callbacks check refreshLayout against.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class OnlineShoppingAboutCommentBulterFragment_ViewBinding implements Unbinder {
  private OnlineShoppingAboutCommentBulterFragment target;

  public OnlineShoppingAboutCommentBulterFragment_ViewBinding(OnlineShoppingAboutCommentBulterFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    OnlineShoppingAboutCommentBulterFragment target = this.target;
    // Clearing target here makes a second unbind fail at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
