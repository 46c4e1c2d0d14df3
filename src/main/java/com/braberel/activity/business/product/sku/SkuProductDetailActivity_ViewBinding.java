/*
 * Binds the product detail screen's views to SkuProductDetailActivity's fields by id and clears
 * them again on unbind. Binding throws at once if any required view is missing or has the wrong
 * type. The object remembers its target only until unbind.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;

public class SkuProductDetailActivity_ViewBinding implements Unbinder {
  private SkuProductDetailActivity target;

  public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target) {
    // Without an explicit root, the search covers the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target, View source) {
    this.target = target;

    // titleBar comes from the butler R class, while the other views come from com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.braberel.R.id.load_view, "field 'loadView'", LoadView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.detail_layout, "field 'detailLayout'", FrameLayout.class);
    target.normalBuyDetailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.normal_buy_detail_layout, "field 'normalBuyDetailLayout'", RelativeLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.drag_layout, "field 'dragLayout'", VerticalSlide.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.first_layout, "field 'firstLayout'", FrameLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.second_layout, "field 'secondLayout'", FrameLayout.class);
    // The field is named productShopCardView but is bound to the product_shop_card_view id and
    // cast to ProductShopCartView.
    target.productShopCardView = Utils.findRequiredViewAsType(source, com.braberel.R.id.product_shop_card_view, "field 'productShopCardView'", ProductShopCartView.class);
  }

  @Override
  public void unbind() {
    SkuProductDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.loadView = null;
    target.detailLayout = null;
    target.normalBuyDetailLayout = null;
    target.dragLayout = null;
    target.firstLayout = null;
    target.secondLayout = null;
    target.productShopCardView = null;
  }
}
