/*
 * Binds the view fields of NeighboursMainFragment. The constructor looks up the pager and the tab
 * layout in the source view and fails if either is missing or of the wrong type; unbind sets them
 * back to null. unbind may run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.belvabex.neighbours.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;

public class NeighboursMainFragment_ViewBinding implements Unbinder {
  private NeighboursMainFragment target;

  public NeighboursMainFragment_ViewBinding(NeighboursMainFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", UMTabLayout.class);
  }

  @Override
  public void unbind() {
    NeighboursMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.slidingTabs = null;
  }
}
