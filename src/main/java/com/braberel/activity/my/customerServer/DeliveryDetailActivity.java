/*
 * Shows the tracking history of one shipment. initialized reads the shipment values from the
 * launching intent, binds an empty list to the list view, and then calls logisticsList.
 * logisticsList sends the courier code, waybill number and order id to the order service. Its
 * success callback refills the same list object the adapter holds, then fills the three header
 * text views. The adapter must be assigned before the request is sent, because the callback calls
 * adapter.notifyDataSetChanged.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.LogisticsInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.MyListView;
import com.belvabex.neighbours.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Package:com.braberel.activity.my.customerServer
 */

public class DeliveryDetailActivity extends BaseActivity {


    /**
     * Bound by DeliveryDetailActivity_ViewBinding using the id from the neighbours R class, while
     * the three text views below use ids from the braberel R class.
     */
    @BindView(R.id.listview)
    MyListView listview;



    @BindView(com.braberel.R.id.tv_product_name)
    TextView tvProductName;
    @BindView(com.braberel.R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(com.braberel.R.id.tv_delivery_no)
    TextView tvDeliveryNo;

    /**
     * The adapter and infos share one list: the callback changes infos in place and then notifies
     * the adapter, so infos must never be replaced with a new list object.
     */
    ListCommonAdapter adapter;
    List<LogisticsInfo.ExpListBean> infos;

    /**
     * These empty defaults are overwritten in initialized, and getStringExtra returns null for a
     * missing extra, so these fields can become null.
     */
    String expNum = "";
    String expCode = "";
    String orderId = "";

    String productName;


    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.layout_delivery_detail;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, "物流信息");
        // The four extra keys match the bundle keys that DeliveryListActivity puts in when it
        // opens this screen.
        expNum = getIntent().getStringExtra("expNum");
        expCode = getIntent().getStringExtra("expCode");
        orderId = getIntent().getStringExtra("orderId");
        productName = getIntent().getStringExtra("productName");

        infos = new ArrayList<>();
        // The adapter starts over the empty infos list, so the list view shows no rows until the
        // request succeeds.
        listview.setAdapter(adapter = new ListCommonAdapter<LogisticsInfo.ExpListBean>(mContext, infos, com.braberel.R.layout.item_delivery_infomation) {


            @Override
            public void convert(ListCommonViewHolder holder, LogisticsInfo.ExpListBean bean, int position) {

                holder.setText(com.braberel.R.id.tv_operator, bean.getExpMark());
                holder.setText(com.braberel.R.id.tv_deal_time, bean.getExpTime());
                // Only the first row in response order is highlighted, with the money colour and
                // the active stage icon; for three entries, rows 1 and 2 get the normal colour and
                // the hint icon.
                if (position == 0) {
                    holder.setTextColor(mContext, com.braberel.R.id.tv_operator, com.braberel.R.color.common_color_money);
                    holder.setImageBackground(com.braberel.R.id.iv_form_status, com.braberel.R.drawable.ems_status_stage);
                } else {
                    holder.setTextColor(mContext, com.braberel.R.id.tv_operator, com.braberel.R.color.common_font_normal);
                    holder.setImageBackground(com.braberel.R.id.iv_form_status, com.braberel.R.drawable.ems_status_stage_hint);
                }

            }
        });
        // Runs last so that adapter is already set when the success callback notifies it.
        logisticsList();

    }

    /**
     * 获取物流订单列表
     */
    private void logisticsList() {
        // The three request keys are expCode, expNum and orderId, filled from the intent values
        // read in initialized.
        Map<String, String> map = new HashMap<>();
        OrderService service = RetrofitManager.createService(OrderService.class);
        map.put("expCode", expCode);
        map.put("expNum", expNum);
        map.put("orderId", orderId);
        AdvancedRetrofitHelper.enqueue(this, service.queryLogisticsDetail(map), new SimpleRetrofitCallback<SimpleResp<LogisticsInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LogisticsInfo>> call, SimpleResp<LogisticsInfo> response) {
                super.onSuccess(call, response);
                // infos is cleared before adding so a repeated response replaces the rows instead
                // of appending them.
                infos.clear();
                // Rows are added, and the adapter notified, only when the returned expList has
                // entries.
                if (!ListUtils.isNull(response.getData().getExpList())) {
                    infos.addAll(response.getData().getExpList());
                    adapter.notifyDataSetChanged();
                }

                // The header is filled whether or not the list came back empty; the waybill number
                // and company come from the response, while the product name comes from the
                // intent.
                tvProductName.setVisibility(View.VISIBLE);
                tvProductName.setText("商品名称："+ StringUtils.newString(productName));
                tvDeliveryNo.setText("运单编号："+response.getData().getExpNo());
                tvDeliveryName.setText("物流公司："+response.getData().getExpCompany());

            }

            // Failures are only passed to the base callback; the list and header keep their
            // previous state.
            @Override
            public void onError(Call<SimpleResp<LogisticsInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
            }
        });


    }
}
