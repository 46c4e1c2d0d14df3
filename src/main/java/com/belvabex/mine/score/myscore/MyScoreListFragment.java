/*
 * Lists score records for one filter taken from the arguments bundle and leaves loading to an
 * injected presenter. initialized reads the filter, attaches an adapter over dataList and sends
 * pull-refresh (isRefresh true) and load-more (false) to the presenter, then starts the first
 * load. The presenter answers through the View methods: setData replaces the rows, addData
 * appends, showNoData swaps in the empty view and setCanLoadMore turns paging on or off. A row
 * opens the exchange detail only when it has a redeem id, type 1 and an order id.
 */
package com.belvabex.mine.score.myscore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

public class MyScoreListFragment extends MBaseFragment<MyScoreListContract.View, MyScoreListPresenter> implements MyScoreListContract.View{
    /**
     * Argument key under which newInstance stores the filter and initialized reads it back.
     */
    private static final String ARG_FILTER = "filter";

    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;

    private static final String FILTER_ALL = "0";
    private static final String FILTER_EXCHANGE = "1";

    /**
     * The adapter keeps this instance, so setData and addData change it in place before
     * notifyData.
     */
    private List<MineMyScoreInfo> dataList;

    /**
     * 过滤的状态筛选
     */
    private String filter;

    public MyScoreListFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the filter through the arguments bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static MyScoreListFragment newInstance(String filter) {
        MyScoreListFragment fragment = new MyScoreListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this fragment, which sets mPresenter through the
        // members injector.
        DaggerMineComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_my_score_list;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            filter = getArguments().getString(ARG_FILTER);
        }
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MineMyScoreInfo>(getContext(), dataList, R.layout.mine_item_myscore) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, final MineMyScoreInfo item, int position) {
                holder.setText(R.id.score_desc_tv, item.getRemark());
                holder.setText(R.id.time_tv, item.getIntime());
                TextView scoreTv = (TextView) holder.getView(R.id.score_tv);
                // Type 0 shows as a gain and type 1 as a spend; for example type 1 with intNum 50
                // shows "-50" in the pay color.
                if (item.getType() == 0) {
                    scoreTv.setText("+" + item.getIntNum());
                    scoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                } else if (item.getType() == 1) {
                    scoreTv.setText("-" + item.getIntNum());
                    scoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.mine_score_pay));
                }
                // A row is clickable with an arrow only when the redeem id is non-empty, the type
                // is 1 and the order id is non-null and non-empty; otherwise clicking is off and
                // the drawables are cleared.
                if (TextUtils.isEmpty(item.getRedeemId()) || item.getType() != 1) {
                    holder.itemView.setClickable(false);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.itemView.setClickable(true);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.belvabex.common.R.drawable.common_arrow_right, 0);
                    if(item.getOrderId() == null || item.getOrderId().equalsIgnoreCase("")){
                        holder.itemView.setClickable(false);
                        scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }else{
                        holder.itemView.setClickable(true);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getOrderId() != null){
                                    // A fast double click returns early, but the click is still
                                    // reported to the analytics helper.
                                    if (Tool.isFastDoubleClick()){
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    ArouterUtils.startActivity("/uama_mine_app/MyExchangeActivity", "orderId", item.getOrderId());
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            }
        });
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMyScoreInfo(filter,false);
            }
        });
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyScoreInfo(filter,true);
            }
        });
        // The first load uses refresh mode, so the first page replaces the list.
        mPresenter.getMyScoreInfo(filter,true);
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void setData(List<MineMyScoreInfo> list) {
        // A null or empty list leaves the current rows and visibility unchanged.
        if (list != null && list.size() > 0){
            dataList.clear();
            dataList.addAll(list);
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void addData(List<MineMyScoreInfo> list) {
        // A null list is ignored, and any other list is appended after the existing rows.
        if (list != null){
            dataList.addAll(list);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showNoData() {
        // Hides the list and shows the empty view with an icon. Both known filters then set the
        // same default message, and any other filter keeps only the icon.
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.drawable.space_icons);
        if (filter.equals(FILTER_ALL)){
            noDataView.loadCompleteNoData(getString(R.string.no_data_default_message));
        }else if (filter.equals(FILTER_EXCHANGE)){
            noDataView.loadCompleteNoData(getString(R.string.no_data_default_message));
        }
    }

    @Override
    public void setCanLoadMore(boolean isCanLoadMore) {
        // Passes the presenter's paging flag straight to the list.
        recyclerView.setCanLoadMore(isCanLoadMore);
    }
}
