/*
 * Shows an order-confirmation screen for the store orders passed in the intent, where the user
 * picks a receiver address, online or offline payment, per-store red packets, a platform red
 * packet, remarks and invoices, and then submits the order. The shared list orderListInfos is the
 * model: the nested adapters render it, while child-screen results and EventBus events write into
 * it. After a change the code calls notifyDataSetChanged, and where totals may move it also calls
 * payAccountView.setData with the current payStyle and platform packet. initialized wires the
 * views, then starts the default-address and last-invoice requests, plus an automatic red-packet
 * lookup when there is one online order. The pay-account view calls back clickListener, which
 * validates the form and posts the order; insertSucces then routes on payStyle and the returned
 * amounts.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.OwnerBean;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 产品订单确认
 */

public class ProductConfirmActivity extends BaseActivity implements View.OnClickListener, OrderAtOnceListener {
    /**
     * Outer adapter with one row per store order over orderListInfos; code that mutates that list
     * calls notifyDataSetChanged here so rows re-read their red packet, remark and invoice state.
     */
    ListCommonAdapter mAdapter;

    LinearLayout layout_name;
    LinearLayout layoutAddressBottom;
    private TextView noReceiverAddressTv;//无收货地址提示信息tv
    ScrollView sv;
    private LinearLayout contactInfoLayout;//收货人联系方式布局
    private TextView commit_name;
    private TextView commit_phone;
    private TextView tvReceiverAddress;//收货人地址
    private MyListView recyclerViewProducts;//商品列表

