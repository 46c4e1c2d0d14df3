/*
 * Lists the users who praised one neighbour post, a page at a time, and lets the viewer open a
 * chat with any of them except themself. The post id arrives in the intent under NeighbourID.
 * initialized sets up the adapter over infoList and then calls onRefresh, which resets curPage to
 * 1 and, after a short delay, shows the spinner and calls getData. getData requests 20 users per
 * page, clears the list only for page 1, appends the results, advances curPage, and sets load-more
 * and the title from the page result.
 */
package com.belvabex.neighbours.main.detail;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_neighbour/NeighbourJoinActivity")
public class NeighbourJoinActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.rcv_neighbour_join)
    RefreshRecyclerView rcvNeighbourJoin;
    @BindView(R2.id.uiv_neighbour_join)
    UamaRefreshView uivNeighbourJoin;

    /**
     * Next page to request, counted from 1; onRefresh resets it to 1 and each non-empty page
     * increments it.
     */
    private int curPage;
    /**
     * Backing list handed to the adapter once and changed in place, so it must not be reassigned
     * after initialized.
     */
    private List<UserInfo> infoList;

    private String neighbourId;
    /**
     * Intent key for the post id; NeighbourDetailHeader writes the extra under this same constant.
     */
    public static final String NeighbourID = "NeighbourID";

    private NeighboursApiService apiService;
    @Override
    public int getContentLayoutId() {
        return R.layout.neighbour_join_activity;
    }

    @Override
    public String getBigTitle() {
        // Starts blank; getData replaces it with the praise total once a page arrives.
        return "";
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        neighbourId = getIntent().getStringExtra(NeighbourID);
        infoList = new ArrayList<>();
        uivNeighbourJoin.addOnRefreshListener(this);
        rcvNeighbourJoin.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvNeighbourJoin.setAdapter(new RecycleCommonAdapter<UserInfo>(this, infoList, R.layout.neighbour_join_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, UserInfo item, int position) {
                // The message indicator is shown, and a tap opens a chat, only for rows whose
                // userId differs from the current user's, so viewers never message themselves from
                // here.
                holder.setUamaImage(R.id.uiv_neighbour_join_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setText(R.id.tv_neighbour_join_name_item, item.getUserName())
                        .setViewVisible(R.id.tv_neighbour_join_message, !DataConstants.getCurrentUser().getUserId().equals(item.getUserId()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                if (!DataConstants.getCurrentUser().getUserId().equals(item.getUserId())) {
                                    Bundle data = new Bundle();
                                    // ChatActivity is reached by route path, with the display name
                                    // under msgName and the id under userId.
                                    data.putSerializable("msgName", item.getUserName());
                                    data.putSerializable("userId", item.getUserId());
                                    ArouterUtils.startActivity("/uama_main/ChatActivity", data);
                                }
                            }
                        });
            }
        });
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set before the delay so every refresh restarts from the first page.
        curPage = 1;
        // The 100 ms delay lets the refresh view lay out before the spinner shows.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourJoin.setRefreshing(true);
                getData();
            }
        });
    }

    private void getData() {
        // An empty post id skips the request entirely.
        if (neighbourId.isEmpty()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.getJoinList(neighbourId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<UserInfo>> call, SimplePagedListResp<UserInfo> response) {
                // Both spinners are stopped first, on success and on error alike, whatever the
                // response holds.
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
                // A null response, null data or an empty result list leaves infoList, curPage and
                // the title unchanged.
                if (response != null && response.getData() != null && CollectionUtils.hasData(response.getData().getResultList())) {
                    PageResult pageResult = response.getData().getPageResult();
                    // Clearing only on page 1 makes a refresh replace the list while later pages
                    // append; for example, after two pages have loaded, curPage is 3.
                    if (curPage == 1)
                        infoList.clear();
                    curPage++;
                    infoList.addAll(response.getData().getResultList());
                    // Without page info, further loading is turned off and the title is blanked.
                    if (pageResult != null) {
                        rcvNeighbourJoin.setCanLoadMore(pageResult.isHasMore());
                        rcvNeighbourJoin.notifyData();
                        // The title is the total count followed by a fixed suffix, e.g. 42
                        // followed by that suffix.
                        mBigTitleContainer.setBigTitle(pageResult.getTotal() + "人点赞");
                    } else {
                        rcvNeighbourJoin.setCanLoadMore(false);
                        mBigTitleContainer.setBigTitle("");
                    }
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<UserInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
            }
        });
    }
}
