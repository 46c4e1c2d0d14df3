/*
 * Binds the online shopping activity's views with ButterKnife. The constructor finds each required
 * view by id in a source view, casts it into the matching activity field and, for clickable views,
 * attaches a debounced listener that forwards to the activity's single onClick. It keeps its own
 * references to the clicked views so that unbind can later detach their listeners. unbind clears
 * both the activity's fields and those references, and it can succeed only once per binding.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class OnlineShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses a null value to recognise a second call.
     */
    private OnlineShoppingActivity target;

    /**
     * These hold each view that gets a click listener, so unbind can remove it without going back
     * through the activity; tv_about and tv_title_about have no activity field, so these are their
     * only references.
     */
    private View viewShopCart;
    private View viewInfoMask;
    private View viewAbout;
    private View viewTitleAbout;
    private View viewIvBack;
    private View viewIvTitleBack;
    private View viewNotification;
    private View viewGotoTop;

    public OnlineShoppingActivity_ViewBinding(OnlineShoppingActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineShoppingActivity_ViewBinding(final OnlineShoppingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException that quotes the description string when
        // the id is not found; castView then checks that the view is the declared type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Every handler forwards to the same target.onClick, so that method has to branch on the
        // clicked view's id; the debouncing base class drops a click that arrives while an earlier
        // one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        viewIvTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        target.sdvShopperPortrait = Utils.findRequiredViewAsType(source, R.id.my_photo, "field 'sdvShopperPortrait'", UamaImageView.class);
        target.tvShopperName = Utils.findRequiredViewAsType(source, R.id.tv_shopper_name, "field 'tvShopperName'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_serviceStop_explain, "field 'tvNotification' and method 'onClick'");
        target.tvNotification = Utils.castView(view, R.id.tx_serviceStop_explain, "field 'tvNotification'", TextView.class);
        viewNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.infoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'infoContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_mask, "field 'infoLayout' and method 'onClick'");
        target.infoLayout = Utils.castView(view, R.id.info_mask, "field 'infoLayout'", RelativeLayout.class);
        viewInfoMask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingTrolley' and method 'onClick'");
        target.shoppingTrolley = Utils.castView(view, R.id.shop_cart_view, "field 'shoppingTrolley'", ShopCartView.class);
        viewShopCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hotShopper = Utils.findRequiredViewAsType(source, R.id.hot_shopper, "field 'hotShopper'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_goto_top, "field 'ivGotoTop' and method 'onClick'");
        target.ivGotoTop = Utils.castView(view, R.id.iv_goto_top, "field 'ivGotoTop'", ImageView.class);
        viewGotoTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nestdeScrollView = Utils.findRequiredViewAsType(source, R.id.nestdeScrollView, "field 'nestdeScrollView'", NestedScrollView.class);
        target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
        // This view and tv_title_about are bound for clicks only, so the activity receives them
        // only as the argument to onClick.
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_about, "method 'onClick'");
        viewTitleAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineShoppingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor assigned, so code in the activity reading
        // them after unbind sees null.
        target.ivBack = null;
        target.ivTitleBack = null;
        target.titleBg = null;
        target.sdvShopperPortrait = null;
        target.tvShopperName = null;
        target.tvFreight = null;
        target.tvNotification = null;
        target.infoContent = null;
        target.infoLayout = null;
        target.content = null;
        target.shoppingTrolley = null;
        target.hotShopper = null;
        target.ivGotoTop = null;
        target.nestdeScrollView = null;
        target.rlTopView = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners, each of which captures target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvTitleBack.setOnClickListener(null);
        viewIvTitleBack = null;
        viewNotification.setOnClickListener(null);
        viewNotification = null;
        viewInfoMask.setOnClickListener(null);
        viewInfoMask = null;
        viewShopCart.setOnClickListener(null);
        viewShopCart = null;
        viewGotoTop.setOnClickListener(null);
        viewGotoTop = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewTitleAbout.setOnClickListener(null);
        viewTitleAbout = null;
    }
}
