/*
 * ButterKnife binding for RechargeActivity: it looks up the required views by id, assigns them to
 * the activity's fields, and sends taps on the OK and recharge card views to onClick. unbind
 * undoes all of this and can run only once.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvOkView;
  private View tvRechargeCardView;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.gvCardCounts = Utils.findRequiredViewAsType(source, R.id.gv_card_counts, "field 'gvCardCounts'", MyGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'onClick'");
    target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRechargeCounts = Utils.findRequiredViewAsType(source, R.id.et_recharge_counts, "field 'etRechargeCounts'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.inputTipTv = Utils.findRequiredViewAsType(source, R.id.input_tip_tv, "field 'inputTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCardCounts = null;
    target.tvOk = null;
    target.tvRechargeCard = null;
    target.etRechargeCounts = null;
    target.tvTips = null;
    target.inputTipTv = null;

    // Removes the click listeners so the views no longer call into the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
  }
}
