package com.belvabex.life.home.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * All recommended goods of the business circle (the header shows them as a banner), twenty a
 * page; a product opens its detail page and its cart icon adds it to the cart.
 */
public class BusinessRecommendProductListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recyclerView;
    private List<ProductDetailInfo> productList;
    private LifeService lifeService;
    /**
     * Next page to request, starting at 1.
     */
    private int curPage;

    @Override
    public String getBigTitle() {
        return getString(R.string.life_business_recommend_title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    protected void initialized() {
        productList = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = findViewById(R.id.urv_life_simple);
        recyclerView = findViewById(R.id.rcv_life_simple);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(this, productList, R.layout.recommend_product_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
                holder.setUamaImage(R.id.uiv_recommend_product_item, item.getProductCoverimg())
                        .setText(R.id.tv_recommend_product_item_title, item.getProductName())
                        .setText(R.id.tv_recommend_product_item_price, ProductUtils.getPriceStyle(item.getProductPrice(), ""))
                        .setText(R.id.tv_recommend_product_item_olid_price, StringUtils.withMoney(item.getProductOriginalPrice()))
                        .setText(R.id.tv_recommend_product_item_content, item.getRecommendContent())
                        .setText(R.id.tv_recommend_product_item_sold, String.format(getString(R.string.business_product_sold_hint), String.valueOf(item.getProductSold())));
                StringUtils.setMiddleFlag((TextView) holder.getView(R.id.tv_recommend_product_item_olid_price));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                        PreferenceUtils.putFromModuleName(mContext, "商圈-推荐商品");
                    }
                });
                final View shopCart = holder.getView(R.id.iv_shop_cart);
                shopCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        shopCart.getLocationOnScreen(location);
                        ProductUtils.addShopCart(mContext, location, item.getProductId(), null);
                    }
                });
            }
        });
        uamaRefreshView.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendGoodList(params), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                if (response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                if (curPage == 1) {
                    productList.clear();
                }
                productList.addAll(response.getData().getResultList());
                curPage++;
                recyclerView.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                recyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                super.onEnd(call);
                uamaRefreshView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getData();
    }
}
