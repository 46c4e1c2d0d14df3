/*
 * Looks up the activity's title bar, video view and recycler view under a root view and stores
 * them in its fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as that root, so the activity's content must already be set when it is
 * called.
 */
package com.braberel.activity.business;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

public class OnlineShoppingAboutShopAreaActivity_ViewBinding implements Unbinder {
  private OnlineShoppingAboutShopAreaActivity target;

  public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, com.braberel.R.id.video_view, "field 'mVideoView'", SquareUamaImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled first, so a second unbind finds null and throws rather
    // than clearing twice.
    OnlineShoppingAboutShopAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mVideoView = null;
    target.mRecyclerView = null;
  }
}
