/*
 * Shows a paged list of the user's payment orders and lets the user open an order, call its
 * creator, cancel it or pay it. A refresh, from onResume or a pull-down, resets paging and calls
 * getRecordDada; reaching the end of the list calls the same method with the current page. Both
 * paths share topList, curPage and isRefresh. The request reads isRefresh to choose page one, and
 * the success callback clears the list on refresh, appends the results and advances curPage. Each
 * row's binding picks its labels and footer by order status, and cancelling or paying runs a
 * separate request.
 */
package com.belvabex.bulter.tenement.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.PaymentRecordBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TenementRecordActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.load_view)
    LoadView loadView;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.swipeRefresh)
    UamaRefreshView swipeRefresh;
    @BindView(R2.id.lst)
    RefreshRecyclerView lst;
    private RecycleCommonAdapter<PaymentRecordBean> listCommonAdapter;

    /**
     * This is the backing list shared with the adapter; it is cleared and refilled in place so the
     * adapter keeps reading the same instance.
     */
    private List<PaymentRecordBean> topList;
    /**
     * This is the next page to request on load-more. It starts at 1, is reset to 1 by onRefresh
     * and grows by one after each successful response that carries data.
     */
    private int curPage = 1;
    /**
     * The page size is held as a string because the request parameters are a string map.
     */
    private String pageSize = "20";
    /**
     * This is true while a refresh is pending; it forces page "1" into the request and makes the
     * success handler clear topList before appending.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_record_activity;
    }

    @Override
    protected void initialized() {
        titleBar.customStyleWithLeft(this, getString(R.string.butler_tenement_record));
        // initAdapter creates topList before any load can start, since getRecordDada appends into
        // that list.
        initAdapter();
        addRefreshAndLoadMore();
    }

    @Override
    protected void initMVP() {

    }

    /**
     * A pull-down goes through onRefresh, with this activity as the listener, while reaching the
     * end of the list requests the next page without resetting any state.
     */
    private void addRefreshAndLoadMore() {
        swipeRefresh.addOnRefreshListener(this);
        lst.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getRecordDada();
            }
        });
    }

    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // During a refresh, page "1" is sent regardless of curPage. Example: a refresh sends 1 and
        // its success sets curPage to 2; the next load-more then sends 2.
        map.put("curPage", isRefresh ? "1" : String.valueOf(curPage));
        map.put("pageSize", pageSize);
        return map;
    }

    /**
     * Requests one page of orders; the callback, not this method, decides whether the result
     * replaces topList or extends it.
     */
    private void getRecordDada() {
        AdvancedRetrofitHelper.enqueue(this,
            RetrofitManager.createService(TenementService.class).getEstatesOrderList(buildParams()),
            new SimpleRetrofitCallback<SimplePagedListResp<PaymentRecordBean>>() {
                @Override
                public void onSuccess(Call<SimplePagedListResp<PaymentRecordBean>> call, SimplePagedListResp<PaymentRecordBean> response) {
                    super.onSuccess(call, response);
                    try {
                        if (response != null && response.getData() != null) {
                            // On refresh the old rows are dropped before the first page is added,
                            // so pages are not duplicated; on load-more the new page goes after
                            // the existing rows.
                            if (isRefresh) topList.clear();
                            topList.addAll(response.getData().getResultList());
                            // The hasMore flag of the page result decides whether the list keeps
                            // offering load-more.
                            boolean loaded = response.getData().getPageResult().isHasMore();
                            lst.setCanLoadMore(loaded);
                            // curPage advances only when data arrived, so a response without data
                            // leaves the same page to be requested next time.
                            curPage++;
                        }
                        // isRefresh is cleared even when no data came back, so the next load-more
                        // appends instead of clearing.
                        isRefresh = false;
                        // An empty list switches the load view to its no-data state; otherwise it
                        // is marked complete.
                        if (topList.size() == 0) {
                            loadView.loadCompleteNoDataDef();
                        } else {
                            loadView.loadComplete();
                        }
                        lst.notifyData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEnd(Call<SimplePagedListResp<PaymentRecordBean>> call) {
                    super.onEnd(call);
                    // Both indicators are stopped here, whichever one started the request, so
                    // neither spinner keeps running after the call ends.
                    lst.loadMoreComplete();
                    swipeRefresh.refreshComplete();
                }

                @Override
                public void onError(Call<SimplePagedListResp<PaymentRecordBean>> call, BaseResp baseResp) {
                    super.onError(call, baseResp);
                }
            });
    }


    private void initAdapter() {
        // topList is created here and handed to the adapter, which reads its rows directly from
        // it.
        topList = new ArrayList<>();
        listCommonAdapter = new RecycleCommonAdapter<PaymentRecordBean>(this, topList, R.layout.butler_tenement_payment_record_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final PaymentRecordBean bean, int position) {
                TextView orderNum = holder.getView(R.id.orderNum);
                TextView orderMoney = holder.getView(R.id.orderMoney);
                TextView moneyStatus = holder.getView(R.id.moneyStatus);
                TextView tvOrderTime = holder.getView(R.id.orderTime);
                TextView tvUserAddress = holder.getView(R.id.userAddress);
                View dividerMoney = holder.getView(R.id.paymentContainerDivider);
                LinearLayout paymentContainer = holder.getView(R.id.paymentContainer);
                TextView tvPayTime = holder.getView(R.id.paymentTime);
                LinearLayout payFooterOther = holder.getView(R.id.payFooterOther);
                TextView btnCallPersonal = holder.getView(R.id.callOrderOwner);
                RelativeLayout payFooter = holder.getView(R.id.payFooter);
                LinearLayout btnLayout = holder.getView(R.id.payBtnLayout);
                TextView btnCancelOrder = holder.getView(R.id.cancelOrder);
                TextView btnDoPay = holder.getView(R.id.payBtn);
                // Hiding all optional parts, and showing the pay footer, stops a recycled row from
                // keeping the layout of a previous order's status.
                paymentContainer.setVisibility(View.GONE);
                dividerMoney.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                payFooterOther.setVisibility(View.GONE);
                payFooter.setVisibility(View.VISIBLE);
                orderNum.setText(StringUtils.newString(bean.getOrderNo()));
                tvUserAddress.setText(StringUtils.newString(bean.getAddress()));
                // The order-time text goes into tvPayTime, which becomes visible only for closed
                // and paid orders below.
                tvPayTime.setText(String.format("下单时间：%s", bean.getReferTime()));
                int status = bean.getOrderStatus();
                // Statuses 0 and 1 both count as unpaid, 5 counts as closed, and any other value
                // is shown as paid.
                if (status == 1 || status == 0) {
                    //待付款
                    orderMoney.setText(ProductUtils.getPriceStyle(String.valueOf(bean.getOrderMoney())));
                    moneyStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_money);
                    moneyStatus.setText("待支付");
                    moneyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
                    // An unpaid order shows the remaining-time string taken directly from the
                    // bean.
                    tvOrderTime.setText(bean.getPayRemainingTimeStr());
                    tvOrderTime.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.VISIBLE);
                    paymentContainer.setVisibility(View.VISIBLE);
                    dividerMoney.setVisibility(View.VISIBLE);
                    // The per-item bill breakdown is built only for unpaid orders; for other
                    // statuses its container and divider stay hidden.
                    addMoneyList(paymentContainer, bean.getBillDetailList());
                    String inUser = bean.getInuser();
                    String inUserName = bean.getInuserName();
                    int inUserType = bean.getInuserType();
                    // If the order was created by the logged-in user, the pay and cancel footer is
                    // shown; otherwise a call button for the creator replaces it. A null inuser
                    // is treated as another user.
                    if (inUser != null && inUser.equals(PreferenceUtils.getLoginUserId())) {
                        payFooterOther.setVisibility(View.GONE);
                        payFooter.setVisibility(View.VISIBLE);
                    } else {
                        payFooterOther.setVisibility(View.VISIBLE);
                        payFooter.setVisibility(View.GONE);
                        // An inuser type of 103 shows the creator's name as is; any other type
                        // prefixes the name with the property-steward label.
                        boolean isLandlord = inUserType == 103;
                        btnCallPersonal.setText(isLandlord ? inUserName : String.format("物业管家%s", inUserName));
                    }

                } else {
                    if (status == 5) {
                        moneyStatus.setText("已关闭");
                        // A closed order shows the order amount, while a paid order below shows
                        // the real amount from getOrderMoneyReal.
                        orderMoney.setText(ProductUtils.getPriceStyle(String.valueOf(bean.getOrderMoney())));
                        moneyStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_disable);
                        moneyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                        tvPayTime.setVisibility(View.VISIBLE);
                        btnLayout.setVisibility(View.GONE);
                    } else {
                        moneyStatus.setText("已支付");
                        orderMoney.setText(ProductUtils.getPriceStyle(String.valueOf(bean.getOrderMoneyReal())));
                        moneyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                        moneyStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_disable);
                        tvPayTime.setVisibility(View.VISIBLE);
                        btnLayout.setVisibility(View.GONE);
                    }
                }

                // Tapping the row opens the detail screen with the order id in the bundle under
                // "orderId".
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", bean.getOrderId());
                        ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordDetailActivity", bundle);
                    }
                });


                //呼叫
                btnCallPersonal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty mobile number shows a toast instead of dialling.
                        if (TextUtils.isEmpty(bean.getMobileNum())) {
                            ToastUtil.show("联系人电话不存在");
                        } else {
                            new PhoneUtils(mContext).dial(bean.getMobileNum());
                        }
                        // Each click handler reports the click to the Sensors Data analytics SDK
                        // after running its action.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //取消订单
                btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(bean.getOrderId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                //付款
                btnDoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPayOrder(bean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(this);
        lst.setLayoutManager(layoutManager);
        lst.setAdapter(listCommonAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the detail or pay screen shows the
        // orders' current state.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the request asks for page 1 and the success handler replaces topList.
        isRefresh = true;
        curPage = 1;
        getRecordDada();
    }

    /**
     * Builds one bill row per item under parent, showing the item name and its total price after a
     * yuan sign; a null or empty list leaves parent empty.
     */
    private void addMoneyList(LinearLayout parent, List<PaymentRecordBean.BillDetailListBean> list) {
        // Old rows are removed first, so a recycled container never keeps the previous order's
        // bill lines.
        parent.removeAllViews();
        if (list != null && list.size() > 0) {
            for (PaymentRecordBean.BillDetailListBean item : list) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.butler_tenement_item_bill_detail, null);
                TextView tvTitle = view.findViewById(R.id.moneyTitle);
                TextView tvCount = view.findViewById(R.id.moneyCount);
                tvTitle.setText(item.getItem());
                tvCount.setText(String.format("¥%s", item.getTotalPrice()));
                parent.addView(view);
            }
        }
    }

    /**
     * Asks for confirmation before closing the order. Only the positive button sends the close
     * request, and success refreshes the list so the row shows its new status.
     */
    private void cancelOrder(final int orderId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("你确定要取消订单，取消后可重新发起缴费");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(TenementService.class)
                        .closeEstatesOrder(orderId),
                    new SimpleRetrofitCallback<BaseResp>() {
                        @Override
                        public void onSuccess(Call<BaseResp> call, BaseResp response) {
                            super.onSuccess(call, response);
                            ToastUtil.show("操作成功");
                            // The refresh reloads from page 1, so the closed order's row is
                            // redrawn with its new status.
                            onRefresh();
                        }

                        @Override
                        public void onEnd(Call<BaseResp> call) {
                            super.onEnd(call);
                        }

                        @Override
                        public void onError(Call<BaseResp> call, BaseResp baseResp) {
                            super.onError(call, baseResp);
                        }
                    });
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // The negative button has no listener, so it only dismisses the dialog.
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    /**
     * Fetches pay info for the order and fills in the id, number and total from the row's bean. It
     * then opens the pay screen with the data as JSON under "jsonBean" and request code 102. A
     * progress dialog covers the request and is closed in onEnd.
     */
    private void getPayOrder(final PaymentRecordBean bean) {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(TenementService.class)
                        .getOrderPayInfo(bean.getOrderId()),
                new SimpleRetrofitCallback<TenementPayOrderBean>() {
                    @Override
                    public void onSuccess(Call<TenementPayOrderBean> call, TenementPayOrderBean response) {
                        super.onSuccess(call, response);
                        // If the response or its data is null, no pay screen opens.
                        if (response != null && response.getData() != null) {
                            TenementPayOrderBean.DataBean data = response.getData();
                            data.setOrderId(String.valueOf(bean.getOrderId()));
                            data.setOrderNo(bean.getOrderNo());
                            // The total passed to the pay screen is the order amount, not the real
                            // amount.
                            data.setTotalPrice(bean.getOrderMoney());
                            ArouterUtils.startActivityForResult("/uama_main/TenementPayActivity", "jsonBean", new Gson().toJson(data), TenementRecordActivity.this, 102);
                        }
                    }

                    @Override
                    public void onEnd(Call<TenementPayOrderBean> call) {
                        super.onEnd(call);
                        isRefresh = false;
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onError(Call<TenementPayOrderBean> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                    }
                });
    }

}
