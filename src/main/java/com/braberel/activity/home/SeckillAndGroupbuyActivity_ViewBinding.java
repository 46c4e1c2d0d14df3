/*
 * Butter Knife binding for SeckillAndGroupbuyActivity. The constructor looks up the four annotated
 * views under the given root, by default the window's decor view, and assigns them to the
 * activity's fields; it fails if any view is missing or of the wrong type. unbind clears those
 * fields and may be called only once.
 */
package com.braberel.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.SeckillTabStrip;
import com.belvabex.common.view.UamaRefreshView;

public class SeckillAndGroupbuyActivity_ViewBinding implements Unbinder {
  private SeckillAndGroupbuyActivity target;

  public SeckillAndGroupbuyActivity_ViewBinding(SeckillAndGroupbuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeckillAndGroupbuyActivity_ViewBinding(SeckillAndGroupbuyActivity target, View source) {
    this.target = target;

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", SeckillTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    SeckillAndGroupbuyActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.emptyView = null;
    target.uamaRefreshView = null;
  }
}
