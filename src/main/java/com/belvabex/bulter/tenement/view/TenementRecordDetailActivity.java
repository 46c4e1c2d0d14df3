/*
 * Shows one payment order's detail screen. The order id from the launching intent drives a detail
 * request. Its response fills a list header (status, number, time), a list footer (amount,
 * channel, contact) and one list row per billed item, and each row expands into per-period
 * sub-rows. The request runs on every resume and every pull-to-refresh, and the last response's
 * status, order number and amount are kept in fields that the row click handlers and the pay
 * request read later. A pending order shows cancel and pay buttons only when its inuser matches
 * the logged-in user; cancelling closes the order and reloads, while paying fetches pay info and
 * opens the payment screen for a result.
 */
package com.belvabex.bulter.tenement.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.PaymentRecordDetailBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PaymentUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Desc 缴费记录详情
 */

public class TenementRecordDetailActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.detailList)
    ListView lst;
    @BindView(R.id.swipeRefresh)
    UamaRefreshView swipeRefresh;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.paymentBtn)
    TextView paymentBtn;
    /**
     * Footer views are looked up by hand in addFooterAndHeader because they live in the inflated
     * header and footer layouts, so the binding class never sets them.
     */
    LinearLayout bottomLayoutOther;
    TextView callOrderOwner;
    /**
     * Holds -1 when the intent has no orderId extra, and is sent as-is to every request.
     */
    private int orderId;
    /**
     * Backing list handed once to the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<PaymentRecordDetailBean.BillDetailListBeanX> billDetailList = new ArrayList<>();
    TextView orderStatus;
    TextView orderNum;
    TextView orderTime;
    TextView orderMoney;
    TextView payChannel;
    TextView payType;
    /**
     * Status of the last loaded order. Row rendering reads it (5 drops arrows and clicks), and so
     * does the sub-row click (0 or 1 sends payStatus "0").
     */
    private int strStatus;
    /**
     * Order number and amount are copied from the last response so getPayOrder can put them into
     * the pay info; before the first load they are null and 0.
     */
    private String orderNoStr;
    private double orderMoneyStr;
    private ListCommonAdapter listCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_payment_detail;
    }

    @Override
    protected void initMVP() {

    }

    /**
     * Runs once per creation. The detail is fetched in onResume, which also runs on the first
     * open.
     */
    @Override
    protected void initialized() {
        titleBar.customStyleWithLeft(this, "缴费详情");
        orderId = getIntent().getIntExtra("orderId", -1);
        // Runs before initAdapter, so the header and footer are added before setAdapter and the
        // fields that setHeaderFooterData writes to exist before any response arrives.
        addFooterAndHeader();
        initAdapter();
        swipeRefresh.addOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the payment or bill screens shows the
        // current state.
        getRecordDetail();
    }

    private void addFooterAndHeader() {

        View itemFooter = LayoutInflater.from(this).inflate(R.layout.butler_tenement_payment_detail_list_footer, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.butler_tenement_payment_detail_list_header, null);

        orderStatus = headerView.findViewById(R.id.orderStatus);
        orderNum = headerView.findViewById(R.id.orderNum);
        orderTime = headerView.findViewById(R.id.orderTime);
        orderMoney = itemFooter.findViewById(R.id.orderMoney);
        payChannel = itemFooter.findViewById(R.id.payChannel);
        payType = itemFooter.findViewById(R.id.payType);
        bottomLayoutOther = itemFooter.findViewById(R.id.bottomLayoutOther);
        callOrderOwner = itemFooter.findViewById(R.id.callOrderOwner);
        // Passing false makes the header and footer non-selectable, so list clicks land only on
        // bill rows.
        lst.addHeaderView(headerView, null, false);
        lst.addFooterView(itemFooter, null, false);
    }


    /**
     * Fills the header and footer from one response, stores status, order number and amount for
     * later calls, and rebinds the three click handlers to this bean on every successful load.
     */
    private void setHeaderFooterData(final PaymentRecordDetailBean bean) {
        orderNoStr = bean.getOrderNo();
        orderMoneyStr = bean.getOrderMoney();
        // Hidden first and shown again only in the paid branch, so a reload that changes the
        // status does not keep an old channel line.
        payType.setVisibility(View.GONE);
        strStatus = bean.getOrderStatus();
        // Status 0 or 1 is pending and 5 is closed; every other value falls into the paid branch.
        // For example, status 2 shows the real amount and the payment channel.
        switch (strStatus) {
            case 1:
            case 0:
                orderStatus.setText("待支付");
                orderStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_money);
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
                orderMoney.setText(String.format("应付金额：\u00A5%s", bean.getOrderMoney()));
                bottomLayout.setVisibility(View.VISIBLE);
                final String inuser = bean.getInuser();
                String inuserName = bean.getInuserName();
                int isOwn = bean.getInuserType();
                // When inuser equals the logged-in user id, the cancel/pay bar shows; for anyone
                // else the contact row shows instead.
                if (inuser.equals(PreferenceUtils.getLoginUserId())) {
                    bottomLayoutOther.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayoutOther.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    Boolean b = false;
                    // Type 103 shows the bare name; any other type puts the steward prefix in
                    // front, e.g. name "X" of type 101 becomes "物业管家X".
                    if (isOwn == 103) {
                        b = true;
                    }
                    callOrderOwner.setText(b ? inuserName : String.format("物业管家%s", inuserName));
                }
                break;
            case 5://已关闭
                orderStatus.setText("已关闭");
                orderStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_disable);
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                orderMoney.setText(String.format("应付金额：\u00A5%s", bean.getOrderMoney()));
                bottomLayout.setVisibility(View.GONE);
                break;
            default:
                orderStatus.setText("已支付");
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                orderStatus.setBackgroundResource(R.drawable.common_bg_oval_theme_disable);
                orderMoney.setText(String.format("实付金额：\u00A5%s", bean.getOrderMoneyReal()));
                payType.setVisibility(View.VISIBLE);
                payType.setText(String.format("支付渠道：%s", PaymentUtils.getPaymentByType(bean.getMoneyType())));
                bottomLayout.setVisibility(View.GONE);
                break;
        }

        // An empty mobile number shows a toast instead of dialing; analytics tracking runs after
        // either branch.
        callOrderOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getMobileNum())) {
                    ToastUtil.show("联系人电话不存在");
                } else {
                    new PhoneUtils(mContext).dial(bean.getMobileNum());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        orderNum.setText(String.format("订单编号：%s", bean.getOrderNo()));
        orderTime.setText(String.format("下单时间：%s", bean.getReferTime()));
        payChannel.setText(String.format("缴费途径：%s", bean.getOptSourceName()));

        // Uses the orderId field taken from the intent, so cancel targets the order this screen
        // was opened for.
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(orderId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        paymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    //获取缴费记录详情
    private void getRecordDetail() {
        // Loads the order by orderId and, on success, rebuilds the header, footer and rows.
        // refreshComplete runs in both onSuccess and onEnd, so the spinner stops whether the call
        // succeeds or fails; onError does nothing else.
        AdvancedRetrofitHelper.enqueue(
                TenementRecordDetailActivity.this, RetrofitManager.createService(TenementService.class).getEstatesOrderDetailByOrderId(orderId),
                new SimpleRetrofitCallback<SimpleResp<PaymentRecordDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PaymentRecordDetailBean>> call, SimpleResp<PaymentRecordDetailBean> response) {
                        // Clears the list before the null check, so a null bill list leaves no
                        // rows under the new header.
                        billDetailList.clear();
                        swipeRefresh.refreshComplete();
                        // Header data is set before notifyDataSetChanged so that rows, which read
                        // strStatus while rendering, see the new status.
                        setHeaderFooterData(response.getData());
                        if (response.getData().getBillDetailList() != null) {
                            billDetailList.addAll(response.getData().getBillDetailList());
                        }
                        listCommonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PaymentRecordDetailBean>> call) {
                        swipeRefresh.refreshComplete();
                    }

                    @Override
                    public void onError(Call<SimpleResp<PaymentRecordDetailBean>> call, String errorCode, String errorMessage) {
                    }
                });
    }

    private void initAdapter() {
        // Each row shows one billed item and builds its period sub-rows by hand. The container is
        // cleared and one subitem view is inflated per period, because the count varies by item
        // and a recycled row may still hold another item's sub-rows.
        listCommonAdapter = new ListCommonAdapter<PaymentRecordDetailBean.BillDetailListBeanX>(this,
                billDetailList,R.layout.butler_tenement_record_detail_list_item) {
            @Override
            public void convert(ListCommonViewHolder holder, final PaymentRecordDetailBean.BillDetailListBeanX bean, int position) {
                TextView categoryName = (TextView)holder.getView(R.id.categoryName);
                TextView roomAddress = (TextView)holder.getView(R.id.roomAddress);
                LinearLayout container = (LinearLayout)holder.getView(R.id.container);

                categoryName.setText(bean.getItem());
                roomAddress.setText(bean.getItemAddress());

                List<PaymentRecordDetailBean.BillDetailListBeanX.BillDetailListBean> billDetailListBeen = bean.getBillDetailList();


                // An empty period list hides the container instead of leaving old sub-rows
                // visible.
                if (!billDetailListBeen.isEmpty()) {
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    for (int i = 0; i < billDetailListBeen.size(); i++) {
                        final PaymentRecordDetailBean.BillDetailListBeanX.BillDetailListBean subBean = billDetailListBeen.get(i);
                        View subView = LayoutInflater.from(mContext).inflate(R.layout.butler_tenement_record_detail_list_subitem, null);
                        TextView monthOfMoney = subView.findViewById(R.id.monthOfMoney);
                        TextView monthText = subView.findViewById(R.id.monthText);
                        // The total goes to getPriceStyle as the double's string form, e.g. 12.5
                        // becomes "12.5".
                        monthOfMoney.setText(ProductUtils.getPriceStyle(String.valueOf(subBean.getTotalPrice())));
                        monthText.setText(subBean.getBillPeriod());
                        container.addView(subView);
                        // Closed orders (status 5) get no arrow and no click; any other status
                        // gets the arrow and a bill-detail click. Sub-views are newly inflated on
                        // each bind, so none carries an earlier listener.
                        if (strStatus == 5) {
                            monthOfMoney.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            monthOfMoney.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_arrow_right, 0);
                            bindClick(subView, subBean);
                        }
                    }

                } else {
                    container.setVisibility(View.GONE);
                }

            }
        };
        lst.setAdapter(listCommonAdapter);
        // Header and footer are non-selectable, so this fires only for bill rows and only records
        // the click for analytics.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Opens the bill detail for one period with its id list. payStatus is computed from strStatus
     * at click time, not bind time, so it follows the latest load: status 0 or 1 sends "0", any
     * other sends "1".
     */
    private void bindClick(View view, final PaymentRecordDetailBean.BillDetailListBeanX.BillDetailListBean subBean) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String payStatus = strStatus == 1 || strStatus == 0 ? "0" : "1";
                Intent intent = new Intent(mContext, TenementBillDetailActivity.class);
                intent.putStringArrayListExtra("idList", subBean.getIdList());
                intent.putExtra("payStatus", payStatus);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both pull-to-refresh and a successful cancel reload through here.
     */
    @Override
    public void onRefresh() {
        getRecordDetail();
    }

    /**
     * Asks for confirmation first, and only the positive button sends the close request. On
     * success it shows a toast and reloads, which switches the screen to the closed layout when
     * the server then reports status 5.
     */
    private void cancelOrder(final int orderId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage("你确定要取消订单，取消后可重新发起缴费");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AdvancedRetrofitHelper.enqueue(TenementRecordDetailActivity.this, RetrofitManager.createService(TenementService.class).closeEstatesOrder(orderId),
                        new SimpleRetrofitCallback<BaseResp>() {
                            @Override
                            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                super.onSuccess(call, response);
                                ToastUtil.show("操作成功");
                                onRefresh();
                            }

                            @Override
                            public void onEnd(Call<BaseResp> call) {
                                super.onEnd(call);
                            }

                            @Override
                            public void onError(Call<BaseResp> call, BaseResp response) {
                                super.onError(call, response);
                            }
                        });
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // A null listener just dismisses the dialog.
        alert.setNegativeButton("取消", null);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Shows a progress dialog and fetches pay info for orderId. It then fills in the order id,
     * number and amount from the last detail load, and starts the payment route with request code
     * 102, passing the pay info serialized by Gson as the jsonBean extra. onEnd cancels the
     * progress dialog on success and failure alike; a response without data opens nothing.
     */
    private void getPayOrder() {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(TenementRecordDetailActivity.this, RetrofitManager.createService(TenementService.class).getOrderPayInfo(orderId),
                new SimpleRetrofitCallback<TenementPayOrderBean>() {
                    @Override
                    public void onSuccess(Call<TenementPayOrderBean> call, TenementPayOrderBean response) {
                        super.onSuccess(call, response);
                        if (response != null && response.getData() != null) {
                            TenementPayOrderBean.DataBean data = response.getData();
                            // orderNoStr and orderMoneyStr are set in setHeaderFooterData, which
                            // is also the only place the pay button gets its listener, so they are
                            // filled before this runs.
                            data.setOrderId(String.valueOf(orderId));
                            data.setOrderNo(orderNoStr);
                            data.setTotalPrice(orderMoneyStr);
                            ArouterUtils.startActivityForResult("/uama_main/TenementPayActivity", "jsonBean", new Gson().toJson(data), TenementRecordDetailActivity.this, 102);
                        }
                    }

                    @Override
                    public void onEnd(Call<TenementPayOrderBean> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onError(Call<TenementPayOrderBean> call, BaseResp response) {
                        super.onError(call, response);
                    }
                });
    }

    /**
     * Maps a channel id to a display label. Ids 2 and 4 share one label, and any id outside 0 to 7
     * gives the unknown label "未知".
     */
    private String getChannelById(int channelId) {
        String result = "未知";
        switch (channelId) {
            case 0:
                result = "未操作";
                break;
            case 1:
                result = "绿城生活APP";
                break;
            case 2:
            case 4:
                result = "物业服务中心";
                break;
            case 3:
                result = "支付宝";
                break;
            case 5:
                result = "智慧管理APP";
                break;
            case 6:
                result = "支付宝小程序";
                break;
            case 7:
                result = "缴费收款码";
                break;
        }
        return result;
    }

}
