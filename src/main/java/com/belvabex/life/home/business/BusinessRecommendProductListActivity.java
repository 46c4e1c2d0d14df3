/*
 * Fills the paged list screen with recommended goods, using RecommendProductAdapter with its own
 * module name so that an opened detail page records where it came from.
 */
package com.belvabex.life.home.business;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.R;
import com.belvabex.life.home.LifePagedListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * All recommended goods of the business circle (the header shows them as a banner), twenty a
 * page; a product opens its detail page and its cart icon adds it to the cart.
 */
public class BusinessRecommendProductListActivity extends LifePagedListActivity<ProductDetailInfo> {

    @Override
    public String getBigTitle() {
        return getString(R.string.life_business_recommend_title);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<ProductDetailInfo> items) {
        return new RecommendProductAdapter(this, items, "商圈-推荐商品");
    }

    @Override
    protected Call<SimplePagedListResp<ProductDetailInfo>> pageCall(int curPage) {
        // This service takes the page as a string map: for page 3 that is curPage "3" and pageSize
        // "20", matching the twenty items the base class expects.
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", "20");
        return lifeService.getRecommendGoodList(params);
    }
}
