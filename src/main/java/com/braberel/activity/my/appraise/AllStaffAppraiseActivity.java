/*
 * Shows every appraisal of one employee as six swipeable tabs: all scores first, then 5 down to 1.
 * initialized reads the employee id from the launching intent and builds one StaffAppraiseFragment
 * per tab with that id and a score filter. It then installs the fragments in the ViewPager and
 * attaches the tab layout to the pager. The tab titles and the fragment list are parallel, so
 * entry i of tabArray labels fragment i.
 */
package com.braberel.activity.my.appraise;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class AllStaffAppraiseActivity extends BaseActivity {
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    UMTabLayout tabLayout;

    @BindView(R.id.vPager)
    ViewPager vPager;
    private ArrayList<Fragment> fragmentsList;
    String empId;
    private DurationUtils durationUtils;
    private String[] tabArray;

    @Override
    protected int getLayoutId() {
        return R.layout.all_staff_appraise_activity;
    }

    @Override
    protected void initialized() {
        durationUtils=new DurationUtils();
        durationUtils.initTime();
        // May be null when the intent carries no "empId" extra; the value is passed unchanged to
        // every fragment.
        empId = getIntent().getStringExtra("empId");
        titleBar.setTitle("全部评价");
        // Same order as fragmentsList in InitViewPager; reordering one without the other mislabels
        // the tabs.
        tabArray=new String[]{"全部","5分","4分","3分","2分","1分"};
        // Runs before the tab setup below, so the pager already has its adapter and titles when
        // setViewPager links the tab layout to it.
        InitViewPager();

        tabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(vPager);
    }

    private void InitViewPager() {
        fragmentsList = new ArrayList<>();
        // The first argument is the score filter: empty for the unfiltered tab, otherwise "5" to
        // "1" to match the tab titles.
        StaffAppraiseFragment allFragment = StaffAppraiseFragment.newInstance("",empId);
        StaffAppraiseFragment fiveFragment = StaffAppraiseFragment.newInstance("5",empId);
        StaffAppraiseFragment fourFragment= StaffAppraiseFragment.newInstance("4",empId);
        StaffAppraiseFragment threeFragment = StaffAppraiseFragment.newInstance("3",empId);
        StaffAppraiseFragment twoFragment = StaffAppraiseFragment.newInstance("2",empId);
        StaffAppraiseFragment oneFragment = StaffAppraiseFragment.newInstance("1",empId);
        fragmentsList.add(allFragment);
        fragmentsList.add(fiveFragment);
        fragmentsList.add(fourFragment);
        fragmentsList.add(threeFragment);
        fragmentsList.add(twoFragment);
        fragmentsList.add(oneFragment);
        vPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList,tabArray));
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private String getScore(int i){
        switch(i){
            case 5:
                return "1分";
            case 4:
                return "2分";
            case 3:
                return "3分";
            case 2:
                return "4分";
            case 1:
                return "5分";
            default:
                return "全部";
        }
    }

}
