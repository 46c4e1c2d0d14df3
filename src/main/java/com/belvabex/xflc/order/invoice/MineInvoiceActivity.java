/*
 * Screen showing two invoice lists as swipeable tabs under a title bar whose right-hand text opens
 * a notice page. Pager fragments and tab titles are paired by index, and the tab strip is bound to
 * the pager. The first tab, each tab selected later and the right-hand action are all reported as
 * click events through sensorsDataTrack.
 */
package com.belvabex.xflc.order.invoice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MineInvoiceActivity extends BaseActivity {

    /**
     * Tab labels; index i names fragmentsList entry i, so both must keep the same order and
     * length.
     */
    public static String[] titles = {"缴费发票", "订单发票"};
    private ArrayList<Fragment> fragmentsList;
    @BindView(R.id.tabs_layout)
    UMTabLayout slidingTabs;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_invoice_activity;
    }

    @Override
    protected void initialized() {
        // The right-hand action opens the protocol route with type "6" and reports its own label.
        StyleUtil.customStyleWithRightText(this, "发票信息", "发票须知",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);

                sensorsDataTrack("发票须知");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A limit equal to the tab count keeps both pages alive while the other one is shown.
        viewpager.setOffscreenPageLimit(titles.length);
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new MineEstatesInvoiceFragment());
        fragmentsList.add(new MineInvoiceFragment());

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles);
        viewpager.setAdapter(adapter);
        slidingTabs.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setViewPage(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against indexing past the end of titles.
                if (position >= 0 && position < titles.length) {
                    sensorsDataTrack(titles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first tab is
        // reported here.
        sensorsDataTrack(titles[0]);
    }

    /**
     * pageName comes from preferences and is empty when unset; moduleName is fixed, and
     * subjectName is the tab or action label passed in.
     */
    private void sensorsDataTrack(String subjectName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        map.put("moduleName", "我的电子发票");
        map.put("subjectName", subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
    }
}
