/*
 * Binds and releases the image view of one grid cell holder on the feedback detail screen. The
 * constructor finds the drawee view in the inflated cell and stores it on the holder, and unbind
 * clears it exactly once.
 */
package com.braberel.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;

public class GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiveOfferInfoActivity.ImageAdapter.ViewHolder target;

  public GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding(GiveOfferInfoActivity.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    GiveOfferInfoActivity.ImageAdapter.ViewHolder target = this.target;
    // The target is cleared before the field is, so a second unbind call hits this check and
    // throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImage = null;
  }
}
