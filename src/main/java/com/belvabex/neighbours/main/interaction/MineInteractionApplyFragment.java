/*
 * Shows a paged list of the user's activity applications, loaded 20 at a time from
 * NeighboursApiService.getMyApplyDynamic into detailBeanList, which the adapter reads directly.
 * initialized must run first: it builds the list, the service and the adapter, hooks up
 * pull-to-refresh and load-more, starts the first load and registers with EventBus. Both refresh
 * and load-more go through getMyApply, whose callback updates curPage and the load-more flag
 * before setLoadView chooses between the content and the empty state. Tapping a row stores its
 * index in mPosition so that a later cancel event can remove that row, and onDestroy unregisters
 * from EventBus.
 */
package com.belvabex.neighbours.main.interaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MineInteractionApplyFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;

    /**
     * Last page number the server reported; it is 0 until the first successful load, so a
     * load-more before any response asks for page 1.
     */
    private int curPage = 0;
    private NeighboursApiService service;
    /**
     * Backing list shared with the adapter; it is changed in place (clear, addAll, remove) and
     * never reassigned after initialized, so the adapter keeps reading the same instance.
     */
    private List<ActivityBean> detailBeanList;
    /**
     * Index of the last tapped row; changeApplyStatus removes the item at this index, which
     * defaults to 0.
     */
    private int mPosition;

    public static MineInteractionApplyFragment newInstance() {
        return new MineInteractionApplyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // Each ActivityBean is bound to mine_interaction_apply_item with its picture, name, a
        // formatted time hint and a pass hint built from passCount and totalCount.
        recyclerView.setAdapter(new RecycleCommonAdapter<ActivityBean>(getContext(), detailBeanList, R.layout.mine_interaction_apply_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ActivityBean item, int position) {
                holder.setUamaImage(R.id.interaction_image, item.getActivityPicture())
                        .setText(R.id.tv_interaction_name, item.getActivityName())
                        .setText(R.id.tv_interaction_time, String.format(getString(R.string.interaction_activity_item_time_hint), item.getInTimeTag()))
                        .setText(R.id.tv_interaction_pass, String.format(getString(R.string.interaction_activity_item_pass_hint), String.valueOf(item.getPassCount()), String.valueOf(item.getTotalCount())))
                        .setText(R.id.tv_interaction_status, getActivityStatus(item.getActivityStatus()));
                // The status badge is hidden when getActivityStatus yields an empty string, which
                // happens for any status other than 1, 3, 4 or 5.
                holder.setViewVisible(R.id.tv_interaction_status, !TextUtils.isEmpty(getActivityStatus(item.getActivityStatus())));
                // Status 5 gets gray text on the gray background; every other status, hidden ones
                // included, gets green text on the theme background.
                if(item.getActivityStatus() == 5){
                    ((TextView)holder.getView(R.id.tv_interaction_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_gray));
                    ((TextView)holder.getView(R.id.tv_interaction_status)).setBackgroundResource(R.drawable.common_bg_cancel_white_gray);
                } else {
                    ((TextView)holder.getView(R.id.tv_interaction_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_green));
                    ((TextView)holder.getView(R.id.tv_interaction_status)).setBackgroundResource(R.drawable.common_bg_cancel_white_theme);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The position is saved before navigating so that changeApplyStatus can
                        // remove this row if a cancel event is posted later.
                        mPosition = position;
                        Bundle bundle = new Bundle();
                        // The detail screen is opened by route path and receives only the
                        // activityUserId, under the key actUserId.
                        bundle.putString("actUserId", item.getActivityUserId());
                        ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity",bundle);
                    }
                });
            }
        });
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyApply(false);
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_apply) + "\n" + getString(R.string.interaction_no_data_apply_hint));
        // The first page is requested here, and EventBus registration follows, so this fragment
        // receives events only from that point on.
        onRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // The 100 ms delay lets the refresh view finish attaching before the spinner shows.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                // Reached for both the first load and pull-to-refresh, and both request page 1.
                urvInteraction.setRefreshing(true);
                getMyApply(true);
            }
        });
    }

    private void getMyApply(boolean isRefresh) {
        // A refresh always asks for page 1, and a load-more asks for the page after the last one
        // the server confirmed; e.g. curPage 2 requests page 3. The page size is fixed at 20.
        int page = isRefresh ? 1 : curPage + 1;
        AdvancedRetrofitHelper.enqueue(this, service.getMyApplyDynamic(page, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ActivityBean>> call, SimplePagedListResp<ActivityBean> response) {
                super.onSuccess(call, response);
                PagedBean<ActivityBean> data = response.getData();
                if (data != null) {
                    // Old rows are discarded only on a refresh, and only once a non-null page has
                    // arrived, so a failed refresh leaves the previous list on screen.
                    if (isRefresh) {
                        detailBeanList.clear();
                    }
                    detailBeanList.addAll(data.getResultList());
                    PageResult pageResult = data.getPageResult();
                    if (pageResult != null) {
                        // curPage follows the server's page number rather than a local counter,
                        // and setCanLoadMore switches the load-more trigger off when the server
                        // reports no further pages.
                        curPage = pageResult.getCurPage();
                        recyclerView.setCanLoadMore(pageResult.isHasMore());
                    }
                    recyclerView.notifyData();
                }
                // This runs even when data is null, so the empty state reflects whatever is still
                // in the list.
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ActivityBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // On error the list is left untouched, and setLoadView shows the empty state only
                // if nothing was loaded before.
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ActivityBean>> call) {
                super.onEnd(call);
                // Both the refresh spinner and the load-more footer are stopped here, since either
                // kind of request ends in this callback.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });

    }


    private void setLoadView() {
        // loadView can be null once the view bindings are cleared, and this check lets a late
        // callback return without touching it.
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Subscribe
    public void changeApplyStatus(ActivityQREvent event) {
        // Only All_Cancel_Apply events act. The bounds check keeps remove from throwing if the
        // list has shrunk since the tap; e.g. with mPosition 3 and three items, nothing is
        // removed.
        if (event.type == ActivityQREvent.ActionType.All_Cancel_Apply && mPosition < detailBeanList.size()) {
            detailBeanList.remove(mPosition);
            recyclerView.notifyData();
            setLoadView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initialized.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps status codes 1, 4, 3 and 5 to fixed display labels and any other code to an empty
     * string, which hides the badge.
     */
    private String getActivityStatus(int status) {
        if (status == 1) {
            return "报名中";
        } else if (status == 4) {
            return "待开始";
        } else if (status == 3) {
            return "进行中";
        } else if (status == 5) {
            return "已结束";
        } else {
            return "";
        }
    }
}
