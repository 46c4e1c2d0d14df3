/*
 * Binds SettingActivity for butterknife. The constructor finds each required view in source,
 * assigns the five annotated fields and, on eleven views, sets a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it nulls the target's fields, removes each
 * listener and drops the stored views, and a second call throws.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View layoutChangeBetaView;
  private View clearCacheView;
  private View newVersionView;
  private View suggestView;
  private View aboutLvchengView;
  private View appPrivacyPolicyView;
  private View inviteView;
  private View helpView;
  private View blockListView;
  private View accountManagerView;
  private View accountExitView;

  /**
   * Searches the whole window's decor view for the ids.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_change_beta, "field 'layoutChangeBeta' and method 'onViewClicked'");
    target.layoutChangeBeta = Utils.castView(view, R.id.layout_change_beta, "field 'layoutChangeBeta'", LinearLayout.class);
    layoutChangeBetaView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", CommonMenuItem.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_version, "field 'newVersion' and method 'onViewClicked'");
    target.newVersion = Utils.castView(view, R.id.new_version, "field 'newVersion'", CommonMenuItem.class);
    newVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest, "field 'suggest' and method 'onViewClicked'");
    target.suggest = Utils.castView(view, R.id.suggest, "field 'suggest'", CommonMenuItem.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar's id comes from another module's R class, and it gets no click listener.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.butler.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // From here on, views are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.about_lvcheng, "method 'onViewClicked'");
    aboutLvchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_privacy_policy, "method 'onViewClicked'");
    appPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_list, "method 'onViewClicked'");
    blockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manager, "method 'onViewClicked'");
    accountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_exit, "method 'onViewClicked'");
    accountExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer references the view tree.
    target.layoutChangeBeta = null;
    target.clearCache = null;
    target.newVersion = null;
    target.suggest = null;
    target.titleBar = null;

    // Removing each listener stops the views from holding listeners that point back at the
    // activity.
    layoutChangeBetaView.setOnClickListener(null);
    layoutChangeBetaView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    newVersionView.setOnClickListener(null);
    newVersionView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    aboutLvchengView.setOnClickListener(null);
    aboutLvchengView = null;
    appPrivacyPolicyView.setOnClickListener(null);
    appPrivacyPolicyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    blockListView.setOnClickListener(null);
    blockListView = null;
    accountManagerView.setOnClickListener(null);
    accountManagerView = null;
    accountExitView.setOnClickListener(null);
    accountExitView = null;
  }
}
