/*
 * Wires ToCashActivity's views and clicks. The constructor looks up each required view in the
 * given root and stores it in the activity's fields. It also attaches debouncing click listeners
 * that forward to onViewClicked. Views that get a listener are kept here as well so that unbind
 * can detach them. unbind then nulls every field and may run only once.
 */
package com.belvabex.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class ToCashActivity_ViewBinding implements Unbinder {
    private ToCashActivity target;

    private View cemChoosePlatformView;
    private View tvToCashAllView;
    private View tvToCashSubmitView;

    public ToCashActivity_ViewBinding(ToCashActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ToCashActivity_ViewBinding(final ToCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.cem_choose_platform, "field 'cemChoosePlatform' and method 'onViewClicked'");
        target.cemChoosePlatform = Utils.castView(view, R.id.cem_choose_platform, "field 'cemChoosePlatform'", ChooseEditMenu.class);
        cemChoosePlatformView = view;
        // The clicked view is passed through so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvToCashTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_tip, "field 'tvToCashTip'", TextView.class);
        target.edit_input_money = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'edit_input_money'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.tv_to_cash_all, "field 'tvToCashAll' and method 'onViewClicked'");
        target.tvToCashAll = Utils.castView(view, R.id.tv_to_cash_all, "field 'tvToCashAll'", TextView.class);
        tvToCashAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_cash_submit, "field 'tvToCashSubmit' and method 'onViewClicked'");
        target.tvToCashSubmit = Utils.castView(view, R.id.tv_to_cash_submit, "field 'tvToCashSubmit'", TextView.class);
        tvToCashSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvToCashMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_money_tip, "field 'tvToCashMoneyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ToCashActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cemChoosePlatform = null;
        target.tvToCashTip = null;
        target.edit_input_money = null;
        target.tvToCashAll = null;
        target.tvToCashSubmit = null;
        target.tvToCashMoneyTip = null;

        // Listeners are removed before the references are dropped, so the views no longer lead
        // back to the activity.
        cemChoosePlatformView.setOnClickListener(null);
        cemChoosePlatformView = null;
        tvToCashAllView.setOnClickListener(null);
        tvToCashAllView = null;
        tvToCashSubmitView.setOnClickListener(null);
        tvToCashSubmitView = null;
    }
}
