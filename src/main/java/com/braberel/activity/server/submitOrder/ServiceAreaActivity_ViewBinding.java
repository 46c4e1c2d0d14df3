/*
 * Connects ServiceAreaActivity's ListView and continue TextView fields to views found in the given
 * root view, or in the window's decor view for the one-argument constructor. unbind clears both
 * fields. A second call to unbind throws IllegalStateException, because target is set to null the
 * first time.
 */
package com.braberel.activity.server.submitOrder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceAreaActivity_ViewBinding implements Unbinder {
  private ServiceAreaActivity target;

  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target, View source) {
    this.target = target;

    target.listviewProvinceArea = Utils.findRequiredViewAsType(source, R.id.listview_province_area, "field 'listviewProvinceArea'", ListView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewProvinceArea = null;
    target.tvContinue = null;
  }
}
