/*
 * Shows the user's orders as six tabbed pages of MyOrderFragment and reports clicks to Sensors
 * analytics with the module name set to the my-orders label. setupViews wires the search and back
 * buttons, then builds the tab data, the pager and the tab strip, because each of these steps
 * needs the fields set by the previous one. A page-change listener keeps selectPosition in step
 * with the visible page and tracks each tab it lands on. The tab dots are refreshed by
 * requestOrderCount at startup, in onNewIntent and on each MyOrderDetailEvent. onNewIntent and
 * onActivityResult reload the page at selectPosition.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.resp.QueryOrderCountResp;
import com.braberel.fragment.MyOrderFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.TypePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener{
    UMTabLayout slidingTabLayout;
    LinearLayout LLTypeSelect;
    private ViewPager mPager;
    private MyFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Tab order is positional: index 1 and index 4 receive the count dots, and index 5 is the page
     * whose fragment gets a different type code in InitViewPager.
     */
    private String[] typeStrs = {"全部","待付款","待处理","处理中","待评价","售后记录"};
    private List<SlidingTabInfo> typeInfos;
    /**
     * Pager titles filled by initTypeData; it only appends, so it must run once.
     */
    private List<String> orderTypes = new ArrayList<>();

    OrderService apiService;
    int noPayCount = 0;
    /**
     * Last counts taken from a successful response with data; both stay 0 otherwise.
     */
    int noAppraiseCount = 0;
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The back key and the header back button both open the main-screen route with TAB_SELECT 5
     * and finish this activity.
     */
    private void close() {
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_SELECT",5);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }

    @Override
    protected void setupViews() {
        // Must be balanced by the unregister in onDestroy, and setupViews must not run twice,
        // since EventBus refuses a second registration.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(OrderService.class);
        StyleUtil.customStyleWithRight(this, getString(R.string.my_order), R.drawable.icon_order_search, new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A double tap is tracked and then ignored, so neither the search screen nor the
                // analytics event fires.
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Opens search with no extras, then logs a search click through sensorsDataTrack.
                qStartActivity(OrderSearchActivity.class);
                sensorsDataTrack("搜索");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LinearLayout llBack = (LinearLayout) ((LinearLayout) findViewById(R.id.head_view)).findViewById(R.id.ler_back);
        llBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // initTypeData, InitViewPager and InitTabView must run in this order; each reads lists or
        // the pager set by the one before.
        initTypeData();
        InitViewPager();
        InitTabView();
        requestOrderCount();
    }

    private void initTypeData(){
        typeInfos = new ArrayList<>();
        for(int i=0;i<typeStrs.length;i++){
            SlidingTabInfo info = new SlidingTabInfo();
            info.setTitle(typeStrs[i]);
            typeInfos.add(info);
            orderTypes.add(typeStrs[i]);
        }
    }

    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        slidingTabLayout.setDistributeEvenly(false);
        slidingTabLayout.setViewPager(mPager);
        // The listener is set through the tab strip rather than on the pager directly.
        slidingTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i) {
                // Keeps selectPosition in step with swipes and tab taps, so later refreshes target
                // the visible page.
                selectPosition = i;
                // The range check stops an index outside typeStrs from throwing while the
                // analytics label is built.
                if (i>=0 && i< typeStrs.length){
                    sensorsDataTrack(typeStrs[i]);
                }
            }
        });

        ImageView iv_menu_down = (ImageView)findViewById(R.id.iv_menu_down);
        iv_menu_down.setOnClickListener(this);

        LLTypeSelect = (LinearLayout)findViewById(R.id.ll_type_select);
        LLTypeSelect.setOnClickListener(this);

        // Opening on the first page fires no onPageSelected, so the first tab is tracked here by
        // hand.
        sensorsDataTrack(typeStrs[0]);
    }

    /**
     * Builds one fragment per tab; the loop count 6 has to equal typeStrs.length for the adapter
     * to pair titles and pages.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<>();
        for (int i=0;i<6;i++){
            MyOrderFragment newfragment;
            // The sixth page gets type code 100 instead of its index, so for this page the
            // fragment's code and its pager position differ.
            if (i == 5){//售后记录
                newfragment = MyOrderFragment.newInstance(100);
            }else {
                newfragment = MyOrderFragment.newInstance(i);
            }
            fragmentsList.add(newfragment);
        }

        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), orderTypes, fragmentsList);
        mPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_menu_down) {
            // The overlay stays visible while the popup is open; the dismiss callback hides it,
            // and tapping the overlay dismisses the popup.
            LinearLayout ll_type_select = (LinearLayout)findViewById(R.id.ll_type_select);
            ll_type_select.setVisibility(View.VISIBLE);
            // The popup is anchored to the tab strip and opens with the current selectPosition
            // highlighted.
            TypePopupWindow.getInstance().showTabTypePopupWindow(
                    slidingTabLayout,
                    mContext,
                    typeInfos, new TypePopupWindow.DataChangeListener() {
                @Override
                public void change(int position) {
                    // selectPosition is changed from the popup and by swiping; refresh
                    // targets this index.
                    selectPosition = position;
                    mPager.setCurrentItem(position);
                }

                @Override
                public void dismiss() {
                    LinearLayout ll_type_select = (LinearLayout)findViewById(R.id.ll_type_select);
                    ll_type_select.setVisibility(View.GONE);
                }
            }, selectPosition);
        } else if (id == R.id.ll_type_select) {
            TypePopupWindow.getInstance().dismissPop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asynchronous count fetch: with noPayCount 2 and noAppraiseCount 0, tab 1 shows a dot and tab
     * 4 does not. The strip is then rebound with typeInfos to redraw; null data changes nothing.
     */
    public void requestOrderCount(){
        AdvancedRetrofitHelper.enqueue(this,
                apiService.queryOrderCount(),
                new SimpleRetrofitCallback<SimpleResp<QueryOrderCountResp>>(){
                    @Override
                    public void onSuccess(Call<SimpleResp<QueryOrderCountResp>> call, SimpleResp<QueryOrderCountResp> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null){
                            noPayCount = response.getData().noPayCount;
                            noAppraiseCount = response.getData().noAppraiseCount;
                            typeInfos.get(1).setHasPoint(noPayCount > 0);
                            typeInfos.get(4).setHasPoint(noAppraiseCount > 0);
                            slidingTabLayout.setViewPager(mPager, typeInfos);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<QueryOrderCountResp>> call, String code, String msg) {
                        // Errors go only to the base callback, so the dots keep their last state.
                        super.onError(call, code, msg);
                    }
                });
    }

    /**
     * Written by the page listener and the popup; read by both refresh paths.
     */
    public int selectPosition = 0;

    /**
     * When an existing instance receives a new intent, it reloads the page at selectPosition and
     * fetches the counts again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MyOrderFragment)fragmentsList.get(selectPosition)).refresh();
        requestOrderCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads the current page; other results leave the page as is.
        if (resultCode == RESULT_OK){
            ((MyOrderFragment)fragmentsList.get(selectPosition)).refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        requestOrderCount();
    }

    /**
     * Sends a common_module_click event whose properties are the stored pageName preference (empty
     * if unset), the fixed module name and the given tab or action label.
     */
    private void sensorsDataTrack(String subjectName){
        HashMap<String, String> properties =new HashMap<>();
        properties.put("pageName", PreferenceUtils.getPrefString(mContext,"pageName",""));
        properties.put("moduleName","我的订单");
        properties.put("subjectName",subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click",properties);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order;
    }

    @Override
    protected void initialized() {

    }

}
