/*
 * Binds the tab layout and the view pager of a MyScoreActivity by id and clears both on unbind;
 * the one-argument constructor searches the activity window's decor view.
 */
package com.belvabex.mine.score.myscore;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  private MyScoreActivity target;

  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyScoreActivity_ViewBinding(MyScoreActivity target, View source) {
    this.target = target;

    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyScoreActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPage = null;
  }
}
