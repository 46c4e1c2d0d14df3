/*
 * Shows the user's fitment screen as two tabs, log and members. initialized sets a title bar whose
 * right-side text opens the fitment notice screen by route path. It then builds the tab titles
 * before the pager, since the title list and the fragment list are handed to the adapter together
 * and must match by index. The tab layout is linked to the pager last.
 */
package com.braberel.activity.server.fitment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.FitmentLogFragment;
import com.braberel.fragment.FitmentMembersFragment;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFitmentAcitivity extends BaseActivity {


    @BindView(R.id.tab_my_fitment)
    UMTabLayout tabMyFitment;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab titles, matched by index to the fragments added in InitViewPager: log first, members
     * second.
     */
    private List<String> tittleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_fitment_layout;
    }

    @Override
    protected void initialized() {
        // The right-hand text reuses the fitment guide string and opens the same route that the
        // protocol screen uses when the user has no fitment.
        StyleUtil.customStyleWithRightText(this, "我的装修", getString(R.string.fitment_guide), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        makeTitleData();
        InitViewPager();
    }

    private void makeTitleData() {
        tittleList.add("装修日志");
        tittleList.add("装修人员");
    }

    private void InitViewPager() {
        List<Fragment> list = new ArrayList<>();
        FitmentLogFragment fitmentLogFragment = new FitmentLogFragment();
        FitmentMembersFragment fitmentMembersFragment = new FitmentMembersFragment();
        list.add(fitmentLogFragment);
        list.add(fitmentMembersFragment);
        // The adapter gets both lists in one call, so the two titles added by makeTitleData must
        // already be present.
        mViewPager.setAdapter(new MyFragmentPagerAdapter((getSupportFragmentManager()), tittleList, list));

        tabMyFitment.setViewPage(mViewPager);

    }
}
