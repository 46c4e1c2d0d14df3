/*
 * Connects AuthenticationActivity to its layout: each annotated field is looked up by id in a root
 * view, and the four clickable views forward taps to onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners and can run only once.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the binding as cleared.
   */
  private AuthenticationActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View layoutFrontView;
  private View layoutOtherView;
  private View btnSubmitView;
  private View cardTypeView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has another
    // type.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditTextWithDel.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'etIDNumber'", EditTextWithDel.class);
    target.imgIdFront = Utils.findRequiredViewAsType(source, R.id.img_id_front, "field 'imgIdFront'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_front, "field 'layoutFront' and method 'onViewClicked'");
    target.layoutFront = Utils.castView(view, R.id.layout_front, "field 'layoutFront'", FrameLayout.class);
    layoutFrontView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until its
    // reset is posted to the main thread, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgIdOther = Utils.findRequiredViewAsType(source, R.id.img_id_other, "field 'imgIdOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onViewClicked'");
    target.layoutOther = Utils.castView(view, R.id.layout_other, "field 'layoutOther'", FrameLayout.class);
    layoutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_font_back = Utils.findRequiredViewAsType(source, R.id.img_font_back, "field 'img_font_back'", ImageView.class);
    target.img_other_back = Utils.findRequiredViewAsType(source, R.id.img_other_back, "field 'img_other_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_choose_card_type, "field 'tx_choose_card_type' and method 'onViewClicked'");
    target.tx_choose_card_type = Utils.castView(view, R.id.tx_choose_card_type, "field 'tx_choose_card_type'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the old view tree.
    target.etRealName = null;
    target.etIDNumber = null;
    target.imgIdFront = null;
    target.layoutFront = null;
    target.imgIdOther = null;
    target.layoutOther = null;
    target.btnSubmit = null;
    target.img_font_back = null;
    target.img_other_back = null;
    target.tx_choose_card_type = null;

    // Detaching listeners removes the last reference from the views back to the activity.
    layoutFrontView.setOnClickListener(null);
    layoutFrontView = null;
    layoutOtherView.setOnClickListener(null);
    layoutOtherView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
