/*
 * A text view that follows a ViewPager: setViewPager shows the current page at once, then updates
 * on every page selection.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows which banner page is on screen as "n/count"; the banner's pager may loop, so its position is taken modulo count.
 */
public class BannerNumberIndicator extends AppCompatTextView {

    /**
     * Number of real banners; 0 or less shows empty text.
     */
    private int count;

    public BannerNumberIndicator(Context context) {
        super(context);
    }

    public BannerNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerNumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        // The text is set right away, because onPageSelected fires only on later changes.
        showPosition(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private void showPosition(int position) {
        if (count <= 0) {
            setText("");
            return;
        }
        // For example, count 3 and pager position 7 give 7 % 3 + 1 = 2, shown as "2/3".
        setText((position % count + 1) + "/" + count);
    }
}
