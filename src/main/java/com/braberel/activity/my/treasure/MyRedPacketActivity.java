/*
 * Displays the user's red packets in three MyRedPacketFragment tabs, types 0, 1 and 2, under the
 * unused, used and expired titles. A money-styled tab bar is attached to the big-title header. The
 * title bar's right text opens the red-packet explanation screen by route path.
 */
package com.braberel.activity.my.treasure;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyRedPacketFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class MyRedPacketActivity extends BaseActivity {

    private UMTabLayout umTabLayout;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
    private Context mContext;
    private String[] titles = new String[] { "未使用", "已使用", "已过期"};

    @Override
    protected int getLayoutId() {
        this.mContext = this;
        return R.layout.work_room_layout;
    }


    @Override
    protected void setupViews() {
        umTabLayout = (UMTabLayout) findViewById(com.belvabex.butler.R.id.um_tab);
        // Each tab uses a custom view with a text and a point indicator, and the selection
        // indicator is tinted with the money color.
        umTabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_color_money));
        umTabLayout.setVisibility(View.VISIBLE);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_gray));
        // Fragment types 0, 1 and 2 must follow the order of titles, because the adapter pairs
        // pages and titles by index.
        MyRedPacketFragment tab1 = MyRedPacketFragment.newInstance(0);
        MyRedPacketFragment tab2 = MyRedPacketFragment.newInstance(1);
        MyRedPacketFragment tab3 = MyRedPacketFragment.newInstance(2);
        fragmentsList.add(tab1);
        fragmentsList.add(tab2);
        fragmentsList.add(tab3);
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),fragmentsList,titles));

        umTabLayout.setViewPage(viewpager);
        // Opens on the first tab, the unused packets.
        viewpager.setCurrentItem(0);
        mBigTitleContainer.setTabView(umTabLayout);

    }

    @Override
    protected void initialized() {
        setBitTitle("红包");
        // A fast repeated tap is tracked but does not open the explanation screen again.
        mTitleBar.customStyleWithRightText(this, "我的红包", "红包说明", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ArouterUtils.startActivity("/uama_mine_app/MyRedPacketTipActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opts into the big-title layout, whose container receives the tab bar in setupViews.
     */
    @Override
    public boolean isBigTitle() {
        return true;
    }
}
