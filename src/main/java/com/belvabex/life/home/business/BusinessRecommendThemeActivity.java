package com.belvabex.life.home.business;

import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * All special topics of the business circle (the header shows the first two), twenty a page; a
 * topic opens its promotion page.
 */
public class BusinessRecommendThemeActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recyclerView;
    private List<BusinessCircleResp.PromotionListBean> themeList;
    private LifeService lifeService;
    /**
     * Next page to request, starting at 1.
     */
    private int curPage;

    @Override
    public String getBigTitle() {
        return getString(R.string.life_business_theme_title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    protected void initialized() {
        themeList = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = findViewById(R.id.urv_life_simple);
        recyclerView = findViewById(R.id.rcv_life_simple);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<BusinessCircleResp.PromotionListBean>(this, themeList, R.layout.life_business_theme_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final BusinessCircleResp.PromotionListBean item, int position) {
                holder.setUamaImage(R.id.uiv_life_business_theme, item.getPromotionImg())
                        .setText(R.id.tv_life_business_theme_title, item.getPromotionTitle())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", item.getH5url());
                                ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                                PreferenceUtils.putFromModuleName(mContext, "商圈-专题");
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
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<BusinessCircleResp.PromotionListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call, SimplePagedListResp<BusinessCircleResp.PromotionListBean> response) {
                if (response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                if (curPage == 1) {
                    themeList.clear();
                }
                themeList.addAll(response.getData().getResultList());
                curPage++;
                recyclerView.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                recyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call) {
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
