/*
 * Binds the notice activity's tab layout and pager fields to views found by id under a root view,
 * and clears them again in unbind.
 */
package com.braberel.activity.server.fitment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class FitmentNoticeActivity_ViewBinding implements Unbinder {
    private FitmentNoticeActivity target;

    public FitmentNoticeActivity_ViewBinding(FitmentNoticeActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FitmentNoticeActivity_ViewBinding(FitmentNoticeActivity target, View source) {
        this.target = target;

        // The required lookup fails with an exception, using the quoted field name, when the id is
        // missing or the view has another type.
        target.tabFitmentNotice = Utils.findRequiredViewAsType(source, R.id.tab_fitment_notice, "field 'tabFitmentNotice'", UMTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FitmentNoticeActivity target = this.target;
        // Because target is nulled just below, a second unbind call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabFitmentNotice = null;
        target.mViewPager = null;
    }
}
