/*
 * Shows a paged list of shops for the current province, city and area, with pull-to-refresh and
 * load-more. initialized wires an adapter over one shared list and then calls onRefresh. onRefresh
 * resets curPage to 1 after a short delay and requests a page. Each usable response clears the
 * list when it is page 1, appends the results, advances curPage and records whether more pages
 * exist. Tapping a row opens a routed screen with that shop's id, and the load view shows its
 * empty state while the list has no items.
 */
package com.braberel.activity.business;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.domain.RecommendShopInfo;
import com.braberel.view.StarsLayout;
import com.belvabex.base.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;

public class RecommendShopActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(com.braberel.R.id.tb_activity_select_member_detail)
    TitleBar titleBar;
    @BindView(com.braberel.R.id.rcv_recommend_shop)
    RefreshRecyclerView rcvRecommendShop;
    @BindView(com.braberel.R.id.swf_recommend)
    UamaRefreshView swfRecommend;
    @BindView(R.id.loadView)
    LoadView loadView;


    private BusinessApiService businessApiService;
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<RecommendShopInfo> recommendShopInfos;
    /**
     * Page to request next; while it is 1, the next usable response replaces the list instead of
     * extending it.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.recommend_shop_activity;
    }

    @Override
    protected void initialized() {

        titleBar.setTitle("口碑商家");
        recommendShopInfos = new ArrayList<>();
        businessApiService = RetrofitManager.createService(BusinessApiService.class);
        swfRecommend.addOnRefreshListener(this);
        rcvRecommendShop.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The adapter reads from recommendShopInfos, so rows change only after that list is
        // mutated and notifyData is called.
        rcvRecommendShop.setAdapter(new RecycleCommonAdapter<RecommendShopInfo>(this, recommendShopInfos, com.braberel.R.layout.recommend_shop_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, RecommendShopInfo item, int position) {
                holder.setText(com.braberel.R.id.tv_recommend_shop_name, item.getStoreName())
                        .setText(com.braberel.R.id.tv_recommend_score, stringToDoubleStr(item.getStoreScore()))
                        .setText(com.braberel.R.id.tv_recommend_shop_desc, item.getStoreNotice())
                        .setSimpleDraweeView(com.braberel.R.id.uiv_recommend_shop, item.getStoreLogo());
                StarsLayout starsLayout = (StarsLayout) holder.getView(com.braberel.R.id.stars_layout);
                // The cast truncates the parsed score, so "4.7" lights 4 stars while the text
                // beside it shows "4.7".
                starsLayout.setBlingStar((int) StringUtils.stringToDouble(item.getStoreScore()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The store id is passed under the key "subCommunityId" for the routed
                        // screen.
                        bundle.putString("subCommunityId", item.getStoreId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                    }
                });
            }
        });
        rcvRecommendShop.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getRecommendShopList();
            }
        });
        // The first load goes through the same delayed page-1 path as a pull refresh.
        onRefresh();
    }

    private void getRecommendShopList() {
        // Requests 20 items of page curPage, filtered by the stored province, city and area.
        AdvancedRetrofitHelper.enqueue(
                this,
                businessApiService.getRecommendShopList(
                        DataConstants.getLocationInfo().province,
                        DataConstants.getLocationInfo().city,
                        DataConstants.getLocationInfo().area,
                        curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<RecommendShopInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<RecommendShopInfo>> call, SimplePagedListResp<RecommendShopInfo> resp) {
                        super.onSuccess(call, resp);
                        // A response missing its data, page result or list leaves the list and
                        // curPage unchanged, but the load view is still updated below.
                        if (resp != null && resp.getData() != null && resp.getData().getPageResult() != null && resp.getData().getResultList() != null) {
                            if (curPage == 1) {
                                recommendShopInfos.clear();
                            }
                            recommendShopInfos.addAll(resp.getData().getResultList());
                            // curPage advances only after a usable response, so a failed load-more
                            // asks for the same page again.
                            curPage++;
                            // The server's hasMore flag decides whether scrolling to the end
                            // triggers onLoadMore again.
                            rcvRecommendShop.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            rcvRecommendShop.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<RecommendShopInfo>> call) {
                        super.onEnd(call);
                        // Both indicators are stopped here because either a pull refresh or a
                        // load-more could have started this request.
                        rcvRecommendShop.loadMoreComplete();
                        swfRecommend.refreshComplete();
                    }
                });

    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onRefresh() {
        // After 100 ms, page 1 is requested with the refresh spinner shown.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                swfRecommend.setRefreshing(true);
                getRecommendShopList();
            }
        });
    }

    private void setLoadView() {
        // Returns early once the view binding has cleared loadView.
        if (loadView == null) return;
        if (CollectionUtils.hasData(recommendShopInfos)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    /**
     * Formats a numeric string with one decimal place, for example "4" to "4.0" and "12.34" to
     * "12.3". The pattern keeps at least one integer digit, so "0.5" stays "0.5". Null or
     * unparsable input gives "0.0".
     */
    public static String stringToDoubleStr(String str) {
        if (str == null) {
            return "0.0";
        }
        try {
            DecimalFormat df = new DecimalFormat("######0.0");
            return df.format(Double.parseDouble(str));
        } catch (Exception e) {
            return "0.0";
        }
    }
}
