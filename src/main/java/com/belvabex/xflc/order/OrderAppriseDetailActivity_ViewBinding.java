/*
 * Binds the two OrderAppriseView fields of OrderAppriseDetailActivity to their layout views by id
 * and sets them to null on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.belvabex.xflc.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderAppriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null.
   */
  private OrderAppriseDetailActivity target;

  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these views fails at bind time.
    target.orderAppriseViewNow = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_now, "field 'orderAppriseViewNow'", OrderAppriseView.class);
    target.orderAppriseViewOld = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_Old, "field 'orderAppriseViewOld'", OrderAppriseView.class);
  }

  @Override
  public void unbind() {
    OrderAppriseDetailActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAppriseViewNow = null;
    target.orderAppriseViewOld = null;
  }
}
