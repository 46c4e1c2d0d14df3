/*
 * Connects a fragment's view fields to the views of its inflated layout and wires its call button,
 * following ButterKnife's generated-binding pattern. The constructor looks up each view by id and
 * assigns it straight into the target's fields. It then routes call-button clicks to the target's
 * onClick through a debouncing listener. unbind must be called once when the views go away: it
 * nulls every field the constructor set and detaches the click listener, and a second call throws.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class OnlineShoppingAboutShopFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; it is set to null on unbind, which also marks the
   * bindings as already cleared.
   */
  private OnlineShoppingAboutShopFragment target;

  /**
   * The call button, kept only so unbind can remove the click listener it was given.
   */
  private View view7f090134;

  public OnlineShoppingAboutShopFragment_ViewBinding(final OnlineShoppingAboutShopFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, and the message carries the quoted field name. A layout change that drops one of these
    // views therefore fails here at bind time rather than later.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", UamaImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mExamine = Utils.findRequiredViewAsType(source, R.id.examine, "field 'mExamine'", ImageView.class);
    target.mStoreLabel = Utils.findRequiredViewAsType(source, R.id.store_label, "field 'mStoreLabel'", TextView.class);
    target.mStarsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'mStarsLayout'", StarsLayout.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'mDeliveryLayout'", RelativeLayout.class);
    target.mDelivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'mDelivery'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.mOnsiteTime = Utils.findRequiredViewAsType(source, R.id.onsite_time, "field 'mOnsiteTime'", TextView.class);
    target.mSelfTime = Utils.findRequiredViewAsType(source, R.id.self_time, "field 'mSelfTime'", TextView.class);
    target.mExpressTimeLayout = Utils.findRequiredViewAsType(source, R.id.express_time_layout, "field 'mExpressTimeLayout'", RelativeLayout.class);
    target.mShopAreaChildLayout = Utils.findRequiredViewAsType(source, R.id.shop_area_child_layout, "field 'mShopAreaChildLayout'", RelativeLayout.class);
    target.mShopAreaLayout = Utils.findRequiredViewAsType(source, R.id.shop_area_layout, "field 'mShopAreaLayout'", LinearLayout.class);
    target.mShopZiZiLayout = Utils.findRequiredViewAsType(source, R.id.shop_zizi_layout, "field 'mShopZiZiLayout'", LinearLayout.class);
    target.mShopZiZi = Utils.findRequiredViewAsType(source, R.id.shop_zizi, "field 'mShopZiZi'", UamaImageView.class);
    target.mSubIntro = Utils.findRequiredViewAsType(source, R.id.sub_introduce, "field 'mSubIntro'", BridgeWebView.class);
    target.mSubIntroLayout = Utils.findRequiredViewAsType(source, R.id.sub_introduce_layout, "field 'mSubIntroLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up without a type because only its click listener is needed; the description names
    // the handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
    view7f090134 = view;
    // The debouncing listener drops a click that follows another before the main thread has moved
    // on, so a rapid double tap reaches the fragment's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local, fails if it is already null, then clears the field, so a
    // second unbind throws instead of nulling the fields twice.
    OnlineShoppingAboutShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mStoreName = null;
    target.mExamine = null;
    target.mStoreLabel = null;
    target.mStarsLayout = null;
    target.mStarNum = null;
    target.mServiceLayout = null;
    target.mLocation = null;
    target.mDeliveryLayout = null;
    target.mDelivery = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.mOnsiteTime = null;
    target.mSelfTime = null;
    target.mExpressTimeLayout = null;
    target.mShopAreaChildLayout = null;
    target.mShopAreaLayout = null;
    target.mShopZiZiLayout = null;
    target.mShopZiZi = null;
    target.mSubIntro = null;
    target.mSubIntroLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which the
    // button would otherwise keep holding.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
