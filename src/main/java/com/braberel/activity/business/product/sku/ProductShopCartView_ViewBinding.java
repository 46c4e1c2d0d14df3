/*
 * Binds ProductShopCartView's five view fields by id and routes clicks on the cart layout and the
 * two buttons to onViewClicked. The one-argument constructor uses the view as its own root, which
 * is how ProductShopCartView's ButterKnife.bind(view) call reaches it. The three clickable views
 * are kept so unbind can detach their listeners after nulling the fields.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ItemNumTextView;

public class ProductShopCartView_ViewBinding implements Unbinder {
  private ProductShopCartView target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View shopCartLayoutClick;
  private View addCartTvClick;
  private View buyNowTvClick;

  public ProductShopCartView_ViewBinding(ProductShopCartView target) {
    this(target, target);
  }

  public ProductShopCartView_ViewBinding(final ProductShopCartView target, View source) {
    this.target = target;

    View view;
    target.shopCartIv = Utils.findRequiredViewAsType(source, R.id.shop_cart_iv, "field 'shopCartIv'", ImageView.class);
    target.productNumTv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'productNumTv'", ItemNumTextView.class);
    // findRequiredView throws if the id is missing, and the description names both the field and
    // the method so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.shop_cart_layout, "field 'shopCartLayout' and method 'onViewClicked'");
    target.shopCartLayout = Utils.castView(view, R.id.shop_cart_layout, "field 'shopCartLayout'", RelativeLayout.class);
    shopCartLayoutClick = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, on top of the view's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart_tv, "field 'addCartTv' and method 'onViewClicked'");
    target.addCartTv = Utils.castView(view, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
    addCartTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'buyNowTv' and method 'onViewClicked'");
    target.buyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
    buyNowTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductShopCartView target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCartIv = null;
    target.productNumTv = null;
    target.shopCartLayout = null;
    target.addCartTv = null;
    target.buyNowTv = null;

    // Removing the listeners drops their references to the old target, so the views no longer call
    // into it.
    shopCartLayoutClick.setOnClickListener(null);
    shopCartLayoutClick = null;
    addCartTvClick.setOnClickListener(null);
    addCartTvClick = null;
    buyNowTvClick.setOnClickListener(null);
    buyNowTvClick = null;
  }
}
