/*
 * Binds the shop cart screen's views to ShopCartActivity and wires its click handlers, then
 * releases them again on unbind. The constructor looks each required view up by id under a root
 * view and stores it in the activity's fields. It attaches debounced click listeners to three of
 * those views. The listener views are also kept in this object's own fields, so unbind can detach
 * the listeners after it has cleared the activity's references.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaRefreshView;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call; a null here means unbind has
   * already run.
   */
  private ShopCartActivity target;

  /**
   * The following three fields hold the clickable views, so unbind can remove their listeners
   * without looking them up again.
   */
  private View rlChooseAllBottomGroupView;

  private View tvSubmitView;

  private View tvCartGoShoppingView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // With no explicit root, lookups search the window's decor view, which spans the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // uses the quoted description in the error message, so a layout that lacks any of these views
    // fails at bind time.
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.lvShopCartMain = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_main, "field 'lvShopCartMain'", RecyclerView.class);
    target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", ImageView.class);
    // The view is found first and cast afterwards, because the same reference is needed for both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_choose_all_bottom_group, "field 'rlChooseAll' and method 'onClick'");
    target.rlChooseAll = Utils.castView(view, R.id.rl_choose_all_bottom_group, "field 'rlChooseAll'", RelativeLayout.class);
    rlChooseAllBottomGroupView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so double taps
    // on select-all or submit reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllFrightPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_fright_price, "field 'tvAllFrightPrice'", TextView.class);
    target.lvShopCartLose = Utils.findRequiredViewAsType(source, R.id.lv_shop_lose_main, "field 'lvShopCartLose'", ListView.class);
    target.rlAllMoneyGroup = Utils.findRequiredViewAsType(source, R.id.rl_all_money_group, "field 'rlAllMoneyGroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_go_shopping, "field 'tvCartGoShopping' and method 'onClick'");
    target.tvCartGoShopping = Utils.castView(view, R.id.tv_cart_go_shopping, "field 'tvCartGoShopping'", TextView.class);
    tvCartGoShoppingView = view;
    // Unlike the two listeners above, this one calls the no-argument onClick, so ShopCartActivity
    // must offer both overloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlNoCartGroup = Utils.findRequiredViewAsType(source, R.id.rl_no_cart_group, "field 'rlNoCartGroup'", RelativeLayout.class);
    target.shopCartRefreshView = Utils.findRequiredViewAsType(source, R.id.shop_cart_refresh_view, "field 'shopCartRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // The target is read and nulled before any field is cleared, so a second unbind fails fast and
    // never clears the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTv = null;
    target.lvShopCartMain = null;
    target.cbChooseAll = null;
    target.rlChooseAll = null;
    target.tvSubmit = null;
    target.tvAllPrice = null;
    target.tvAllFrightPrice = null;
    target.lvShopCartLose = null;
    target.rlAllMoneyGroup = null;
    target.tvCartGoShopping = null;
    target.rlNoCartGroup = null;
    target.shopCartRefreshView = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    rlChooseAllBottomGroupView.setOnClickListener(null);
    rlChooseAllBottomGroupView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCartGoShoppingView.setOnClickListener(null);
    tvCartGoShoppingView = null;
  }
}
