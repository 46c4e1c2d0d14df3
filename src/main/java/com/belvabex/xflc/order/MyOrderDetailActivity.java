/*
 * Shows the detail screen for one order. It reads the order id from the launching intent and asks
 * the presenter to load that order. It then fills its sections as the presenter calls back through
 * the view contract: header and status in updateUi, then product or form content, payment,
 * logistics, delivery process, group-buy and gift panels. orderStyle uses the order's business
 * type and status to pick which bottom buttons appear and which screens they open, each reached by
 * route path with a Bundle. The activity registers with EventBus at start and unregisters in
 * onDestroy, and any MyOrderDetailEvent makes it reload the order.
 */
package com.belvabex.xflc.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.adapter.OrderDealAdapter;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.DeliveryProcess;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.util.DeviceUtils;

/**
 * MVP view for MyOrderDetailPresenter. mPresenter is inherited, not declared here, and most taps
 * simply delegate to it. This class also listens for product taps from OrderDealAdapter through
 * itemClick.
 */
public class MyOrderDetailActivity extends MBaseActivity<MyOrderDetailContract.View, MyOrderDetailPresenter>
        implements MyOrderDetailContract.View, View.OnClickListener, OrderDealAdapter.ProductItemClickListener {
    /**
     * Invoice state codes matching the order's isInvoice value. setInvoicesView compares against
     * the literal 2, which equals look_for_invoices.
     */
    public final int cannot_invoices = 0;//不能申请开票
    public final int can_invoices = 1;    //可以申请开票
    public final int look_for_invoices = 2; //查看开票单

    /**
     * Holds logistics rows filled by setLogisticsVisible.
     */
    private RecyclerView lvDeliveryList;
    /**
     * Holds delivery-process rows filled by setDeliveryProcess; only the first entry is ever put
     * in.
     */
    private RecyclerView mEmployeeList;
    private ListView lv_order_item;
    /**
     * Scroll container for the whole detail; updateUi makes it visible once data exists.
     */
    NestedScrollView sv;

    private LinearLayout ll_bottom;
    OrderUserInfoView layout_name;
    private TextView tvOrderNo;

    TextView tv_reply, asses;
    private TextView tvAfterSale;

    TextView tvAssesTime;
    TextView tvReplyTime;
    DealFeedBackView dealFeedbackView;

    LinearLayout order_reply;
    LinearLayout layoutReplyContent;

    TextView tvDealDetail;
    TextView tvApriseDetail;

    TextView order_submit_time;
    TextView order_require_time;
    TextView btn_cancel_order;
    TextView btn_middle;

    private TextView tvBulterWorker;
    private ImageView ivBulterIcon;

    GroupReBackMoneyView reBackMoneyView;
    private OrderPayView pay_layout;
    OrderDealAdapter orderDealAdapter;
    String orderId;
    LinearLayout layoutOrderQrcode;
    TextView order_name, order_remark, order_state;
    RatingBar ratingbar_quality, ratingbar_speed;
    private OrderGiveOthersView layoutGiveInfo;
    DealStaffAppraiseView dealStaffAppraiseView;
    private OrderGroupBookView orderGroupBookView;
    private TextView tvDeliveryAction;
    /**
     * Set in setDeliveryProcess and read when a delivery-process row is tapped, so a tap always
     * uses the latest value received.
     */
    private String workOrderId;
    /**
     * When true, the title-bar back button reports RESULT_OK to the caller before finishing.
     */
    private boolean isPaystyleChange = false;

    /**
     * Hands this activity to the generated component for injection. This happens before the views
     * are used.
     */
    @Override
    protected void initInject() {
        DaggerMyOrderDetailComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_detail;
    }

    /**
     * Views and adapters are all set up before queryOrder runs at the end. The presenter's
     * callbacks write straight into these views, so they must exist first.
     */
    @Override
    protected void initialized() {
        // Registration must stay paired with the unregister in onDestroy. EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        // The single order id used by later calls: reload, cancel, pay-problem check, group-buy
        // query and the product jump.
        orderId = getIntent().getExtras().getString("orderId");

        // Title bar with a back action and a text button for calling customer service.
        StyleUtil.customStyleWithBoth2(this, getString(R.string.common_order_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports a result when the flag is set; otherwise the caller gets the
                // default result.
                if (isPaystyleChange) {
                    setResult(RESULT_OK);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "拨打客服", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps. The tracking call still runs on both paths, so each tap
                // is recorded exactly once.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    mPresenter.callCustomerService();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // initMiddle finds the scroll view and top sections, and initMillleExt finds the rest and
        // builds both list adapters.
        initMiddle();
        initMillleExt();
        layoutGiveInfo = findViewById(R.id.layout_give_info);
        orderGroupBookView = (OrderGroupBookView) findViewById(R.id.order_group_book_view);
        orderGroupBookView.setOnClickListener(this);
        confirmPic = (MyGridView) findViewById(R.id.confirm_pic);
        // Tapping a confirmation picture lets the presenter open the image pager at that position,
        // since the presenter holds the picture list.
        confirmPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.startImagePagerActivity(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        tvDeliveryAction = findViewById(R.id.order_delivery);
        // Starts the load. The UI is filled only through the presenter's later callbacks.
        queryOrder();
    }

    /**
     * Binds the lower part of the screen and sets this activity as click handler for the QR row,
     * after-sale, invoice, deal-detail and appraisal-detail views. It also builds the two
     * RecyclerView adapters with empty lists so the setters can replace their data later.
     */
    private void initMillleExt() {
        layoutOrderQrcode = (LinearLayout) findViewById(R.id.layout_order_qrcode);
        layoutOrderQrcode.setOnClickListener(this);
        pay_layout = (OrderPayView) findViewById(R.id.pay_layout);
        order_remark = (TextView) findViewById(R.id.order_remark);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvAfterSale = findViewById(R.id.tv_after_sale);
        tvAfterSale.setOnClickListener(this);
        order_submit_time = (TextView) findViewById(R.id.order_submit_time);
        order_require_time = (TextView) findViewById(R.id.order_require_time);
        btn_cancel_order = (TextView) findViewById(R.id.btn_cancel_order);
        btn_middle = (TextView) findViewById(R.id.btn_middle);
        btn_invoices = (TextView) findViewById(R.id.btn_invoices);
        btn_invoices.setOnClickListener(this);
        order_name = (TextView) findViewById(R.id.order_name);
        tvBulterWorker = (TextView) findViewById(R.id.tv_bulter_worker);
        ivBulterIcon = (ImageView) findViewById(R.id.iv_bulter_icon);
        order_state = (TextView) findViewById(R.id.order_state);
        lv_order_item = (ListView) findViewById(R.id.lv_order_item);
        lvDeliveryList = findViewById(R.id.lv_delivery_list);
        mEmployeeList = findViewById(R.id.lv_employee_list);

        lvDeliveryList.setLayoutManager(new LinearLayoutManager(this));
        lvDeliveryList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line));
        // The adapter starts with an empty list, and setLogisticsVisible swaps real entries in
        // with setNewData.
        lvDeliveryList.setAdapter(logistAdapter = new RecycleCommonAdapter<LogisticsListInfo>(this, new ArrayList<>(), R.layout.ems_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final LogisticsListInfo info, int position) {
                if (null != info) {
                    // A row needs both a mark and an express number to count as real tracking. If
                    // either is missing, the time is hidden and the arranging-delivery text is
                    // shown instead.
                    if (TextUtils.isEmpty(info.getExpMark()) || TextUtils.isEmpty(info.getExpNo())) {
                        holder.getView(R.id.tv_ems_time_item).setVisibility(View.GONE);
                        holder.setText(R.id.tv_ems_content_item, getString(R.string.arrange_delivery));
                    } else {
                        holder.setText(R.id.tv_ems_time_item, info.getExpTime());
                        holder.setText(R.id.tv_ems_content_item, info.getExpMark());
                    }
                    holder.setText(R.id.tv_products_name, "商品：" + info.getProductName());
                    // The click repeats the same two-field test. Rows without both fields only
                    // show a toast instead of opening the tracking screen.
                    holder.setOnItemClickListener(() -> {
                        if (!TextUtils.isEmpty(info.getExpMark()) && !TextUtils.isEmpty(info.getExpNo())) {
                            // The tracking screen reads these four keys: firm code, express
                            // number, order id and product name.
                            Bundle bundle = new Bundle();
                            bundle.putString("expCode", info.getExpFirmCode());
                            bundle.putString("expNum", info.getExpNo());
                            bundle.putString("orderId", info.getOrderId());
                            bundle.putString("productName", info.getProductName());
                            ArouterUtils.startActivity("/uama_main/DeliveryDetailActivity", bundle);
                        } else {
                            ToastUtil.show(MyOrderDetailActivity.this, getString(R.string.collecting_delivery));
                        }
                    });
                }
            }
        });

        mEmployeeList.setLayoutManager(new LinearLayoutManager(this));
        mEmployeeList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line));
        // Rows show time and content from each DeliveryProcess. A tap opens the worker delivery
        // screen for workOrderId, read from the field at tap time rather than captured per row.
        mEmployeeList.setAdapter(employeeAdapter = new RecycleCommonAdapter<DeliveryProcess>(this, new ArrayList<>(), R.layout.ems_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final DeliveryProcess process, int position) {
                if (null != process) {
                    holder.setText(R.id.tv_ems_time_item, process.getProcessTime());
                    holder.setText(R.id.tv_ems_content_item, process.getProcessContent());
                    holder.setOnItemClickListener(() -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("workOrderId", workOrderId);
                        ArouterUtils.startActivity("/uama_main/EmployeeWorkDeliveryActivity", bundle);
                    });
                }
            }
        });

        repair_area = (LinearLayout) findViewById(R.id.repair_area);
        repair_content = (TextView) findViewById(R.id.repair_content);
        ll_bottom = (LinearLayout) findViewById(R.id.order_button);
        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);
        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        asses = (TextView) findViewById(R.id.asses);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        layoutReplyContent = (LinearLayout) findViewById(R.id.layout_reply_content);
        tvAssesTime = (TextView) findViewById(R.id.tv_asses_time);
        tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);
        order_reply = (LinearLayout) findViewById(R.id.order_reply);
        tvDealDetail = findViewById(R.id.tv_deal_detail);
        tvDealDetail.setOnClickListener(this);
        tvApriseDetail = findViewById(R.id.tv_apprise_detail);
        tvApriseDetail.setOnClickListener(this);
    }

    /**
     * Binds the upper views and keeps the first view at the top of the scroll.
     */
    private void initMiddle() {
        sv = (NestedScrollView) findViewById(R.id.sv);
        layout_name = (OrderUserInfoView) findViewById(R.id.layout_name);
        reBackMoneyView = (GroupReBackMoneyView) findViewById((R.id.groupReBackMoneyView));
        dealFeedbackView = (DealFeedBackView) findViewById(R.id.deal_feedback_view);
        dealStaffAppraiseView = (DealStaffAppraiseView) findViewById(R.id.deal_staff_appraise_view);
        // Scrolls to the top and gives the user-info view focus. This keeps focus off lower
        // children such as the lists, so the scroll view does not start partway down.
        sv.scrollTo(0, 0);
        layout_name.setFocusable(true);
        layout_name.setFocusableInTouchMode(true);
        layout_name.requestFocus();
    }

    /**
     * Fills the header fields of the order. It ends with orderStyle, which may override
     * visibilities set here, such as layout_name.
     */
    @Override
    public void updateUi(ServerOrderInfo orderInfo) {
        sv.setVisibility(View.VISIBLE);
        // The pay-problem banner shows only when the flag is exactly the string "1".
        if (TextUtils.equals("1", orderInfo.getHasPayProblem())) {
            payProblemView.setVisibility(View.VISIBLE);
        } else {
            payProblemView.setVisibility(View.GONE);
        }
        tvOrderNo.setText(orderInfo.getSerialNumber());
        layout_name.setOrderUserInfo(orderInfo);
        // The payment block is hidden for sub code 100 or 106, or when the parsed total is zero or
        // less. For example, sub code 101 with a total of 12.5 stays visible, while any code with
        // a total of 0 is hidden.
        String subCode = Utils.parseNullToZero(orderInfo.getSubCode());
        if (StringUtils.String2Int(subCode) == 100 || StringUtils.String2Int(subCode) == 106 || (StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0)) {
            pay_layout.setVisibility(View.GONE);
        } else {
            pay_layout.setVisibility(View.VISIBLE);
        }
        order_state.setText(Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        // Hidden by default. Only a group-buy order (type 5) with status 101 queries group-buy
        // info, and the answer arrives through setGroupBookView or setGroupBookViewGone.
        orderGroupBookView.setVisibility(View.GONE);
        if (orderInfo.getOrderBusinessType() == 5) {//团购
            if (orderInfo.getOrderStatus() == 101) {
                mPresenter.queryGroupBookInfo(orderId);
            }
        }
        order_state.setBackgroundResource(Utils.getOrderStatusBackGround(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        // Only the exact value "1" shows the store name. Any other value, including null, shows
        // the customer name.
        if ("1".equals(orderInfo.getSubHandle())) {//处理方式 0:管家,1:商铺
            order_name.setText(orderInfo.getStoreName());
        } else {
            order_name.setText(orderInfo.getCustomName());
        }
        // Source types "1" and "2" show the reporting staff line with its icon; every other source
        // hides both.
        if ("2".equals(orderInfo.getSourceType()) ||
                "1".equals(orderInfo.getSourceType())) {//订单来源 0:网页端,1:登录端,2:邻管家
            tvBulterWorker.setText("报事物管：" + orderInfo.getInuserName());
            tvBulterWorker.setVisibility(View.VISIBLE);
            ivBulterIcon.setVisibility(View.VISIBLE);
        } else {
            tvBulterWorker.setVisibility(View.GONE);
            ivBulterIcon.setVisibility(View.GONE);
        }

        // Shown unless the delivery action equals the empty string exactly.
        if (!"".equals(orderInfo.getDeliveryAction())) {
            tvDeliveryAction.setVisibility(View.VISIBLE);
            tvDeliveryAction.setText("物流方式：" + orderInfo.getDeliveryAction());
        } else {
            tvDeliveryAction.setVisibility(View.GONE);
        }
        order_submit_time.setText(orderInfo.getReferTime());
        // When both date and time are empty, the placeholder is shown and the whole service-time
        // row is hidden. Otherwise the two are joined with a space.
        if (TextUtils.isEmpty(orderInfo.getOrderDate()) && TextUtils.isEmpty(orderInfo.getOrderTime())) {
            order_require_time.setText("无");
            ((LinearLayout) findViewById(R.id.server_time)).setVisibility(View.GONE);
        } else {
            order_require_time.setText(orderInfo.getOrderDate() + " " + orderInfo.getOrderTime());
        }
        // The task feedback panel shows only when the order carries a task info object.
        if (orderInfo.getaLifeOrderTaskInfoV() != null) {
            dealFeedbackView.setVisibility(View.VISIBLE);
            dealFeedbackView.setDealFeedBack(orderInfo.getaLifeOrderTaskInfoV());
        } else {
            dealFeedbackView.setVisibility(View.GONE);
        }
        // The QR row shows only when a QR code string exists. Its tap goes to the presenter's
        // showQrCode.
        if (TextUtils.isEmpty(orderInfo.getOrderQRCode())) {
            layoutOrderQrcode.setVisibility(View.GONE);
        } else {
            layoutOrderQrcode.setVisibility(View.VISIBLE);
        }
        orderStyle(orderInfo);
    }

    /**
     * 检测支付问题是否解决
     */
    @OnClick(R.id.tv_check_pay_problem)
    public void checkPayProblem() {
        // Bound by annotation to the check button. The presenter checks this order, and its
        // message is shown as a toast by showPayProblemCheckResult.
        mPresenter.checkPayProblem(this, orderId);
    }

    @Override
    public void showPayProblemCheckResult(String msg) {
        ToastUtil.show(this, msg);
    }

    private TextView repair_content;
    private LinearLayout repair_area;
    ListCommonAdapter<String> picAdapter;
    RecycleCommonAdapter<LogisticsListInfo> logistAdapter;
    /**
     * These two views are bound through annotations, while the rest of the screen's views are
     * found by id in the init methods.
     */
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    @BindView(R.id.payProblemView)
    View payProblemView;
    RecycleCommonAdapter<DeliveryProcess> employeeAdapter;
    MyGridView confirmPic;
    TextView btn_invoices;


    /**
     * Makes the logistics list visible and replaces the adapter's data with the given list.
     */
    @Override
    public void setLogisticsVisible(List<LogisticsListInfo> deliaryList) {
        lvDeliveryList.setVisibility(View.VISIBLE);
        logistAdapter.setNewData(deliaryList);
    }

    /**
     * The list is made visible and workOrderId is stored even when deliveryList is empty or null.
     * In that case the adapter keeps whatever data it had.
     */
    @Override
    public void setDeliveryProcess(List<DeliveryProcess> deliveryList, String workOrderId) {
        mEmployeeList.setVisibility(View.VISIBLE);
        this.workOrderId = workOrderId;
        if (CollectionUtils.hasData(deliveryList)) {
            // Only the first process entry is shown. For example, a list of 4 entries shows just
            // entry 0, and tapping it opens the full worker delivery screen.
            employeeAdapter.setNewData(deliveryList.subList(0, 1));
        }
    }

    /**
     * 刷新售后按钮
     */
    @Override
    public void setAfterSaleUI(int sub) {
        // The int is passed straight to setVisibility, so callers must send View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        tvAfterSale.setVisibility(sub);
    }

    /**
     * Builds a fresh product adapter for each call and registers this activity for product taps.
     * Only the adapter held last is unregistered in onDestroy.
     */
    @Override
    public void setGoodOrderUI(ServerOrderInfo orderInfo) {
        orderDealAdapter = new OrderDealAdapter(this, orderInfo);
        lv_order_item.setAdapter(orderDealAdapter);
        orderDealAdapter.registItemClickListener(this);
        // An order with no items hides the product list.
        if (orderInfo.getOrderItem().size() <= 0) {
            lv_order_item.setVisibility(View.GONE);
        }
        // The list sits inside a scroll view, so its height is set from its children to show every
        // row.
        Utility.setListViewHeightBasedOnChildren(lv_order_item);
        // The remark line falls back to "无" when the order has no remark.
        order_remark.setText(getString(R.string.special_request) + (TextUtils.isEmpty(orderInfo.getOrderRemark()) ? "无" : orderInfo.getOrderRemark()));
    }

    /**
     * Status 0 hides the gift panel. Any other status shows it, and giveStatuStyle then decides
     * the final visibility.
     */
    @Override
    public void setGiveInfoUI(ServerOrderInfo orderInfo) {
        if (orderInfo.getOrderStatus() == 0) {
            layoutGiveInfo.setVisibility(View.GONE);
        } else {
            layoutGiveInfo.setVisibility(View.VISIBLE);
            giveStatuStyle(orderInfo);
        }
    }

    @Override
    public void setGiveInfoGone() {
    }

    /**
     * Shows a form or service order: the product list and remark are hidden, and the repair area
     * shows the text and pictures.
     */
    @Override
    public void setFormServerUI(ServerOrderInfo orderInfo) {
        order_remark.setVisibility(View.GONE);
        lv_order_item.setVisibility(View.GONE);
        repair_area.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(orderInfo.getOrderRemark())) {
            // Semicolons become line breaks, for example "leak;kitchen;urgent" becomes three
            // lines. String.split drops trailing empty parts, so "a;b;" yields two lines.
            String[] contentList = orderInfo.getOrderRemark().split(";");
            for (int j = 0; j < contentList.length; j++) {
                sb.append(contentList[j]);
                if (j < contentList.length - 1) {
                    sb.append("\n");
                }
            }
            // Writes the reformatted text back into orderInfo, so later readers of this object see
            // the newline version.
            orderInfo.setOrderRemark(sb.toString());
        }
        if (TextUtils.isEmpty(orderInfo.getClassifyName())) {
            repair_content.setText(orderInfo.getOrderRemark());
        } else {
            // A classify name is shown first in a colored "#name#" tag, followed by the remark.
            repair_content.setText(Html.fromHtml("<font color='#FF6648'>#" + orderInfo.getClassifyName() + "#</font>" + orderInfo.getOrderRemark()));
        }
        picAdapter = new ListCommonAdapter<String>(this, orderInfo.getPicList(), R.layout.simpledraweeview_radius) {
            @Override
            public void convert(ListCommonViewHolder holder, String url, int position) {
                UamaImageView askListImg = (UamaImageView) holder.getView(R.id.img_layout);
                ViewGroup.LayoutParams layoutParams = askListImg.getLayoutParams();
                // Four square thumbnails per row after 60dp of margins. For example, on a 1080px
                // screen at density 3, 60dp is 180px, so each side is (1080 - 180) / 4 = 225px.
                layoutParams.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60f)) / 4;
                layoutParams.height = layoutParams.width;
                askListImg.setLayoutParams(layoutParams);
                askListImg.setImageURI(url);
            }
        };
        confirmPic.setAdapter(picAdapter);
    }

    /**
     * Shows the payment block and passes it the order for display.
     */
    @Override
    public void setPaymentUI(ServerOrderInfo orderInfo) {
        pay_layout.setVisibility(View.VISIBLE);
        pay_layout.setOrderPayData(orderInfo);
    }

    @Override
    public void setPaymentGone() {
        pay_layout.setVisibility(View.GONE);
    }

    /**
     * After a successful cancel, it toasts and posts MyOrderDetailEvent so subscribers reload,
     * then closes this screen.
     */
    @Override
    public void cancelOrderSuccess() {
        ToastUtil.show(this, R.string.order_have_cancel);
        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
        finish();
    }

    @Override
    public void cancelOrderFail(String errMsg) {
        ToastUtil.show(this, errMsg);
    }

    /**
     * Opens the deal-detail screen by route, passing only the order id.
     */
    @Override
    public void gotoDealDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ArouterUtils.startActivity("/uama_main/MyOrderDealDetailActivity", bundle);
    }

    /**
     * Opens the after-sale list by route for the given order id.
     */
    @Override
    public void gotoAfterSale(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ArouterUtils.startActivity("/uama_main/SingleCustomerListActivity", bundle);
    }

    /**
     * Opens the invoice screen by route for the given order id.
     */
    @Override
    public void gotoInvoices(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 跳转到详细页面
     *
     * @param orderInfo
     */
    @Override
    public void jumpAppriseDetail(ServerOrderInfo orderInfo) {
        // Passes the whole order as a Serializable, so the appraisal detail screen gets it without
        // reloading.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", orderInfo);
        ArouterUtils.startActivity("/uama_main/OrderAppriseDetailActivity", bundle);
    }

    /**
     * Only value 2 changes anything, showing the button relabeled as invoice details. Other values
     * leave the button in its current state.
     */
    private void setInvoicesView(int invoices) {
        if (invoices == 2) {//查看发票单
            btn_invoices.setVisibility(View.VISIBLE);
            btn_invoices.setText("发票详情");
        }
    }

    /**
     * Shows the group-buy panel with data the presenter fetched after updateUi asked for it.
     */
    @Override
    public void setGroupBookView(ServerOrderGroupBookInfo groupBookInfo) {
        orderGroupBookView.setVisibility(View.VISIBLE);
        orderGroupBookView.setGoupBookData(groupBookInfo);
    }

    @Override
    public void setGroupBookViewGone() {
        orderGroupBookView.setVisibility(View.GONE);
    }

    /**
     * Chooses bottom buttons and panels from business type and status. The click listeners capture
     * this orderInfo, so each reload replaces them with ones bound to the new data. Group-buy
     * (type 5) with status 101 or 5 is handled apart; every other order goes through the status
     * switch.
     */
    public void orderStyle(final ServerOrderInfo orderInfo) {
        // Pending group-buy: payment text uses the normal color, the refund view is hidden and the
        // user info is shown.
        if (orderInfo.getOrderBusinessType() == 5 && (orderInfo.getOrderStatus() == 101)) {
            pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
            reBackMoneyView.setVisibility(View.GONE);
            layout_name.setVisibility(View.VISIBLE);
        } else if (orderInfo.getOrderBusinessType() == 5 && (orderInfo.getOrderStatus() == 5)) {
            // A closed group-buy with refund info whose status is anything but "3" greys the
            // payment text and shows the refund view. Missing refund info or status "3" keeps the
            // normal look. This branch leaves layout_name untouched.
            if (orderInfo.getRefundInfo() != null && !"3".equals(orderInfo.getRefundInfo().getStatus())) {//非成功，其它都算关闭订单
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                reBackMoneyView.setOrderUserInfo(orderInfo);
                reBackMoneyView.setVisibility(View.VISIBLE);
            } else {
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
                reBackMoneyView.setVisibility(View.GONE);
            }
        } else {
            layout_name.setVisibility(View.VISIBLE);
            reBackMoneyView.setVisibility(View.GONE);
            // Statuses outside 0 to 6 only get the user-info and refund-view changes made just
            // above.
            switch (orderInfo.getOrderStatus()) {
                case 0://未处理
                    layoutGiveInfo.setVisibility(View.GONE);
                    // The pay button appears only when the store handles the order (subHandle
                    // "1"), and its tap goes to the presenter's gotoPay.
                    if ("1".equals(orderInfo.getSubHandle())) {//处理方式 0:管家,1:商铺
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setText("付款");
                    } else {
                        btn_middle.setVisibility(View.GONE);
                    }
                    tvDealDetail.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_cancel_order.setVisibility(View.VISIBLE);
                    // Cancelling first shows a confirmation dialog through cancelOrder; nothing is
                    // sent until the user confirms.
                    btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else {
                                super.onClick(v);
                                cancelOrder();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    btn_middle.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else {
                                super.onClick(v);
                                mPresenter.gotoPay();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                // In progress. With moneyType 0 the order can be cancelled directly after
                // confirming. Otherwise the button opens the cancel-request screen.
                case 1:
                    // 处理中
                    tvDealDetail.setVisibility(View.GONE);
                    if (orderInfo.getMoneyType() == 0) {//待支付 0:不需要支付,1:需要支付
                        btn_cancel_order.setText(R.string.order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                } else {
                                    super.onClick(v);
                                    cancelOrder();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        // The bottom bar shows only when no after-sale is in progress and none
                        // exists. With either flag set, the request button stays hidden along with
                        // the bar.
                        if (orderInfo.getIsAftersalesIng() == 0 && orderInfo.getIsAfterSales() == 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                        btn_middle.setVisibility(View.GONE);
                        btn_cancel_order.setText(R.string.apply_order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                } else {
                                    // The cancel-request screen gets both the id and the whole
                                    // order object.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderInfo.getOrderId());
                                    bundle.putSerializable("orderInfo", orderInfo);
                                    ArouterUtils.startActivity("/uama_main/ApplyCancelOrderActivity", bundle);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    break;
                // Finished: the deal-detail link shows and there are no bottom actions.
                case 2:// 处理完成
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
                // Awaiting appraisal: the middle button opens the appraisal, and the invoice
                // button may appear when isInvoice is 2.
                case 3://待评价
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_middle.setText(R.string.asses);
                    btn_middle.setVisibility(View.VISIBLE);
                    btn_middle.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else {
                                super.onClick(v);
                                // Orders handled by staff (subHandle "0") that are pilots get the
                                // web appraisal page, built from the base URL plus order and
                                // sub-community ids. All others open the native appraisal screen
                                // with from set to -1.
                                if ("0".equals(orderInfo.getSubHandle()) && orderInfo.isPilot()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                                    bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_reportAll_C_orderAppraise?orderId=" + orderInfo.getOrderId() + "&subCommunityId=" + orderInfo.getSubCommunityId());
                                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("info", orderInfo);
                                    bundle.putInt("from", -1);
                                    ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                                }

                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    setInvoicesView(orderInfo.getIsInvoice());
                    break;
                // Awaiting reply: shows the submitted appraisal and any reply, then picks the
                // bottom actions.
                case 4://待回复
                    tvDealDetail.setVisibility(View.VISIBLE);
                    order_reply.setVisibility(View.VISIBLE);
                    // Ratings, text, time, pictures and the reply are filled only when an
                    // appraisal object exists; otherwise those views keep their layout defaults.
                    if (orderInfo.getAppraise() != null) {
                        ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
                        ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
                        if (TextUtils.isEmpty(orderInfo.getAppraise().getAppraiseContent())) {
                            asses.setText("");
                            asses.setVisibility(View.GONE);
                        } else {
                            asses.setText(orderInfo.getAppraise().getAppraiseContent());
                            asses.setVisibility(View.VISIBLE);
                        }
                        tvAssesTime.setText(orderInfo.getAppraise().getAppraiseTime());
                        if (CollectionUtils.hasData(orderInfo.getAppraise().getAppraiseImgList())) {
                            gvOrderReply.setVisibility(View.VISIBLE);
                            // A new image adapter over the appraisal picture list. Thumbnails use
                            // the same quarter-width square sizing as the confirmation pictures.
                            gvOrderReply.setAdapter(new ListCommonAdapter<String>(this, orderInfo.getAppraise().getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                                @Override
                                public void convert(ListCommonViewHolder holder, String url, int position) {
                                    UamaImageView askListImg = (UamaImageView) holder.getView(R.id.img_layout);
                                    ViewGroup.LayoutParams layoutParams = askListImg.getLayoutParams();
                                    layoutParams.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60f)) / 4;
                                    layoutParams.height = layoutParams.width;
                                    askListImg.setLayoutParams(layoutParams);
                                    askListImg.setImageURI(url);
                                    holder.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int p) {
                                            // Copies the list into an array each time an image is
                                            // tapped, then opens the pager at the tapped index p.
                                            // For example, tapping the third of five pictures
                                            // opens index 2 of a 5-item array.
                                            String[] imageUrls = new String[orderInfo.getAppraise().getAppraiseImgList().size()];
                                            for (int i = 0; i < imageUrls.length; i++) {
                                                imageUrls[i] = orderInfo.getAppraise().getAppraiseImgList().get(i);
                                            }
                                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                            intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
                                            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", p);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                        } else {
                            gvOrderReply.setVisibility(View.GONE);
                        }
                        // The reply block shows only when isReply is "1" and the reply text is not
                        // empty.
                        if (orderInfo.getAppraise().getIsReply().equals("1") && !TextUtils.isEmpty(orderInfo.getAppraise().getReplyContent())) {
                            layoutReplyContent.setVisibility(View.VISIBLE);
                            tv_reply.setText(String.format("回复：%s", orderInfo.getAppraise().getReplyContent()));
                            tvReplyTime.setText(orderInfo.getAppraise().getReplyTime());
                        } else {
                            layoutReplyContent.setVisibility(View.GONE);
                        }
                    }
                    // When re-appraisal is allowed (value "0"), the middle button becomes
                    // modify-appraisal. Otherwise the bar shows only if invoicing applies.
                    if (orderInfo.getAppraise() != null && orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.modify_asses);
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                } else {
                                    super.onClick(v);
                                    // Same routing rule as the first appraisal, but the native
                                    // screen is opened without the from value.
                                    if ("0".equals(orderInfo.getSubHandle()) && orderInfo.isPilot()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                                        bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_reportAll_C_orderAppraise?orderId=" + orderInfo.getOrderId() + "&subCommunityId=" + orderInfo.getSubCommunityId());
                                        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info", orderInfo);
                                        ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                                    }
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        setInvoicesView(orderInfo.getIsInvoice());
                    } else {
                        // With any non-zero invoice state, the bar shows with cancel hidden. The
                        // invoice button changes only for state 2.
                        if (orderInfo.getIsInvoice() != 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            btn_cancel_order.setVisibility(View.GONE);
                            setInvoicesView(orderInfo.getIsInvoice());
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }
                    // The appraisal-detail link needs both the earlier and the current appraisal
                    // to compare.
                    if (orderInfo.getOldAppraise() != null && orderInfo.getAppraise() != null) {
                        tvApriseDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvApriseDetail.setVisibility(View.GONE);
                    }
                    // The staff appraisal panel is only for staff-handled orders that carry
                    // employee info.
                    if ("0".equals(orderInfo.getSubHandle()) && orderInfo.getEmpInfo() != null) {
                        dealStaffAppraiseView.setVisibility(View.VISIBLE);
                        dealStaffAppraiseView.setEmpInfo(mContext, orderInfo.getEmpInfo());
                    } else {
                        dealStaffAppraiseView.setVisibility(View.GONE);
                    }
                    break;
                case 5://已关闭
                    // Deal detail is hidden for close types 1, 2 and 4. All other close types,
                    // including 0 and 3, show it.
                    if (orderInfo.getCloseType() != 1 && orderInfo.getCloseType() != 2 && orderInfo.getCloseType() != 4) {//CloseType:0:正常,1:系统自动关闭,2:客户逾期未支付,3:客户申请取消，审核通过,4:审批拒绝
                        tvDealDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvDealDetail.setVisibility(View.GONE);
                    }
                    ll_bottom.setVisibility(View.GONE);
                    break;
                // Status 6 shows deal detail with no bottom actions.
                case 6:
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Feeds gift data to the gift panel, then uses the string gift status to choose between it and
     * the user-info view. Codes "1", "2", "4", "5" and "6" hide the user info, and "4" to "6" also
     * hide the panel. Code "3" shows the user info and hides the panel for timeout status 1 or 2.
     * Any unknown code hides the panel and leaves the user info as it was.
     */
    public void giveStatuStyle(ServerOrderInfo orderInfo) {
        layoutGiveInfo.setGiveOrderInfo(orderInfo);
        switch (orderInfo.getGivingStatus()) {
            case "1":
                //   未赠送
                layout_name.setVisibility(View.GONE);
                break;
            case "2":
                layout_name.setVisibility(View.GONE);
                break;
            case "3":
                layout_name.setVisibility(View.VISIBLE);
                if (orderInfo.getGrantTimeoutStatus() == 1) {
                    layoutGiveInfo.setVisibility(View.GONE);
                } else if (orderInfo.getGrantTimeoutStatus() == 2) {
                    //已过期
                    layoutGiveInfo.setVisibility(View.GONE);
                }
                break;
            case "4":
                //已接收
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            case "5":
                //已退回
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;

            case "6":
                //主动退赠申请中
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            default:
                layoutGiveInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shared click handler for every view registered with this activity. Each case hands off to
     * the presenter, which holds the loaded order and calls back into the goto methods.
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are recorded for tracking but otherwise ignored. Non-repeat taps are
        // recorded once after the switch.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            switch (v.getId()) {
                case R.id.tv_deal_detail: //处理详情
                    mPresenter.gotoDealDetail();
                    break;
                case R.id.tv_apprise_detail: //评价详情
                    mPresenter.gotoAppriseDetail();
                    break;
                case R.id.tv_after_sale: //售后评价
                    mPresenter.gotoAfterSale();
                    break;
                case R.id.btn_invoices://发票
                    mPresenter.gotoInvoices();
                    break;
                case R.id.layout_order_qrcode://二维码 对话框且订单号赋值
                    mPresenter.showQrCode();
                    break;
                case R.id.order_group_book_view:
                    mPresenter.gotoGroupBookMembersList();
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public so the event handler can reuse it. Each call reloads the whole order and runs the UI
     * callbacks again.
     */
    public void queryOrder() {
        mPresenter.queryOrder(mContext, orderId);
    }

    /**
     * Confirmation dialog before cancelling. Only the positive button sends the status update,
     * whose result returns through cancelOrderSuccess or cancelOrderFail; the negative button just
     * closes the dialog.
     */
    private void cancelOrder() {
        DialogBuilder.showDialog(this, R.string.sure_to_cancle_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.updateOrderStatus(orderId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * MAIN thread mode makes the reload run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        queryOrder();
    }

    /**
     * Unregisters from EventBus and detaches this activity from the product adapter, so neither
     * keeps a reference to a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (orderDealAdapter != null) {
            orderDealAdapter.removeItemClickListener(this);
        }
    }

    // 商品跳转
    @Override
    public void itemClick(String productId, String roomId) {
        // A product tied to the currently selected room opens its detail directly, with the module
        // name recorded. An empty roomId or a different room goes to the presenter's
        // community-switch check instead.
        if (!TextUtils.isEmpty(roomId) && roomId.equals(DataConstants.getCurrentAssetBean().getRoomId())) {
            Intent intent = new Intent(mContext, SkuProductDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("productId", productId);
            startActivity(intent);
            // The source module name is written right after starting the product screen. onResume
            // clears it when this screen shows again.
            PreferenceUtils.putFromModuleName(mContext, "我的订单");
        } else {
            mPresenter.getCanChangeCommunity(productId);
        }
    }

    /**
     * Resets the source module name to the empty string each time this screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceUtils.putFromModuleName(mContext, "");
    }
}
