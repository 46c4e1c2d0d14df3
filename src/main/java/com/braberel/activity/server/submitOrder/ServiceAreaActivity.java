/*
 * Shows which provinces and cities a store delivers to, and can submit a gift order for the items
 * passed in. initialized reads the order context from the Intent extras, binds the list adapter to
 * the shared infos list, and loads the service range from the server into it. The bottom button
 * works in two modes, chosen by whether a spec list was passed in: it just closes the screen, or
 * it submits the order. After a successful submit, insertSucces opens either a share screen or the
 * online payment screen, depending on the amount the server returns.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.GsonBuilder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.adapter.ServiceAreaAdapter;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Also acts as the adapter's click listener, so province and city taps come back here and change
 * selection state on the same infos objects the list renders.
 */
public class ServiceAreaActivity extends BaseActivity implements ServiceAreaAdapter.OnItemClicklistener {
    /**
     * Shared with the adapter, which keeps this same list. The query callback clears and refills
     * it in place so the adapter sees the new rows.
     */
    public List<ServiceAreaInfo> infos = new ArrayList<>();
    @BindView(R.id.listview_province_area)
    ListView listviewProvinceArea;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    ServiceAreaAdapter adapter;
    String storeId;
    /**
     * The caller's request parameters, taken from the "MAP" extra. The submit step adds its keys
     * to this same map, so a second submit overwrites them instead of starting from an empty map.
     */
    HashMap<String, String> map;
    String orderId;
    PayInfo payInfo;
    /**
     * An empty or absent value means the screen is view-only. A non-empty value is the productInfo
     * sent with the gift order.
     */
    String itemList = "";
    String subjectName = "";
    ProductDetailInfo productBean;
    double totalMoney;
    String deliveryType = "";
    double redPackMoney;
    LifeOrderInvoice invoiceInfo = null;
    String redPacketId;//红包ID
    boolean isAppRedpacket = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_service_area;
    }

    @Override
    protected void initialized() {
        Bundle extras = getIntent().getExtras();
        productBean = (ProductDetailInfo) getIntent().getSerializableExtra("productBean");
        invoiceInfo = (LifeOrderInvoice) getIntent().getSerializableExtra("invoiceInfo");
        storeId = getIntent().getStringExtra("storeId");
        // Unchecked cast. requestInsertGivingOrderWithSpec writes into this map, so submitting
        // needs the "MAP" extra to be present.
        map = (HashMap<String, String>) extras.getSerializable("MAP");
        orderId = getIntent().getStringExtra("orderId");
        itemList = getIntent().getStringExtra("specList");
        subjectName = getIntent().getStringExtra("subjectName");
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        redPackMoney = getIntent().getDoubleExtra("redPackMoney", 0);
        redPacketId = getIntent().getStringExtra("redPacketId");
        deliveryType = getIntent().getStringExtra("deliveryType");
        isAppRedpacket = getIntent().getBooleanExtra("isAppRedpacket", false);
        String title;
        // Picks the mode. With no spec list, the button is relabelled and closes the screen. With
        // a spec list, the button is made visible and submits the order.
        if (TextUtils.isEmpty(itemList)) {
            tvContinue.setText("重新选择");
            title = "查看服务范围";
        } else {
            tvContinue.setVisibility(View.VISIBLE);
            title = "服务商品配送范围";
        }
        StyleUtil.customStyleWithLeft(this, title);
        adapter = new ServiceAreaAdapter(infos, mContext);
        listviewProvinceArea.setAdapter(adapter);
        adapter.registOnitemClickListener(this);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the same condition as the title choice, so the button's action always
                // matches the mode it was set up in.
                if (TextUtils.isEmpty(itemList)) {
                    finish();
                } else {
                    tvContinue.setVisibility(View.VISIBLE);
                    requestInsertGivingOrderWithSpec();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        requestQueryServiceRange();
    }

    /**
     * Fills the shared map with store, product, red packet, freight, price, delivery type and
     * invoice, then posts it. The progress dialog is closed in both onSuccess and onError, because
     * this callback does not override onEnd.
     */
    private void requestInsertGivingOrderWithSpec() {
        ProgressDialogUtils.showProgress(mContext);
        OrderService api = createV37CallService(OrderService.class);
        map.put("storeId", storeId);
        map.put("productInfo", itemList);
        // A red packet id goes under one of two keys, depending on isAppRedpacket. When the id is
        // empty, neither key is written.
        if (!TextUtils.isEmpty(redPacketId)) {
            if (isAppRedpacket) {
                map.put("subjectCommonRedPacketId", redPacketId);
            } else {
                map.put("redPacketId", redPacketId);
            }
        }
        map.put("freightMoney", StringUtils.doubleToString(productBean.getRealFreightMoney()));
        map.put("orderPrice", StringUtils.doubleToString(totalMoney));
        map.put("deliveryType", productBean.getSelectDeliveryType());
        // Gson turns a null invoiceInfo into the literal text "null", so the key is always sent.
        String invoiceJson = new GsonBuilder().create().toJson(invoiceInfo);
        map.put("invoiceInfoStr", invoiceJson);
        Call<SimpleResp<PayInfo>> call = api.insertGivingOrderWithSpec(map);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                // The delivery type comes from productBean.getDeliveryType, while the request used
                // getSelectDeliveryType. insertSucces then passes payInfo on to the next screen.
                payInfo = response.getData();
                payInfo.setDeliveryType(productBean.getDeliveryType());
                insertSucces();
            }

            @Override
            public void onError(Call<SimpleResp<PayInfo>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 查询配送范围
     */
    private void requestQueryServiceRange() {
        // A local map that hides the field of the same name, so this query never touches the order
        // parameters.
        Map<String, String> map = new HashMap<>();
        OrderService api = RetrofitManager.createService(OrderService.class);
        map.put("storeId", storeId);
        // orderId is optional. Without it, only storeId is sent.
        if (!StringUtil.isNull(orderId)) {
            map.put("orderId", orderId);
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, api.queryServiceRange(map), new SimpleRetrofitCallback<SimpleListResp<ServiceAreaInfo>>() {

            @Override
            public void onSuccess(Call<SimpleListResp<ServiceAreaInfo>> call, SimpleListResp<ServiceAreaInfo> response) {
                super.onSuccess(call, response);
                // Replaces the rows instead of appending, so repeating the query does not create
                // duplicate provinces.
                infos.clear();
                infos.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ServiceAreaInfo>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
            }

            // Closing the dialog here, and not in onSuccess or onError, covers both outcomes of
            // the range query.
            @Override
            public void onEnd(Call<SimpleListResp<ServiceAreaInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    /**
     * Sends the user on after a successful submit. Nothing here undoes the order if the next
     * screen is left.
     */
    private void insertSucces() {
        ToastUtil.show(ServiceAreaActivity.this.getContext(), R.string.insert_order_success);
        // Parses the server's order amount. For example, "0.00" gives 0, which counts as nothing
        // left to pay, so the share screen opens. "12.50" goes to online payment.
        if (Double.valueOf(payInfo.getOrderMoney()) <= 0) {
            Intent intent = new Intent(this, GiveShareActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("orderInfo", payInfo);
            data.putString("subjectName", subjectName);
            intent.putExtras(data);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing GiveShareActivity in the task
            // and removes the screens above it. finish() then drops this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payInfo", payInfo);
            bundle.putString("subjectName", subjectName);
            bundle.putDouble("totalMoney", totalMoney);
            // redPackMoney is added only when it is positive, so the payment screen sees the key
            // as missing rather than zero.
            if (redPackMoney > 0) bundle.putDouble("redPackMoney", redPackMoney);
            bundle.putBoolean("isGiveOrder", true);
            qStartActivity(OnLinePayActivity.class, bundle);
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the adapter so the adapter stops calling back into a
        // destroyed screen.
        if (adapter != null) {
            adapter.remveItemClickListener();
        }
    }

    @Override
    public void onProvinceClick(int position) {
        // Flips the isSelected flag of the row at position. When position is outside the list, no
        // row changes, but the list is still refreshed.
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    if (infos.get(i).isSelected()) {
                        infos.get(i).setSelected(false);
                    } else {
                        infos.get(i).setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCityClick(int position, String cityStr) {
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    // Toggles cityStr in the row's citySelectStr list. It is removed when present
                    // and appended when the list is empty or lacks it, so two taps on one city
                    // undo each other.
                    if (CollectionUtils.hasData(infos.get(position).getCitySelectStr()) && infos.get(position).getCitySelectStr().contains(cityStr)) {
                        infos.get(position).getCitySelectStr().remove(cityStr);
                    } else {
                        infos.get(position).getCitySelectStr().add(cityStr);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
