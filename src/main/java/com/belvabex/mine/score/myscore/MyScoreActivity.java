/*
 * Shows score details as two tabs, each a MyScoreListFragment with filter "0" or "1", paged by a
 * ViewPager whose titles come from a string-array resource. initialized builds the fragments and
 * passes them with the titles to the adapter. It then styles the tab strip, links the tabs to the
 * pager and places the tab strip in the big-title container.
 */
package com.belvabex.mine.score.myscore;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends NormalBigTitleActivity  {
    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_my_score;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_score_details);
    }

    @Override
    protected void initialized() {
        String[] titles = getResources().getStringArray(R.array.mine_score_detail);
        List<Fragment> mFragments = new ArrayList<>();
        // The order must match the titles array: the first fragment takes the first title.
        mFragments.add(MyScoreListFragment.newInstance("0"));
        mFragments.add(MyScoreListFragment.newInstance("1"));
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        umTab.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, com.belvabex.common.R.color.common_color_money));
        // With this set to false, tabs are not spread evenly across the width.
        umTab.setDistributeEvenly(false);
        viewPage.setAdapter(adapter);
        umTab.setViewPage(viewPage);
        mBigTitleContainer.setTabView(umTab);
    }
}
