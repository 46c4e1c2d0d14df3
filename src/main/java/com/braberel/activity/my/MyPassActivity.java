/*
 * Shows visitor records in two tabbed pages of MyPassFragment, built with FROM_MY and FROM_OTHER,
 * inside a big-title screen. initialized calls setupViews, which reads the fromMinePage intent
 * flag, builds the pager and then binds the tab strip. Tab views are reported to Sensors analytics
 * only when that flag is true.
 */
package com.braberel.activity.my;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.fragment.MyPassFragment;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.butler.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPassActivity extends NormalBigTitleActivity {

    UMTabLayout um_tab;
    private String[] tabArray;
    private List<SlidingTabInfo> tabInfos;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Page type codes passed to MyPassFragment.newInstance: the first page gets 0 and the second
     * gets 1.
     */
    public static final int FROM_MY = 0;
    public static final int FROM_OTHER = 1;
    private boolean isFromMinePage = false;//我的页面访客记录点击跳转过来的

    protected void setupViews() {
        // The flag is read before InitViewPager because the initial tracking call there checks it;
        // reading it later would drop that first event.
        isFromMinePage=getIntent().getBooleanExtra("fromMinePage",false);
        um_tab = (UMTabLayout) findViewById(R.id.um_tab);
        tabArray = new String[]{"未到访客", "已到访客"};
        InitViewPager();
        // The strip is bound only after InitViewPager has set the adapter, so it can build one tab
        // per page.
        um_tab.setViewPager(mPager);
        // Hands the tab strip to the inherited big-title container.
        mBigTitleContainer.setTabView(um_tab);
    }

    private void InitViewPager() {

        mPager = (ViewPager) findViewById(com.braberel.R.id.vPager);
        // The listener goes on before the adapter is set, and the range check guards the lookup in
        // tabArray.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i) {
                if (i>=0 && i<tabArray.length){
                    sensorsDataTrack(tabArray[i]);
                }
            }
        });
        fragmentsList = new ArrayList<>();
        MyPassFragment noPass = MyPassFragment.newInstance(FROM_MY);
        MyPassFragment isPass = MyPassFragment.newInstance(FROM_OTHER);
        fragmentsList.add(noPass);
        fragmentsList.add(isPass);
        CommonFragmentAdapter mPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray);
        mPager.setAdapter(mPagerAdapter);
        // The starting page fires no onPageSelected, so tab 0 is reported here.
        sensorsDataTrack(tabArray[0]);
    }

    @Override
    protected void initialized() {
        setupViews();
    }


    /**
     * Returns without sending anything unless the screen was opened with fromMinePage true.
     */
    private void sensorsDataTrack(String subjectName){
        if (!isFromMinePage)
            return;
        HashMap<String, String> properties =new HashMap<>();
        properties.put("pageName", PreferenceUtils.getPrefString(mContext,"pageName",""));
        properties.put("moduleName","我的访客");
        properties.put("subjectName",subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click",properties);
    }

    @Override
    public String getBigTitle() {
        return "访客记录";
    }

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.my_pass;
    }
}
