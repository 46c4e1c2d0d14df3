/*
 * Lists the user's estates invoices page by page with pull-to-refresh and load-more. onRefresh
 * resets curPage to 1. onLoadMore reuses the current page number. Each successful response
 * replaces the list on page 1, otherwise appends to it, and then advances the page. infos is the
 * same list object the adapter renders, so it is changed in place. Each row shows the status,
 * offers a PDF download when the status is "1", and opens the detail screen with orderInvoiceId
 * unless the status is "3".
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineEstatesInvoiceFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {

    @BindView(R.id.scroll)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;

    /**
     * The adapter keeps this exact instance, so after the adapter is created it must only be
     * cleared or appended to, never reassigned.
     */
    private List<LifeOrderInvoice> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;

    ApiService apiService;

    /**
     * The 1-based page requested next. onRefresh resets it and loadComplete raises it after each
     * successful page.
     */
    private int curPage = 1;

    @Override
    protected void initialized() {
        // The service is created before initRefresh starts the automatic refresh, whose request
        // goes through it.
        apiService = RetrofitManager.createService(ApiService.class);

        initRefresh();
        // Replaces the initial list before the adapter captures it, so the adapter and the loader
        // share this one instance.
        infos = new ArrayList<>();

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(mContext));

        adapter = new RecycleCommonAdapter<LifeOrderInvoice>(mContext, infos, R.layout.item_other_invoice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeOrderInvoice item, int position) {

                holder.setText(R.id.invoice_type, item.getInvoiceTypeStr());
                // These ids carry other data: tv_invoice_title shows the finish time, and
                // tv_order_no below shows the invoice title.
                holder.setText(R.id.tv_invoice_title, item.getFinishTimeStr());
                holder.setText(R.id.tv_invoice_money, "¥ " + item.getInvoiceMoney());
                holder.setText(R.id.tv_order_no, item.getInvoiceTitle());

                holder.setText(R.id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatus(item.getInvoiceStatus()));
                holder.setTextColor(mContext, R.id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatusColor(item.getInvoiceStatus()));

                TextView tvDownload = holder.getView(R.id.tv_download);
                TextView tvDetail = holder.getView(R.id.tv_detail);

                // As on the detail screen, only status "1" shows the download button.
                tvDownload.setVisibility("1".equals(item.getInvoiceStatus()) ? View.VISIBLE : View.GONE);
                tvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty URL the tap is still tracked but opens nothing.
                        if (TextUtils.isEmpty(item.getInvoicePdfUrl())) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Uri uri = Uri.parse(item.getInvoicePdfUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Status "3" rows have no detail button.
                tvDetail.setVisibility("3".equals(item.getInvoiceStatus()) ? View.GONE : View.VISIBLE);
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Only orderInvoiceId is passed. InvoiceMoneyActivity reads this key when
                        // orderId is absent and then switches to estates mode.
                        bundle.putString("orderInvoiceId", item.getOrderInvoiceId());
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(this);
    }

    private void initRefresh() {
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    private void getInvoiceData() {
        // Requests 20 invoices per page.
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyEstatesOrderInvoiceList(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                        super.onSuccess(call, response);
                        // The refresh indicator stops before the null checks, so it also stops
                        // when the response has no data.
                        uamaRefreshView.refreshComplete();
                        if (response.getData() == null ||
                                response.getData().getPageResult() == null) {
                            return;
                        }
                        // hasMore from the server decides whether further load-more requests are
                        // allowed.
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        // For example, a refresh sets curPage to 1, and its success clears the
                        // list, adds up to 20 rows and moves curPage to 2. The next load-more then
                        // asks for page 2 and appends.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        infos.addAll(response.getData().getResultList());
                        // The empty view switches to its no-data state when the combined list is
                        // empty.
                        if (CollectionUtils.hasData(infos)) {
                            emptyView.loadComplete();
                        } else {
                            emptyView.loadCompleteNoDataAttr();
                        }
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp resp) {
                        super.onError(call, resp);
                        uamaRefreshView.refreshComplete();
                        // curPage is not advanced on error, so the next load-more asks for the
                        // same page again.
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    private void loadComplete() {
        // Advanced only after a successful page, so the counter always points at the next unloaded
        // page.
        curPage++;
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        getInvoiceData();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getInvoiceData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_invoice;
    }
}
