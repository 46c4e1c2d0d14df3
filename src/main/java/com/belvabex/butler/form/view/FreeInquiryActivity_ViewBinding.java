/*
 * Connects FreeInquiryActivity to its layout: four view fields are looked up in the given root,
 * and clicks on the name-phone text, the submit button and relative_active all go to
 * onViewClicked. unbind reverses both steps and can run only once.
 */
package com.belvabex.butler.form.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

import uama.hangzhou.image.widget.MyGridView;

public class FreeInquiryActivity_ViewBinding implements Unbinder {
  private FreeInquiryActivity target;

  private View view2131428168;

  private View view2131428171;

  private View view2131427903;

  public FreeInquiryActivity_ViewBinding(FreeInquiryActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FreeInquiryActivity_ViewBinding(final FreeInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type.
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    // tx_name_phone is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tx_name_phone, "field 'txNamePhone' and method 'onViewClicked'");
    target.txNamePhone = Utils.castView(view, R.id.tx_name_phone, "field 'txNamePhone'", TextView.class);
    // Each clicked view is kept in a field so unbind can detach its listener.
    view2131428168 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    view2131428171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_active, "method 'onViewClicked'");
    view2131427903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeInquiryActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRemark = null;
    target.myGridView = null;
    target.txAddress = null;
    target.txNamePhone = null;

    view2131428168.setOnClickListener(null);
    view2131428168 = null;
    view2131428171.setOnClickListener(null);
    view2131428171 = null;
    view2131427903.setOnClickListener(null);
    view2131427903 = null;
  }
}
