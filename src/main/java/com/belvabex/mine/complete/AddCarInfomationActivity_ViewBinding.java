/*
 * Wires AddCarInfomationActivity's views and click handlers, the work ButterKnife's bind performs
 * for this activity. The constructor looks up each required view under the source view, stores it
 * in the activity's package-visible field, and hooks the three clickable views to onViewClicked
 * through debouncing listeners. It keeps those three views so unbind can later detach their
 * listeners. unbind clears everything it set and can succeed only once.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddCarInfomationActivity_ViewBinding implements Unbinder {
    private AddCarInfomationActivity target;

    /**
     * Held only so unbind can remove the click listeners; null after unbinding.
     */
    private View menuItemCarAddressView;
    private View menuItemCarColorView;
    private View tvConfirmView;

    public AddCarInfomationActivity_ViewBinding(AddCarInfomationActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddCarInfomationActivity_ViewBinding(final AddCarInfomationActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.menu_item_car_address, "field 'menuItemCarAddress' and method 'onViewClicked'");
        target.menuItemCarAddress = Utils.castView(view, R.id.menu_item_car_address, "field 'menuItemCarAddress'", CommonMenuItem.class);
        menuItemCarAddressView = view;
        // The debouncing listener ignores a repeated click that arrives in quick succession, so a
        // double tap on a menu item opens its picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emiCarNumber = Utils.findRequiredViewAsType(source, R.id.emi_car_number, "field 'emiCarNumber'", EditMenuItem.class);
        view = Utils.findRequiredView(source, R.id.menu_item_car_color, "field 'menuItemCarColor' and method 'onViewClicked'");
        target.menuItemCarColor = Utils.castView(view, R.id.menu_item_car_color, "field 'menuItemCarColor'", CommonMenuItem.class);
        menuItemCarColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cmiCarBrand = Utils.findRequiredViewAsType(source, R.id.cmi_car_brand, "field 'cmiCarBrand'", EditMenuItem.class);
        target.emiCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.emi_car_brand_series, "field 'emiCarBrandSeries'", EditMenuItem.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCarInfomationActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.menuItemCarAddress = null;
        target.emiCarNumber = null;
        target.menuItemCarColor = null;
        target.cmiCarBrand = null;
        target.emiCarBrandSeries = null;
        target.tvConfirm = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // references to it.
        menuItemCarAddressView.setOnClickListener(null);
        menuItemCarAddressView = null;
        menuItemCarColorView.setOnClickListener(null);
        menuItemCarColorView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
