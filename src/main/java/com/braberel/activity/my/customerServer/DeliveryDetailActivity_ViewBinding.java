/*
 * Finds the four views in a source view and assigns them to the activity's fields; unbind nulls
 * those fields once.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  private DeliveryDetailActivity target;

  /**
   * With only the activity given, views are looked up from its window's decor view.
   */
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryNo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_no, "field 'tvDeliveryNo'", TextView.class);
    // The list view id comes from the neighbours R class, while the three text view ids come from
    // the braberel R class.
    target.listview = Utils.findRequiredViewAsType(source, com.belvabex.neighbours.R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvDeliveryName = null;
    target.tvDeliveryNo = null;
    target.listview = null;
  }
}
