/*
 * Binds FindPasswordSecondActivity's eye icon and password field, and sends clicks on the icon and
 * the tx_login view to onViewClicked through debouncing listeners. Built with only the activity,
 * it searches the window's decor view. unbind clears the fields and listeners and throws if it is
 * called again.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class FindPasswordSecondActivity_ViewBinding implements Unbinder {
  private FindPasswordSecondActivity target;

  private View view2131427622;

  private View view2131428116;

  public FindPasswordSecondActivity_ViewBinding(FindPasswordSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordSecondActivity_ViewBinding(final FindPasswordSecondActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // every listed id.
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    view2131427622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    // tx_login is bound for its click only; no activity field receives it, so unbind clears its
    // listener but sets nothing on the activity.
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'onViewClicked'");
    view2131428116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordSecondActivity target = this.target;
    // Guards against a double unbind; target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPasswordSee = null;
    target.editPassword = null;

    view2131427622.setOnClickListener(null);
    view2131427622 = null;
    view2131428116.setOnClickListener(null);
    view2131428116 = null;
  }
}
