/*
 * Binds the my-fitment activity's tab layout and pager fields to views found by id under a root
 * view, and clears them again in unbind.
 */
package com.braberel.activity.server.fitment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class MyFitmentAcitivity_ViewBinding implements Unbinder {
    private MyFitmentAcitivity target;

    public MyFitmentAcitivity_ViewBinding(MyFitmentAcitivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MyFitmentAcitivity_ViewBinding(MyFitmentAcitivity target, View source) {
        this.target = target;

        // Throws, naming the quoted field, when the id is missing or the view is not a UMTabLayout
        // or ViewPager.
        target.tabMyFitment = Utils.findRequiredViewAsType(source, R.id.tab_my_fitment, "field 'tabMyFitment'", UMTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyFitmentAcitivity target = this.target;
        // target is nulled just below, so calling unbind twice always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabMyFitment = null;
        target.mViewPager = null;
    }
}
