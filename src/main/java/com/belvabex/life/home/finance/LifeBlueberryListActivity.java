package com.belvabex.life.home.finance;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Full list of one kind of finance article, twenty a page: extra "type" picks the kind ("4" tips,
 * "1" news) and extra "title" names the screen. An article opens its operate page.
 */
public class LifeBlueberryListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recyclerView;
    private List<RuleBean> ruleList;
    private LifeService lifeService;
    private String type;
    /**
     * Next page to request, starting at 1.
     */
    private int curPage;

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    protected void initialized() {
        type = getIntent().getStringExtra("type");
        ruleList = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = findViewById(R.id.urv_life_simple);
        recyclerView = findViewById(R.id.rcv_life_simple);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<RuleBean>(this, ruleList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final RuleBean item, int position) {
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                OperateRouterUtils.goOperatePage(mContext, item.getSkipData());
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
        AdvancedRetrofitHelper.enqueue(this, lifeService.getBlueberryList(type, null, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> response) {
                if (response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                if (curPage == 1) {
                    ruleList.clear();
                }
                ruleList.addAll(response.getData().getResultList());
                curPage++;
                recyclerView.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                recyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<RuleBean>> call) {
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
