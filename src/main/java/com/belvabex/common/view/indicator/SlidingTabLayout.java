/*
 * Lays tab views in a TabStrip inside a horizontal scroller and keeps them in step with a
 * ViewPager. setViewPager registers one internal page listener and builds the tabs. After that,
 * page scrolls move the strip's underline between tabs, page selections mark the selected tab and
 * scroll it towards the centre, and every event is passed on to the caller's own listener. The tab
 * layout, width and distribution setters take effect at the next setViewPager call, since they are
 * read only while the tabs are built.
 */
package com.belvabex.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of tabs bound to a ViewPager: one tab per page (its title from the adapter or from a list of
 * {@link SlidingTabInfo}), a line under the selected tab, a tap on a tab opens its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Receives every page event after the strip has been updated.
     */
    private ViewPager.OnPageChangeListener userPageChangeListener;
    private TabSpecialClickListener tabSpecialClickListener;
    /**
     * The only listener this view adds to a pager; user code hooks in through
     * userPageChangeListener instead.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new InternalViewPagerListener();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * Id of the red point view inside a custom tab; 0 means points are never shown or hidden.
     */
    private int tabViewPointId;
    private boolean distributeEvenly = true;
    /**
     * A value above 0 fixes every tab's width and overrides distributeEvenly.
     */
    private int tabWidthDp;
    /**
     * When set, it decides the tab count and titles in place of the adapter.
     */
    protected List<SlidingTabInfo> tabInfos;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroller's width when the tabs are narrower, so weighted tabs
        // can spread across it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; a call with no colours falls back to black.
        tabStrip.indicatorColor = colors.length > 0 ? colors[0] : Color.BLACK;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** The tab view layout, its title TextView id and its red point view id (0 for none). */
    public void setCustomTabView(int layoutResId, int textViewId, int pointViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewPointId = pointViewId;
    }

    /** The tab view layout and its title TextView id. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        setCustomTabView(layoutResId, textViewId, 0);
    }

    /** Each tab's width, in dp. */
    public void setTabWidth(int widthDp) {
        this.tabWidthDp = widthDp;
    }

    /** The width of the line under the selected tab, in px (0: the whole tab). */
    public void setUnderlineWidth(int widthPx) {
        tabStrip.underlineWidth = widthPx;
        tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageChangeListener = listener;
    }

    /** While registered, a tap on a tab goes to {@code listener} instead of opening the page. */
    public void registTabSpecialClickListener(TabSpecialClickListener listener) {
        this.tabSpecialClickListener = listener;
    }

    public void removeTabSpecialClickListener() {
        this.tabSpecialClickListener = null;
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is added only for a different pager, so a repeated call with the same pager
        // does not register it twice; the tabs are rebuilt on every call.
        if (viewPager != null && this.viewPager != viewPager) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            populateTabStrip();
        }
    }

    /** Binds to {@code viewPager} with the titles and red points of {@code tabInfos}. */
    public void setViewPager(ViewPager viewPager, List<SlidingTabInfo> tabInfos) {
        // Stored before binding because populateTabStrip reads it.
        this.tabInfos = tabInfos;
        setViewPager(viewPager);
    }

    protected void populateTabStrip() {
        // Old tabs are dropped first, so a rebuild never doubles them.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // tabInfos wins over the adapter; with neither a list nor an adapter no tabs are built.
        int count = tabInfos != null ? tabInfos.size() : (adapter == null ? 0 : adapter.getCount());
        for (int i = 0; i < count; i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                // Inflated against the strip for its layout params but not attached; addView below
                // attaches it with lp.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = createDefaultTabView(getContext());
                tabView = titleView;
            }
            CharSequence title = tabInfos != null ? tabInfos.get(i).getTitle() : adapter.getPageTitle(i);
            // A custom layout without the given text id leaves the tab untitled instead of
            // failing.
            if (titleView != null) {
                titleView.setText(title);
            }
            LinearLayout.LayoutParams lp;
            if (tabWidthDp > 0) {
                // A 90 dp tab on a density 1.5 screen is 135 px wide.
                lp = new LinearLayout.LayoutParams(dp(tabWidthDp), LayoutParams.MATCH_PARENT);
            } else if (distributeEvenly) {
                // Width 0 with weight 1 gives every tab an equal share of the strip.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a special listener is registered, a tap does not change the page.
                    if (tabSpecialClickListener != null) {
                        tabSpecialClickListener.onSpecialClick(position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tabView, lp);
        }
        // Applies titles and points from tabInfos before the selected state is set.
        refreshPoints();
        selectTab(viewPager.getCurrentItem());
    }

    /** Shows each tab's title and red point from {@link #tabInfos}. */
    protected void refreshPoints() {
        // Without a list there is nothing to apply; adapter titles are set only while the tabs are
        // built.
        if (tabInfos == null) {
            return;
        }
        // Stops at the shorter of tabs and list, so a list that grew or shrank since the build is
        // never indexed past either end.
        for (int i = 0; i < tabStrip.getChildCount() && i < tabInfos.size(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabViewLayoutId != 0) {
                TextView titleView = tabView.findViewById(tabViewTextViewId);
                if (titleView != null) {
                    titleView.setText(tabInfos.get(i).getTitle());
                }
                View point = tabViewPointId == 0 ? null : tabView.findViewById(tabViewPointId);
                if (point != null) {
                    // GONE takes the point out of the tab's layout, not just out of sight.
                    point.setVisibility(tabInfos.get(i).isHasPoint() ? VISIBLE : GONE);
                }
            } else if (tabView instanceof TextView) {
                ((TextView) tabView).setText(tabInfos.get(i).getTitle());
            }
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Sized in sp, so the title follows the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The selected state lets tab backgrounds and text colours react through state lists.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // Offset 0 snaps the underline fully under the chosen tab.
        tabStrip.onSelected(position, 0f);
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the tab is centred: with a 1080 px scroller and a 200 px tab at left 1200
            // the target is 1200 - 440 = 760, and the scroller clamps targets beyond its range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    private int dp(int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; 13 dp at density 1.5 is 19.5 +
        // 0.5, which gives 20.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Receives the tapped tab's index.
     */
    public interface TabSpecialClickListener {
        void onSpecialClick(int position);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the underline with the swipe before the user listener hears the event.
            tabStrip.onSelected(position, positionOffset);
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Marks and centres the new tab.
            selectTab(position);
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The tabs, with the line under the selected one. */
    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Package-visible so the outer class sets it and invalidates the strip directly.
         */
        int indicatorColor = Color.BLACK;
        /**
         * In px; 0 makes the line span the whole tab.
         */
        int underlineWidth;
        /**
         * Index of the tab the line starts from; selectionOffset is how far it has moved towards
         * the next tab, from 0 up to below 1.
         */
        private int selectedPosition;
        private float selectionOffset;
        private final int thickness;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns it back on so the underline is
            // drawn.
            setWillNotDraw(false);
            // Two dp in pixels, truncated.
            thickness = (int) (2 * getResources().getDisplayMetrics().density);
        }

        void onSelected(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            // An index with no tab, as when no tabs exist, draws no line.
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // A linear blend of the two tabs' edges: tab 0 at 0 to 200, tab 1 at 200 to 500
                // and offset 0.5 give a line from 100 to 350.
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            if (underlineWidth > 0) {
                float center = (left + right) / 2;
                // A fixed-width line keeps the blended centre; a 60 px line over 100 to 350 runs
                // from 195 to 255.
                left = center - underlineWidth / 2f;
                right = center + underlineWidth / 2f;
            }
            paint.setColor(indicatorColor);
            // Drawn along the strip's bottom edge, thickness pixels high.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
