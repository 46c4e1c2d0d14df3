/*
 * Connects RechargeCardAdapter.ViewHolder to its row. The constructor fetches the denomination and
 * bonus TextViews and the root LinearLayout by id from the source view, and unbind nulls those
 * fields.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeCardAdapter.ViewHolder target;

  public RechargeCardAdapter$ViewHolder_ViewBinding(RechargeCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view is not of the given class.
    target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    target.tvGiveRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_give_red_package, "field 'tvGiveRedPackage'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDenomination = null;
    target.tvGiveRedPackage = null;
    target.rootView = null;
  }
}
