/*
 * Finds the views of EagleEyeServiceActivity inside a root view, stores them in the activity's
 * fields and attaches the ll_apply click handler. unbind reverses this. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.UMTabLayout;

/**
 * Binds the views and the ll_apply click for EagleEyeServiceActivity. umTab is looked up in
 * com.belvabex.butler.R and the other views in com.braberel.R.
 */
public class EagleEyeServiceActivity_ViewBinding implements Unbinder {
    private EagleEyeServiceActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field is cleared.
     */
    private View llApplyView;

    public EagleEyeServiceActivity_ViewBinding(EagleEyeServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EagleEyeServiceActivity_ViewBinding(final EagleEyeServiceActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is absent from the root or the view has
        // another type.
        target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
        target.tvApplyEagles = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_apply_eagles, "field 'tvApplyEagles'", TextView.class);
        View view = Utils.findRequiredView(source, com.braberel.R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
        target.llApply = Utils.castView(view, com.braberel.R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        llApplyView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vpContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EagleEyeServiceActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.umTab = null;
        target.tvApplyEagles = null;
        target.llApply = null;
        target.vpContent = null;

        llApplyView.setOnClickListener(null);
        llApplyView = null;
    }
}
