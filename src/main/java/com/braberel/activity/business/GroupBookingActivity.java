/*
 * Lists the open group-buying teams for one group and goods pair, twenty per page, and lets the
 * user pick one to join. initialized reads groupId and goodsId from the launching intent, wires
 * the refresh view, the recycler and its adapter, then calls getData for page one. getData appends
 * each fetched page to infos, the list the adapter renders, and advances pageIndex. onRefresh
 * resets pageIndex to 1 so the next success clears infos first, while onLoadMore simply fetches
 * the following page. Tapping a row posts a GroupJoinEvent carrying that team's group-buying id on
 * the default EventBus and closes the screen.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.GroupBookBean;
import com.braberel.net.BusinessCircleService;
import com.belvabex.base.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class GroupBookingActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(com.braberel.R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    RecycleCommonAdapter mAdapter;
    /**
     * The adapter is built with this list, and getData changes it in place before calling
     * notifyData.
     */
    List<GroupBookBean> infos = new ArrayList<>();
    @BindView(R.id.loadView)
    LoadView loadView;
    BusinessCircleService apiService;
    /**
     * Filled from intent extras in initialized; getStringExtra gives null when an extra is absent,
     * and that value goes straight into the request.
     */
    String groupId = "", goodsId = "";
    /**
     * Page number for the next request, starting at 1; it is incremented only after a page loads,
     * so a failed load asks for the same page on the next try.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBigTitle() {
        return "等待拼团中";
    }

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.common_refresh_and_loadmore_recycleview;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        groupId = getIntent().getStringExtra("groupId");
        goodsId = getIntent().getStringExtra("goodsId");
        uamaRefreshView.addOnRefreshListener(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(manager);
        // Each row shows the commander's head picture and nickname, a same-community marker, and
        // the number of members still needed, which getNeedMemberCount supplies to the %d
        // placeholder.
        refreshRecyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<GroupBookBean>(AppUtils.getAppContext(), infos, com.braberel.R.layout.item_product_group_book) {
            @Override
            public void convert(RecycleCommonViewHolder holder, GroupBookBean item, int position) {
                UamaImageView headIcon = holder.getView(com.braberel.R.id.iv_commander_header);
                headIcon.setImage(item.getCommanderBean().getHeadPicName());
                holder.setText(com.braberel.R.id.tv_commander_name, item.getCommanderBean().getNickname());
                holder.setViewVisible(com.braberel.R.id.tv_local_community, item.isSameCommunity());
                holder.setText(com.braberel.R.id.tv_short, String.format("还差%d人", item.getNeedMemberCount()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The chosen team's id leaves this screen only through the posted event;
                        // finish then closes the list.
                        EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                        finish();
                    }
                });
                TextView time = holder.getView(com.braberel.R.id.tv_failure_time);
                // The countdown label shows only while getFailureCompareTime is positive;
                // otherwise it is emptied and hidden, which also clears text a recycled holder
                // kept from an earlier row.
                if (item.getFailureCompareTime() > 0) {
                    time.setText(DateUtils.getGroupLeftTime(mContext.getString(com.braberel.R.string.time_remaining), item.getFailureCompareTime()));
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setText("");
                    time.setVisibility(View.GONE);
                }


            }
        });
        refreshRecyclerView.setLoadDataListener(this);
        getData();
    }

    private void getData() {
        // Requests page pageIndex with a fixed page size of 20 for the current groupId and
        // goodsId.
        AdvancedRetrofitHelper.enqueue(this, apiService.getGroupBuyingList(groupId, goodsId, pageIndex, 20), new SimpleRetrofitCallback<SimplePagedListResp<GroupBookBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<GroupBookBean>> call, SimplePagedListResp<GroupBookBean> response) {
                super.onSuccess(call, response);
                // The pull-to-refresh spinner is stopped before any early return, so an empty body
                // does not leave it spinning.
                uamaRefreshView.refreshComplete();
                if (response.getData() == null) {
                    return;
                }
                if (response.getData() == null || response.getData().getPageResult() == null) {
                    return;
                }
                // A refresh sets pageIndex to 1 beforehand, so the first page replaces the old
                // rows instead of adding to them. For example, after two loaded pages and a pull,
                // pageIndex goes from 3 to 1, infos is cleared and refilled with the first 20
                // rows, and pageIndex becomes 2.
                if (pageIndex == 1) {
                    infos.clear();
                }
                // hasMore decides whether the recycler will call onLoadMore again.
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                infos.addAll(response.getData().getResultList());
                pageIndex++;
                // The no-data state appears only when the combined list is still empty after this
                // page.
                if (CollectionUtils.hasData(infos)) {
                    loadView.loadComplete();
                } else {
                    loadView.loadCompleteNoDataAttr();
                }
                refreshRecyclerView.notifyData();
                refreshRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<GroupBookBean>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // On failure both spinners stop while pageIndex and infos stay unchanged, so the
                // next attempt requests the same page.
                refreshRecyclerView.loadMoreComplete();
                uamaRefreshView.refreshComplete();
            }
        });

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
