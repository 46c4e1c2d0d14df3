/*
 * Paged list of order invoices with pull-to-refresh and load-more. Refresh resets curPage to 1,
 * while load-more keeps the current value. Either way getInvoiceData fetches 20 rows for curPage,
 * replacing infos on page 1 or appending otherwise. After a successful page, loadComplete advances
 * curPage so the next load-more asks for the following page. Each row shows one invoice, offers a
 * PDF download when the status allows it, and links to the order and to the invoice details.
 */
package com.belvabex.xflc.order.invoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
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

@SuppressLint("ValidFragment")
public class MineInvoiceFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {

    @BindView(R.id.scroll)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    /**
     * Backing list shared with the adapter; once initialized builds the adapter, it is only
     * cleared and appended in place, so the adapter keeps seeing the same object.
     */
    private List<LifeOrderInvoice> infos = new ArrayList<>();
    /**
     * Next page to request, starting at 1; for example, after pages 1 and 2 load it holds 3.
     */
    private int curPage = 1;
    private RecycleCommonAdapter adapter;

    ApiService apiService;

    @Override
    protected void initialized() {
        // Created before initRefresh so that a refresh started there has a service to call.
        apiService = RetrofitManager.createService(ApiService.class);
        initRefresh();
        infos = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        adapter = new RecycleCommonAdapter<LifeOrderInvoice>(mContext, infos, R.layout.item_my_invoice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeOrderInvoice item, int position) {
                holder.setText(R.id.tv_order_no,item.getSerialNumber());
                holder.setText(R.id.tv_invoice_money,"¥ "+item.getInvoiceMoney());
                // Invoice type "1" shows as personal; any other value shows as company.
                holder.setText(R.id.tv_invoice_title,"1".equals(item.getInvoiceType())?"个人":"企业");
                holder.setText(R.id.tv_invoice_time,item.getIntime());
                holder.setText(R.id.tv_invoice_status,LifeOrderInvoice.getOrderInvoiceStatus(item.getInvoiceStatus()));
                holder.setTextColor(mContext,R.id.tv_invoice_status,LifeOrderInvoice.getOrderInvoiceStatusColor(item.getInvoiceStatus()));

                TextView download = holder.getView(R.id.tv_download);
                LinearLayout orderDetail = holder.getView(R.id.layout_order_detail);

                // The download button appears only for status "1"; if the PDF URL is empty, a tap
                // only records the click.
                download.setVisibility("1".equals(item.getInvoiceStatus())?View.VISIBLE:View.GONE);
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(item.getInvoicePdfUrl())){
                            // Opens the URL with ACTION_VIEW, so whichever installed app handles
                            // it displays the file.
                            Uri uri = Uri.parse(item.getInvoicePdfUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                orderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",item.getOrderId());
                        ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // A tap elsewhere on the row opens the invoice details for the same order id,
                // while layout_order_detail opens the order itself.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        //跳转开具详情
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",item.getOrderId());
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_invoice;
    }

    private void initRefresh(){
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    private void getInvoiceData(){
        // Requests page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrderInvoiceList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // When the data or its page info is missing, only the refresh spinner is stopped;
                // the list, the empty view and curPage stay as they were.
                if (response.getData() != null && response.getData().getPageResult() != null) {
                    // hasMore decides whether reaching the end of the list triggers onLoadMore
                    // again.
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    // Page 1 replaces the list, for example after a pull-to-refresh, while later
                    // pages are appended.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(response.getData().getResultList());
                    // The empty view shows its no-data state only when the combined list is empty,
                    // not merely this page.
                    if (CollectionUtils.hasData(infos)) {
                        emptyView.loadComplete();
                    } else {
                        emptyView.loadCompleteNoDataAttr();
                    }
                    loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp error) {
                super.onError(call, error);
                // On failure both spinners stop and curPage stays the same, so the next attempt
                // requests the same page.
                uamaRefreshView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    private void loadComplete() {
        // curPage is advanced only here, after a successful page, so a failed page is requested
        // again under the same number.
        curPage++;
        recyclerView.notifyData();
        //加载完毕，必须刷新完毕
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        getInvoiceData();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes onSuccess clear the old rows before adding the new
        // ones.
        this.curPage = 1;
        getInvoiceData();
    }
}
