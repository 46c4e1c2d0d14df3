/*
 * Binds the activity's tab layout and view pager to its fields, from the window's decor view or
 * from a given root, and clears them on unbind.
 */
package com.belvabex.xflc.express;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.UMTabLayout;

public class MyExpressActivity_ViewBinding implements Unbinder {
  private MyExpressActivity target;

  public MyExpressActivity_ViewBinding(MyExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExpressActivity_ViewBinding(MyExpressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and names the field in the
    // message.
    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyExpressActivity target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPager = null;
  }
}
