/*
 * Connects a MainActivity to its layout. The constructor looks up each view id in a source view,
 * stores the views in the activity's fields, and attaches click listeners to five tab buttons that
 * all call the activity's onClick. unbind reverses this by clearing the fields and the listeners.
 * It works once, because it clears target and throws on a second call. The button views are kept
 * in this object's own fields so that unbind can reach them.
 */
package com.belvabex.xflc;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.xflc.widget.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MainActivity target;

  private View tabFirstBtn;

  private View tabSecondBtn;

  private View tabThirdBtn;

  private View tabFourthBtn;

  private View tabFifthBtn;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, the window's decor view is searched, so every id must be found
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted field description appears in that error message.
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'mViewPager'", UnScrollViewPager.class);
    target.tabFirstTxt = Utils.findRequiredViewAsType(source, R.id.tab_first_txt, "field 'tabFirstTxt'", TextView.class);
    target.tabSecondTxt = Utils.findRequiredViewAsType(source, R.id.tab_second_txt, "field 'tabSecondTxt'", TextView.class);
    target.tabThirdTxt = Utils.findRequiredViewAsType(source, R.id.tab_third_txt, "field 'tabThirdTxt'", TextView.class);
    target.tabFourthTxt = Utils.findRequiredViewAsType(source, R.id.tab_fourth_txt, "field 'tabFourthTxt'", TextView.class);
    target.tabFifthTxt = Utils.findRequiredViewAsType(source, R.id.tab_fifth_txt, "field 'tabFifthTxt'", TextView.class);
    target.tabFirstImg = Utils.findRequiredViewAsType(source, R.id.tab_first_img, "field 'tabFirstImg'", ImageView.class);
    target.tabSecondImg = Utils.findRequiredViewAsType(source, R.id.tab_second_img, "field 'tabSecondImg'", ImageView.class);
    target.tabThirdImg = Utils.findRequiredViewAsType(source, R.id.tab_third_img, "field 'tabThirdImg'", ImageView.class);
    target.tabFourthImg = Utils.findRequiredViewAsType(source, R.id.tab_fourth_img, "field 'tabFourthImg'", ImageView.class);
    target.tabFifthImg = Utils.findRequiredViewAsType(source, R.id.tab_fifth_img, "field 'tabFifthImg'", ImageView.class);
    target.view_stub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'view_stub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tab_first_btn, "method 'onClick'");
    tabFirstBtn = view;
    // DebouncingOnClickListener blocks further debounced clicks, on any of these buttons, until a
    // re-enable posted to the main thread runs, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five tabs call the same method and pass the tapped view, which is the only thing
        // that tells them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_second_btn, "method 'onClick'");
    tabSecondBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_third_btn, "method 'onClick'");
    tabThirdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fourth_btn, "method 'onClick'");
    tabFourthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fifth_btn, "method 'onClick'");
    tabFifthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then cleared before any other work, so a second call fails with
    // IllegalStateException instead of clearing the fields twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.bottomNavigationBar = null;
    target.mViewPager = null;
    target.tabFirstTxt = null;
    target.tabSecondTxt = null;
    target.tabThirdTxt = null;
    target.tabFourthTxt = null;
    target.tabFifthTxt = null;
    target.tabFirstImg = null;
    target.tabSecondImg = null;
    target.tabThirdImg = null;
    target.tabFourthImg = null;
    target.tabFifthImg = null;
    target.view_stub = null;

    // The anonymous listeners capture target, so removing them stops the buttons from holding on
    // to the activity after unbind.
    tabFirstBtn.setOnClickListener(null);
    tabFirstBtn = null;
    tabSecondBtn.setOnClickListener(null);
    tabSecondBtn = null;
    tabThirdBtn.setOnClickListener(null);
    tabThirdBtn = null;
    tabFourthBtn.setOnClickListener(null);
    tabFourthBtn = null;
    tabFifthBtn.setOnClickListener(null);
    tabFifthBtn = null;
  }
}
