/*
 * Shows the user's group-buy orders as five tabbed pages, each a MyGroupOrderFragment built from
 * its tab index. When the server reports pending counts, a dot appears on the second and third
 * tabs. setupViews wires the title-bar search and back buttons, then builds the tab data, the
 * pager and the tab strip in that order: the pager adapter needs orderTypes, and the tab strip
 * needs mPager. Counts are requested at startup, in onNewIntent and on every MyOrderDetailEvent
 * from EventBus, which the activity joins in setupViews and leaves in onDestroy. Both back paths
 * go through close.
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
import com.braberel.fragment.MyGroupOrderFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.TypePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyGroupOrderActivity extends BaseActivity implements View.OnClickListener{
    UMTabLayout slidingTabLayout;
    LinearLayout LLTypeSelect;
    private ViewPager mPager;
    private MyFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Array order fixes tab positions: index 1 and index 2 are the tabs requestOrderCount marks
     * with dots, so reordering these titles means updating those indices too.
     */
    private String[] typeStrs = {"全部","待付款","待成团","已成团","拼团失败"};
    /**
     * One SlidingTabInfo per title, in typeStrs order; the popup and the tab strip both read this
     * list, and requestOrderCount flips its dot flags in place.
     */
    private List<SlidingTabInfo> typeInfos;
    /**
     * Titles for the pager adapter; initTypeData appends to it, so a second call would duplicate
     * every title.
     */
    private List<String> orderTypes = new ArrayList<>();

    OrderService apiService;
    /**
     * Counts from the last successful response that carried data; both stay 0 until then.
     */
    int noPayCount = 0;
    int waitingGroupCount = 0;
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Opens the main-screen route with TAB_SELECT set to 5, then finishes this activity; the back
     * key and the header back button both end here.
     */
    private void close() {
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_SELECT",5);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }

    @Override
    protected void setupViews() {
        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so setupViews must run once per instance.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(OrderService.class);
        StyleUtil.customStyleWithRight(this, getString(R.string.my_group_order), R.drawable.icon_order_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes too soon after the previous one is still tracked but does
                // nothing else.
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Bundle bundle = new Bundle();
                // A fixed businessType of "5" is passed to OrderSearchActivity, unlike the plain
                // start in MyOrderActivity.
                bundle.putString("businessType", "5");
                qStartActivity(OrderSearchActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The back view is looked up inside head_view rather than from the activity root.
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

        // Order matters: initTypeData fills orderTypes and typeInfos, InitViewPager needs
        // orderTypes, and InitTabView needs mPager and typeInfos.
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
        // Each tab inflates this layout and uses tv_type for the title and iv_point for the dot
        // view.
        slidingTabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        slidingTabLayout.setDistributeEvenly(false);
        // Binds the strip to the pager with default titles; requestOrderCount binds it again with
        // typeInfos once counts arrive.
        slidingTabLayout.setViewPager(mPager);

        ImageView iv_menu_down = (ImageView)findViewById(R.id.iv_menu_down);
        iv_menu_down.setOnClickListener(this);

        LLTypeSelect = (LinearLayout)findViewById(R.id.ll_type_select);
        LLTypeSelect.setOnClickListener(this);
    }

    /**
     * The loop count of 5 must match typeStrs.length, because the adapter is given both lists and
     * pairs them by index.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<>();
        for (int i=0;i<5;i++){
            MyGroupOrderFragment newfragment = MyGroupOrderFragment.newInstance(i);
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
            // The ll_type_select overlay is shown while the popup is open; the dismiss callback
            // hides it again, and tapping it closes the popup.
            LinearLayout ll_type_select = (LinearLayout)findViewById(R.id.ll_type_select);
            ll_type_select.setVisibility(View.VISIBLE);
            // The popup opens anchored to the tab strip, with selectPosition as the highlighted
            // entry.
            TypePopupWindow.getInstance().showTabTypePopupWindow(
                    slidingTabLayout,
                    mContext,
                    typeInfos, new TypePopupWindow.DataChangeListener() {
                @Override
                public void change(int position) {
                    // selectPosition is changed only here, so a swipe between pages leaves it at
                    // the last tab picked from the popup; the refresh in onNewIntent uses this
                    // value.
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
     * Asynchronous; on success with data, e.g. noPayGroupCount 3 and waitingGroupCount 0, tab 1
     * gets a dot and tab 2 loses one, then the strip is rebound so the change is drawn. Null data
     * leaves the dots as they were.
     */
    public void requestOrderCount(){
        AdvancedRetrofitHelper.enqueue(this,
                apiService.queryOrderCount(),
                new SimpleRetrofitCallback<SimpleResp<QueryOrderCountResp>>(){
                    @Override
                    public void onSuccess(Call<SimpleResp<QueryOrderCountResp>> call, SimpleResp<QueryOrderCountResp> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null){
                            noPayCount = response.getData().noPayGroupCount;
                            waitingGroupCount = response.getData().waitingGroupCount;
                            typeInfos.get(1).setHasPoint(noPayCount > 0);
                            typeInfos.get(2).setHasPoint(waitingGroupCount > 0);
                            slidingTabLayout.setViewPager(mPager, typeInfos);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<QueryOrderCountResp>> call, String code, String msg) {
                        // Errors are only passed to the base callback; the counts and dots keep
                        // their previous values.
                        super.onError(call, code, msg);
                    }
                });
    }

    /**
     * Index of the page refreshed by onNewIntent; starts at the first tab.
     */
    public int selectPosition = 0;

    /**
     * Runs when the activity is brought back with a new intent instead of being recreated; it
     * reloads one page and the counts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MyGroupOrderFragment)fragmentsList.get(selectPosition)).refresh();
        requestOrderCount();
    }

    /**
     * Unlike onNewIntent, this picks the page from mPager.getCurrentItem(), so it reloads the page
     * on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result reloads the current page.
        if (resultCode == RESULT_OK){
            ((MyGroupOrderFragment)fragmentsList.get(mPager.getCurrentItem())).refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the callback can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        requestOrderCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order;
    }

    /**
     * Left empty; all setup is done in setupViews.
     */
    @Override
    protected void initialized() {

    }

}
