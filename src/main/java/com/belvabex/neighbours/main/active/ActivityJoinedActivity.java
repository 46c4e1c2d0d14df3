/*
 * Shows a paged list of members who applied to one activity, whose id arrives as the ActivityId
 * intent extra. initialized sets up the list adapter over applyMemberBeans and starts a refresh.
 * onRefresh resets to page 1, and getData fetches pages of 20, adds each result to the list and
 * advances curPage. Pull-to-refresh and load-more both go through getData, so curPage decides
 * whether the list is replaced or extended.
 */
package com.belvabex.neighbours.main.active;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityJoinedActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {

    /**
     * Intent extra key, also used by ActivityHeaderHolder when it opens this screen.
     */
    public static final String ActivityId = "ActivityId";

    @BindView(R.id.rcv_activity_joined)
    RefreshRecyclerView joinRecyclerView;
    @BindView(R.id.urv_activity_joined)
    UamaRefreshView urvActivityJoined;

    private String activityId;

    /**
     * Next page to request, counting from 1; onRefresh resets it, and only a response with data
     * increments it.
     */
    private int curPage;
    /**
     * The adapter made in initialized holds this same list, so changes here appear on screen after
     * notifyData.
     */
    private List<ActivityApplyMemberBean> applyMemberBeans;

    private NeighboursApiService apiService;

    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra(ActivityId);
        urvActivityJoined.addOnRefreshListener(this);

        applyMemberBeans = new ArrayList<>();
        apiService = RetrofitManager.createService(NeighboursApiService.class);

        joinRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        joinRecyclerView.setAdapter(new RecycleCommonAdapter<ActivityApplyMemberBean>(this, applyMemberBeans, R.layout.activity_joined_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ActivityApplyMemberBean item, int position) {
                helper.setUamaImage(R.id.uiv_activity_joined, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setText(R.id.tv_activity_joined_user, item.getUserName());
            }
        });
        joinRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Loads the first page as soon as the views are set up.
        onRefresh();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getApplyMemberList(activityId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<ActivityApplyMemberBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ActivityApplyMemberBean>> call,
                                          SimplePagedListResp<ActivityApplyMemberBean> response) {
                        super.onSuccess(call, response);
                        // When the body is missing, the list and curPage stay as they are, so the
                        // next load-more asks for the same page again.
                        if (response == null || response.getData() == null
                                || response.getData().getResultList() == null) return;
                        // Page 1 replaces the list and later pages are added to it. For example, a
                        // refresh sets curPage to 1, a successful response makes it 2, and the
                        // next load-more requests page 2.
                        if (curPage == 1) {
                            applyMemberBeans.clear();
                        }
                        applyMemberBeans.addAll(response.getData().getResultList());
                        PageResult pageResult = response.getData().getPageResult();
                        if (pageResult != null) {
                            // The big title starts empty (see getBigTitle) and is filled here with
                            // the total from the page result.
                            mBigTitleContainer.setBigTitle(String.format(getString(R.string.activity_joined_list_title),
                                    String.valueOf(pageResult.getTotal())));
                            joinRecyclerView.setCanLoadMore(pageResult.isHasMore());
                        } else {
                            mBigTitleContainer.setBigTitle("");
                            joinRecyclerView.setCanLoadMore(false);
                        }
                        curPage += 1;
                        joinRecyclerView.notifyData();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<ActivityApplyMemberBean>> call) {
                        super.onEnd(call);
                        // Both indicators are stopped whichever kind of request has just ended.
                        urvActivityJoined.refreshComplete();
                        joinRecyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.joined_activity;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // The fetch runs after a 100 ms delay, with the refresh indicator turned on first.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvActivityJoined.setRefreshing(true);
                getData();
            }
        });
    }
}
