/*
 * Binds the grid view with id `gv_order_reply` from a source view into
 * `OrderAppriseView.gvOrderReply`. The lookup fails if that view is missing or has another type.
 */
package com.belvabex.xflc.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class OrderAppriseView_ViewBinding implements Unbinder {
  private OrderAppriseView target;

  public OrderAppriseView_ViewBinding(OrderAppriseView target) {
    this(target, target);
  }

  public OrderAppriseView_ViewBinding(OrderAppriseView target, View source) {
    this.target = target;

    target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
  }

  @Override
  public void unbind() {
    OrderAppriseView target = this.target;
    // A second call to `unbind` throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOrderReply = null;
  }
}
