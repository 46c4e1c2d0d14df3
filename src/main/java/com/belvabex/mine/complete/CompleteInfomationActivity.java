/*
 * Hosts six profile-completion pages in a ViewPager, with a scrolling tab strip and a drop-down
 * menu that lists the same six titles. initialized sets the title bar, builds the menu entries
 * from typeStrs, creates the pager and then the tab strip, which is bound to that pager. Choosing
 * a menu entry or a special tab click goes through saveBaseInfomation, which records
 * currentPosition and moves the pager. The menu uses currentPosition to mark its current entry.
 * Each page that becomes selected, plus the first page, is reported as an analytics event named
 * after its title.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.TypePopupWindow;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompleteInfomationActivity extends BaseActivity implements View.OnClickListener, SlidingTabLayout.TabSpecialClickListener {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    private ViewPager mPager;
    // 当前的pager适配器
    private CommonFragmentAdapter mPagerAdapter;
    // ViewPager 的标记Layout
    UMTabLayout slidingTabLayout;
    LinearLayout LLTypeSelect;

    /**
     * The order must match fragmentList, because a single index selects the page, its title, its
     * analytics subject and its menu entry.
     */
    private String[] typeStrs = {"基础信息", "家庭信息", "车辆车位", "库房信息", "工作信息" ,"个性化信息"};
    private List<SlidingTabInfo> typeInfos;

    BaseInfomationFragment baseInfomationFragment;
    FamilyInfomationFragment familyInfomationFragment;

    CarInfomationFragment carInfomationFragment;
    WarehouseInfomationFragment warehouseInfomationFragment;
    JobInfomationFragment jobInfomationFragment;
    private WebPersonalizationInfoFragment webPersonalizationInfoFragment;

    /**
     * Changed only by saveBaseInfomation, and passed to the popup menu as the selected entry.
     */
    public int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_complete_infomation;
    }


    @Override
    protected void initialized() {
        tbTitle.setTitle(getString(R.string.complete_infomation));
        tbTitle.leftLayout.setOnClickListener(this);

        // InitViewPager must run before InitTabView, because the tab strip is given mPager and
        // would get null otherwise.
        initTypeData();
        InitViewPager();
        InitTabView();
    }

    private void initTypeData() {
        typeInfos = new ArrayList<>();
        // One entry per title in the same order, so menu position i maps to page i.
        for (String typeStr : typeStrs) {
            SlidingTabInfo info = new SlidingTabInfo();
            info.setTitle(typeStr);
            typeInfos.add(info);
        }

    }

    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);

        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_green));
        slidingTabLayout.setDistributeEvenly(false);
        slidingTabLayout.setViewPager(mPager);
        slidingTabLayout.registTabSpecialClickListener(this);

        ImageView imgTypeSelect = (ImageView) findViewById(R.id.iv_menu_down);
        imgTypeSelect.setOnClickListener(this);
        LLTypeSelect = (LinearLayout) findViewById(R.id.ll_type_select);
        LLTypeSelect.setOnClickListener(this);
    }

    private void InitViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        baseInfomationFragment = new BaseInfomationFragment();
        familyInfomationFragment = new FamilyInfomationFragment();
        carInfomationFragment = new CarInfomationFragment();
        warehouseInfomationFragment = new WarehouseInfomationFragment();
        jobInfomationFragment = new JobInfomationFragment();
        webPersonalizationInfoFragment = new WebPersonalizationInfoFragment();

        fragmentList.add(baseInfomationFragment);
        fragmentList.add(familyInfomationFragment);
        fragmentList.add(carInfomationFragment);
        fragmentList.add(warehouseInfomationFragment);
        fragmentList.add(jobInfomationFragment);
        fragmentList.add(webPersonalizationInfoFragment);

        mPager = (ViewPager) findViewById(R.id.vPager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Guards the typeStrs index against a position outside the six titles.
                if (position >= 0 && position < typeStrs.length) {
                    sensorsDataTrack(typeStrs[position]);
                }
            }
        });
        mPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, typeStrs);
        mPager.setAdapter(mPagerAdapter);
        // With six pages, a limit of 5 keeps every page alive whichever page is current, since the
        // farthest page is five away. For example, on page 0 pages 1 to 5 are all retained, so no
        // tab reloads on swipe.
        mPager.setOffscreenPageLimit(5);

        // The change listener fires only on later page changes, so the opening page is reported
        // here.
        sensorsDataTrack(typeStrs[0]);
    }

    /**
     * 点击
     *
     * @param v 视图
     */

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow shows the overlay layout and opens the menu under the tab strip. The menu's
        // dismiss callback hides the overlay again.
        if (id == R.id.iv_menu_down) {
            LinearLayout ll_type_select = (LinearLayout) findViewById(R.id.ll_type_select);
            ll_type_select.setVisibility(View.VISIBLE);

            TypePopupWindow.getInstance().showTabTypePopupWindow(slidingTabLayout, mContext, typeInfos, new TypePopupWindow.DataChangeListener() {
                @Override
                public void change(int postion) {
                    saveBaseInfomation(postion);
                }

                @Override
                public void dismiss() {
                    LinearLayout ll_type_select = (LinearLayout) findViewById(R.id.ll_type_select);
                    ll_type_select.setVisibility(View.GONE);
                }
            }, currentPosition);
        } else if (id == R.id.ll_type_select) {
            // Tapping the overlay closes the menu, which in turn hides the overlay through its
            // dismiss callback.
            TypePopupWindow.getInstance().dismissPop();
        } else if (id == com.belvabex.common.R.id.ler_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slidingTabLayout != null) {
            // Removes the listener registered in InitTabView. The null check covers the case where
            // the tab view was never set up.
            slidingTabLayout.removeTabSpecialClickListener();
        }
    }

    @Override
    public void onSpecialClick(int postion) {
        saveBaseInfomation(postion);
    }

    private void saveBaseInfomation(int position) {
        // Stored before moving the pager so the next menu opening marks this page.
        currentPosition = position;
        mPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void sensorsDataTrack(String subjectName) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The page name comes from preferences and is an empty string if it was never stored.
        hashMap.put("pageName",PreferenceUtils.getPrefString(mContext, "pageName", ""));
        hashMap.put("moduleName", "完善资料");
        hashMap.put("subjectName", subjectName);//描述用户做了什么操作
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
    }

}
