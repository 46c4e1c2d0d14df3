/*
 * Fills the paged list screen with promotion topics, binding each row through an anonymous
 * RecycleCommonAdapter to an image and a title. Tapping a row routes to the promotion page with
 * the topic's h5 url and then records the module name.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.R;
import com.belvabex.life.home.LifePagedListActivity;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;

import java.util.List;

import retrofit2.Call;

/**
 * All special topics of the business circle (the header shows the first two), twenty a page; a
 * topic opens its promotion page.
 */
public class BusinessRecommendThemeActivity extends LifePagedListActivity<BusinessCircleResp.PromotionListBean> {

    @Override
    public String getBigTitle() {
        return getString(R.string.life_business_theme_title);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<BusinessCircleResp.PromotionListBean> items) {
        return new RecycleCommonAdapter<BusinessCircleResp.PromotionListBean>(this, items, R.layout.life_business_theme_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final BusinessCircleResp.PromotionListBean item, int position) {
                // The holder setters chain, so the image, the title and the click listener are all
                // set again on every bind; a reused row never keeps an earlier topic's listener.
                holder.setUamaImage(R.id.uiv_life_business_theme, item.getPromotionImg())
                        .setText(R.id.tv_life_business_theme_title, item.getPromotionTitle())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Bundle bundle = new Bundle();
                                // The address goes under the key "url"; a null h5url is put in as
                                // null.
                                bundle.putString("url", item.getH5url());
                                ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                                // The module name is stored after the route call, in the same
                                // click, using the adapter's mContext.
                                PreferenceUtils.putFromModuleName(mContext, "商圈-专题");
                            }
                        });
            }
        };
    }

    @Override
    protected Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> pageCall(int curPage) {
        // The page number and the fixed size 20 go as plain arguments here, unlike the string map
        // used for recommended goods.
        return lifeService.getRecommendList(curPage, 20);
    }
}