    /**
     * Assigned only from the submit response; insertSucces reads its order money and forwards it
     * to online payment, which works because the response handler returns before insertSucces when
     * this is null.
     */
    PayInfo payInfo;
    private static final String ON_LINE = "9";//线上支付
    private static final String OUT_LINE = "0";//线下支付
    /**
     * Starts as online, but showPayStyle overwrites it from the "payType" extra; besides ON_LINE
     * and OUT_LINE it can become "-1" when neither style is allowed, and that value is passed to
     * the order builder and sends insertSucces to its last branch.
     */
    String payStyle = ON_LINE;//支付方式
    LinearLayout outline_pay, online_pay;
    ImageView online_choose;
    ImageView outline_choose;
    /**
     * Same instance the outer adapter holds, so onEventInvoice refills it in place instead of
     * replacing the reference; code indexes it with selectItem and with 0.
     */
    ArrayList<OrderListInfo> orderListInfos;
    /**
     * Raw "payType" extra, read by showPayStyle and forwarded unchanged to the online payment
     * screen.
     */
    String canPay = "";
    TextView tvCanNotPayTips;
    OwnerBean ownerBean;
    /**
     * Position of the store row whose remark, red packet or time picker was last opened; results
     * for request codes 10 and 11 and changeTime write into orderListInfos at this index, so a row
     * click must set it before those screens open. It holds -1 until the first such click.
     */
    int selectItem = -1;
    /**
     * Comma-joined ids of store packets in use, handed to the store packet picker; set from the
     * auto-picked packet in requestRedPackgeData and rebuilt after each request-code-10 result.
     */
    private String redPacketIds = "";

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_confirm;
    }

    /**
     * True only while a platform packet with a non-empty id is chosen through request code 20, and
     * reset to false by any store packet result. While true, rows show the select text instead of
     * their store packet, the store picker gets no current id, and the submit adds totalMoney and
     * subjectCommonRedPacketId.
     */
    private boolean isAppRedpackage;
    PayAccountView payAccountView;//结算信息view

    /**
     * Made visible only when payStyle is online, by both showPayStyle and changeBox.
     */
    CommonMenuItem cmiServerRedPackage;//服务平台红包
    /**
     * Chooses addGroupOrder over insertOrderInShoppingCart at submit, and is forwarded to the
     * success and online payment screens.
     */
    private boolean isGroupBuy;//是否是拼单购买

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroy; the address and invoice screens started through
        // ArouterUtils report back through the two subscriber methods.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        ownerBean = new OwnerBean();
        selectedProductIds = getIntent().getStringExtra("productIds");//购物车下单已选择商品集合
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");
        canPay = bundle.getString("payType");
        isGroupBuy = bundle.getBoolean("isGroupBuy", false);


        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        sv = (ScrollView) findViewById(R.id.sv);
        layout_name = (LinearLayout) findViewById(R.id.layout_name);
        // Giving the address row focus right after scrolling keeps the scroll view from moving to
        // a focusable child lower down when the screen opens.
        sv.scrollTo(0, 0);//让scrollview默认在顶部
        layout_name.setFocusable(true);
        layout_name.setFocusableInTouchMode(true);
        layout_name.requestFocus();
        noReceiverAddressTv = (TextView) findViewById(R.id.no_address_tv);
        contactInfoLayout = (LinearLayout) findViewById(R.id.contact_info_layout);
        commit_name = (TextView) findViewById(R.id.name);
        commit_phone = (TextView) findViewById(R.id.phone);

        outline_pay = (LinearLayout) findViewById(R.id.outline_pay);
        online_pay = (LinearLayout) findViewById(R.id.online_pay);

        layoutAddressBottom = (LinearLayout) findViewById(R.id.layout_address_bottom);

        // These wrappers route taps to onClick, which calls changeBox for the online and offline
        // rows.
        outline_pay.setOnClickListener(new MyOnClickListener(this));
        online_pay.setOnClickListener(new MyOnClickListener(this));

        online_choose = (ImageView) findViewById(R.id.online_choose);
        outline_choose = (ImageView) findViewById(R.id.outline_choose);
        cmiServerRedPackage = findViewById(R.id.cmi_server_red_package);
        cmiServerRedPackage.setOnClickListener(this);

        if (isGroupBuy) {
            findViewById(R.id.tv_group_buy_tips).setVisibility(View.VISIBLE);
        }
        tvCanNotPayTips = (TextView) findViewById(R.id.tv_can_not_pay_tips);
        ImageView arraw = (ImageView) findViewById(R.id.arraw);
        arraw.setVisibility(View.VISIBLE);
        layout_name.setOnClickListener(this);
        tvReceiverAddress = (TextView) findViewById(R.id.order_spinner);
        payAccountView = findViewById(R.id.account_view);
        // This first call runs with payStyle still at its initial online value, before
        // showPayStyle reads the pay-type extra; later setData calls pass whatever style
        // showPayStyle or changeBox chose.
        payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
        // The pay view calls clickListener on this activity when the user taps to place the order.
        payAccountView.registListener(this);
        recyclerViewProducts = (MyListView) findViewById(R.id.recyclerView_products);
        showPayStyle(canPay);
        // Each row binds one store: title, delivery and insurance view, nested product list,
        // invoice row, red packet row, subtotal and remark, each reading its state from the row's
        // OrderListInfo.
        recyclerViewProducts.setAdapter(mAdapter = new ListCommonAdapter<OrderListInfo>(mContext, orderListInfos, R.layout.item_order_confirm_product_list) {
            @Override
            public void convert(ListCommonViewHolder holder, final OrderListInfo item, final int position) {
                holder.setText(R.id.confirm_title, item.getStoreName());
                final ProductConfirmStoreView view = (ProductConfirmStoreView) holder.getView(R.id.productConfirmStoreView);
                // Switching delivery or insurance can change the payable amounts, so both
                // callbacks rebuild the settlement summary from the whole list.
                view.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
                    @Override
                    public void onChangeLogistics(String logistics) {//当前订单切换交付方式
                        payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
                    }

                    @Override
                    public void onChangeInsurance(boolean isOpen) {//当前订单切换保险选项
                        payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
                    }
                });
                View layoutOrderRemark = holder.getView(R.id.layout_order_remark);
                layoutOrderRemark.setVisibility(View.VISIBLE);
                TextView tv_subTotal = (TextView) holder.getView(R.id.tv_subtotal);
                final LinearLayout layout_invoice = (LinearLayout) holder.getView(R.id.layout_invoice);
                final LinearLayout layout_red_package = (LinearLayout) holder.getView(R.id.layout_red_package);
                final LinearLayout layout_red_info = (LinearLayout) holder.getView(R.id.layout_red_info);
                final TextView tv_select_state = (TextView) holder.getView(R.id.tv_select_state);
                final TextView tv_red_package_type = (TextView) holder.getView(R.id.tv_red_package_type);
                final TextView red_pack_prices = (TextView) holder.getView(R.id.red_pack_counts);
                final TextView tv_invoice = (TextView) holder.getView(R.id.tv_invoice);

                final View line_red_package = holder.getView(R.id.line_red_package);
                final View line_invoice = holder.getView(R.id.line_inovice);
                if (item.getIsInvoice() == 1) {//需要开发票
                    layout_invoice.setVisibility(View.VISIBLE);
                    line_invoice.setVisibility(View.VISIBLE);
                } else {
                    line_invoice.setVisibility(View.GONE);
                    layout_invoice.setVisibility(View.GONE);
                }
                // isPersonOrCompany returns false only for a stored invoice of type "2", which
                // selects the enterprise label.
                if (isPersonOrCompany(item)) {
                    tv_invoice.setText("普票（商品明细-个人）");
                } else {
                    tv_invoice.setText("普票（商品明细-企业）");
                }
                MyListView ll_confirm_item = (MyListView) holder.getView(R.id.ll_confirm_item);

                // Inner list of the store's products; each shows name, pay price formatted with a
                // yen sign, buy count and SKU text, and null items leave the views unset.
                ll_confirm_item.setAdapter(new ListCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(), R.layout.product_confrim_item) {
                    @Override
                    public void convert(ListCommonViewHolder holder, ProductDetailInfo data, int position) {
                        TextView tv_order_item_name = (TextView) holder.getView(R.id.order_item_name);
                        TextView tv_order_item_price = (TextView) holder.getView(R.id.order_item_price);
                        TextView tv_product_count = (TextView) holder.getView(R.id.order_item_count);
                        TextView tv_sku_info_tv = (TextView) holder.getView(R.id.sku_info_tv);
                        UamaImageView iv_product_img = (UamaImageView) holder.getView(R.id.sdView_product_img);
                        if (data != null) {
                            tv_order_item_name.setText(data.getProductName());
                            tv_order_item_price.setText("¥" + ProductUtils.getPriceString(data.getProductPayPrice()));
                            tv_product_count.setText("x" + data.getBuyCount());
                            iv_product_img.setImageURI(Uri.parse(StringUtils.newString(data.getProductImg())));
                            tv_sku_info_tv.setText(data.getSkuProperties());
                        }
                    }
                });

                view.setData(item);
                view.setAdapter(mAdapter);
                // Red packet controls appear only for online payment. An id of "-1" is the marker
                // onActivityResult sets when the picker returns an empty id, so it shows the
                // no-packet text; any other id shows amount and type name. An empty id, or an
                // active platform packet, shows the no-usable text or the select prompt instead.
                if (payStyle.equals(ON_LINE)) {
                    layout_red_package.setVisibility(View.VISIBLE);
                    line_red_package.setVisibility(View.VISIBLE);
                    tv_select_state.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getRedPacketId()) && !isAppRedpackage) {//自己平台的红包
                        if (item.getRedPacketId().equals("-1")) {
                            tv_select_state.setText(R.string.do_not_use_packet);
                            layout_red_info.setVisibility(View.GONE);
                            tv_select_state.setVisibility(View.VISIBLE);
                        } else {
                            layout_red_info.setVisibility(View.VISIBLE);
                            tv_select_state.setVisibility(View.GONE);
                            red_pack_prices.setText("¥" + ProductUtils.getPriceString(item.getRedPacketMoney()));
                            tv_red_package_type.setText(item.getRedPacketTypeName());
                        }
                    } else {
                        // Set only by requestRedPackgeData when the automatic lookup finds no
                        // packet; it is one flag shared by all rows.
                        if (hasNotCanUsePackage) {
                            tv_select_state.setText(R.string.do_not_can_use_packet);
                        } else {
                            tv_select_state.setText("请选择");
                        }
                        layout_red_info.setVisibility(View.GONE);
                    }
                } else {
                    line_red_package.setVisibility(View.GONE);
                    layout_red_package.setVisibility(View.GONE);

                    tv_select_state.setVisibility(View.GONE);
                }
                // Subtotal is price times count summed over the store's products, e.g. "12.50" x 2
                // plus "3" x 1 gives 25 + 3 = 28, formatted by getPriceString.
                double sumPrice = 0;
                for (ProductDetailInfo productDetailInfo : item.getProductList()) {
                    sumPrice += (com.braberel.utils.StringUtils.stringToDouble(productDetailInfo.getProductPayPrice()) * productDetailInfo.getBuyCount());
                }
                tv_subTotal.setText("¥ " + ProductUtils.getPriceString(sumPrice));
                final TextView order_remark = (TextView) holder.getView(R.id.order_remark);
                if (TextUtils.isEmpty(item.getOrderRemark())) {
                    order_remark.setText("");
                } else {
                    order_remark.setText(item.getOrderRemark());
                }
                // The current text goes out under "mark" and request code 11 reads the result from
                // the same key into the row stored in selectItem.
                order_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("mark", order_remark.getText().toString());
                        qStartActivityForResult(OrderRemarkActivity.class, bundle, 11);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The invoice screen gets the whole list and this row's position; its edits return
                // through onEventInvoice, which replaces the list contents.
                layout_invoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderListInfos", orderListInfos);
                        bundle.putInt("position", position);
                        ArouterUtils.startActivity("/uama_main/ElectronInvoiceActivity", bundle);//跳转到您的开发票
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Sends this store's total as a string, e.g. 28.0 becomes "28.0", together with
                // shop, store, redPacketIds and the list; the result returns as request code 10
                // for the row recorded in selectItem.
                layout_red_package.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        double prices = 0;
                        for (int i = 0; i < item.getProductList().size(); i++) {
                            // The quantity is already an int, here as in the subtotal above, so
                            // both totals count the same quantities.
                            int buyCount = item.getProductList().get(i).getBuyCount();
                            double price = com.braberel.utils.StringUtils.stringToDouble(item.getProductList().get(i).getProductPayPrice());
                            prices += buyCount * price;
                        }
                        bundle.putString("redPacketIds", redPacketIds);
                        // The store's current packet id is sent only when no platform packet is
                        // active, since rows ignore store packets while one is.
                        if (!isAppRedpackage) {
                            bundle.putString("currentRedPacketId", item.getRedPacketId());
                        }
                        bundle.putString("prices", prices + "");
                        bundle.putString("shopId", item.getShopId());
                        bundle.putString("storeId", item.getStoreId());
                        bundle.putSerializable("orderListInfos", orderListInfos);
                        qStartActivityForResult(CanUseRedPackActivity.class, bundle, 10);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }//一个店铺的数据
        });
        // The automatic packet lookup runs only for online payment with exactly one store order,
        // using the same price-times-count total as the row click; "-1" or offline skips it.
        if (ON_LINE.equals(payStyle) && orderListInfos.size() == 1) {
            double prices = 0;
            for (int i = 0; i < orderListInfos.get(0).getProductList().size(); i++) {
                int buyCount = orderListInfos.get(0).getProductList().get(i).getBuyCount();
                double price = com.braberel.utils.StringUtils.stringToDouble(orderListInfos.get(0).getProductList().get(i).getProductPayPrice());
                prices += buyCount * price;
            }
            requestRedPackgeData(prices, orderListInfos.get(0).getShopId(), orderListInfos.get(0).getStoreId());
        }
        // Both requests are asynchronous and may finish in either order; each callback updates
        // only its own part of the screen.
        getDefaultReceiveAddress();
        getLastTimeInvoiceInfo();
    }

    /**
     * Filled from the "productIds" extra and passed unchanged to online payment.
     */
    private String selectedProductIds = "";//购物车下单已选择商品集合

    //获取用户上次开发票信息
    private void getLastTimeInvoiceInfo() {
        // Copies the user's previous invoice into each order with isInvoice equal to 1, after
        // overwriting name and phone with the current user's and setting type "1". The same object
        // is shared by all those orders, and type "1" makes isPersonOrCompany pick the personal
        // label.
        Call<SimpleResp<LifeOrderInvoice>> call = RetrofitManager.createService(OrderService.class).getLastTimeInvoiceInfo();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> response) {
                // With no previous invoice data, nothing is filled in.
                LifeOrderInvoice lifeOrderInvoice = response.getData();
                if (lifeOrderInvoice == null) {
                    return;
                }
                lifeOrderInvoice.setUserName(DataConstants.getCurrentUser().getUserName());
                lifeOrderInvoice.setUserPhone(DataConstants.getCurrentUser().getMobileNum());
                lifeOrderInvoice.setInvoiceType("1");
                for (OrderListInfo o : orderListInfos) {
                    if (o.getIsInvoice() == 1) {//需要开发票
                        o.setLifeOrderInvoice(lifeOrderInvoice);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Null invoice counts as personal, so orders without invoice data show the personal label;
     * e.g. type "1" returns true and "2" returns false.
     */
    private boolean isPersonOrCompany(OrderListInfo orderListInfo) {
        if (orderListInfo.getLifeOrderInvoice() == null) {
            return true;
        } else if ("2".equals(orderListInfo.getLifeOrderInvoice().getInvoiceType())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Requests the first page, of at most 2, of packets usable for this amount, shop and store,
     * and takes the first one. It is applied to order 0 only when that order's price is at least
     * the packet money: with order price 28, a packet of "5" is applied and one of "30" is skipped
     * with nothing changed.
     */
    private void requestRedPackgeData(double orderMoney, String shopId, String storeId) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", "1");
        params.put("pageSize", "2");
        params.put("orderMoney", orderMoney + "");
        params.put("shopId", shopId);
        params.put("storeId", storeId);
        Call<MyRedPacketInfoResp> call = RetrofitManager.createService(ServiceService.class).getOrderAvailableRedPacketList(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp response) {
                List<MyRedPacketInfo> redPacketInfos = response.getData().getResultList();
                if (CollectionUtils.hasData(redPacketInfos)) {
                    MyRedPacketInfo redPacketInfo = redPacketInfos.get(0);
                    // Compares with the order's own price field, not with the summed total that
                    // was sent as orderMoney.
                    if (orderListInfos.get(0).getOrderPrice() >= StringUtils.stringToDouble(redPacketInfo.getMoney())) {
                        redPacketIds = redPacketInfo.getRedPacketId();
                        orderListInfos.get(0).setRedPacketId(redPacketInfo.getRedPacketId());
                        orderListInfos.get(0).setRedPacketMoney(redPacketInfo.getMoney());
                        orderListInfos.get(0).setRedPacketType(redPacketInfo.getRedPacketType());
                        orderListInfos.get(0).setRedPacketTypeName(redPacketInfo.getRedPacketTypeName());
                        mAdapter.notifyDataSetChanged();
                        payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
                    }
                } else {
                    // An empty result marks the no-usable state and redraws, so rows show the
                    // no-usable text instead of the select prompt.
                    hasNotCanUsePackage = true;
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
            }

            // Errors leave the rows unchanged, still showing the select prompt.
            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errCode, String errMessage) {
            }
        });

    }

    /**
     * addressId is sent to the address picker; addressinfo must be non-null for clickListener to
     * submit and is passed to ProductConfirmBean.buildBean.
     */
    String addressId = "";
    MyReceiverAddress addressinfo = null;
    boolean hasNotCanUsePackage = false;

    /**
     * With no orders, no request is made and the address area keeps its layout state. Otherwise
     * the store ids go out as a JSON array, e.g. ["s1","s2"], and the returned address, possibly
     * null, is drawn by showReceiveAddress.
     */
    private void getDefaultReceiveAddress() {
        List<String> storeIds = new ArrayList<>();
        if (!CollectionUtils.hasData(orderListInfos)) {
            return;
        }
        for (OrderListInfo orderListInfo : orderListInfos) {
            storeIds.add(orderListInfo.getStoreId());
        }
        Gson gson = new Gson();
        String addressStoreList = gson.toJson(storeIds);
        OrderService service = RetrofitManager.createService(OrderService.class);
        Call<SimpleResp<MyReceiverAddress>> call = service.getDefaultAddr(addressStoreList);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> response) {
                super.onSuccess(call, response);
                addressinfo = response.getData();
                showReceiveAddress(response.getData());
            }
        });
    }

    /**
     * Builds the address line from the area text plus the formatted detail, formatting the
     * combined string again, and masks the phone with phoneAsterisk. The order button is enabled
     * only when an address exists; null shows the no-address hint and disables it.
     */
    private void showReceiveAddress(MyReceiverAddress data) {
        if (data != null) {
            String addressMixOne = StringUtils.splitFormatReceiverAddress(data.getAreaAddr() + StringUtils.splitFormatReceiverAddress(data.getDetailAddr()));
            tvReceiverAddress.setText(addressMixOne);
            addressId = data.getAddrId();
            commit_name.setText(data.getReceiveUser());
            commit_phone.setText(StringUtils.phoneAsterisk(data.getPhone()));
            noReceiverAddressTv.setVisibility(View.GONE);
            tvReceiverAddress.setVisibility(View.VISIBLE);
            contactInfoLayout.setVisibility(View.VISIBLE);
            payAccountView.setOrderAtOnceEnable(true);
        } else {
            noReceiverAddressTv.setVisibility(View.VISIBLE);
            tvReceiverAddress.setVisibility(View.GONE);
            contactInfoLayout.setVisibility(View.GONE);
            payAccountView.setOrderAtOnceEnable(false);
        }
    }


    /**
     * Sets payStyle from the pay-type code: "3" defaults to online with the online box marked. Any
     * other value, including null, sets "-1" and hides the selector, and shows the cannot-pay tip
     * only when there is more than one order.
     */
    private void showPayStyle(String canPay) {
        if (TextUtils.equals(canPay, "1")) {//只能线下支付
            online_pay.setVisibility(View.GONE);
            outline_pay.setVisibility(View.VISIBLE);
            tvCanNotPayTips.setVisibility(View.GONE);
            payStyle = OUT_LINE;
        } else if (TextUtils.equals(canPay, "2")) {//只能线上支付
            online_pay.setVisibility(View.VISIBLE);
            outline_pay.setVisibility(View.GONE);
            tvCanNotPayTips.setVisibility(View.GONE);
            payStyle = ON_LINE;
        } else if (TextUtils.equals(canPay, "3")) {//线上，线下支付都可
            online_choose.setBackgroundResource(R.drawable.pay_choose_selected);
            outline_choose.setBackgroundResource(R.drawable.pay_choose);
            online_pay.setVisibility(View.VISIBLE);
            outline_pay.setVisibility(View.VISIBLE);
            tvCanNotPayTips.setVisibility(View.GONE);
            payStyle = ON_LINE;
        } else {//二者都不可,订单数据异常
            payStyle = "-1";
            if (CollectionUtils.hasData(orderListInfos) && orderListInfos.size() > 1) {
                tvCanNotPayTips.setVisibility(View.VISIBLE);
            } else {
                tvCanNotPayTips.setVisibility(View.GONE);
            }
            LinearLayout layout_select_pay = (LinearLayout) findViewById(R.id.layout_select_pay);
            layout_select_pay.setVisibility(View.GONE);
            online_pay.setVisibility(View.GONE);
            outline_pay.setVisibility(View.GONE);

        }
        // Platform packet item visibility follows the chosen style, so it is hidden for offline
        // and for "-1".
        cmiServerRedPackage.setVisibility(payStyle.equals(ON_LINE) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void requestFailure(String errCode) {
        super.requestFailure(errCode);
    }

    @Override
    protected void setupViews() {

    }

    /**
     * 点击事件：服务平台红包、收货地址、支付方式
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A tap within the fast-double-click window is still tracked but otherwise ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            // Opens the packet picker in platform mode with type 1 and the active platform packet
            // id when one is active; the result returns as request code 20.
            case R.id.cmi_server_red_package:
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderListInfos", orderListInfos);
                if (isAppRedpackage && appRedPacketInfo != null) {
                    bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
                }
                bundle.putInt("redpackageType", 1);//1：服务平台红包
                qStartActivityForResult(CanUseRedPackActivity.class, bundle, 20);
                break;
            // The chosen address comes back through onEventSelectAddress, not onActivityResult.
            case R.id.layout_name://选择收货地址
                bundle = new Bundle();
                bundle.putString("addressId", addressId);
                bundle.putSerializable("OEDER_LIST_INFO", orderListInfos);
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                break;
            case R.id.online_pay:
                changeBox(ON_LINE);
                break;
            case R.id.outline_pay:
                changeBox(OUT_LINE);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches only from the other style: when payStyle is "-1", or the tapped style is already
     * active, nothing toggles. Either way it re-applies platform packet visibility, rebuilds the
     * summary and redraws rows, so their red packet sections follow the style.
     */
    private void changeBox(String s) {
        if (TextUtils.equals(payStyle, OUT_LINE) && TextUtils.equals(ON_LINE, s)) {
            online_choose.setBackgroundResource(R.drawable.pay_choose_selected);
            outline_choose.setBackgroundResource(R.drawable.pay_choose);
            payStyle = ON_LINE;
        } else if (TextUtils.equals(payStyle, ON_LINE) && TextUtils.equals(OUT_LINE, s)) {
            outline_choose.setBackgroundResource(R.drawable.pay_choose_selected);
            online_choose.setBackgroundResource(R.drawable.pay_choose);
            payStyle = OUT_LINE;
        }
        cmiServerRedPackage.setVisibility(payStyle.equals(ON_LINE) ? View.VISIBLE : View.GONE);
        payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
        mAdapter.notifyDataSetChanged();
    }

    private void showAbnormalStautsAlert() {
        // The later setCancelable(true) overrides this false, so the dialog can be dismissed with
        // back; its button opens my orders with NEW_TASK and SINGLE_TOP and finishes this screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.tips));
        alertDialog.setMessage("对不起，您选购的服务无法进行合并支付。您可在“我的订单”中进行分别支付。");
        alertDialog.setNegativeButton("去我的订单", (dialog, which) -> {
            ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }

    /**
     * Offline payment and the "-1" style both open the success screen and finish. Online payment
     * goes straight to success when the server's order money or the summary's order price is at
     * most zero, e.g. a packet covering the whole amount. Otherwise it opens online payment with
     * payInfo, the "deliveryType" extra, totals, red packet amount and selected product ids, and
     * leaves this screen open.
     */
    private void insertSucces() {
        ToastUtil.show(R.string.insert_order_success);
        if (TextUtils.equals(payStyle, OUT_LINE)) {//线下支付
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroupOrder", isGroupBuy);
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
            finish();
        } else if (TextUtils.equals(payStyle, ON_LINE)) {//在线支付
            if (com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0 || com.braberel.utils.StringUtils.stringToDouble(payAccountView.getOrderPrice()) <= 0) {
                // 余额或实际支付为0
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroupOrder", isGroupBuy);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            } else {
                Bundle bundle = new Bundle();
                payInfo.setDeliveryType(getIntent().getStringExtra("deliveryType"));
                bundle.putSerializable("payInfo", payInfo);
                bundle.putSerializable("canPay", canPay);
                bundle.putDouble("totalMoney", payAccountView.getTotalMoney());//在线支付方式下，订单金额
                bundle.putDouble("redPackMoney", payAccountView.getRedPackgeCount());
                bundle.putBoolean("isGroupBuy", isGroupBuy);
                bundle.putString("selectedProductIds", selectedProductIds);//购物车下单已选择商品集合
                qStartActivity(OnLinePayActivity.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroupOrder", isGroupBuy);
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
            finish();
        }
    }


    //选择日期时间
    @Override
    protected void createBundle(String year, String time, String day) {
        super.createBundle(year, time, day);
        if (day.equals("0")) {
            changeTime(year, time);
        }
    }


    private void changeTime(String date, String time) {
        orderListInfos.get(selectItem).setOrderDate(date);
        orderListInfos.get(selectItem).setOrderTime(time);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any store packet result clears the platform flag first, even when it carries no
            // packet.
            if (requestCode == 10) {//选择店铺红包结果回调
                isAppRedpackage = false;

                if (data == null || data.getSerializableExtra("selectPack") == null) {
                    return;
                }
                MyRedPacketInfo selectPack = (MyRedPacketInfo) data.getSerializableExtra("selectPack");
                if (selectPack != null) {
                    // An empty id is stored as "-1" so the row shows the no-packet text rather
                    // than the select prompt.
                    if (TextUtils.isEmpty(selectPack.getRedPacketId())) {
                        orderListInfos.get(selectItem).setRedPacketId("-1");
                    } else {
                        orderListInfos.get(selectItem).setRedPacketId(selectPack.getRedPacketId());
                    }
                    orderListInfos.get(selectItem).setRedPacketType(selectPack.getRedPacketType());
                    orderListInfos.get(selectItem).setRedPacketTypeName(selectPack.getRedPacketTypeName());
                    orderListInfos.get(selectItem).setRedPacketMoney(selectPack.getMoney());
                }
                // Rebuilds the id list from orders holding a real packet, trimming the trailing
                // comma after each append; ids "a", "-1", "b" give "a,b", and none leaves "".
                StringBuilder stringBuilder = new StringBuilder();
                redPacketIds = "";
                for (int i = 0; i < orderListInfos.size(); i++) {
                    if (!TextUtils.isEmpty(orderListInfos.get(i).getRedPacketId()) && !"-1".equals(orderListInfos.get(i).getRedPacketId())) {
                        stringBuilder.append(orderListInfos.get(i).getRedPacketId() + ",");
                        redPacketIds = stringBuilder.substring(0, stringBuilder.length() - 1).toString();
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The platform packet object is kept but no longer applies, so its item reads
                // do-not-use while setData receives it with the flag false.
                if (appRedPacketInfo != null) {
                    cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                }
                payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
            } else if (requestCode == 11) {//编辑订单备注结果回掉
                // Reads the "mark" key that the remark click also used, and stores it on the order
                // at selectItem.
                String resultStr = data.getStringExtra("mark");
                orderListInfos.get(selectItem).setOrderRemark(resultStr);
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == 20) {//选择服务平台红包回掉
                if (data == null || data.getSerializableExtra("selectPack") == null) {
                    return;
                }
                appRedPacketInfo = (MyRedPacketInfo) data.getSerializableExtra("selectPack");
                // An empty id means the user chose no platform packet: the flag is cleared and the
                // item turns gray; otherwise the flag is set and the amount shows in the money
                // color. Rows redraw so store packets are hidden or restored.
                if (TextUtils.isEmpty(appRedPacketInfo.getRedPacketId())) {
                    isAppRedpackage = false;
                    cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                } else {
                    isAppRedpackage = true;
                    cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                }

                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, payStyle.equals(ON_LINE), appRedPacketInfo, isAppRedpackage);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled platform picker that reports zero usable packets, or sends no count,
            // marks the item as having none.
            if (requestCode == 20 && data != null) {//服务平台红包选择无结果返回
                int redpacket_size = data.getIntExtra("redpacket_size", 0);//产品订单支持的红包数量
                if (redpacket_size == 0) {
                    cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_packet));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                }
            }
        }
    }

    /**
     * Last platform packet returned by its picker; kept after a store packet is chosen, with
     * isAppRedpackage telling whether it still applies.
     */
    MyRedPacketInfo appRedPacketInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pay-view callback and the EventBus registration made in initialized.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Submits only with an address (otherwise it scrolls to the top and toasts) and with a service
     * time on every store whose delivery type is "3", or "2" with onsite time open set to 1. When
     * a time is missing it scrolls so the row sits about mid-screen.
     */
    @Override
    public void clickListener() {

        if (Tool.isFastDoubleClick()) {
            return;
        }

        // Running offset of the next row: address row height plus a margin term, then each checked
        // row's height added in turn.
        int verticalDistance = layout_name.getMeasuredHeight() + DeviceUtils.dip2px(mContext, getResources().getDimensionPixelSize(R.dimen.common_margin));

        if (addressinfo == null) {//必须选择收货地址

            sv.smoothScrollTo(0, 0);
            ToastUtil.show("请选择收货地址");
            return;
        }

        for (int i = 0; i < orderListInfos.size(); i++) {
            int verticaltotal = recyclerViewProducts.getChildAt(i).getMeasuredHeight();
            if (("3".equals(orderListInfos.get(i).getSelectDeliveryType())//最后一次选择的状态
                    || ("2".equals(orderListInfos.get(i).getSelectDeliveryType()) && (orderListInfos.get(i).getOnsiteIsOpenTime()) == 1))//上门服务，商家设置有服务时间，则需要用户选择上门服务时间
                    && TextUtils.isEmpty(orderListInfos.get(i).getOrderTime())) {//没有选择到店自取时间
                ToastUtil.show("请选择商家服务时间");
                // Example: address row 200 plus margin 30, first row 500 passes, second row 600
                // lacks a time, screen 1920: offset 730, target 730 + 600 - 960 = 370.
                verticaltotal = verticalDistance + (verticaltotal - DeviceUtils.getDisplayHeight(mContext) / 2);
                sv.smoothScrollTo(0, verticaltotal);
                return;
            }
            verticalDistance += verticaltotal;
        }

        requestInsertOrderInShoppingCart();
    }


    /**
     * Serializes the orders, address, payStyle and "buyForOriPrice" extra (default 0) into
     * orderInfo; with an active platform packet it adds totalMoney and that packet's id. The
     * progress dialog shown before enqueueing is cancelled in both callbacks.
     */
    private void requestInsertOrderInShoppingCart() {

        Map<String, String> stringMap = new HashMap<>();
        OrderService orderService = createV37CallService(OrderService.class);


        stringMap.put("orderInfo", new GsonBuilder().create().toJson(ProductConfirmBean.buildBean(orderListInfos, addressinfo, payStyle, getIntent().getIntExtra("buyForOriPrice", 0))));
        if (isAppRedpackage) {
            stringMap.put("totalMoney", com.braberel.utils.StringUtils.doubleToString(payAccountView.getTotalMoney()));
            stringMap.put("subjectCommonRedPacketId", appRedPacketInfo.getRedPacketId());
        }
        Call<SimpleResp<PayInfo>> call = isGroupBuy ? orderService.addGroupOrder(stringMap) : orderService.insertOrderInShoppingCart(stringMap);
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                payInfo = response.getData();
                // With null data, neither navigation nor a message happens and the screen stays
                // open.
                if (payInfo == null) {
                    return;
                }

                if (payInfo.getAbnormalStauts() == 0) {//下单成功
                    insertSucces();
                } else if ((payInfo.getAbnormalStauts() == 5) || (payInfo.getAbnormalStauts() == 6)) {//同时购买线上/线下商品
                    showAbnormalStautsAlert();
                } else  {
                    ToastUtil.showLong(payInfo.getAbnormalMsg());
                    setResult(RESULT_OK);
                    finish();

                }
            }

            @Override
            public void onError(Call<SimpleResp<PayInfo>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                ProgressDialogUtils.cancelProgress();
                setResult(RESULT_OK);
                finish();
            }

        });
    }


    /**
     * Runs on the main thread; a null address from the event shows the no-address state and
     * disables ordering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(EventUtils.SelectReceiverAddressEvent event) {
        addressinfo = event.getInfo();
        showReceiveAddress(addressinfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {
        // Refilled in place so the adapter and the index-based code keep working on the same list
        // instance.
        orderListInfos.clear();
        orderListInfos.addAll(event.getInfo());
        mAdapter.notifyDataSetChanged();
    }
}
