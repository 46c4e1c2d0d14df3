/*
 * Wires the views of CancelAccountFirstActivity's layout into its fields and routes every
 * clickable view to its single onViewClicked handler. The two-argument constructor does all
 * lookups in one pass, and ButterKnife's Utils fails at once when a required id is missing or has
 * the wrong type. It also keeps each clickable view so unbind can later detach its listener.
 * unbind may run only once: it drops its reference to the activity, nulls the activity's bound
 * fields, then clears the seven stored click listeners.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.TitleBar;

public class CancelAccountFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private CancelAccountFirstActivity target;

  /**
   * These seven views are kept only so unbind can remove the click listeners installed on them.
   */
  private View tvHasOrderView;
  private View tvHasMoneyView;
  private View tvCancelApplyView;
  private View tvHasOrderTipView;
  private View tvHasMoneyTipView;
  private View tvHasEwalletMoneyView;
  private View tvHasEwalletMoneyTipView;

  public CancelAccountFirstActivity_ViewBinding(CancelAccountFirstActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountFirstActivity_ViewBinding(final CancelAccountFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // title_bar comes from the com.belvabex.butler R class while the other ids come from com.braberel.R,
    // so both resource sets must be merged into the app.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.group1 = Utils.findRequiredViewAsType(source, com.braberel.R.id.group1, "field 'group1'", Group.class);
    // The view is looked up once as a plain View, then cast into the field and given a listener,
    // so the field and the click target are the same object.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_order, "field 'tvHasOrder' and method 'onViewClicked'");
    target.tvHasOrder = Utils.castView(view, com.braberel.R.id.tv_has_order, "field 'tvHasOrder'", TextView.class);
    tvHasOrderView = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the tapped view
    // apart by its id. DebouncingOnClickListener ignores further clicks until a re-enable posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupOrder = Utils.findRequiredViewAsType(source, com.braberel.R.id.group_order, "field 'groupOrder'", Group.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_money, "field 'tvHasMoney' and method 'onViewClicked'");
    target.tvHasMoney = Utils.castView(view, com.braberel.R.id.tv_has_money, "field 'tvHasMoney'", TextView.class);
    tvHasMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupMoney = Utils.findRequiredViewAsType(source, com.braberel.R.id.group_money, "field 'groupMoney'", Group.class);
    target.groupEwalletMoney = Utils.findRequiredViewAsType(source, com.braberel.R.id.group_ewallet_money, "field 'groupEwalletMoney'", Group.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onViewClicked'");
    target.tvCancelApply = Utils.castView(view, com.braberel.R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    tvCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipLast = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_tip_last, "field 'tvTipLast'", TextView.class);
    // From here on the views are bound for clicks only: no activity field receives them, so the
    // activity cannot reach them through this class.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_order_tip, "method 'onViewClicked'");
    tvHasOrderTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_money_tip, "method 'onViewClicked'");
    tvHasMoneyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_ewallet_money, "method 'onViewClicked'");
    tvHasEwalletMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_has_ewallet_money_tip, "method 'onViewClicked'");
    tvHasEwalletMoneyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountFirstActivity target = this.target;
    // A second unbind throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.group1 = null;
    target.tvHasOrder = null;
    target.groupOrder = null;
    target.tvHasMoney = null;
    target.groupMoney = null;
    target.groupEwalletMoney = null;
    target.tvCancelApply = null;
    target.tvTipLast = null;

    // Listeners are removed after the fields are nulled. The stored views are still set at this
    // point because only unbind clears them, and they were all assigned when the constructor
    // finished.
    tvHasOrderView.setOnClickListener(null);
    tvHasOrderView = null;
    tvHasMoneyView.setOnClickListener(null);
    tvHasMoneyView = null;
    tvCancelApplyView.setOnClickListener(null);
    tvCancelApplyView = null;
    tvHasOrderTipView.setOnClickListener(null);
    tvHasOrderTipView = null;
    tvHasMoneyTipView.setOnClickListener(null);
    tvHasMoneyTipView = null;
    tvHasEwalletMoneyView.setOnClickListener(null);
    tvHasEwalletMoneyView = null;
    tvHasEwalletMoneyTipView.setOnClickListener(null);
    tvHasEwalletMoneyTipView = null;
  }
}
