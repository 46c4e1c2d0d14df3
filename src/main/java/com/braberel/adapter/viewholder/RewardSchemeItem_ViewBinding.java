/*
 * Connects RewardSchemeItem's onClick method to the portrait, the menu icon and the user-info
 * group in a row layout, and undoes this on unbind. The constructor finds each view by id,
 * requiring it to exist, and gives it a debouncing listener that calls target.onClick. unbind
 * clears those listeners and references and may run only once.
 */
package com.braberel.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class RewardSchemeItem_ViewBinding implements Unbinder {
  private RewardSchemeItem target;

  private View viewPortrait;

  private View viewMenu;

  private View viewUserInfoGroup;

  public RewardSchemeItem_ViewBinding(final RewardSchemeItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.sdv_reward_scheme_portrait_item, "method 'onClick'");
    viewPortrait = view;
    // Debouncing collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scheme_menu_item, "method 'onClick'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_user_info_group, "method 'onClick'");
    viewUserInfoGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops that listener's reference to target along with the view
    // reference.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewUserInfoGroup.setOnClickListener(null);
    viewUserInfoGroup = null;
  }
}
