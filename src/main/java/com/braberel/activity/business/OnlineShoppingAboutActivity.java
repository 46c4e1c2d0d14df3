/*
 * Shows a merchant's details as two swipeable tabs, a profile page and a reviews page. The
 * isButler intent flag chooses which pair of fragments, which tab titles and which indicator style
 * to use. setupViews reads subCommunityId, rating and isButler, builds the fragments list and
 * connects the ViewPager to the tab layout. setRating later passes a rating string to the reviews
 * fragment at index 1.
 */
package com.braberel.activity.business;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.butler.R;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnlineShoppingAboutActivity extends BaseActivity {

    private List<Fragment> fragments;
    /**
     * Holds the rating from the intent, 0 when the extra is absent; setRating forwards only while
     * it is 0.
     */
    private float rating;
    @BindView(R.id.um_tab)
    UMTabLayout um_tab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    boolean isButler;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "商家详情");
        String subCommunityId = null;
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        rating = getIntent().getFloatExtra("rating", 0F);
        isButler = getIntent().getBooleanExtra("isButler", false);
        fragments = new ArrayList<>();
        // The shop fragment sits at index 0 and the comment fragment at index 1, the position that
        // setRating casts.
        if (isButler) {
            fragments.add(OnlineShoppingAboutShopBulterFragment.newInstance(subCommunityId, isButler));
            fragments.add(OnlineShoppingAboutCommentBulterFragment.newInstance(subCommunityId, rating));
        } else {
            fragments.add(OnlineShoppingAboutShopFragment.newInstance(subCommunityId, isButler));
            fragments.add(OnlineShoppingAboutCommentFragment.newInstance(subCommunityId, rating));
        }

        String[] tabTitle = null;
        if (isButler) {
            tabTitle = new String[]{"简介", "评价"};
            um_tab.setCustomTabView(com.braberel.R.layout.common_tab_indicators, com.braberel.R.id.tv_type, com.braberel.R.id.iv_point);
        } else {
            tabTitle = new String[]{"商家", "评价"};
            um_tab.setCustomTabView(com.braberel.R.layout.common_tab_indicators_money, com.braberel.R.id.tv_type, com.braberel.R.id.iv_point);
            // Only the non-butler tabs get a custom indicator colour.
            um_tab.setSelectedIndicatorColors(getResources().getColor(com.braberel.R.color.common_color_money));
        }

        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, tabTitle));
        um_tab.setViewPage(viewPager);

    }

    /**
     * Forwards only when the intent gave no rating and both tabs exist. Any exception, such as a
     * failed cast or a call made before setupViews builds fragments, is printed and ignored.
     */
    public void setRating(String rating) {
        try {
            if (this.rating == 0 && fragments.size() > 1) {
                if (isButler) {
                    ((OnlineShoppingAboutCommentBulterFragment) fragments.get(1)).initHeaderView(rating);
                } else {
                    ((OnlineShoppingAboutCommentFragment) fragments.get(1)).initHeaderView(rating);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.grow_onlineshopping_about;
    }

    @Override
    protected void initialized() {

    }
}
