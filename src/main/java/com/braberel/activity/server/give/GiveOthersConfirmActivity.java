/*
 * Builds the order confirmation screen for one service product given to someone else. It reads a
 * ProductDetailInfo from the intent and shows it in a one-row list. It also wraps that product in
 * orderListInfos, whose first entry carries the delivery, invoice and red packet state. Two async
 * requests follow: one loads the last-used invoice, the other loads the first available red packet
 * and may preselect it. The red packet pickers (request code 10 for store packets, 20 for app
 * packets) and the invoice event each update productBean and then refresh PayAccountView through
 * setGiveOthersData. Pressing pay calls clickListener, which bundles the order and opens the
 * service area route.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.braberel.activity.business.PayAccountView;
import com.braberel.activity.business.ProductConfirmStoreView;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.SpecInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.CommonMenuItem;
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
 * 服务商品下单确认界面
 */
public class GiveOthersConfirmActivity extends BaseActivity implements View.OnClickListener, OrderAtOnceListener {
    private TextView confirm_title;
    private ListView ll_confirm_item;
    private TextView red_pack_counts;
    private TextView tv_select_state;
    private LinearLayout layout_red_package;
    private LinearLayout layout_invoice;
    private LinearLayout layout_red_info;
    /**
     * Order amount sent as orderMoney in the red packet query: list unit price times buy count,
     * not the pay price used for the subtotal.
     */
    private double prices;
    /**
     * Set to true only when the red packet query returns at least one item. It decides between the
     * "cannot use" text and "请选择" when no packet id is chosen.
     */
    private boolean hasRedPackage;
    private ArrayList<ProductDetailInfo> producInfos;
    View lineInovice;

    TextView tv_invoice;
    TextView tvRedPackageType;
    CommonMenuItem cmiServerRedPackage;
    PayAccountView payAccountView;
    private List<SpecInfo> subList = null;
    String payStyle = "9";
    //是否在线支付
    String canPay = "";
    /**
     * True only after the app red packet picker (code 20) returns a packet with an id. Choosing in
     * the store picker (code 10) sets it back to false, so the two kinds never apply together.
     */
    private boolean isAppRedpackage;
    /**
     * App red packet from the code 20 picker. It is null until one is chosen, and a code 10 result
     * sets it back to null.
     */
    MyRedPacketInfo appRedPacketInfo;

    /**
     * Stays null until the last-invoice request or an InvoiceEvent fills it; clickListener passes
     * it on as invoiceInfo.
     */
    LifeOrderInvoice lifeOrderInvoice = null;


    /**
     * Built from productBean in initialized. Only index 0 is ever read; it is handed to the store
     * view, the invoice screen and both red packet pickers.
     */
    ArrayList<OrderListInfo> orderListInfos;
    ProductDetailInfo productBean;


