/*
 * Binds RewardSchemeSubmitActivity's text field and submit button, and routes the button's clicks
 * to its onClick. unbind clears these links again.
 */
package com.braberel.activity.neighbour;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class RewardSchemeSubmitActivity_ViewBinding implements Unbinder {
  private RewardSchemeSubmitActivity target;

  private View btnRewardSchemeView;

  public RewardSchemeSubmitActivity_ViewBinding(RewardSchemeSubmitActivity target) {
    // Binds against the window's decor view, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RewardSchemeSubmitActivity_ViewBinding(final RewardSchemeSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the layout lacks this id, so a layout change fails
    // at bind time.
    target.etRewardScheme = Utils.findRequiredViewAsType(source, R.id.et_reward_scheme, "field 'etRewardScheme'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reward_scheme, "field 'btnRewardScheme' and method 'onClick'");
    target.btnRewardScheme = Utils.castView(view, R.id.btn_reward_scheme, "field 'btnRewardScheme'", Button.class);
    // Kept so unbind can detach the listener later.
    btnRewardSchemeView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled. This runs before the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RewardSchemeSubmitActivity target = this.target;
    // Nulling target makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRewardScheme = null;
    target.btnRewardScheme = null;

    btnRewardSchemeView.setOnClickListener(null);
    btnRewardSchemeView = null;
  }
}
