/*
 * Looks up the activity's view pager and tab layout by id under a root view and assigns them to
 * its fields, then sets both to null on unbind; the one-argument constructor uses the window's
 * decor view as the root.
 */
package com.braberel.activity.business;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.UMTabLayout;

public class OnlineShoppingAboutActivity_ViewBinding implements Unbinder {
  private OnlineShoppingAboutActivity target;

  public OnlineShoppingAboutActivity_ViewBinding(OnlineShoppingAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineShoppingAboutActivity_ViewBinding(OnlineShoppingAboutActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.um_tab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'um_tab'", UMTabLayout.class);
  }

  @Override
  public void unbind() {
    OnlineShoppingAboutActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.um_tab = null;
  }
}
