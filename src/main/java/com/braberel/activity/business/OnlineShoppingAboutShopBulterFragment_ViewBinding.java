/*
 * Binds the fragment's ten view fields from the inflated layout and sends clicks on the phone row
 * to the fragment's onClick through ButterKnife's debouncing listener, which drops rapid repeated
 * taps. unbind reverses this by nulling every field and detaching the click listener, and it
 * throws if called a second time. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so the layout must contain every listed id.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class OnlineShoppingAboutShopBulterFragment_ViewBinding implements Unbinder {
  private OnlineShoppingAboutShopBulterFragment target;

  /**
   * Kept so that unbind can remove the click listener, because the fragment has no field for this
   * row.
   */
  private View rlPhoneView;

  public OnlineShoppingAboutShopBulterFragment_ViewBinding(final OnlineShoppingAboutShopBulterFragment target,
      View source) {
    this.target = target;

    View view;
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameView'", TextView.class);
    target.serviceTimeView = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'serviceTimeView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
    target.startPriceView = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'startPriceView'", TextView.class);
    target.freeLimitView = Utils.findRequiredViewAsType(source, R.id.tv_free_limit, "field 'freeLimitView'", TextView.class);
    target.serviceFeeView = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'serviceFeeView'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.serviceIntroView = Utils.findRequiredViewAsType(source, R.id.sub_introduce, "field 'serviceIntroView'", BridgeWebView.class);
    target.rl_address = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    // The description names the bound method, and the lookup throws if the row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineShoppingAboutShopBulterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameView = null;
    target.serviceTimeView = null;
    target.addressView = null;
    target.phoneView = null;
    target.startPriceView = null;
    target.freeLimitView = null;
    target.serviceFeeView = null;
    target.priceLayout = null;
    target.serviceIntroView = null;
    target.rl_address = null;

    // Detaching the listener means the view no longer holds the anonymous class that keeps a
    // reference to the fragment.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
