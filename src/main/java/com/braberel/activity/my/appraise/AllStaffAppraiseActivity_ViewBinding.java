/*
 * Wires the title bar, tab layout and pager of AllStaffAppraiseActivity into its fields, and
 * clears them again on unbind.
 */
package com.braberel.activity.my.appraise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

/**
 * Binds the three views of AllStaffAppraiseActivity; title_bar comes from the com.belvabex.butler R
 * class and the other two from com.braberel.R.
 */
public class AllStaffAppraiseActivity_ViewBinding implements Unbinder {
  private AllStaffAppraiseActivity target;

  public AllStaffAppraiseActivity_ViewBinding(AllStaffAppraiseActivity target) {
    // Looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllStaffAppraiseActivity_ViewBinding(AllStaffAppraiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
    // another type, and names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.tab_layout, "field 'tabLayout'", UMTabLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.vPager, "field 'vPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllStaffAppraiseActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.vPager = null;
  }
}
