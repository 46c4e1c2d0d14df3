/*
 * Shows a paged list of fitment log groups for the current asset's room, each group rendered as a
 * time label over a nested list of log entries. onCreateView inflates the view and builds the list
 * only once, keeping them in rootView, but it requests the page held in curPage on every call.
 * Pull-to-refresh resets curPage to 1 and requests again, while load-more requests the next page.
 * Both paths share curPage and the infos list that the adapter reads, so the success callback
 * clears infos on page 1 and appends otherwise, and loadComplete then redraws the list and stops
 * both loading indicators.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.FitmentLogAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.FitmentLogListBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FitmentLogFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {
    FrameLayout all_layout;
    LinearLayout layout;
    UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView refreshRecyclerView;
    /**
     * Next page number to request. It starts at 1 and advances by one after each successful
     * response, so after pages 1 and 2 have loaded it holds 3.
     */
    private int curPage = 1;
    private RecycleCommonAdapter mAdapter;
    /**
     * The adapter receives this same list, so it is changed in place and notifyData shows the
     * changes without building a new adapter.
     */
    private ArrayList<FitmentLogListBean> infos = new ArrayList<>();
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation, so inflation and initUi run once per fragment
        // instance; the request below still runs on every onCreateView.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fitment_log_fragment, null);
            all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
            layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
            initUi();
        }
        requestFitmentLog(true);
        return rootView;
    }

    private void initUi() {
        uamaRefreshView = rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        refreshRecyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        refreshRecyclerView.setLoadDataListener(this);
        // Each outer row binds one FitmentLogListBean: its decoration time text and a nested
        // RecyclerView backed by a new FitmentLogAdapter over that bean's log list.
        mAdapter = new RecycleCommonAdapter<FitmentLogListBean>(mActivity, infos, R.layout.item_fitment_log) {

            @Override
            public void convert(RecycleCommonViewHolder holder, FitmentLogListBean info, int position) {
                TextView tv_time_quantum = holder.getView(R.id.tv_time_quantum);
                RecyclerView recycle_view_log = holder.getView(R.id.recycle_view_log);
                // Set on every bind because a recycled holder may be rebound to a different bean.
                recycle_view_log.setLayoutManager(new LinearLayoutManager(FitmentLogFragment.this.getContext()));
                tv_time_quantum.setText(info.getDecorationTime());
                recycle_view_log.setAdapter(new FitmentLogAdapter(mContext, info.getLogList()));
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
    }

    private void requestFitmentLog(boolean isShow) {
        // The page size is fixed at 20, and the room id of the current asset is converted to an
        // int through StringUtils.String2Int.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FitmentService.class).getFitmentLogList(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId()), curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<FitmentLogListBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<FitmentLogListBean>> call, SimplePagedListResp<FitmentLogListBean> response) {
                // Page 1 means a first load or a refresh, so old rows are dropped before
                // appending; later pages only append.
                if (curPage == 1) {
                    infos.clear();
                }
                curPage++;
                // The server's hasMore flag decides whether scrolling to the end triggers
                // onLoadMore again.
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                List<FitmentLogListBean> list = response.getData().getResultList();
                infos.addAll(list);
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<FitmentLogListBean>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                // curPage is left unchanged here, so the next load-more or refresh asks for the
                // same page again, and loadComplete still clears the loading state.
                loadComplete();
            }
        });
    }

    /**
     * Called after both success and error, so neither the load-more footer nor the refresh
     * indicator stays active once a request returns.
     */
    private void loadComplete() {
        refreshRecyclerView.loadMoreComplete();
        refreshRecyclerView.notifyData();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        requestFitmentLog(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler clear the existing rows before adding the fresh
        // first page.
        curPage = 1;
        requestFitmentLog(false);
    }
}
