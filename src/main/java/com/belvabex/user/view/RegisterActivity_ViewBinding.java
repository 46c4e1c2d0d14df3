/*
 * Binds RegisterActivity's fields to the views in its layout and sends clicks on five views to the
 * activity's single onViewClicked handler. The constructor looks up each id in the given root,
 * casts it to the field's type, and keeps the clickable views in its own fields. unbind later uses
 * those references to detach every listener and null the activity's view fields. unbind may run
 * only once.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View txSendVerificationView;
  private View imgPasswordSeeView;
  private View txAgreementView;
  private View nextStepButtonView;
  private View checkGroupAgreementView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from the layout, so a layout without any of these
   * views fails here rather than at first use.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
    target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", TextView.class);
    txSendVerificationView = view;
    // The debouncing listener drops further clicks on all such listeners until the main thread
    // runs its reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    imgPasswordSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.privacyProtocolView = Utils.findRequiredViewAsType(source, R.id.privacy_protocol_view, "field 'privacyProtocolView'", PrivacyProtocolView.class);
    // tx_agreement has no activity field, so txAgreementView is the only reference used to clear
    // its listener on unbind.
    view = Utils.findRequiredView(source, R.id.tx_agreement, "method 'onViewClicked'");
    txAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepButton, "method 'onViewClicked'");
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_group_agreement, "method 'onViewClicked'");
    checkGroupAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.txSendVerification = null;
    target.editName = null;
    target.editCode = null;
    target.imgPasswordSee = null;
    target.editPassword = null;
    target.cbAgreement = null;
    target.privacyProtocolView = null;

    // Each anonymous listener captures the activity, so removing it from the view breaks that
    // reference as well.
    txSendVerificationView.setOnClickListener(null);
    txSendVerificationView = null;
    imgPasswordSeeView.setOnClickListener(null);
    imgPasswordSeeView = null;
    txAgreementView.setOnClickListener(null);
    txAgreementView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    checkGroupAgreementView.setOnClickListener(null);
    checkGroupAgreementView = null;
  }
}
