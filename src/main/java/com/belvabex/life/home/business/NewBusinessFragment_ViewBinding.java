/*
 * ButterKnife binding for NewBusinessFragment: the constructor looks up each annotated view in the
 * given source view and assigns it to the fragment's field with a type check, and unbind clears
 * the same five fields again. One binding object can be unbound once; the target reference is
 * dropped on the first call, which is how a second call is detected.
 */
package com.belvabex.life.home.business;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scrollablelayout.ScrollableLayout;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;
import com.belvabex.life.widget.LifeHomeKindredView;

public class NewBusinessFragment_ViewBinding implements Unbinder {
  private NewBusinessFragment target;

  public NewBusinessFragment_ViewBinding(NewBusinessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain all five views.
    target.kindredViewScroll = Utils.findRequiredViewAsType(source, R.id.kindredView_test, "field 'kindredViewScroll'", LifeHomeKindredView.class);
    target.llLifeTop = Utils.findRequiredViewAsType(source, R.id.ll_life_top, "field 'llLifeTop'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.business_viewpager, "field 'viewpager'", ViewPager.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.urv_life_business_home, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    NewBusinessFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindredViewScroll = null;
    target.llLifeTop = null;
    target.viewpager = null;
    target.slRoot = null;
    target.uamaRefreshView = null;
  }
}
