/*
 * Shows the points balance and a paged list of products that can be bought with points, 20 per
 * page. setupViews wires the list, pull-to-refresh and item taps, then starts the first page
 * request and the balance request. The product requests fill the shared infos list that the
 * adapter draws. The balance request stores userInfo, which gates item taps and is handed back as
 * the activity result. curPage carries the next page to fetch across first load, refresh,
 * load-more and their callbacks, and an "action.refreshScore" broadcast fetches the balance again.
 */
package com.braberel.activity.my.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ExchangeAdapter;
import com.braberel.domain.ExchangeProduct;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.net.service.HouseService;
import com.braberel.net.service.JService;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ScoreExchangeActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener, View.OnClickListener {
    ExchangeAdapter adapter;
    /**
     * Shared with the adapter by reference; requestData changes it in place and loadComplete tells
     * the adapter to redraw.
     */
    List<ExchangeProduct> infos = new ArrayList<>();
    UamaRefreshView refreshView;
    LoadMoreListView listView;
    /**
     * Null until the first successful balance request; product taps open nothing while it is null.
     */
    UserInfo userInfo;
    TextView current_score;
    LinearLayout layout;
    FrameLayout all_layout;
    /**
     * Next page to request, starting at 1. It is reset to 1 on first load and refresh and advanced
     * only after a page arrives, so after a failed request the next load-more asks for the same
     * page again.
     */
    int curPage = 1;
    TextView scoreDetailTv;
    private TitleBar titleBar;

    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        scoreDetailTv = (TextView) findViewById(com.braberel.R.id.score_detail_tv);
        scoreDetailTv.setOnClickListener(this);
        current_score = (TextView) findViewById(com.braberel.R.id.current_score);
        all_layout = (FrameLayout) findViewById(com.braberel.R.id.all_layout);
        // Placeholder shown over the list when there are no products; inflated without a parent so
        // it can be attached to all_layout later.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(com.braberel.R.layout.no_show, null);
        // Must run before initRequest, which sets the refresh listener on refreshView.
        initRefresh();
        listView = (LoadMoreListView) findViewById(com.belvabex.neighbours.R.id.listview);
        adapter = new ExchangeAdapter(this, infos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative id or an empty list means the tapped row is not a product, so the tap
                // is only tracked.
                if (id < 0 || infos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                ExchangeProduct product = infos.get(position);
                // Epoch seconds, the unit the availability times are compared in. For example,
                // with availableFrom 1000 and availableTo 2000, a tap at 1000 opens details and a
                // tap at 2000 does not.
                long now = System.currentTimeMillis() / 1000;
                // Details open only while the product is in stock and inside its window: from
                // availableFrom inclusive to availableTo exclusive, and only once the balance has
                // loaded. Taps on other rows are only tracked.
                if (userInfo != null && product.getAvailableTo() > now && product.getRemainingNumber() > 0 && now >= product.getAvailableFrom()) {
                    // 内部跳转到兑换商品详情界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // userInfo is set only by a successful info request, which the check above
                    // waits for.
                    bundle.putString("score", userInfo.getIntCnt());
                    bundle.putString("productId", product.getProductId());
                    intent.putExtras(bundle);
                    intent.setClass(ScoreExchangeActivity.this, ExchangeObjActivity.class);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
        initRequest();
        curPage = 1;
        requestData();
        reuqestUserinfo(true);
    }

    private void initRefresh() {
        refreshView = (UamaRefreshView) findViewById(com.braberel.R.id.um_refresh_view);
    }

    private void initRequest() {
        // 刷新
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1, so the page-1 response replaces the list
                // instead of appending to it, and the balance is fetched again.
                isClear = true;
                listView.resetPage();
                curPage = 1;
                requestData();
                reuqestUserinfo(false);
            }
        });
    }

    /**
     * 用户积分相关信息
     *
     * @param needShowDialog
     */
    private void reuqestUserinfo(boolean needShowDialog) {
        // On success stores the balance and shows it through updateInfo; on error the previous
        // userInfo stays in place.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).queryInfo(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {

            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> resp) {
                userInfo = resp.getData();
                updateInfo();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errorCode, String errorMessage) {
            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
            }
        });

    }

    @Override
    protected void initialized() {
        // The right-hand title text opens the points explanation page.
        titleBar.customStyleWithRightText(this, "", getString(com.braberel.R.string.user_score_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qStartActivity(ScoreTipActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void requestData() {
        // The same request serves first load, refresh and load-more, which differ only in curPage.
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("pageSize", String.valueOf(20));
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(HouseService.class).getProductList(map), new SimpleRetrofitCallback<IntegralProductListResp>() {

                    @Override
                    public void onSuccess(Call<IntegralProductListResp> call, IntegralProductListResp resp) {
                        // Load-more stays enabled only while the server reports more pages.
                        listView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        // Page 1 replaces the list and later pages append. For example, with 35
                        // items shown, a refresh clears them and adds the 20 from the new page 1.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        List<ExchangeProduct> resultList = resp.getData().getResultList();
                        for (int i = 0; i < resultList.size(); i++) {
                            ExchangeProduct info = resultList.get(i);
                            infos.add(info);
                        }
                        // The empty placeholder is added when nothing is listed and removed once
                        // any product is present.
                        if (infos.size() == 0) {
                            ViewUtils.addView(mContext, all_layout, layout, com.braberel.R.drawable.space_icons, com.braberel.R.string.no_exchange);
                            layout.setBackgroundColor(getResources().getColor(com.braberel.R.color.white_background));
                        } else {
                            ViewUtils.removeView(all_layout, layout);

                        }
                        loadComplete();
                        refreshView.refreshComplete();
                        // Advanced only after success, so after page 1 arrives curPage is 2 and
                        // the next load-more fetches page 2.
                        curPage++;
                    }

                    @Override
                    public void onError(Call<IntegralProductListResp> call, String errorCode, String errorMessage) {
                        // Stops the refresh and load-more spinners without touching curPage or the
                        // list.
                        refreshView.refreshComplete();
                        listView.onLoadMoreComplete();
                    }

                    @Override
                    public void onEnd(Call<IntegralProductListResp> call) {
                    }
                });
    }

    private void registBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshScore");
        registerReceiver(mRefreshBroadcastReceiver, filter);
    }

    /**
     * Fetches only the balance again, not the product list, when the refresh action arrives.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshScore")) {
                reuqestUserinfo(true);
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registBroad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRefreshBroadcastReceiver != null) {
            unregisterReceiver(mRefreshBroadcastReceiver);
        }
    }

    /**
     * Returns early until a balance has loaded. Otherwise it shows the balance, hands it to the
     * adapter and stores it as the result extra "score", so the caller gets the balance when this
     * screen closes.
     */
    private void updateInfo() {
        if (userInfo == null) {
            return;
        }
        current_score.setText(userInfo.getIntCnt());
        adapter.setScore(userInfo.getIntCnt());

        //刷新结束后先把积分数据保存在意图内
        Intent intent = new Intent();
        intent.putExtra("score", userInfo.getIntCnt());
        // Runs again after every successful balance fetch, so the result carries the latest value.
        setResult(RESULT_OK, intent);
    }

    private static boolean isClear;

    /**
     * Shared step after each successful page: records the page on the list view, redraws the
     * adapter from infos and clears the load-more state.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.score_exchange;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are tracked but not acted on.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == com.braberel.R.id.score_detail_tv) {
            // Opens the screen registered at this route path.
            ArouterUtils.startActivity("/uama_mine/MyScoreActivity");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
