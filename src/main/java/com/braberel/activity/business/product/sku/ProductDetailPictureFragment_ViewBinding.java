/*
 * Binds the picture fragment's banner and indicator fields to views found by id in the given root,
 * and unbind clears them again. findRequiredViewAsType throws when an id is missing or the view
 * has another type, so a layout change shows up at bind time.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.belvabex.common.view.BannerNumberIndicator;

public class ProductDetailPictureFragment_ViewBinding implements Unbinder {
  private ProductDetailPictureFragment target;

  public ProductDetailPictureFragment_ViewBinding(ProductDetailPictureFragment target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bannerNumberIndicator = Utils.findRequiredViewAsType(source, R.id.banner_number_indicator, "field 'bannerNumberIndicator'", BannerNumberIndicator.class);
  }

  @Override
  public void unbind() {
    ProductDetailPictureFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.bannerNumberIndicator = null;
  }
}
