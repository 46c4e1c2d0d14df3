/*
 * Hosts the flash-sale screen. It loads the sessions for the current area and shows one tab and
 * one SeckillAndGroupBuyFragment page per session. Tab taps move the pager, and page swipes move
 * the tab strip. Pull-to-refresh reloads the sessions and rebuilds the pager adapter, and a
 * fragment whose countdown ends calls autoRefresh to trigger the refresh view.
 * currentShownFragment follows the selected page, so only that page's errors reach the user as
 * toasts.
 */
package com.braberel.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SeckillPagerAdapter;
import com.braberel.domain.SeckillTabBean;
import com.braberel.net.service.SeckillService;
import com.braberel.utils.EmptyViewUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.view.SeckillTabStrip;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaRefreshView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SeckillAndGroupbuyActivity extends BaseActivity implements SeckillTabStrip.OnTabChangeListener, SeckillAndGroupBuyFragment.Listener, UamaRefreshView.OnRefreshListener {

    @BindView(R.id.tab_strip)
    SeckillTabStrip tabStrip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    private String productId;

    private SeckillPagerAdapter seckillPagerAdapter;
    private SeckillAndGroupBuyFragment currentShownFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_groupbuy;
    }

    @Override
    protected void initialized() {
        // Passed to every page, so each fragment can lift this product to the top of its list.
        productId = getIntent().getStringExtra("productId");
        StyleUtil.customStyleWithLeft(this, "限时秒杀");
        uamaRefreshView.addOnRefreshListener(this);

        tabStrip.setOnTabChangeListener(this);

        // Covers swipes: the tab strip and currentShownFragment follow the pager here, while
        // onTabChanged drives the pager from tab taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.setCurrentItem(position);
                currentShownFragment = seckillPagerAdapter.getFragment(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        EmptyViewUtils.setIconAndHint(emptyView, R.mipmap.no_data_shop_cart_icon, R.string.seckill_groupbuy_activities_in_preparation);
        getSeckillTabs();
    }

    /**
     * A fragment's timer callback calls this, and posting to the UI thread keeps the refresh view
     * from being touched on any other thread.
     */
    public void autoRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uamaRefreshView.autoRefreshData();
            }
        });

    }

    private void getSeckillTabs() {
        Map<String, String> params = new HashMap<>();
        try {
            // The area code is URL-encoded as UTF-8; if encoding throws, the request goes out
            // without areaCode.
            params.put("areaCode", URLEncoder.encode(DataConstants.getLocationInfo().areaCode, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(SeckillService.class).
                        getSeckillTabs(params), new SimpleRetrofitCallback<SimpleListResp<SeckillTabBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<SeckillTabBean>> call, SimpleListResp<SeckillTabBean> response) {
                        super.onSuccess(call, response);
                        // Results arriving while the activity is finishing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        uamaRefreshView.refreshComplete();
                        List<SeckillTabBean> tabs = response.getData();
                        onTabsRefreshed(tabs);
                    }

                    @Override
                    public void onError(Call<SimpleListResp<SeckillTabBean>> call, String code, String msg) {
                        super.onError(call, code, msg);
                        if (isFinishing()) {
                            return;
                        }
                        // On error, only the refresh indicator stops; the tabs and pages already
                        // shown stay as they were.
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    private void onTabsRefreshed(List<SeckillTabBean> tabs) {
        // For a null or empty list, only the empty view is shown; the tab strip and pager are not
        // hidden here.
        if (tabs == null || tabs.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            tabStrip.setTabs(tabs);
            tabStrip.setVisibility(View.VISIBLE);
            // Each refresh builds a new adapter from the fresh list, replacing the previous pages.
            seckillPagerAdapter = new SeckillPagerAdapter(getSupportFragmentManager(), tabs, productId);
            viewPager.setAdapter(seckillPagerAdapter);

            // Deferred with post so the lookup of page 0 runs on a later pass of the UI loop,
            // after setAdapter has returned.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    currentShownFragment = seckillPagerAdapter.getFragment(0);
                }
            });
        }
    }

    @Override
    public void onTabChanged(int index) {
        viewPager.setCurrentItem(index);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorInfo(SeckillAndGroupBuyFragment fragment, String msg) {
        // Compared by reference, so errors from pages that are not currently selected are silently
        // dropped.
        if (fragment == currentShownFragment) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole tab list, not just the current page.
        getSeckillTabs();
    }

}
