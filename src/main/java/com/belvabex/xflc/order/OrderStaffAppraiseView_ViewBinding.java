/*
 * Butter Knife binding that assigns OrderStaffAppraiseView.average from a view tree and clears it
 * again in unbind.
 */
package com.belvabex.xflc.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderStaffAppraiseView_ViewBinding implements Unbinder {
  private OrderStaffAppraiseView target;

  public OrderStaffAppraiseView_ViewBinding(OrderStaffAppraiseView target) {
    // Uses the target itself as the root searched for R.id.average.
    this(target, target);
  }

  public OrderStaffAppraiseView_ViewBinding(OrderStaffAppraiseView target, View source) {
    this.target = target;

    // Fails with an exception when source holds no view with this id or it is not a TextView.
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderStaffAppraiseView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.average = null;
  }
}
