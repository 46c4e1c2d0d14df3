/*
 * Binds CancelAccountPhoneActivity's title bar, phone field, send-code button and code input, and
 * routes taps on the send-code and apply views to onViewClicked. The title bar id resolves through
 * the imported com.belvabex.butler R class and the rest through com.braberel.R. The apply view
 * gets a listener but no field. Both clickable views are kept so unbind can detach their
 * listeners.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;

public class CancelAccountPhoneActivity_ViewBinding implements Unbinder {
  private CancelAccountPhoneActivity target;

  /**
   * Both views are stored only so unbind can remove the click listeners.
   */
  private View getMsgView;
  private View tvCancelApplyView;

  public CancelAccountPhoneActivity_ViewBinding(CancelAccountPhoneActivity target) {
    // Searches the window's decor view, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountPhoneActivity_ViewBinding(final CancelAccountPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, com.braberel.R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.get_msg, "field 'getMsg' and method 'onViewClicked'");
    target.getMsg = Utils.castView(view, com.braberel.R.id.get_msg, "field 'getMsg'", TextView.class);
    getMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputShortMsg = Utils.findRequiredViewAsType(source, com.braberel.R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_cancel_apply, "method 'onViewClicked'");
    tvCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountPhoneActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhoneNo = null;
    target.getMsg = null;
    target.inputShortMsg = null;

    getMsgView.setOnClickListener(null);
    getMsgView = null;
    tvCancelApplyView.setOnClickListener(null);
    tvCancelApplyView = null;
  }
}
