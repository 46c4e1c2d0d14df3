/*
 * Connects LoginActivity's five view fields and four click handlers to views found by id,
 * searching from the window's decor view when only the activity is given. The clickable views are
 * also kept in private fields so that unbind can remove their listeners and clear every reference;
 * calling unbind twice throws.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgPasswordSeeView;

  private View txLoginView;

  private View txAgreementView;

  private View checkGroupAgreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields keep the lasting references.
    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    // The required lookup fails with an error naming the field and method when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    imgPasswordSeeView = view;
    // The debouncing listener drops repeat taps in quick succession, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    target.agreeCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreeCheckbox'", CheckBox.class);
    target.privacyProtocolView = Utils.findRequiredViewAsType(source, R.id.privacy_protocol_view, "field 'privacyProtocolView'", PrivacyProtocolView.class);
    // The login button has no field; onViewClicked tells it apart from the eye icon by view id.
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'onViewClicked'");
    txLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_agreement, "method 'readAgreement'");
    txAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.readAgreement();
      }
    });
    // Tapping the whole agreement row flips the checkbox through toggleAgreementCheck.
    view = Utils.findRequiredView(source, R.id.check_group_agreement, "method 'toggleAgreementCheck'");
    checkGroupAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleAgreementCheck();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.imgPasswordSee = null;
    target.editPassword = null;
    target.agreeCheckbox = null;
    target.privacyProtocolView = null;

    // Listeners are removed so the views no longer call into the released activity.
    imgPasswordSeeView.setOnClickListener(null);
    imgPasswordSeeView = null;
    txLoginView.setOnClickListener(null);
    txLoginView = null;
    txAgreementView.setOnClickListener(null);
    txAgreementView = null;
    checkGroupAgreementView.setOnClickListener(null);
    checkGroupAgreementView = null;
  }
}
