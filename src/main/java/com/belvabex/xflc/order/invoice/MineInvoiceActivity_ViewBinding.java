/*
 * Connects MineInvoiceActivity's tab strip and pager fields to views in its layout, and clears
 * them again on unbind.
 */
package com.belvabex.xflc.order.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class MineInvoiceActivity_ViewBinding implements Unbinder {
  private MineInvoiceActivity target;

  @UiThread
  public MineInvoiceActivity_ViewBinding(MineInvoiceActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInvoiceActivity_ViewBinding(MineInvoiceActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInvoiceActivity target = this.target;
    // A second unbind is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
