/*
 * Connects MyReceiverAddressAddActivity's @BindView fields and its onClick method to views in the
 * layout. The one-argument constructor searches the window's decor view; the two-argument one
 * finds each required id, casts it to the field's type and sends clicks on the place field and
 * submit button to target.onClick. unbind clears the fields and detaches both listeners, and may
 * run only once.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

public class MyReceiverAddressAddActivity_ViewBinding implements Unbinder {
  private MyReceiverAddressAddActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View chooseAddressView;

  private View submitView;

  public MyReceiverAddressAddActivity_ViewBinding(MyReceiverAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReceiverAddressAddActivity_ViewBinding(final MyReceiverAddressAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithDel.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.choose_address_tv, "field 'tvAddressCity' and method 'onClick'");
    target.tvAddressCity = Utils.castView(view, R.id.choose_address_tv, "field 'tvAddressCity'", TextView.class);
    chooseAddressView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one call to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    MyReceiverAddressAddActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTel = null;
    target.tvAddressCity = null;
    target.btnSubmit = null;
    target.allLayout = null;
    target.etAddressDetail = null;

    // Detaching listeners stops views from calling back into an activity whose bindings are gone.
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
