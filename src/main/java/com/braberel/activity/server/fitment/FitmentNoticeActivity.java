/*
 * Shows the fitment notice screen as two swipeable tabs. initialized sets the title bar, then
 * setTabTitle fills the tab titles, and then InitViewPager builds the pager. That order matters
 * because the title list is handed to the pager adapter together with the fragment list, whose
 * order matches it: guide first, then introduce. The tab layout is linked to the pager last, once
 * the adapter is set.
 */
package com.braberel.activity.server.fitment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.FitmentGuideFragment;
import com.braberel.fragment.FitmentIntroduceFragment;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class FitmentNoticeActivity extends BaseActivity {

    @BindView(R.id.tab_fitment_notice)
    UMTabLayout tabFitmentNotice;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles, matched by index to the fragments built in InitViewPager. Two entries are added
     * per call to setTabTitle.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fitment_notice_layout;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this,"装修须知");
        setTabTitle();
        InitViewPager();
    }

    private void setTabTitle() {
        mTabEntities.add(getString(R.string.fitment_guide));
        mTabEntities.add(getString(R.string.fitment_server));
    }

    private void InitViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        FitmentGuideFragment fitmentGuideFragment = new FitmentGuideFragment();
        FitmentIntroduceFragment fragment = new FitmentIntroduceFragment();
        fragmentList.add(fitmentGuideFragment);
        fragmentList.add(fragment);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mTabEntities, fragmentList));
        // With only two pages, a limit of 2 keeps the hidden page retained instead of destroyed
        // when the user swipes away.
        mViewPager.setOffscreenPageLimit(2);
        tabFitmentNotice.setViewPage(mViewPager);


    }
}
