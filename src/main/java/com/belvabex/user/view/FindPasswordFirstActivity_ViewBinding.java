/*
 * Binds FindPasswordFirstActivity's views from its layout and routes clicks on the send-code text
 * and the next button to onViewClicked. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. Both click listeners are
 * DebouncingOnClickListener wrappers, and the clickable views are kept in fields so unbind can
 * detach them.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class FindPasswordFirstActivity_ViewBinding implements Unbinder {
  private FindPasswordFirstActivity target;

  private View view2131428120;

  private View view2131427743;

  public FindPasswordFirstActivity_ViewBinding(FindPasswordFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordFirstActivity_ViewBinding(final FindPasswordFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every listed id
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
    target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", TextView.class);
    view2131428120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    // nextStepButton is looked up only to attach its listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.nextStepButton, "method 'onViewClicked'");
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordFirstActivity target = this.target;
    // unbind may run only once, and a second call throws. It nulls the activity's view fields and
    // removes both listeners so the binding drops every view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txSendVerification = null;
    target.editName = null;
    target.editPassword = null;

    view2131428120.setOnClickListener(null);
    view2131428120 = null;
    view2131427743.setOnClickListener(null);
    view2131427743 = null;
  }
}
