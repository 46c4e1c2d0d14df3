/*
 * Shows a horizontal strip of seckill time tabs, each a third of the screen wide, driven by a
 * ViewPager whose pages each carry three click targets. setTabs inflates one item per
 * SeckillTabBean plus two trailing padding items, and sets the pager's page count to the tab
 * count. Pager scrolling moves the HorizontalScrollView in step, and selecting a page moves the
 * selected look from the previous item to the new one and then tells the OnTabChangeListener.
 * Clicks on a pager page become item indices in TabViewPagerAdapter and come back as
 * setCurrentItem calls on the pager, so every tab change goes through onPageSelected.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.SeckillTabBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SeckillTabStrip extends FrameLayout {

    /**
     * Width in pixels of every tab item, set once in init to a third of the screen width, so three
     * items fill the screen.
     */
    private int tabWidth;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;

    @BindView(R.id.tabs_container)
    LinearLayout tabsContainer;

    /**
     * Supplies the pager pages; its count must match the number of real tabs so that page i lines
     * up with tab item i.
     */
    private TabViewPagerAdapter pagerAdapter;

    private OnTabChangeListener listener;

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public SeckillTabStrip(Context context) {
        super(context);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run from every constructor: the ButterKnife bind fills viewPager, scrollView and
     * tabsContainer, and everything below uses them.
     */
    private void init(Context context) {
        inflate(context, R.layout.seckill_tab_strip, this);
        ButterKnife.bind(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        tabWidth = width / 3;
        pagerAdapter = new TabViewPagerAdapter(new TabViewPagerAdapter.Listener() {
            @Override
            public void onTabClick(int position) {
                // The container holds tabs.size() + 2 children, so this drops clicks on the two
                // padding items; with 4 tabs there are 6 children and positions 4 and 5 are
                // ignored.
                if (position >= tabsContainer.getChildCount() - 2) return;
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Index of the item that currently shows the selected look; it starts at 0 because
            // setTabs marks item 0 selected when it builds the items.
            int currentSelectedPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolls the strip to one tab width per page plus a third of the pager's pixel
                // offset. Assuming the pager spans the screen width, a full page swipe moves the
                // strip by one tab width.
                scrollView.scrollTo(position * tabWidth + positionOffsetPixels / 3, 0);
            }

            @Override
            public void onPageSelected(int position) {

                // Skips re-selecting the same page, which would otherwise unselect and reselect
                // the same item and notify the listener again.
                if (position == currentSelectedPosition) return;

                // Passes a null bean, so setTabState only switches the selected flag and text size
                // and keeps the existing time and day text.
                setTabState(tabsContainer.getChildAt(currentSelectedPosition), null, false);
                setTabState(tabsContainer.getChildAt(position), null, true);
                currentSelectedPosition = position;

                if (listener != null)
                    listener.onTabChanged(currentSelectedPosition);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Rebuilds every tab item from the list; an empty list leaves the strip with no items and the
     * pager with zero pages.
     */
    public void setTabs(List<SeckillTabBean> tabs) {

        // Updated before the early return so that an empty list also clears the pager pages.
        pagerAdapter.setCount(tabs.size());

        tabsContainer.removeAllViews();

        if (tabs.size() == 0) return;

        // Two extra padding items are added after the real tabs, so the last pager page still has
        // items under its second and third click targets.
        for (int i = 0; i < tabs.size() + 2; i++) {

            // Indices at or past tabs.size() are padding items and get a null bean.
            SeckillTabBean tab = i >= tabs.size() ? null : tabs.get(i);

            View tabItem = LayoutInflater.from(getContext()).inflate(R.layout.seckill_tab_item, tabsContainer, false);

            // Marks as selected only the item whose bean indexOf finds at index 0. Padding items
            // pass a null bean, which indexOf only finds if the list itself holds null.
            setTabData(tabItem, tab, tabs.indexOf(tab) == 0, i, tabs.size());

            ViewGroup.LayoutParams params = tabItem.getLayoutParams();
            params.width = tabWidth;
            tabItem.setLayoutParams(params);

            tabsContainer.addView(tabItem);

        }

        // Returns the pager to the first page without animation after the items are replaced.
        viewPager.setCurrentItem(0, false);

    }

    /**
     * A null bean hides the time layout and shows the int_preparation text; a real bean shows the
     * time layout and fills it through setTabState.
     */
    private void setTabData(View tabItem, SeckillTabBean tab, boolean selected, int position, int totalCount) {

        LinearLayout timeLayout = tabItem.findViewById(R.id.time_layout);
        TextView int_preparation = tabItem.findViewById(R.id.int_preparation);

        if (tab == null) {
            timeLayout.setVisibility(GONE);
            int_preparation.setVisibility(VISIBLE);
            if (position == totalCount - 2) {
                int_preparation.setAlpha(0.6f);
            } else {
                int_preparation.setAlpha(0.3f);
            }
        } else {
            timeLayout.setVisibility(VISIBLE);
            int_preparation.setVisibility(GONE);
            setTabState(tabItem, tab, selected);
        }

    }

    /**
     * Does nothing for a null view (getChildAt returns null for an index out of range). The time
     * text grows to 15sp when selected and shrinks to 13sp otherwise; text is only replaced when a
     * bean is given.
     */
    private void setTabState(View tabItem, SeckillTabBean tab, boolean selected) {

        if (tabItem == null) return;

        TextView timeView = tabItem.findViewById(R.id.time);
        TextView dayView = tabItem.findViewById(R.id.day);

        if (timeView != null) {
            timeView.setSelected(selected);
            if (selected) {
                timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            if (tab != null) timeView.setText(tab.getStartClock());
        }

        if (dayView != null) {
            dayView.setSelected(selected);
            if (tab != null) dayView.setText(tab.getStartDay());
        }

    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Each page is one inflated layout with three click targets; page p reports items p, p + 1 and
     * p + 2, so a page overlays three adjacent tab items.
     */
    static class TabViewPagerAdapter extends PagerAdapter {

        private int count;

        private Listener listener;

        public TabViewPagerAdapter(Listener listener) {
            this.listener = listener;
        }

        /**
         * notifyDataSetChanged is needed so the ViewPager picks up the new count.
         */
        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.seckill_tab_pager_view, container, false);
            // The page must be added to the container here; isViewFromObject compares the returned
            // view with the pager's child views.
            container.addView(view);

            view.findViewById(R.id.tab_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTabClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Offsets by one and two from the page position to reach the second and third item
            // under this page; with 4 tabs, page 3 reports 3, 4 and 5, and the strip ignores 4 and
            // 5.
            view.findViewById(R.id.tab_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTabClick(position + 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            view.findViewById(R.id.tab_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTabClick(position + 2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public interface Listener {
            void onTabClick(int position);
        }

    }

    public interface OnTabChangeListener {
        void onTabChanged(int currentPosition);
    }

}
