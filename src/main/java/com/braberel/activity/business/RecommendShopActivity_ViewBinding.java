/*
 * Binds RecommendShopActivity's four view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id in
 * the given view and assigns the typed result straight to the activity's package-visible fields.
 * unbind nulls those fields and the stored target, so calling it a second time throws.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

public class RecommendShopActivity_ViewBinding implements Unbinder {
  private RecommendShopActivity target;

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.rcvRecommendShop = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_shop, "field 'rcvRecommendShop'", RefreshRecyclerView.class);
    target.swfRecommend = Utils.findRequiredViewAsType(source, R.id.swf_recommend, "field 'swfRecommend'", UamaRefreshView.class);
    // The loadView id comes from the base module's R class, unlike the other three ids.
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    RecommendShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, which lets the check above detect
    // a repeated unbind.
    this.target = null;

    target.titleBar = null;
    target.rcvRecommendShop = null;
    target.swfRecommend = null;
    target.loadView = null;
  }
}
