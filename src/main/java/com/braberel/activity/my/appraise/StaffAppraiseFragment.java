/*
 * Shows a paged, pull-to-refresh list of comments about one employee, filtered by a score value.
 * newInstance stores score and empId as fragment arguments and onCreate reads them back.
 * initialized finds the views, attaches an adapter that displays the infos list and loads the
 * first page. getData asks for page pageIndex with 20 items, replaces or extends infos, and moves
 * pageIndex forward only when a page actually arrives. onRefresh starts again from page 1, and
 * onLoadMore asks for whatever page pageIndex already points to.
 */
package com.braberel.activity.my.appraise;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.CommentInfo;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StaffAppraiseFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    List<CommentInfo> infos = new ArrayList<>();
    RecycleCommonAdapter mAdapter;
    RefreshRecyclerView refreshRecyclerView;
    UamaRefreshView uamaRefreshView;
    LoadView loadView;
    /**
     * Always names the next page to request; getData increments it after each successful page and
     * onRefresh sets it back to 1.
     */
    int pageIndex = 1;
    String score = "";
    String empId = "";

    /**
     * Values are placed in the arguments bundle so the fragment framework can restore them if the
     * fragment is recreated.
     */
    public static StaffAppraiseFragment newInstance(String score, String empId) {
        StaffAppraiseFragment fragment = new StaffAppraiseFragment();
        Bundle args = new Bundle();
        args.putString("score", score);
        args.putString("empId", empId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, score and empId stay "" and are still sent in the request.
        if (getArguments() != null) {
            score = getArguments().getString("score");
            empId = getArguments().getString("empId");
        }
    }

    @Override
    protected void initialized() {
        refreshRecyclerView = rootView.findViewById(R.id.refresh_recycler_view);
        loadView = rootView.findViewById(com.belvabex.base.R.id.loadView);
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        // Pull-to-refresh reaches onRefresh through this listener, and scrolling to the end
        // reaches onLoadMore through the listener set further down.
        uamaRefreshView.addOnRefreshListener(this);
        RefreshLinearLayoutManager linearLayoutManager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over infos, which getData changes in place before calling
        // notifyData.
        mAdapter = new RecycleCommonAdapter<CommentInfo>(AppUtils.getAppContext(), infos, R.layout.all_staff_appraise_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, CommentInfo commentInfo, int position) {
                UamaImageView headImg = (UamaImageView) holder.getView(R.id.comment_user_head);
                TextView userName = (TextView) holder.getView(R.id.comment_user_name);
                RatingBar ratingBar = (RatingBar) holder.getView(R.id.comment_ratingbar);
                TextView average = (TextView) holder.getView(R.id.comment_average);
                TextView time = (TextView) holder.getView(R.id.comment_time);
                TextView content = (TextView) holder.getView(R.id.comment_content);

                headImg.setImage(commentInfo.getHeadPic());
                // The masked user name is displayed here instead of the full name.
                userName.setText(commentInfo.getHiddenUserName());
                content.setText(commentInfo.getContent());
                // The rating bar and the label both parse the score through stringToDouble.
                ratingBar.setRating((float) StringUtils.stringToDouble(commentInfo.getScore()));
                average.setText(Utils.getFeelComment((float) StringUtils.stringToDouble(commentInfo.getScore())));
                time.setText(commentInfo.getIntime());
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
        refreshRecyclerView.setLoadDataListener(this);
        getData();
    }

    private void getData() {
        // Requests 20 items per page for the given score filter and employee.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(OrderService.class).getAllStaffAppraise(pageIndex, 20, score, empId),
                new SimpleRetrofitCallback<SimplePagedListResp<CommentInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<CommentInfo>> call, SimplePagedListResp<CommentInfo> response) {
                        super.onSuccess(call, response);
                        // The refresh indicator is stopped before the null check, so it ends even
                        // when the response carries no data.
                        uamaRefreshView.refreshComplete();
                        if (response.getData() == null) {
                            return;
                        }
                        if (null != response.getData() && null != response.getData().getPageResult()) {
                            // Page 1 means a fresh load or refresh, so old items are cleared
                            // first. For example, after three pages pageIndex is 4; a refresh sets
                            // it to 1, the list is replaced by the first 20 items, and pageIndex
                            // becomes 2.
                            if (pageIndex == 1) {
                                infos.clear();
                            }
                            // The server's hasMore flag decides whether scrolling to the end may
                            // trigger onLoadMore again.
                            refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            infos.addAll(response.getData().getResultList());
                            // Incremented only on a successful page, so a failed request leaves
                            // pageIndex unchanged and the next attempt asks for the same page.
                            pageIndex++;
                            // Shows the list when it holds any items and the empty-state view
                            // otherwise, judged on the whole accumulated list rather than on this
                            // page alone.
                            if (CollectionUtils.hasData(infos)) {
                                loadView.loadComplete();
                            } else {
                                loadView.loadCompleteNoDataAttr();
                            }
                            refreshRecyclerView.notifyData();
                            refreshRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<CommentInfo>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                        // Both loading indicators end on error; pageIndex and infos are left as
                        // they were.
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
        // No reset here; pageIndex already points past the last page that loaded.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.staff_appraise_fragment_recycleview;
    }
}
