/*
 * Attaches AddWarehouseInfomationActivity's title bar, menu item and confirm text to its fields by
 * view id. Both clickable views get listeners that forward to onViewClicked with the clicked view,
 * so the activity can branch on its id. unbind undoes this, and may run only once.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddWarehouseInfomationActivity_ViewBinding implements Unbinder {
  private AddWarehouseInfomationActivity target;

  private View cmiWareHouseItemView;

  private View tvConfirmView;

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(AddWarehouseInfomationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(final AddWarehouseInfomationActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem' and method 'onViewClicked'");
    target.cmiWareHouseItem = Utils.castView(view, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem'", CommonMenuItem.class);
    cmiWareHouseItemView = view;
    // The debouncing listener forwards clicks to onViewClicked, passing the view so one handler
    // can serve both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWarehouseInfomationActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cmiWareHouseItem = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    cmiWareHouseItemView.setOnClickListener(null);
    cmiWareHouseItemView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
