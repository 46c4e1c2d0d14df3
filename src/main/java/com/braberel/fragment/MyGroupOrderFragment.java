/*
 * Shows one paged, pull-to-refresh list of the user's orders, or a list of after-sale requests
 * when the type passed to newInstance equals afterType. onCreate reads that type and builds the
 * order service, and onCreateView inflates the view once, attaches the matching adapter and starts
 * an automatic refresh. Refresh and load-more both go through requestData, which asks for page
 * curPage, appends the rows (or replaces them when the page is 1) and then lets loadComplete
 * advance curPage. Order-row taps arrive through the adapter listener, which is attached in
 * onResume and removed in onStop, and open detail, delivery, review or payment screens. An
 * order-detail EventBus event reloads from page 1.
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

public class MyGroupOrderFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener,
        UamaRefreshView.OnRefreshListener, MyOrderAdapter.OnItemViewClickListener {

    private RefreshRecyclerView refreshRecyclerView;
    UamaRefreshView uamaRefreshView;
    private LoadView loadView;

    /**
     * Built only on the first inflation, so it stays null until onCreateView has run; onResume and
     * onStop check for that.
     */
    private MyOrderAdapter adapter;
    /**
     * Stays -1 when no arguments were set. That value matches neither afterType nor any case in
     * getNomalOrderList.
     */
    private int type=-1;

    /**
     * The next page to request. Page 1 means the response replaces the rows instead of being
     * appended.
     */
    private int curPage = 1;
    /**
     * Passed to MyOrderAdapter when it is built, and refilled in place rather than replaced. The
     * position handlers below index into it directly.
     */
    private List<ServerOrderInfo> infos;
    OrderService apiService;
    View rootView;
    /**
     * A type value that switches the whole fragment to the after-sale list and its own service and
     * adapter.
     */
    public static final int afterType = 100;
    /**
     * Rows of the inline after-sale adapter, refilled in place like infos.
     */
    List<AfterSaleLists> afterSaleLists;





    /**
     * The type goes under the "type" key, which onCreate reads back from getArguments.
     */
    public static MyGroupOrderFragment newInstance(int type){
        MyGroupOrderFragment myOrderFragment=new MyGroupOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. That call runs each time the view is
        // created.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments=getArguments();
        if(arguments!=null){
            type=arguments.getInt("type");
        }
        // Used for the order list, pay info and logistics calls. The after-sale list builds its
        // own service on each request.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation. Everything in this block, including the
        // first auto refresh, runs only on the first inflation.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus refuses to register the same subscriber twice, so the check lets a
            // re-created view register again after onDestroyView without failing.
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_order_list_new_loadmore, container, false);
            infos = new ArrayList<>();
            afterSaleLists = new ArrayList<>();
            // Built here even for the after-sale type, where it is not attached to the list.
            adapter = new MyOrderAdapter(mActivity.getApplicationContext(), infos);
            // Must follow the inflation, because initRefresh looks its view up in rootView.
            initRefresh();
            loadView = (LoadView) rootView.findViewById(com.belvabex.base.R.id.loadView);
            // Empty-state button opens the main activity with TAB_SELECT set to 2.
            loadView.showNoneTextBtn("去逛逛", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 2);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
            RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
            refreshRecyclerView.setLayoutManager(manager);

            // The after-sale type gets an inline adapter over afterSaleLists. Every other type
            // uses MyOrderAdapter over infos.
            if (type == afterType) {
                refreshRecyclerView.setAdapter(new RecycleCommonAdapter<AfterSaleLists>(mActivity, afterSaleLists, R.layout.item_after_sale) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, AfterSaleLists info, final int position) {
                        holder.setText(R.id.order_submit_time, info.getIntime());
                        holder.setText(R.id.tv_order_no, info.getOrderSerialNumber());
                        holder.setText(R.id.tv_apply_number, info.getSerialNumber());
                        holder.setText(R.id.tv_state, Utils.getAfterSaleBtnText(info.getStage()));

                        TextView tvServiceName = holder.getView(R.id.tv_service_name);
                        LinearLayout layoutService = holder.getView(R.id.layout_service);
                        TextView tvProduct = holder.getView(R.id.tv_products);
                        LinearLayout layoutProduct = holder.getView(R.id.layout_products);

                        // Type 1 shows the service row with the store name. Any other type shows
                        // the product row with the product list text.
                        if (info.getType() == 1) {//服务
                            layoutProduct.setVisibility(View.GONE);
                            layoutService.setVisibility(View.VISIBLE);
                            tvServiceName.setText(info.getStoreName());

                        } else {
                            layoutProduct.setVisibility(View.VISIBLE);
                            layoutService.setVisibility(View.GONE);
                            tvProduct.setText(info.getProductList());
                        }

                        // The click handler keeps the position it was bound with and reads the row
                        // from afterSaleLists when the tap happens.
                        holder.getConvertView().setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // An empty list means there is no row to read, so the tap is
                                // ignored.
                                if (afterSaleLists.size() == 0) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // The same row is sent twice: its order service id as customerId
                                // and the whole serializable object as afterSaleInfo.
                                bundle.putString("customerId", afterSaleLists.get(position).getOrderServiceId());
                                bundle.putSerializable("afterSaleInfo", afterSaleLists.get(position));
                                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                            }
                        });

                    }
                });
            } else {
                refreshRecyclerView.setAdapter(adapter);
            }



            // Scrolling to the end calls onLoadMore, which asks for the page after the last one
            // loaded.
            refreshRecyclerView.setLoadDataListener(this);
        }
        return rootView;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        // Pull-down calls onRefresh, which resets curPage to 1.
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }



    /**
     * Picks the endpoint by type. The callers set curPage first: onRefresh and refresh set it to
     * 1, and load-more keeps the value that loadComplete advanced.
     */
    public void requestData() {
        if (type == afterType) {
            requestAfterSaleInfos();
        }else {
            getNomalOrderList();
        }
    }

    private void requestAfterSaleInfos() {
        // Requests 20 items per page, the same page size as the order list.
        // The page this request asks for, so a page-1 answer replaces the rows even when another
        // refresh has moved curPage on meanwhile.
        final int page = curPage;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class)
                .afterSalesList(curPage,20), new SimpleRetrofitCallback<SimplePagedListResp<AfterSaleLists>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<AfterSaleLists>> call, SimplePagedListResp<AfterSaleLists> response) {
                        super.onSuccess(call, response);
                        uamaRefreshView.refreshComplete();
                        // The server's hasMore flag turns load-more on or off. With it off,
                        // scrolling to the end asks for no further pages.
                        refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        // For example, a refresh after three loaded pages clears all 60 rows and
                        // keeps only the 20 that came back.
                        if (page == 1) {
                            afterSaleLists.clear();
                        }
                        afterSaleLists.addAll(response.getData().getResultList());
                        // Shows the list when any rows remain, and the no-data view otherwise.
                        if(CollectionUtils.hasData(afterSaleLists)){
                            loadView.loadComplete();
                        }else{
                            loadView.loadCompleteNoDataAttr();
                        }
                        loadComplete(page);
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<AfterSaleLists>> call, String errcode, String errMsg) {
                        super.onError(call, errcode, errMsg);
                        // On failure curPage is not advanced, so the next load-more asks for the
                        // same page again.
                        uamaRefreshView.refreshComplete();
                        refreshRecyclerView.loadMoreComplete();
                    }
                });
    }

    private void getNomalOrderList() {
        String orderType = "";
        // Maps the tab type to the orderType code the server expects, sent as a string. Any other
        // type leaves orderType empty.
        switch (type) {
            case 1:
                orderType = "0";
                break;
            case 2:
                orderType = "101";
                break;
            case 3:
                orderType = "102";
                break;
            case 4:
                orderType = "5";
                break;
        }
        final int page = curPage;
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyGroupOrderList(curPage, 20,orderType), new SimpleRetrofitCallback<SimplePagedListResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServerOrderInfo>> call, SimplePagedListResp<ServerOrderInfo> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // When the data or its page result is missing, it returns after stopping the pull
                // indicator and leaves the rows and curPage unchanged.
                if(response.getData()==null||response.getData().getPageResult()==null){return;}
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (page == 1) {
                    infos.clear();
                }
                infos.addAll(response.getData().getResultList());
                if(CollectionUtils.hasData(infos)){
                    loadView.loadComplete();
                }else{
                    loadView.loadCompleteNoDataAttr();
                }
                loadComplete(page);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServerOrderInfo>> call, String errcode, String errMsg) {
                super.onError(call, errcode, errMsg);
                uamaRefreshView.refreshComplete();
                refreshRecyclerView.loadMoreComplete();
            }
        });
    }


    /**
     * Shared by both list types. It moves to the page after the one loaded, e.g. curPage becomes 2
     * after the first page loads.
     */
    private void loadComplete(int page){
        curPage = page + 1;
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // curPage already points one past the last loaded page, so this fetches the next one.
        requestData();
    }

    /**
     * Does the same as onRefresh, for callers outside the fragment.
     */
    public void refresh() {
        curPage = 1;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            // Taps on order rows reach the fragment only while it is resumed. onStop detaches the
            // listener again.
            adapter.registClickListener(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if(adapter!=null){
            adapter.removeClickListener();
        }
    }

    int currentPosition = -1;
    @Override
    public void itemClick(int currentPosition) {
        // Stores the tapped position in the field of the same name.
        this.currentPosition = currentPosition;
        ServerOrderInfo info = infos.get(currentPosition);
        // Rows whose sourceType is "4" open the third-party web detail. All others open the native
        // order detail by orderId.
        if("4".equals(info.getSourceType())){
            gotoThirdOrderDetail(info);
        }else{
            Bundle bundle=new Bundle();
            bundle.putString("orderId", info.getOrderId());
            ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
        }
    }

    @Override
    public void deliveryButtonClick(int position, boolean isWorkOrder) {
        // Drops a second tap that comes too soon after the first, so only one delivery screen or
        // logistics call starts.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        ServerOrderInfo info = infos.get(position);
        if("4".equals(info.getSourceType())){
            gotoThirdOrderDetail(info);
        }else{
            // Work orders open the delivery page keyed by workOrderId. Other orders first ask the
            // server for their logistics records by orderId.
            if(isWorkOrder) {
                deliveryInfoList(info.getWorkOrderId());//跳转工单配送
            }else {
                logisticsList(info.getOrderId());//点击配送
            }
        }

    }

    @Override
    public void orderAssessClick(int currentPosition) {
        this.currentPosition = currentPosition;
        ServerOrderInfo info = infos.get(currentPosition);
        if("4".equals(info.getSourceType())){
            gotoThirdOrderDetail(info);
        }else{
            // When subHandle is "0" and the order is a pilot, it opens the H5 review page, with
            // orderId and subCommunityId added to the H5 base URL as query parameters. Otherwise
            // it opens the native review screen with the whole order.
            if ("0".equals(info.getSubHandle()) && info.isPilot()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() +
                        "/user/LM_FE_H5_reportAll_C_orderAppraise" + "?orderId=" + info.getOrderId() + "&subCommunityId=" + info.getSubCommunityId());
                ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
            } else {
                Bundle bundle=new Bundle();
                bundle.putSerializable("info", info);
                bundle.putInt("from",0);
                ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
            }
        }


    }


    @Override
    public void orderPayClick(final int position) {
        // info is read when the click happens. The success callback uses this same info, so it
        // refers to the clicked row even if the list has changed in between.
        final ServerOrderInfo info = infos.get(position);
        if("4".equals(info.getSourceType())){
            gotoThirdOrderDetail(info);
        }else{
            // The numeric business type is sent as a string, for example 5 becomes "5".
            AdvancedRetrofitHelper.enqueue(this,
                    apiService.getOrderPayInfo(info.getOrderId(), info.getOrderBusinessType() + ""),
                    new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> response) {
                            super.onSuccess(call, response);
                            // Without pay data, no payment screen opens.
                            if (response.getData() == null) return;
                            Bundle bundle = new Bundle();
                            ServerOrderInfo order = info;
                            PayInfo payInfo = new PayInfo();
                            payInfo.setOrderId(order.getOrderId());
                            payInfo.setReferTime(order.getReferTime());
                            payInfo.setOrderMoney(order.getOrderMoney());
                            payInfo.setOrderMoneyExpenses(info.getOrderMoneyExpenses());
                            payInfo.setPayType(response.getData().getPayType());
                            payInfo.setDeliveryType(info.getDeliveryType());
                            bundle.putString("subjectName", order.getCustomName());
                            bundle.putSerializable("payInfo", payInfo);
                            // Total and discount come as strings and are turned into doubles by
                            // StringUtils.stringToDouble for the payment screen.
                            bundle.putDouble("prices", StringUtils.stringToDouble(order.getOrderMoneyTotal()));
                            bundle.putString("body", order.getOrderRemark());
                            bundle.putDouble("redPackMoney", StringUtils.stringToDouble(order.getOrderMoneyDiscount()));
                            bundle.putInt("from", 2);//订单支付
                            // Group-buy orders (business type 5) and gift-card orders always send
                            // canPay "2". Other orders take canPay from the server's
                            // subIsOnlinepay.
                            if(order.getOrderBusinessType()==5){
                                bundle.putBoolean("isGroupBuy", true);
                                bundle.putString("canPay", "2");//在线支付
                            }else{
                                // getGivingStatus is compared with "1", so a null status counts
                                // as not a gift-card order.
                                if ("1".equals(order.getGivingStatus())) {//是礼品卡订单
                                    bundle.putString("canPay", "2");//在线支付
                                    bundle.putBoolean("isGiveOrder", true);
                                } else {
                                    bundle.putString("canPay", response.getData().getSubIsOnlinepay());
                                    bundle.putBoolean("isGiveOrder", false);
                                }
                            }
                            qStartActivityForResult(OnLinePayActivity.class, bundle, 1989);
                        }
                        @Override
                        public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp response) {
                            super.onError(call, response);
                            // This one message code reloads the list from page 1. Other errors get
                            // only the base handling.
                            if ("40080014".equals(response.getMsgCode())) {
                                onRefresh();
                            }
                        }
                    });
        }

    }

    private void gotoThirdOrderDetail(ServerOrderInfo info){
        // A null order is ignored, and nothing opens.
        if(info==null){return;}
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.common_order_title));
        bundle.putString("url", info.getOrderDetailThirdUrl());
        // Asks the web screen to send the user token with the third-party detail URL.
        bundle.putBoolean("needToken", true);
        ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
    }

    private void logisticsList(String orderId) {
        // The progress dialog is cancelled in both callbacks, so neither outcome leaves it on
        // screen.
        ProgressDialogUtils.showProgress(mActivity);
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                // This local list hides the infos field. The order rows are not changed here.
                List<LogisticsListInfo>infos=response.getData();
                if(CollectionUtils.hasData(infos)){
                    // More than one shipment opens the list screen with all of them. A single
                    // shipment opens its tracking detail only when it has both expMark and expNo,
                    // and otherwise shows a toast.
                    if(infos.size()>1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("logistInfos", (Serializable) infos);
                        qStartActivity(DeliveryListActivity.class, bundle);
                    }else{
                        if(infos.size()==1){
                            //一张快递单的情况下，判断expMark是否有数据 没有数据toast提示
                            if(TextUtils.isEmpty(infos.get(0).getExpMark()) || TextUtils.isEmpty(infos.get(0).getExpNo())){
                                ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                                return;
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putString("expCode", infos.get(0).getExpFirmCode());
                                bundle.putString("expNum", infos.get(0).getExpNo());
                                bundle.putString("orderId",infos.get(0).getOrderId());
                                bundle.putString("productName",infos.get(0).getProductName());
                                qStartActivity(DeliveryDetailActivity.class, bundle);
                            }
                        } else {
                            ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                        }
                    }
                }
                // Also stops the pull indicator, as the error path does.
                uamaRefreshView.refreshComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<LogisticsListInfo>> call, String errcode, String errMsg) {
                super.onError(call, errcode, errMsg);
                ProgressDialogUtils.cancelProgress();
                uamaRefreshView.refreshComplete();
            }
        });
    }

    //跳转到物流配送页
    private void deliveryInfoList(String workOrderId) {
        Bundle bundle = new Bundle();
        // The id is a String, stored through putSerializable under workOrderId.
        bundle.putSerializable("workOrderId", workOrderId);
        ArouterUtils.startActivity("/uama_main/EmployeeWorkDeliveryActivity", bundle);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the success callback clear the old rows before adding
        // new ones.
        curPage=1;
        requestData();
    }


    /**
     * Runs on the main thread, so the reload and its view updates start from the UI thread. Events
     * arrive only between onCreateView and onDestroyView, while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event){
        onRefresh();
    }

}
