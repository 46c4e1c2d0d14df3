/*
 * Puts the reward payment screen's amount and head-count controls into the activity and routes
 * taps on its six buttons to the activity's onClick. Each button is looked up, type-checked and
 * also kept in a private field. That lets unbind detach its listener after clearing the target's
 * fields. unbind works once and throws on a second call.
 */
package com.braberel.activity.neighbour;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds the price, head-count and pay views onto the activity and routes the plus, minus, cancel and pay clicks to onClick.
 */
public class RewardPayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also marks a repeated call.
   */
  private RewardPayActivity target;

  private View viewbtn_money_plus;
  private View viewbtn_money_decrease;
  private View viewbtn_person_plus;
  private View viewbtn_person_decrease;
  private View viewbtn_reward_cancel;
  private View viewbtn_pay_submit;

  public RewardPayActivity_ViewBinding(RewardPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardPayActivity_ViewBinding(final RewardPayActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming btnMoneyPlus if the layout lacks this id; the cast fails if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_money_plus, "field 'btnMoneyPlus' and method 'onClick'");
    target.btnMoneyPlus = Utils.castView(view, R.id.btn_money_plus, "field 'btnMoneyPlus'", Button.class);
    viewbtn_money_plus = view;
    // Debouncing drops repeat taps until the main thread has handled the current one, so a fast
    // double tap on plus or minus reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money_decrease, "field 'btnMoneyDecrease' and method 'onClick'");
    target.btnMoneyDecrease = Utils.castView(view, R.id.btn_money_decrease, "field 'btnMoneyDecrease'", Button.class);
    viewbtn_money_decrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_plus, "field 'btnPersonPlus' and method 'onClick'");
    target.btnPersonPlus = Utils.castView(view, R.id.btn_person_plus, "field 'btnPersonPlus'", Button.class);
    viewbtn_person_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_decrease, "field 'btnPersonDecrease' and method 'onClick'");
    target.btnPersonDecrease = Utils.castView(view, R.id.btn_person_decrease, "field 'btnPersonDecrease'", Button.class);
    viewbtn_person_decrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs and the totals are bound without listeners; any text handling happens in the
    // activity.
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvRewardMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_reward_money_all, "field 'tvRewardMoneyAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onClick'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    viewbtn_pay_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id btn_reward_cancel is stored in the field named btnRewardNext, so code using
    // btnRewardNext acts on the cancel button.
    view = Utils.findRequiredView(source, R.id.btn_reward_cancel, "field 'btnRewardNext' and method 'onClick'");
    target.btnRewardNext = Utils.castView(view, R.id.btn_reward_cancel, "field 'btnRewardNext'", Button.class);
    viewbtn_reward_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last, so if this id is missing, binding fails only after every listener above is
    // already attached.
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardPayActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoneyPlus = null;
    target.btnMoneyDecrease = null;
    target.btnPersonPlus = null;
    target.btnPersonDecrease = null;
    target.etPerson = null;
    target.etMoney = null;
    target.tvRewardMoneyAll = null;
    target.btnPaySubmit = null;
    target.btnRewardNext = null;
    target.tvMyMoney = null;

    // Removes the listeners whose anonymous classes hold target, so the buttons no longer keep the
    // activity reachable.
    viewbtn_money_plus.setOnClickListener(null);
    viewbtn_money_plus = null;
    viewbtn_money_decrease.setOnClickListener(null);
    viewbtn_money_decrease = null;
    viewbtn_person_plus.setOnClickListener(null);
    viewbtn_person_plus = null;
    viewbtn_person_decrease.setOnClickListener(null);
    viewbtn_person_decrease = null;
    viewbtn_reward_cancel.setOnClickListener(null);
    viewbtn_reward_cancel = null;
    viewbtn_pay_submit.setOnClickListener(null);
    viewbtn_pay_submit = null;
  }
}
