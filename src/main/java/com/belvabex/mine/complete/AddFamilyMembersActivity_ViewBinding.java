/*
 * Connects the activity's annotated fields and click method to its layout. The constructor looks
 * up each view by id under the given root, casts it to the field's type, and fails if the view is
 * missing or has the wrong type. It also installs debouncing click listeners that forward the
 * birthday, relation and confirm views to onViewClicked. Those three views are kept so that unbind
 * can detach their listeners; unbind then clears every field and may run only once.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddFamilyMembersActivity_ViewBinding implements Unbinder {
  private AddFamilyMembersActivity target;

  private View menuItemBirthdayView;
  private View menuItemRelationView;
  private View tvConfirmView;

  /**
   * Uses the activity window's decor view as the root, so each id is searched across the whole
   * window.
   */
  public AddFamilyMembersActivity_ViewBinding(AddFamilyMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyMembersActivity_ViewBinding(final AddFamilyMembersActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.chooseTwo = Utils.findRequiredViewAsType(source, R.id.choose_two, "field 'chooseTwo'", ChooseTwoView.class);
    target.txSex = Utils.findRequiredViewAsType(source, R.id.tx_sex, "field 'txSex'", TextView.class);
    // Found as a plain View first because the same view serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.menu_item_birthday, "field 'menuItemBirthday' and method 'onViewClicked'");
    target.menuItemBirthday = Utils.castView(view, R.id.menu_item_birthday, "field 'menuItemBirthday'", CommonMenuItem.class);
    menuItemBirthdayView = view;
    // DebouncingOnClickListener ignores clicks that follow another one too quickly; for confirm
    // this comes on top of the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_relation, "field 'menuItemRelation' and method 'onViewClicked'");
    target.menuItemRelation = Utils.castView(view, R.id.menu_item_relation, "field 'menuItemRelation'", CommonMenuItem.class);
    menuItemRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyMembersActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.chooseTwo = null;
    target.txSex = null;
    target.menuItemBirthday = null;
    target.menuItemRelation = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // forwarding callbacks.
    menuItemBirthdayView.setOnClickListener(null);
    menuItemBirthdayView = null;
    menuItemRelationView.setOnClickListener(null);
    menuItemRelationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
