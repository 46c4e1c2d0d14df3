/*
 * Wires the wallet screen's views into fields of MyWalletActivity and routes clicks from six of
 * them to the activity's one onViewClicked(View) handler, which tells them apart by the View it
 * receives. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id under source, casts it, assigns it to the activity and keeps each
 * clickable view in a private field. unbind later uses those fields to detach the listeners, and
 * it may run only once per binding.
 */
package com.belvabex.mine.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared.
   */
  private MyWalletActivity target;

  /**
   * Each clickable view is kept here as well as on the activity so unbind can remove its listener;
   * goToEWalletButton has no activity field, so its field below is its only reference.
   */
  private View viewBackBtn;

  private View viewSafeProtocolTv;

  private View viewWalletChargeTv;

  private View viewSetPayPasswordTv;

  private View viewTiXian;

  private View viewGoToEWalletButton;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the search root, so every required id must already be in the window's
    // hierarchy, meaning the content layout is set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_protocol_tv, "field 'safeProtocolTv' and method 'onViewClicked'");
    target.safeProtocolTv = Utils.castView(view, R.id.safe_protocol_tv, "field 'safeProtocolTv'", TextView.class);
    viewSafeProtocolTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed are found and cast in one call, and no listener or private
    // view field is kept for them.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_charge_tv, "field 'walletChargeTv' and method 'onViewClicked'");
    target.walletChargeTv = Utils.castView(view, R.id.wallet_charge_tv, "field 'walletChargeTv'", TextView.class);
    viewWalletChargeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ewalletToCloseTipView = Utils.findRequiredViewAsType(source, R.id.ewalletToCloseTipView, "field 'ewalletToCloseTipView'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.rechargeLayout, "field 'rechargeLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.set_pay_password_tv, "field 'setPayPasswordTv' and method 'onViewClicked'");
    target.setPayPasswordTv = Utils.castView(view, R.id.set_pay_password_tv, "field 'setPayPasswordTv'", TextView.class);
    viewSetPayPasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "field 'mTiXian' and method 'onViewClicked'");
    target.mTiXian = Utils.castView(view, R.id.wallet_tixian, "field 'mTiXian'", TextView.class);
    viewTiXian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTips = Utils.findRequiredViewAsType(source, R.id.textTips, "field 'textTips'", TextView.class);
    target.ewalletRecommLayout = Utils.findRequiredViewAsType(source, R.id.ewalletRecommLayout, "field 'ewalletRecommLayout'", ViewGroup.class);
    // This button is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.goToEWalletButton, "method 'onViewClicked'");
    viewGoToEWalletButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so a second call trips the guard instead of
    // nulling fields again.
    this.target = null;

    target.backBtn = null;
    target.safeProtocolTv = null;
    target.moneyTv = null;
    target.walletChargeTv = null;
    target.ewalletToCloseTipView = null;
    target.rechargeLayout = null;
    target.setPayPasswordTv = null;
    target.umRefreshView = null;
    target.mTiXian = null;
    target.textTips = null;
    target.ewalletRecommLayout = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference to it after unbind.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSafeProtocolTv.setOnClickListener(null);
    viewSafeProtocolTv = null;
    viewWalletChargeTv.setOnClickListener(null);
    viewWalletChargeTv = null;
    viewSetPayPasswordTv.setOnClickListener(null);
    viewSetPayPasswordTv = null;
    viewTiXian.setOnClickListener(null);
    viewTiXian = null;
    viewGoToEWalletButton.setOnClickListener(null);
    viewGoToEWalletButton = null;
  }
}
