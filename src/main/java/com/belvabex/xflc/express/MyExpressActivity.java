/*
 * Shows the user's express mail on three tabbed pages, one MyExpressFragment each, and records a
 * tracking event whenever a tab is selected. The fragments are built with the types "", "0" and
 * "1". The title array from resources labels the tabs, and the same titles become the event's
 * subjectName.
 */
package com.belvabex.xflc.express;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyExpressActivity extends NormalBigTitleActivity {

    @BindView(com.belvabex.butler.R.id.um_tab)
    UMTabLayout umTab;
    @BindView(com.braberel.R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initialized() {
        InitViewPager();
    }

    @Override
    public String getBigTitle() {
        return getString(com.braberel.R.string.mine_my_express);
    }

    private void InitViewPager(){
        List<Fragment> fragments = new ArrayList<>();
        final MyExpressFragment fragment0 = MyExpressFragment.newInstance("");
        final MyExpressFragment fragment1 = MyExpressFragment.newInstance("0");
        final MyExpressFragment fragment2 = MyExpressFragment.newInstance("1");
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Titles are matched to fragments by index. The page listener checks the bounds, so a
        // title array shorter than the page count only skips the event instead of throwing.
        final String[] titles = getResources().getStringArray(com.braberel.R.array.mine_express);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < titles.length)
                    sensorsDataTrack(titles[position]);
            }
        });
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),fragments,titles));
        umTab.setViewPage(viewPager);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so no
        // fragment is torn down or reloaded while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        mBigTitleContainer.setTabView(umTab);
        // Records the first tab once at setup, in addition to the listener that records later
        // selections.
        sensorsDataTrack(titles[0]);
    }

    /**
     * 神策埋点
     */
    private void sensorsDataTrack(String subjectName) {
        HashMap<String, String> moduleTypeMap = new HashMap<String, String>();
        // The page name is read from preferences each time an event is sent, so it reflects the
        // value stored at that moment.
        moduleTypeMap.put("pageName", PreferenceUtils.getPrefString(mContext,"pageName",""));
        moduleTypeMap.put("moduleName", "我的快递");
        moduleTypeMap.put("subjectName", subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click",moduleTypeMap);
    }

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.mine_express_activity;
    }
}
