/*
 * Shows one paged list inside a pull-to-refresh view: the user's orders, filtered by the `type`
 * argument, or, when `type` is 100, their after-sale applications. Pull-to-refresh and load-more
 * both call `requestData`, which sends one of two paged requests. Each success callback clears or
 * appends rows in the list the adapter reads, then calls `loadComplete` to advance `curPage` and
 * redraw. Row and button clicks come back from `MyOrderAdapter` and open detail, web, assessment,
 * payment or delivery screens. The fragment listens on EventBus from view creation to view
 * destruction, and a `MyOrderDetailEvent` reloads page 1.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.my.customerServer.DeliveryListActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.adapter.MyOrderAdapter;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.event.EventUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * The fragment is its own load-more listener, refresh listener and row-button listener, so every
 * user action comes back into the methods below.
 */
public class MyOrderFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener, MyOrderAdapter.OnItemViewClickListener {
    /**
     * Stays -1 when no arguments were set. The value 100 selects after-sale mode, 1 to 4 select an
     * order filter in `getNomalOrderList`, and any other value sends an empty filter.
     */
    private int type = -1;
    private RefreshRecyclerView refreshRecyclerView;
    /**
     * Rows for after-sale mode. Only `requestAfterSaleInfos` fills it, and the inline adapter
     * created in `onCreateView` reads it.
     */
    List<AfterSaleLists> afterSaleLists;
    /**
     * Shared with `MyOrderAdapter` and changed in place, so the adapter sees new rows without a
     * new list. The click handlers read rows from it by adapter position.
     */
    private List<ServerOrderInfo> infos;
    private MyOrderAdapter adapter;
    OrderService apiService;
    /**
     * The next page to request. Refresh resets it to 1, and a successful response sets it to the
     * answered page plus one.
     */
    private int curPage = 1;
    UamaRefreshView uamaRefreshView;

    private LoadView loadView;
    View rootView;

    public static final int afterType = 100;

    /**
     * Storing the type in the arguments lets it survive fragment recreation; `onCreate` reads it
     * back.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `onCreateView`, so events stop while the fragment has no
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // `getInt` gives 0 if the key is absent, and 0 matches no filter branch, so such a
            // fragment lists orders with an empty filter.
            type = bundle.getInt("type");
        }
        // One service for the order list, pay info and logistics calls; the after-sale list
        // creates its own.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance; if the fragment's view
        // is destroyed and recreated, the same rootView is returned, so lists, adapter and paging
        // state carry over. Registering happens each time the view is created, because
        // onDestroyView always unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_order_list_new_loadmore, container, false);
            infos = new ArrayList<>();
            afterSaleLists = new ArrayList<>();
            // The adapter is created in both modes, so `onResume` and `onStop` always have an
            // adapter to attach the click listener to.
            adapter = new MyOrderAdapter(mActivity.getApplicationContext(), infos);
            // `initRefresh` starts loading before `loadView` and `refreshRecyclerView` are found
            // below. The response callbacks use both views, so they rely on running after this
            // method has returned.
            initRefresh();
            loadView = (LoadView) rootView.findViewById(com.belvabex.base.R.id.loadView);

            // The empty-state button opens the main screen with `TAB_SELECT` set to 2.
            loadView.showNoneTextBtn("去逛逛", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 2);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
            RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
            refreshRecyclerView.setLayoutManager(manager);
            // Each branch binds the list that its own request fills, so `notifyData` in
            // `loadComplete` shows the new rows.
            if (type == afterType)
                refreshRecyclerView.setAdapter(new RecycleCommonAdapter<AfterSaleLists>(mActivity, afterSaleLists, R.layout.item_after_sale) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, AfterSaleLists afterSaleList, int position) {


                        holder.setText(R.id.order_submit_time, afterSaleList.getIntime());

                        holder.setText(R.id.tv_order_no, afterSaleList.getOrderSerialNumber());
                        holder.setText(R.id.tv_apply_number, afterSaleList.getSerialNumber());
                        holder.setText(R.id.tv_state, Utils.getAfterSaleBtnText(afterSaleList.getStage()));
                        TextView tv_service_name = (TextView) holder.getView(R.id.tv_service_name);
                        LinearLayout layout_service = (LinearLayout) holder.getView(R.id.layout_service);

                        TextView tv_products = (TextView) holder.getView(R.id.tv_products);
                        LinearLayout layout_products = (LinearLayout) holder.getView(R.id.layout_products);
                        // Type 1 shows the store name in the service block; any other type shows
                        // the product text instead.
                        if (afterSaleList.getType() == 1) {
                            layout_products.setVisibility(View.GONE);
                            layout_service.setVisibility(View.VISIBLE);
                            tv_service_name.setText(afterSaleList.getStoreName());
                        } else {
                            layout_products.setVisibility(View.VISIBLE);
                            layout_service.setVisibility(View.GONE);
                            tv_products.setText(afterSaleList.getProductList());
                        }
                        holder.getConvertView().setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // `position` is fixed when the row is bound. This check stops a
                                // tap from indexing into a list that a page-1 refresh has just
                                // emptied.
                                if (afterSaleLists.size() == 0) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("customerId", afterSaleLists.get(position).getOrderServiceId());
                                bundle.putSerializable("afterSaleInfo", afterSaleLists.get(position));
                                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                            }


                        });

                    }

                });
            else
                refreshRecyclerView.setAdapter(adapter);
            // Load-more calls `onLoadMore`, which asks for `curPage`, the page after the last one
            // loaded.
            refreshRecyclerView.setLoadDataListener(this);
        }
        return rootView;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    /**
     * The one entry point for both refresh and load-more; it fetches whatever page `curPage` holds
     * when it is called.
     */
    public void requestData() {
        if (type == afterType) {
            requestAfterSaleInfos();
        } else {
            getNomalOrderList();
        }
    }

