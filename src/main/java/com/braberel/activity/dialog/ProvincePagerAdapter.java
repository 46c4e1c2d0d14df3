/*
 * Serves a fixed list of prebuilt views as pager pages. Each page's view is also its own key: it
 * is added to the container on instantiate and removed on destroy.
 */
package com.braberel.activity.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages the given views (the common and the special provinces), one view a page.
 */
public class ProvincePagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public ProvincePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removal matters: a View can have only one parent, so the same page view could not be
        // added again when the pager returns to it.
        container.removeView((View) object);
    }
}
