/*
 * A SlidingTabLayout whose setViewPage methods forward to setViewPager, with or without a tab info
 * list. refreshTabPoint2 swaps the inherited tabInfos list and redraws the points from it.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;

import java.util.List;

/**
 * The app's tab row for a ViewPager (see {@link SlidingTabLayout}), with tab titles and red points
 * that can come from a list of {@link SlidingTabInfo}.
 */
public class UMTabLayout extends SlidingTabLayout {

    public UMTabLayout(Context context) {
        super(context);
    }

    public UMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Forwards unchanged to the inherited setViewPager.
     */
    public void setViewPage(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    public void setViewPage(ViewPager viewPager, List<SlidingTabInfo> tabInfos) {
        setViewPager(viewPager, tabInfos);
    }

    /** Shows the titles and red points of {@code tabInfos} again. */
    public void refreshTabPoint2(List<SlidingTabInfo> tabInfos) {
        // The inherited field is replaced before refreshPoints runs; keep that order.
        this.tabInfos = tabInfos;
        refreshPoints();
    }
}
