/*
 * Connects an EditBaseInforamtionActivity to its layout. The constructor looks up each required
 * view by id under a root view and stores it in the activity's fields. It also gives eight views
 * debounced click listeners, and all of them call the activity's single onViewClicked(View), which
 * tells the views apart by id. Those eight clicked views are also kept in this object's own
 * fields, so unbind() can detach their listeners after the activity's fields are nulled. Binding
 * happens once in the constructor, and unbind() may run only once; a second call throws.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class EditBaseInforamtionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditBaseInforamtionActivity target;

  /**
   * Kept here so unbind() can still reach the view to remove its listener, because the activity's
   * cmiNation field is cleared first.
   */
  private View viewCmiNation;

  private View viewCmiMarriage;

  private View viewCmiEducation;

  private View viewCmiBirthday;

  private View viewCmiCountry;

  private View viewCmiNativePlace;

  /**
   * The user-name row and the submit text have no activity field, so these references are the only
   * handle for removing their listeners.
   */
  private View viewLlUserNameGroup;

  private View viewTvInfoSubmit;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * content view must already be set or the required lookups throw.
   */
  public EditBaseInforamtionActivity_ViewBinding(EditBaseInforamtionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent, naming the field in the
   * message, so a layout missing any of these views fails here instead of leaving a null field to
   * crash later.
   */
  public EditBaseInforamtionActivity_ViewBinding(final EditBaseInforamtionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMineInfoName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_name, "field 'tvMineInfoName'", TextView.class);
    target.tvMineInfoRelName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_rel_name, "field 'tvMineInfoRelName'", TextView.class);
    target.llGoRealName = Utils.findRequiredViewAsType(source, R.id.ll_go_real_name, "field 'llGoRealName'", LinearLayout.class);
    // Clickable views are first found as a plain View and then cast, so one reference both fills
    // the typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.cmi_nation, "field 'cmiNation' and method 'onViewClicked'");
    target.cmiNation = Utils.castView(view, R.id.cmi_nation, "field 'cmiNation'", CommonMenuItem.class);
    viewCmiNation = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_marriage, "field 'cmiMarriage' and method 'onViewClicked'");
    target.cmiMarriage = Utils.castView(view, R.id.cmi_marriage, "field 'cmiMarriage'", CommonMenuItem.class);
    viewCmiMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_education, "field 'cmiEducation' and method 'onViewClicked'");
    target.cmiEducation = Utils.castView(view, R.id.cmi_education, "field 'cmiEducation'", CommonMenuItem.class);
    viewCmiEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_birthday, "field 'cmiBirthday' and method 'onViewClicked'");
    target.cmiBirthday = Utils.castView(view, R.id.cmi_birthday, "field 'cmiBirthday'", CommonMenuItem.class);
    viewCmiBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_country, "field 'cmiCountry' and method 'onViewClicked'");
    target.cmiCountry = Utils.castView(view, R.id.cmi_country, "field 'cmiCountry'", CommonMenuItem.class);
    viewCmiCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_native_place, "field 'cmiNativePlace' and method 'onViewClicked'");
    target.cmiNativePlace = Utils.castView(view, R.id.cmi_native_place, "field 'cmiNativePlace'", CommonMenuItem.class);
    viewCmiNativePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These rows are bound as fields only and get no click routing, so tapping them never reaches
    // onViewClicked.
    target.cmiAddress = Utils.findRequiredViewAsType(source, R.id.cmi_address, "field 'cmiAddress'", EditMenuItem.class);
    target.cmiBelong = Utils.findRequiredViewAsType(source, R.id.cmi_belong, "field 'cmiBelong'", EditMenuItem.class);
    target.cmiSos = Utils.findRequiredViewAsType(source, R.id.cmi_sos, "field 'cmiSos'", EditMenuItem.class);
    target.cmiSosPhone = Utils.findRequiredViewAsType(source, R.id.cmi_sos_phone, "field 'cmiSosPhone'", EditMenuItem.class);
    target.scrBaseInfo = Utils.findRequiredViewAsType(source, R.id.scr_base_info, "field 'scrBaseInfo'", NestedScrollView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // Bound only for its click and never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.ll_user_name_group, "method 'onViewClicked'");
    viewLlUserNameGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_submit, "method 'onViewClicked'");
    viewTvInfoSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditBaseInforamtionActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it holds no references to views from a layout that is
    // being torn down.
    target.tvMineInfoName = null;
    target.tvMineInfoRelName = null;
    target.llGoRealName = null;
    target.cmiNation = null;
    target.cmiMarriage = null;
    target.cmiEducation = null;
    target.cmiBirthday = null;
    target.cmiCountry = null;
    target.cmiNativePlace = null;
    target.cmiAddress = null;
    target.cmiBelong = null;
    target.cmiSos = null;
    target.cmiSosPhone = null;
    target.scrBaseInfo = null;
    target.tbTitle = null;

    // Each anonymous listener captures the activity, so removing it breaks the reference path from
    // the view back to the activity.
    viewCmiNation.setOnClickListener(null);
    viewCmiNation = null;
    viewCmiMarriage.setOnClickListener(null);
    viewCmiMarriage = null;
    viewCmiEducation.setOnClickListener(null);
    viewCmiEducation = null;
    viewCmiBirthday.setOnClickListener(null);
    viewCmiBirthday = null;
    viewCmiCountry.setOnClickListener(null);
    viewCmiCountry = null;
    viewCmiNativePlace.setOnClickListener(null);
    viewCmiNativePlace = null;
    viewLlUserNameGroup.setOnClickListener(null);
    viewLlUserNameGroup = null;
    viewTvInfoSubmit.setOnClickListener(null);
    viewTvInfoSubmit = null;
  }
}
