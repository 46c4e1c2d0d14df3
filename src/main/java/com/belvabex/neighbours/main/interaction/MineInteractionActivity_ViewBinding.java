/*
 * Binds the interaction activity's tab strip and view pager to views found by id and clears them
 * on unbind.
 */
package com.belvabex.neighbours.main.interaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;

public class MineInteractionActivity_ViewBinding implements Unbinder {
  private MineInteractionActivity target;

  @UiThread
  public MineInteractionActivity_ViewBinding(MineInteractionActivity target) {
    // Searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInteractionActivity_ViewBinding(MineInteractionActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, naming the field in the message.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs_interaction, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_mine_interaction, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInteractionActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
