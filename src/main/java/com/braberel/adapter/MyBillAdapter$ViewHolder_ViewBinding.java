/*
 * Binds the bill row's seven views, looked up by ID in the inflated row, into the fields of a
 * MyBillAdapter.ViewHolder, and unbind clears them again. findRequiredViewAsType fails at bind
 * time if a view is missing or of another type, naming the field in its message.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBillAdapter.ViewHolder target;

  public MyBillAdapter$ViewHolder_ViewBinding(MyBillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvExchangeCounts = Utils.findRequiredViewAsType(source, R.id.tv_exchange_counts, "field 'tvExchangeCounts'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    MyBillAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvExchangeCounts = null;
    target.tvTypeName = null;
    target.tvPayType = null;
    target.tvDate = null;
    target.tvMonth = null;
    target.view_line = null;
  }
}