    private void requestAfterSaleInfos() {
        // This local service hides the `apiService` field for the rest of the method.
        AfterSalesService apiService = RetrofitManager.createService(AfterSalesService.class);
        // The page this request asks for, so a page-1 answer replaces the rows even when another
        // refresh has moved curPage on meanwhile.
        final int page = curPage;

        // Requests pages of 20 rows.
        AdvancedRetrofitHelper.enqueue(this, apiService.afterSalesList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<AfterSaleLists>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AfterSaleLists>> call, SimplePagedListResp<AfterSaleLists> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // The server's `hasMore` flag decides whether load-more stays enabled after this
                // page.
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (page == 1) {
                    afterSaleLists.clear();
                }
                afterSaleLists.addAll(response.getData().getResultList());
                // The empty view depends on the whole list, not on this page. If page 2 returns no
                // rows after page 1 gave 5, the list is still shown.
                if (CollectionUtils.hasData(afterSaleLists)) {
                    loadView.loadComplete();
                } else {
                    loadView.loadCompleteNoDataAttr();
                }
                loadComplete(page);
            }

            @Override
            public void onError(Call<SimplePagedListResp<AfterSaleLists>> call, String errCode, String errString) {
                // `curPage` is left unchanged, so the next load-more asks for the same page again.
                super.onError(call, errCode, errString);
                uamaRefreshView.refreshComplete();
                refreshRecyclerView.loadMoreComplete();
            }
        });
    }

    private void getNomalOrderList() {
        // Type 1 sends "0", 2 sends "6", 3 sends "2" and 4 sends "3"; any other type keeps the
        // empty string.
        String orderType = "";
        if (type == 1) {
            orderType = "0";
        }
        if (type == 2) {
            orderType = "6";
        }
        if (type == 3) {
            orderType = "2";
        }
        if (type == 4) {
            orderType = "3";
        }
        final int page = curPage;
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrderList(curPage, 20, orderType), new SimpleRetrofitCallback<SimplePagedListResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServerOrderInfo>> call, SimplePagedListResp<ServerOrderInfo> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // Without data or page info, only the refresh spinner stops. The list, the
                // load-more state and `curPage` stay as they were.
                if (response.getData() != null && response.getData().getPageResult() != null) {
                    refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    if (page == 1) {
                        infos.clear();
                    }
                    infos.addAll(response.getData().getResultList());
                    if (CollectionUtils.hasData(infos)) {
                        loadView.loadComplete();
                    } else {
                        loadView.loadCompleteNoDataAttr();
                    }
                    loadComplete(page);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServerOrderInfo>> call, String errCode, String errString) {
                super.onError(call, errCode, errString);
                uamaRefreshView.refreshComplete();
                refreshRecyclerView.loadMoreComplete();
            }
        });

    }

    /**
     * `curPage` is derived from the page the response answered, not by adding to its current
     * value. After a refresh, page 1 returns and `curPage` becomes 2; load-more then asks for 2
     * and sets 3.
     */
    private void loadComplete(int page) {
        curPage = page + 1;
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    /**
     * Does the same as `onRefresh`, for callers outside the fragment.
     */
    public void refresh() {
        curPage = 1;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Clicks reach this fragment only between `onResume` and `onStop`, where the listener
            // is removed again.
            adapter.registClickListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.removeClickListener();
        }
    }

    /**
     * Set by `itemClick` and `orderAssessClick` to the row last opened.
     */
    int currentPosition = -1;

    @Override
    public void itemClick(int position) {
        currentPosition = position;

        ServerOrderInfo serviceOrderInfo = infos.get(position);
        // The pilot check comes first, so a pilot row with handle "0" opens the web detail even
        // when its source type is "4". Other rows with source "4" open the third-party page, and
        // the rest open the native detail.
        if ("0".equals(serviceOrderInfo.getSubHandle()) && serviceOrderInfo.isPilot()) {
            Bundle bundle = new Bundle();
            bundle.putString("code", serviceOrderInfo.getSubCode());
            bundle.putString("subjectId", serviceOrderInfo.getSubCommunityId());
            bundle.putBoolean(SSWebView.NEED_PARAMS, true);
            bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_reportAll_C_orderDetail?detailId=" + serviceOrderInfo.getOrderId());
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        } else {
            if ("4".equals(serviceOrderInfo.getSourceType())) {
                gotoThirdOrderDetail(serviceOrderInfo);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderId", serviceOrderInfo.getOrderId());
            ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
        }
    }

    @Override
    public void deliveryButtonClick(int position, boolean isWorkOrder) {
        // Ignores a second tap that comes too soon, so one tap opens one screen or sends one
        // logistics request.
        if(Tool.isFastDoubleClick()) return;
        ServerOrderInfo serviceOrderInfo = infos.get(position);
        if ("4".equals(serviceOrderInfo.getSourceType())) {
            gotoThirdOrderDetail(serviceOrderInfo);
            return;
        }
        // Work orders open the employee delivery screen directly; other orders first query their
        // logistics packages.
        if (isWorkOrder) {
            deliveryInfoList(serviceOrderInfo.getWorkOrderId());
        } else {
            logisticsList(serviceOrderInfo.getOrderId());
        }
    }

    @Override
    public void orderAssessClick(int position) {
        currentPosition = position;
        ServerOrderInfo serviceOrderInfo = infos.get(position);
        // Unlike `itemClick`, source type "4" is checked before the pilot rule here.
        if ("4".equals(serviceOrderInfo.getSourceType())) {
            gotoThirdOrderDetail(serviceOrderInfo);
            return;
        }
        if ("0".equals(serviceOrderInfo.getSubHandle()) && serviceOrderInfo.isPilot()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(SSWebView.NEED_PARAMS, true);
            bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_reportAll_C_orderAppraise?orderId=" + serviceOrderInfo.getOrderId() + "&subCommunityId=" + serviceOrderInfo.getSubCommunityId());
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", serviceOrderInfo);
        bundle.putInt("from", 0);
        ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
    }

    @Override
    public void orderPayClick(int adapterPosition) {
        ServerOrderInfo serviceOrderInfo = infos.get(adapterPosition);
        if ("4".equals(serviceOrderInfo.getSourceType())) {
            gotoThirdOrderDetail(serviceOrderInfo);
            return;
        }
        // Fetches the pay type and online-pay flag first, then opens the payment screen with
        // request code 1989.
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getOrderPayInfo(serviceOrderInfo.getOrderId(), serviceOrderInfo.getOrderBusinessType() + ""),
                new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> response) {
                super.onSuccess(call, response);
                // With no data, no payment screen opens.
                if (response.getData() == null) return;

                Bundle intent = new Bundle();
                // The row captured at click time is used, so a refresh in between does not change
                // which order is paid.
                ServerOrderInfo item = serviceOrderInfo;

                PayInfo payInfo = new PayInfo();
                payInfo.setOrderId(item.getOrderId());
                payInfo.setReferTime(item.getReferTime());
                payInfo.setOrderMoney(item.getOrderMoney());
                payInfo.setOrderMoneyExpenses(serviceOrderInfo.getOrderMoneyExpenses());
                payInfo.setPayType(response.getData().getPayType());
                payInfo.setDeliveryType(serviceOrderInfo.getDeliveryType());
                intent.putString("subjectName", item.getCustomName());
                intent.putSerializable("payInfo", payInfo);
                intent.putDouble("prices", StringUtils.stringToDouble(item.getOrderMoneyTotal()));
                intent.putString("body", item.getOrderRemark());
                intent.putDouble("redPackMoney", StringUtils.stringToDouble(item.getOrderMoneyDiscount()));
                intent.putInt("from", 2);
                // Group-buy orders (business type 5) always get `canPay` "2" and set `isGroupBuy`;
                // they never set `isGiveOrder`.
                if(item.getOrderBusinessType()== 5) {//团购
                    intent.putBoolean("isGroupBuy", true);
                    intent.putString("canPay", "2");
                } else {
                    // A null getGivingStatus() counts as not a gift order.
                    if("1".equals(item.getGivingStatus())){
                        intent.putString("canPay", "2");
                        intent.putBoolean("isGiveOrder", true);
                    }else{
                        // For ordinary orders, whether online payment is offered comes from the
                        // server response.
                        intent.putString("canPay", response.getData().getSubIsOnlinepay());
                        intent.putBoolean("isGiveOrder", false);
                    }
                }
                qStartActivityForResult(OnLinePayActivity.class, intent, 1989);
            }

            @Override
            public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp BaseResp) {
                super.onError(call, BaseResp);
                // This message code reloads the list from page 1 instead of opening payment.
                if("40080014".equals(BaseResp.getMsgCode())){
                    onRefresh();
                }
            }
        });
    }

    private void gotoThirdOrderDetail(ServerOrderInfo info) {
        // A null row opens nothing.
        if (info == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.common_order_title));
        bundle.putString("url", info.getOrderDetailThirdUrl());
        bundle.putBoolean("needToken", true);
        ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
    }

    private void logisticsList(String orderId) {
        // Both callbacks close this dialog, so a success or an error always ends it.
        ProgressDialogUtils.showProgress(mActivity);
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                List<LogisticsListInfo> logistInfos = response.getData();
                // When no packages come back, nothing opens and no message shows; only the dialog
                // closes.
                if (CollectionUtils.hasData(logistInfos)) {
                    // Several packages open the list screen. A single package opens its detail
                    // only when both its mark and its number are filled in; otherwise a message
                    // says delivery details are still being collected.
                    if (logistInfos.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("logistInfos", (Serializable) logistInfos);
                        qStartActivity(DeliveryListActivity.class, bundle);
                    } else if (logistInfos.size() == 1) {
                        if (TextUtils.isEmpty(logistInfos.get(0).getExpMark()) || TextUtils.isEmpty(logistInfos.get(0).getExpNo())) {
                            ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("expCode", logistInfos.get(0).getExpFirmCode());
                            bundle.putString("expNum", logistInfos.get(0).getExpNo());
                            bundle.putString("orderId", logistInfos.get(0).getOrderId());
                            bundle.putString("productName", logistInfos.get(0).getProductName());
                            qStartActivity(DeliveryDetailActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                    }
                }

                // Also stops any refresh spinner that is running when the logistics answer
                // arrives.
                uamaRefreshView.refreshComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<LogisticsListInfo>> call, String errCode, String errString) {
                super.onError(call, errCode, errString);
                ProgressDialogUtils.cancelProgress();
                uamaRefreshView.refreshComplete();
            }
        });
    }

    private void deliveryInfoList(String workOrderId) {
        Bundle bundle = new Bundle();
        // The id is stored as a `Serializable` value under `workOrderId`.
        bundle.putSerializable("workOrderId", workOrderId);
        ArouterUtils.startActivity("/uama_main/EmployeeWorkDeliveryActivity", bundle);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();
    }

    /**
     * Runs on the main thread, because the `threadMode` is `MAIN`, and only while the fragment has
     * a view. Any order-detail event reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        onRefresh();
    }

}
