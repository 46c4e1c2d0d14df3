/*
 * Binds the video fragment's player field to the view with id nice_video_player in the given root
 * and nulls it on unbind. The lookup throws if the view is missing or not a NiceVideoPlayer, and a
 * second unbind throws IllegalStateException.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.videoplayer.NiceVideoPlayer;

public class ProductDetailVideoFragment_ViewBinding implements Unbinder {
  private ProductDetailVideoFragment target;

  public ProductDetailVideoFragment_ViewBinding(ProductDetailVideoFragment target,
      View source) {
    this.target = target;

    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ProductDetailVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
