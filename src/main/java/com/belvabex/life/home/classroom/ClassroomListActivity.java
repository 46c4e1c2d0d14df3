/*
 * Shows the complete, paged list of knowledge articles in a refreshable list. A pull, or the
 * automatic refresh at start, resets curPage to 1 and calls getData; reaching the end of the list
 * calls getData with the current curPage. Each usable response is appended to knowledgeInfos and
 * advances curPage, except that page 1 replaces the list. Tapping an article opens it in an HTML
 * page.
 */
package com.belvabex.life.home.classroom;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ClassroomListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener{
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView rcvLifeClassroom;
    /**
     * Rows given to the adapter. They are filled only in getData's onSuccess and modified in place
     * before notifyData.
     */
    private List<LifeKnowledgeInfo> knowledgeInfos;
    private LifeService lifeService;
    /**
     * 1-based number of the next page to request. initialized and onRefresh set it to 1, and it
     * rises by one after each usable response.
     */
    private int curPage;
    @Override
    public String getBigTitle() {
        return getString(R.string.classroom);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    protected void initialized() {
        knowledgeInfos = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = findViewById(R.id.urv_life_simple);
        rcvLifeClassroom = findViewById(R.id.rcv_life_simple);
        rcvLifeClassroom.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvLifeClassroom.setAdapter(new RecycleCommonAdapter<LifeKnowledgeInfo>(this, knowledgeInfos, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeKnowledgeInfo item, int position) {
                if (TextUtils.isEmpty(item.getPic_url())){
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                }else{
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPic_url());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle()).setText(R.id.ll_classroom_item_time, item.getPublishTime());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getUrl());
                        ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
                    }
                });
            }
        });
        uamaRefreshView.addOnRefreshListener(this);
        rcvLifeClassroom.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Triggers the refresh view at start, after the refresh and load-more listeners are in
        // place.
        uamaRefreshView.autoRefresh();
    }

    private void getData() {
        // Requests 20 items of page curPage. For example, after the first refresh succeeds curPage
        // is 2, so the next load-more asks for page 2. A refresh in between sets it back to 1, and
        // the list is cleared when that response arrives.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getClassroomList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<LifeKnowledgeInfo>>(){
            @Override
            public void onSuccess(Call<SimplePagedListResp<LifeKnowledgeInfo>> call, SimplePagedListResp<LifeKnowledgeInfo> response) {
                rcvLifeClassroom.loadMoreComplete();
                uamaRefreshView.refreshComplete();
                // A response without data or page info is dropped without advancing curPage, so
                // the next load asks for the same page again; the indicators were already stopped
                // above.
                if (response.getData() == null || response.getData().getPageResult() == null){
                    return;
                }
                if (curPage == 1){
                    knowledgeInfos.clear();
                }
                knowledgeInfos.addAll(response.getData().getResultList());
                curPage++;
                // Load-more stays enabled only while the response reports more pages.
                rcvLifeClassroom.setCanLoadMore(response.getData().getPageResult().isHasMore());
                rcvLifeClassroom.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<LifeKnowledgeInfo>> call) {
                // Stops both indicators here too, after the base callback's own end handling.
                super.onEnd(call);
                uamaRefreshView.refreshComplete();
                rcvLifeClassroom.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging; the old rows stay visible until page 1 arrives and clears them.
        curPage = 1;
        getData();
    }
}
