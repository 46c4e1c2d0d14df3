/*
 * Links the fragment's three view fields to the views with matching ids inside the given root
 * view, and clears them again on unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or its view has another type, so a layout without any of these ids fails at binding
 * time.
 */
package com.braberel.activity.business.product.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class ProductCommentListFragment_ViewBinding implements Unbinder {
  private ProductCommentListFragment target;

  @UiThread
  public ProductCommentListFragment_ViewBinding(ProductCommentListFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentListFragment target = this.target;
    // unbind works only once. It drops its target reference first, so a second call throws instead
    // of clearing the fields twice, and nulling the fields lets the fragment release its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
