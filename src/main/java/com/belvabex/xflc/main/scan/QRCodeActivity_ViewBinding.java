/*
 * Connects QRCodeActivity's layout to its view fields and click handlers. The constructor looks up
 * each view by id, assigns the four view fields, and attaches a DebouncingOnClickListener that
 * forwards to the matching activity method. big_layout, qr_code and qr_code_big all route to
 * qRCodeClick, and both refresh buttons route to refreshQRCode. A reference to each clickable view
 * is kept so unbind can detach its listener and clear the fields; unbind may run only once.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View bigLayout;

  private View qrCode;

  private View qrCodeBig;

  private View backIcon;

  private View refreshBtn;

  private View refreshRepeatBtn;

  private View scanBtn;

  private View info;

  /**
   * Binds against the activity's whole decor view, so every id below must exist somewhere in its
   * window.
   */
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field and method if the id is absent; the
    // view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.big_layout, "field 'mBigLayout' and method 'qRCodeClick'");
    target.mBigLayout = Utils.castView(view, R.id.big_layout, "field 'mBigLayout'", RelativeLayout.class);
    bigLayout = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    // mFailedLayout has no click handler, so no view reference is kept for it.
    target.mFailedLayout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'mFailedLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_code, "field 'mQrCode' and method 'qRCodeClick'");
    target.mQrCode = Utils.castView(view, R.id.qr_code, "field 'mQrCode'", SquareLogoImageView.class);
    qrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_big, "field 'mQrCodeBig' and method 'qRCodeClick'");
    target.mQrCodeBig = Utils.castView(view, R.id.qr_code_big, "field 'mQrCodeBig'", SquareLogoImageView.class);
    qrCodeBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'refreshQRCode'");
    refreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_repeat_btn, "method 'refreshQRCode'");
    refreshRepeatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'goToScan'");
    scanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity no longer holds these views after
    // unbinding.
    target.mBigLayout = null;
    target.mFailedLayout = null;
    target.mQrCode = null;
    target.mQrCodeBig = null;

    // Each listener is removed before its view reference is dropped.
    bigLayout.setOnClickListener(null);
    bigLayout = null;
    qrCode.setOnClickListener(null);
    qrCode = null;
    qrCodeBig.setOnClickListener(null);
    qrCodeBig = null;
    backIcon.setOnClickListener(null);
    backIcon = null;
    refreshBtn.setOnClickListener(null);
    refreshBtn = null;
    refreshRepeatBtn.setOnClickListener(null);
    refreshRepeatBtn = null;
    scanBtn.setOnClickListener(null);
    scanBtn = null;
    info.setOnClickListener(null);
    info = null;
  }
}
