/*
 * Binds the three views of a SeckillTabStrip by id from a source view and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view helper, which fails if a view is absent or
 * of another type.
 */
package com.braberel.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SeckillTabStrip_ViewBinding implements Unbinder {
  private SeckillTabStrip target;

  public SeckillTabStrip_ViewBinding(SeckillTabStrip target) {
    // Uses the strip itself as the view to search, which is what ButterKnife.bind(this) inside the
    // strip needs.
    this(target, target);
  }

  public SeckillTabStrip_ViewBinding(SeckillTabStrip target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'tabsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillTabStrip target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.scrollView = null;
    target.tabsContainer = null;
  }
}
