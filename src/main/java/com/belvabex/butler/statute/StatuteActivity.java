/*
 * Shows a list of statute titles with their times, fetched once when the screen is set up.
 * initialized wires the back button, builds the adapter over an empty list and then calls
 * getStatuteList. Its callback either swaps the server's list into the adapter or leaves the load
 * view showing the no-data message. Each row's tap opens the detail screen by router path, with
 * that row's autonomyId in the bundle.
 */
package com.belvabex.butler.statute;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 规章制度 (service code 895): the community's statutes, newest as the server sends them; a tap
 * shows the statute in StatuteWebViewActivity, which loads it by its id.
 */
public class StatuteActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    LoadView mLoadView;
    ButlerAdapter<AutonomyBean> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_statute_activity;
    }

    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.statute_title)).setText("规章制度");
        // The screen is finished first, and the click is still reported to the analytics helper
        // afterwards.
        findViewById(R.id.statute_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mLoadView = (LoadView) findViewById(R.id.load_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts over an empty mutable list, so the screen is blank until the request
        // answers; setNewData later replaces it with the server's list.
        mAdapter = new ButlerAdapter<AutonomyBean>(this, new ArrayList<AutonomyBean>(), R.layout.butler_statute_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final AutonomyBean item, int position) {
                holder.setText(R.id.statute_item_title, item.getAutonomyTitle())
                        .setText(R.id.statute_item_time, item.getIntime());
                // The listener is bound per row inside convert so that it captures that row's
                // item; a recycled row gets a new listener on its next bind.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("autonomyId", item.getAutonomyId());
                        ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        getStatuteList();
    }

    private void getStatuteList() {
        // The load view shows loading until one of the callbacks ends it, either with loadComplete
        // or with a no-data message.
        mLoadView.loading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(StatuteService.class).getAutonomyList(),
                new SimpleRetrofitCallback<SimpleListResp<AutonomyBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<AutonomyBean>> call, SimpleListResp<AutonomyBean> resp) {
                        List<AutonomyBean> list = resp.getData();
                        // A null or empty data list counts as no statutes: the adapter keeps its
                        // empty list and the load view shows 暂无规章制度.
                        if (list == null || list.size() == 0) {
                            mLoadView.loadCompleteNoData("暂无规章制度");
                            return;
                        }
                        mAdapter.setNewData(list);
                        mLoadView.loadComplete();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<AutonomyBean>> call, String errorCode, String errorMsg) {
                        // The parent callback's error handling runs first; the screen then shows
                        // the same no-data message as an empty list, so a failed request and an
                        // empty result look alike.
                        super.onError(call, errorCode, errorMsg);
                        mLoadView.loadCompleteNoData("暂无规章制度");
                    }
                });
    }
}