    @Override
    protected void setupViews() {
        // Registration is needed for onEventInvoice to receive invoice results; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, (getString(R.string.order_confirm)));
        ((ScrollView) findViewById(R.id.sv)).scrollTo(0, 0);
        confirm_title = (TextView) findViewById(R.id.confirm_title);
        // Makes the title focusable and gives it focus, together with the scroll to the top above.
        confirm_title.setFocusable(true);
        confirm_title.setFocusableInTouchMode(true);
        confirm_title.requestFocus();
        ((TextView) findViewById(R.id.give_tips)).setText(getString(R.string.give_confirm_tips));
        ll_confirm_item = (ListView) findViewById(R.id.ll_confirm_item);
        layout_red_package = (LinearLayout) findViewById(R.id.layout_red_package);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_red_info = (LinearLayout) findViewById(R.id.layout_red_info);
        // Both layouts go through MyOnClickListener, while cmiServerRedPackage uses this activity
        // directly; all three end up in onClick.
        layout_red_package.setOnClickListener(new MyOnClickListener(this));
        layout_invoice.setOnClickListener(new MyOnClickListener(this));
        tvRedPackageType = (TextView) findViewById(R.id.tv_red_package_type);
        tv_select_state = (TextView) findViewById(R.id.tv_select_state);
        red_pack_counts = (TextView) findViewById(R.id.red_pack_counts);
        payAccountView = (PayAccountView) findViewById(R.id.account_view);
        // Registers this activity as the OrderAtOnceListener, so the pay action in the view calls
        // clickListener; onDestroy removes it.
        payAccountView.registListener(this);
        tv_invoice = (TextView) findViewById(R.id.tv_invoice);
        lineInovice = findViewById(R.id.line_inovice);
        cmiServerRedPackage = (CommonMenuItem) findViewById(R.id.cmi_server_red_package);
        cmiServerRedPackage.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        Bundle bundle = getIntent().getExtras();
        // Requires the extras to hold a "productInfo" ProductDetailInfo; every later step
        // dereferences productBean.
        productBean = (ProductDetailInfo) bundle.getSerializable("productInfo");
        // First refresh, with appRedPacketInfo still null and isAppRedpackage false, so no packet
        // is applied yet.
        payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
        confirm_title.setText(productBean.getStoreName());
        canPay = String.valueOf(productBean.getSubIsOnlinepay());
        producInfos = new ArrayList<>();
        producInfos.add(productBean);
        // For example, product price "12.5" with buy count 2 gives 25.0.
        prices = StringUtils.stringToDouble(productBean.getProductPrice()) * productBean.getBuyCount();
        final ProductConfirmStoreView productConfirmStoreView = (ProductConfirmStoreView) findViewById(R.id.productConfirmStoreView);
        final TextView tv_subtotal = (TextView) findViewById(R.id.tv_subtotal);
        if (productBean.getIsInvoice() == 1) {
            layout_invoice.setVisibility(View.VISIBLE);
            lineInovice.setVisibility(View.VISIBLE);
        } else {
            lineInovice.setVisibility(View.GONE);
            layout_invoice.setVisibility(View.GONE);
        }
        // lifeOrderInvoice is still null at this point, so isPersonOrCompany returns true and the
        // personal label shows; setInvoiceUI below sets it again from orderListInfos.
        if(isPersonOrCompany(lifeOrderInvoice)){
            tv_invoice.setText("普票（商品明细-个人）");
        }else{
            tv_invoice.setText("普票（商品明细-企业）");
        }
        // The subtotal uses the pay price, for example "9.9" × 3 = 29.7, shown as "¥ " followed by
        // the formatted price.
        double a = StringUtils.stringToDouble(productBean.getProductPayPrice()) * productBean.getBuyCount();
        tv_subtotal.setText("¥ " + ProductUtils.getPriceString(0d + a));

        //设置配送方式
        productConfirmStoreView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
            @Override
            public void onChangeLogistics(String deliveryType) {
                // The delivery choice is stored on productBean and the totals are recomputed,
                // because setGiveOthersData reads it from there.
                productBean.setDeliveryType(deliveryType);
                payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
            }

            @Override
            public void onChangeInsurance(boolean isInsurance) {

            }
        });

        // The list this returns is what the invoice screen and the red packet pickers receive, and
        // what the invoice event later replaces.
        orderListInfos = Utils.getOrderListInfos(false, productBean, "");
        setInvoiceUI();
        //调用下面方法设置配送方式及物流信息
        productConfirmStoreView.setData(orderListInfos.get(0), true);
        // The adapter shows the single product: name, list price, count, cover image and SKU text;
        // null items leave the row unchanged.
        ll_confirm_item.setAdapter(new ListCommonAdapter<ProductDetailInfo>(this, producInfos, R.layout.product_confrim_item) {
            @Override
            public void convert(ListCommonViewHolder helper, ProductDetailInfo item, int position) {
                TextView order_item_name = (TextView) helper.getView(R.id.order_item_name);
                TextView order_item_price = (TextView) helper.getView(R.id.order_item_price);
                TextView order_item_count = (TextView) helper.getView(R.id.order_item_count);
                UamaImageView imageView = (UamaImageView) helper.getView(R.id.sdView_product_img);
                TextView sku_info_tv = (TextView) helper.getView(R.id.sku_info_tv);
                if (item != null) {
                    order_item_name.setText(item.getProductName());
                    order_item_price.setText("¥" + ProductUtils.getPriceString(item.getProductPrice()));
                    order_item_count.setText("x" + item.getBuyCount());
                    imageView.setImageURI(Uri.parse(item.getProductCoverimg()));
                    sku_info_tv.setText(item.getSkuProperties());
                }
            }
        });
        // Runs before the red packet query returns, so hasRedPackage is still false. Unless
        // productBean already has a packet id, this shows the "cannot use" text.
        setRedPackageView();
        getLastTimeInvoiceInfo();
        requestRedPackgeData(prices, productBean.getBusId(), productBean.getStoreId());
        // Sizes the list's height from its child rows.
        com.braberel.utils.Utility.setListViewHeightBasedOnChildren(ll_confirm_item);
    }

    private void getLastTimeInvoiceInfo() {
        // On success, the current user's name and phone are filled in and the type is forced to
        // "1". The invoice is attached only when the first order allows invoices. There is no
        // error handler here, so a failed request leaves lifeOrderInvoice unchanged.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).getLastTimeInvoiceInfo(), new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> response) {
                lifeOrderInvoice = response.getData();
                if (lifeOrderInvoice != null) {
                    lifeOrderInvoice.setUserName(DataConstants.getCurrentUser().getUserName());
                    lifeOrderInvoice.setUserPhone(DataConstants.getCurrentUser().getMobileNum());
                    // Type "1" makes isPersonOrCompany return true, so the personal label is
                    // shown.
                    lifeOrderInvoice.setInvoiceType("1");
                    if (orderListInfos.get(0).getIsInvoice() == 1) {
                        orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                        setInvoiceUI();
                    }
                }
            }
        });
    }

    /**
     * Reads the invoice from orderListInfos.get(0), not from the lifeOrderInvoice field, so the
     * label follows whatever the first order holds.
     */
    private void setInvoiceUI() {
        if (productBean.getIsInvoice() == 1) {
            layout_invoice.setVisibility(View.VISIBLE);
            lineInovice.setVisibility(View.VISIBLE);
        } else {
            lineInovice.setVisibility(View.GONE);
            layout_invoice.setVisibility(View.GONE);
        }
        if(isPersonOrCompany(orderListInfos.get(0).getLifeOrderInvoice())){
            tv_invoice.setText("普票（商品明细-个人）");
        }else{
            tv_invoice.setText("普票（商品明细-企业）");
        }
    }

    /**
     * Returns true (personal label) when the invoice is null or its type is anything but "2". For
     * example, "1" gives true and "2" gives false (company label).
     */
    private boolean isPersonOrCompany(LifeOrderInvoice lifeOrderInvoice) {
        if(lifeOrderInvoice == null || !"2".equals(lifeOrderInvoice.getInvoiceType())){
            return true;
        }
        return false;
    }


    /**
     * Decides the store red packet row from productBean.getRedPacketId(). An empty id shows
     * "cannot use" or "请选择" depending on hasRedPackage, and "-1" shows "do not use". Any other id
     * shows the amount and type only when no app packet is active; with an app packet active it
     * falls back to "请选择".
     */
    private void setRedPackageView() {
        if (productBean == null) {
            return;
        }
        if (isAppRedpackage) {//app红包
            if (TextUtils.isEmpty(productBean.getRedPacketId())) {
                //没有红包
                if (!hasRedPackage) {
                    tv_select_state.setText(R.string.do_not_can_use_packet);
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                } else {
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                    tv_select_state.setText("请选择");
                }
            } else if (productBean.getRedPacketId().equals("-1")) {
                tv_select_state.setText(R.string.do_not_use_packet);
                layout_red_info.setVisibility(View.GONE);
                tv_select_state.setVisibility(View.VISIBLE);
            } else {
                layout_red_info.setVisibility(View.GONE);
                tv_select_state.setVisibility(View.VISIBLE);
                tv_select_state.setText("请选择");
            }
        } else {
            // This visibility is set only in the non-app branch; the app branch leaves
            // layout_red_package as it was.
            layout_red_package.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(productBean.getRedPacketId())) {
                //没有红包
                if (!hasRedPackage) {
                    tv_select_state.setText(R.string.do_not_can_use_packet);
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                } else {
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                    tv_select_state.setText("请选择");
                }
            } else if (productBean.getRedPacketId().equals("-1")) {
                tv_select_state.setText(R.string.do_not_use_packet);
                layout_red_info.setVisibility(View.GONE);
                tv_select_state.setVisibility(View.VISIBLE);
            } else {
                // For example, packet money "5" shows "¥" plus the formatted amount and the packet
                // type name, and hides the status text.
                layout_red_info.setVisibility(View.VISIBLE);
                tv_select_state.setVisibility(View.GONE);
                red_pack_counts.setText("¥" + ProductUtils.getPriceString(productBean.getRedPacketMoney()));
                tvRedPackageType.setText(productBean.getRedPacketTypeName());
            }
        }
    }

    /**
     * 获取订单可使用的最大红包
     *
     * @param prices
     */
    private void requestRedPackgeData(double prices, String busId, String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("curPage", "1");
        // With curPage 1 and pageSize 1, at most the first returned packet is considered.
        map.put("pageSize", "1");
        // The double is concatenated as text, so 25.0 is sent as "25.0".
        map.put("orderMoney", prices + "");
        map.put("shopId", busId);
        map.put("storeId", storeId);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getOrderAvailableRedPacketList(map), new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp response) {
                // Assumes getData() is non-null on success; an empty or null result list changes
                // nothing.
                List<MyRedPacketInfo> list = response.getData().getResultList();
                if (CollectionUtils.hasData(list)) {
                    hasRedPackage = true;
                    MyRedPacketInfo myRedPacketInfo = list.get(0);
                    // The check uses the first order's price, not the prices argument. With an
                    // order price of 20 and a packet of "25", the packet is not applied, yet
                    // hasRedPackage is true, so the row shows "请选择".
                    double orderTotalMoney = orderListInfos.get(0).getOrderPrice();
                    if (orderTotalMoney >= (com.belvabex.common.utils.StringUtils.stringToDouble(myRedPacketInfo.getMoney()))) {
                        productBean.setRedPacketId(myRedPacketInfo.getRedPacketId());
                        productBean.setRedPacketType(myRedPacketInfo.getRedPacketType());
                        productBean.setRedPacketTypeName(myRedPacketInfo.getRedPacketTypeName());
                        productBean.setRedPacketMoney(myRedPacketInfo.getMoney());
                        payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                    }
                    // Refreshes the row whether or not the packet was applied, so the text
                    // reflects the new hasRedPackage value.
                    setRedPackageView();
                }
            }

            // onEnd and onError do nothing, so a failed query leaves hasRedPackage false and the
            // "cannot use" text in place.
            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
            }

            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fast repeated click is ignored, but it is still reported to the tracking helper before
        // returning.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_red_package:
                // Same formula as prices in initialized: buy count times the list price.
                double avprices = productBean.getBuyCount() * StringUtils.stringToDouble(productBean.getProductPrice());
                bundle.putSerializable("orderListInfos", orderListInfos);
                // The current store packet id is only passed when no app packet is active, so the
                // picker does not mark it as chosen otherwise.
                if (!isAppRedpackage) {
                    bundle.putString("currentRedPacketId", productBean.getRedPacketId());
                }
                bundle.putString("prices", avprices + "");
                bundle.putString("shopId", productBean.getBusId());
                bundle.putString("storeId", productBean.getStoreId());
                // Request code 10 leads to the store red packet branch in onActivityResult.
                qStartActivityForResult(CanUseRedPackActivity.class, bundle, 10);
                break;
            case R.id.layout_invoice:
                bundle.putSerializable("orderListInfos", orderListInfos);
                bundle.putInt("position", 0);
                // The invoice screen opens through the route; its result comes back as an
                // InvoiceEvent in onEventInvoice.
                ArouterUtils.startActivity("/uama_main/ElectronInvoiceActivity", bundle);
                break;
            case R.id.cmi_server_red_package:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("orderListInfos", orderListInfos);
                if (appRedPacketInfo != null && isAppRedpackage) {
                    bundle1.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
                }
                // Type 1 with request code 20 selects the app red packet list. No prices, shopId
                // or storeId are passed here.
                bundle1.putInt("redpackageType", 1);
                qStartActivityForResult(CanUseRedPackActivity.class, bundle1, 20);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.give_order_confirm;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first. 0 is Activity.RESULT_CANCELED: a cancelled code 20 picker
        // reports redpacket_size, and 0 shows the "cannot use" text in grey.
        switch (resultCode) {
            case 0:
                if (requestCode == 20) {
                    if (data == null)
                        return;
                    int size = data.getIntExtra("redpacket_size", 0);
                    if (size == 0) {
                        cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_packet));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    }
                }
                break;
            case RESULT_OK:
                if (requestCode == 10) {
                    // A store packet result always clears the app packet flag. If data is null,
                    // only this flag changes and no view is refreshed.
                    isAppRedpackage = false;
                    if (data == null)
                        return;
                    MyRedPacketInfo myRedPacketInfo = (MyRedPacketInfo) data.getSerializableExtra("selectPack");
                    isAppRedpackage = false;
                    if (myRedPacketInfo == null || TextUtils.isEmpty(myRedPacketInfo.getRedPacketId())) {
                        // "-1" marks an explicit "no packet" choice. setRedPackageView shows "do
                        // not use" for it, and clickListener leaves it out of the request.
                        productBean.setRedPacketId("-1");
                        productBean.setRedPacketType("");
                        productBean.setRedPacketTypeName("");
                        productBean.setRedPacketMoney("");
                    } else {
                        productBean.setRedPacketId(myRedPacketInfo.getRedPacketId());
                        productBean.setRedPacketType(myRedPacketInfo.getRedPacketType());
                        productBean.setRedPacketTypeName(myRedPacketInfo.getRedPacketTypeName());
                        productBean.setRedPacketMoney(myRedPacketInfo.getMoney());
                    }
                    // Writes productBean back into the first product of the first order, so later
                    // pickers and screens see the selection.
                    orderListInfos.get(0).getProductList().set(0, productBean);
                    orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                    // The app packet row is reset and appRedPacketInfo cleared, keeping the two
                    // packet kinds exclusive.
                    cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    appRedPacketInfo = null;
                    payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                    setRedPackageView();
                } else if (requestCode == 20) {
                    if (data == null)
                        return;
                    appRedPacketInfo = (MyRedPacketInfo) data.getSerializableExtra("selectPack");
                    // An empty app selection only clears the flag; any store packet id already on
                    // productBean is kept and shown again by setRedPackageView.
                    if (appRedPacketInfo == null || TextUtils.isEmpty(appRedPacketInfo.getRedPacketId())) {
                        isAppRedpackage = false;
                        cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                        setRedPackageView();
                    } else {
                        isAppRedpackage = true;
                        orderListInfos.get(0).getProductList().set(0, productBean);
                        orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                        // Shows the app packet amount in the money color, for example "¥" plus the
                        // formatted value of "10".
                        cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                        setRedPackageView();
                    }
                    // Recomputes totals after either outcome of the code 20 result.
                    payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener and the EventBus registration are released here, pairing with setupViews.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickListener() { // 立即支付
        HashMap<String, String> map = new HashMap<>();
        map.put("communityId", DataConstants.getCommunityId());
        map.put("shopId", productBean.getBusId());
        map.put("storeId", productBean.getStoreId());
        // moneyType is always "9", the same value as the payStyle field.
        map.put("moneyType", String.valueOf(9));
        if (isAppRedpackage && appRedPacketInfo != null) {
            // Copies the app packet id into productBean, so the single redPacketId field carries
            // whichever packet is active. productBean keeps that id after this call.
            productBean.setRedPacketId(appRedPacketInfo.getRedPacketId());
        }
        // Empty ids and the "-1" no-packet marker are both left out of the request map.
        if (!TextUtils.isEmpty(productBean.getRedPacketId()) && !productBean.getRedPacketId().equals("-1")) { // 有可以用的红包，并且选择了用红包
            map.put("redPacketId", productBean.getRedPacketId());
        }
        Gson gson = new GsonBuilder().create();
        // subList is rebuilt on every click and serialized by Gson as a JSON array with exactly
        // one element for this product.
        subList = new ArrayList<SpecInfo>();
        SpecInfo specInfo = new SpecInfo();
        specInfo.setSpecId(productBean.getProductId());
        specInfo.setItemNum(productBean.getBuyCount());
        specInfo.setItemName(productBean.getProductName());
        specInfo.setItemPrice(productBean.getProductPrice());
        specInfo.setItemUnit(productBean.getProductUnit());
        subList.add(specInfo);
        String specInfoString = gson.toJson(subList);
        Bundle bundle = new Bundle();
        bundle.putString("storeId", productBean.getStoreId());
        bundle.putString("specList", specInfoString);
        bundle.putString("subjectName", productBean.getStoreName());
        // The total is read from PayAccountView, which holds the value from the last
        // setGiveOthersData call.
        bundle.putDouble("totalMoney", payAccountView.getTotalMoney());
        bundle.putSerializable("productBean", productBean);
        bundle.putSerializable("invoiceInfo", lifeOrderInvoice);
        if (!TextUtils.isEmpty(productBean.getRedPacketId()) && !productBean.getRedPacketId().equals("-1")) { // 有可以用的红包，并且选择了用红包
            // Amount and id are passed only when a usable packet is chosen, under the same
            // condition as the map entry above.
            bundle.putDouble("redPackMoney", payAccountView.getRedPackgeCount());
            bundle.putString("redPacketId", productBean.getRedPacketId());
        }
        // Tells the next screen whether redPacketId refers to an app packet or a store packet.
        bundle.putBoolean("isAppRedpacket", isAppRedpackage);
        bundle.putSerializable("MAP", map);

        ArouterUtils.startActivity("/uama_main/ServiceAreaActivity", bundle);
    }

    /**
     * 发票回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent eventInvoice) {
        // An empty event list leaves both fields unchanged, but the label below is still
        // refreshed.
        if (CollectionUtils.hasData(eventInvoice.getInfo())) {
            lifeOrderInvoice = eventInvoice.getInfo().get(0).getLifeOrderInvoice();
            // The list is cleared and refilled in place rather than reassigned, so orderListInfos
            // keeps the same ArrayList object. The invoice is taken from the event's first order.
            orderListInfos.clear();
            orderListInfos.addAll(eventInvoice.getInfo());
        }
        setInvoiceUI();
    }
}
