/*
 * Lists the current user's own appraisals in a pull-to-refresh, load-more list fetched 20 per page
 * from OrderService. A refresh resets curPage to 1, while a load-more reuses curPage as it stands.
 * getStaffAppraise sends the request; on success it replaces or extends infos, switches the empty
 * view and advances curPage through loadComplete. infos is the list handed to the adapter, so it
 * is only cleared and refilled, never reassigned. The adapter's convert binds each entry,
 * including an optional revised appraisal and a link to the related order's web page.
 */
package com.braberel.activity.my.appraise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.MyAppraiseInfo;
import com.braberel.activity.server.SSWebView;
import com.braberel.net.service.OrderService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyAppraiseAcitvity extends BaseActivity implements RefreshRecyclerView.LoadDataListener,UamaRefreshView.OnRefreshListener{
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    RecycleCommonAdapter commonAdapter;
    /**
     * The adapter's backing list: a page-1 response replaces its contents and later pages append
     * to it.
     */
    List<MyAppraiseInfo> infos = new ArrayList<>();
    OrderService apiService;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so after
     * an error the next load-more asks for the same page again.
     */
    int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_appraise_list_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(OrderService.class);
        titleBar.setTitle("我的评价");
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        recycleView.setAdapter(commonAdapter = new RecycleCommonAdapter<MyAppraiseInfo>(this, infos, R.layout.my_appraise_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final MyAppraiseInfo item, int position) {
                UamaImageView headPic = (UamaImageView)holder.getView(R.id.head_pic);
                TextView tvName = (TextView)holder.getView(R.id.tv_name);
                TextView tvDuty = (TextView)holder.getView(R.id.tv_duty);
                TextView tvTime = (TextView)holder.getView(R.id.tv_time);
                RatingBar commentRatingBar = (RatingBar)holder.getView(R.id.comment_ratingbar);
                TextView average  = (TextView)holder.getView(R.id.average);
                TextView commentContent = (TextView)holder.getView(R.id.comment_content);
                TextView tvRelationOrder = (TextView)holder.getView(R.id.tv_relation_order);
                LinearLayout llFixAppraise = (LinearLayout)holder.getView(R.id.ll_fix_appraise);
                LinearLayout layoutRelationOrder= (LinearLayout)holder.getView(R.id.layout_relation_order);
                LinearLayout llCommentAverage= (LinearLayout)holder.getView(R.id.ll_comment_average);

                RatingBar fixRatingBar = (RatingBar)holder.getView(R.id.fix_ratingbar);
                TextView tvFixScore = (TextView)holder.getView(R.id.tv_fix_score);
                TextView tvFixTime = (TextView)holder.getView(R.id.tv_fix_time);
                TextView tvFixContent = (TextView)holder.getView(R.id.tv_fix_content);

                headPic.setImage(item.getHeadPic());
                tvName.setText(item.getEmpName());
                tvDuty.setText(item.getDuty());
                tvTime.setText(item.getIntime());
                // The score arrives as a string: it is parsed with StringUtils.stringToDouble for
                // the star bar and shown as text with 分 appended, so "4" reads "4分".
                commentRatingBar.setRating((float) StringUtils.stringToDouble(item.getScore()));
                average.setText(item.getScore().concat("分"));
                commentContent.setText(item.getContent());
                // Rows are reused, so when the entry has no order number the link row is hidden
                // and its old text cleared; otherwise the row reads subName(orderNumber).
                if(TextUtils.isEmpty(item.getOrderNumber())){
                    layoutRelationOrder.setVisibility(View.GONE);
                    tvRelationOrder.setText("");

                } else {
                    tvRelationOrder.setText(item.getSubName() + "(" + item.getOrderNumber() + ")");
                    layoutRelationOrder.setVisibility(View.VISIBLE);
                }

                // A non-null updateEvaluate is a revised appraisal: its score, time and content
                // fill the extra block, and the original score row and content are drawn at 0.4
                // alpha.
                if (item.getUpdateEvaluate() != null) {
                    llFixAppraise.setVisibility(View.VISIBLE);
                    fixRatingBar.setRating(item.getUpdateEvaluate().getScore());
                    tvFixScore.setText(getString(R.string.score,item.getUpdateEvaluate().getScore()));
                    tvFixTime.setText(item.getUpdateEvaluate().getIntime());
                    tvFixContent.setText(item.getUpdateEvaluate().getContent());
                    llCommentAverage.setAlpha(0.4f);
                    commentContent.setAlpha(0.4f);
                }else {
                    llFixAppraise.setVisibility(View.GONE);
                }

                tvRelationOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the order detail page in the in-app web view, routed by path. The
                        // URL joins the H5 base URL from AppUtils with this item's order id as
                        // detailId, and the bundle sets NEED_PARAMS to true.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                        bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_reportAll_C_orderDetail?detailId=" + item.getOrderId());
                        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        });
        // Both listeners are attached before autoRefreshData, so any refresh it starts is already
        // routed to onRefresh.
        recycleView.setLoadDataListener(this);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }
    private void getStaffAppraise(){
        // Requests page curPage with a page size of 20; the call is enqueued with this activity
        // through AdvancedRetrofitHelper.
        AdvancedRetrofitHelper.enqueue(this, apiService.listMyEvaluationy(curPage,20)
                , new SimpleRetrofitCallback<SimplePagedListResp<MyAppraiseInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MyAppraiseInfo>> call, SimplePagedListResp<MyAppraiseInfo> response) {
                        super.onSuccess(call, response);
                        // The refresh spinner is stopped here on success and also in onError.
                        uamaRefreshView.refreshComplete();
                        // The server's hasMore flag alone decides whether the list offers another
                        // load-more.
                        recycleView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        // Only a page-1 response clears old rows. For example, a refresh sets
                        // curPage to 1, 20 rows replace the list and curPage becomes 2; a
                        // load-more then fetches page 2 and appends, giving 40 rows.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        infos.addAll(response.getData().getResultList());
                        // The empty state is judged on the whole list, not on this page, so an
                        // empty later page keeps the loaded rows visible.
                        if(CollectionUtils.hasData(infos)){
                            noDataView.loadComplete();
                        }else {
                            noDataView.loadCompleteNoDataAttr();
                        }
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<MyAppraiseInfo>> call, BaseResp error) {
                        super.onError(call, error);
                        // On failure curPage and infos stay as they were; the list is redrawn and
                        // its load-more state reset so the user can try again.
                        uamaRefreshView.refreshComplete();
                        recycleView.notifyData();
                        recycleView.loadMoreComplete();
                    }
                });
    }

    private void loadComplete() {
        ++curPage;
        recycleView.notifyData();
        recycleView.loadMoreComplete();
    }
    @Override
    public void onLoadMore() {
        // Fetches curPage as it stands, which loadComplete has already moved past the last loaded
        // page.
        getStaffAppraise();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the success handler clear infos instead of appending
        // to it.
        curPage = 1;
        getStaffAppraise();
    }

}
