/*
 * Connects RechargeBackRedPackageAdapter.ViewHolder to its row. The constructor looks up the three
 * TextViews by id in the source view and stores them in the holder's fields, and unbind clears
 * those fields again.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeBackRedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeBackRedPackageAdapter.ViewHolder target;

  public RechargeBackRedPackageAdapter$ViewHolder_ViewBinding(RechargeBackRedPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRedPackageCounts = Utils.findRequiredViewAsType(source, R.id.tv_red_package_counts, "field 'tvRedPackageCounts'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeBackRedPackageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPackageCounts = null;
    target.tvType = null;
    target.tvIntroduce = null;
  }
}
