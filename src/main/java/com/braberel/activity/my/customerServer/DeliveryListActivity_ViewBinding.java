/*
 * Finds the activity's RecyclerView in a source view and assigns it to the activity's field;
 * unbind clears that field.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.neighbours.R;

public class DeliveryListActivity_ViewBinding implements Unbinder {
  private DeliveryListActivity target;

  public DeliveryListActivity_ViewBinding(DeliveryListActivity target) {
    // With only the activity given, the view is looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryListActivity_ViewBinding(DeliveryListActivity target, View source) {
    this.target = target;

    // Fails through the Butter Knife helper if the layout has no view with this id, or if that
    // view is not a RecyclerView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
