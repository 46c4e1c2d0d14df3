/*
 * Lists the shipments of an order, passed in as a serialized list. Each row shows either the
 * latest tracking mark and time, or a placeholder when the shipment has no mark or no waybill
 * number. Tapping a row that has both values opens DeliveryDetailActivity with the bundle keys
 * that screen reads. Tapping any other row only shows a toast.
 */
package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.neighbours.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:查看物流
 * Package:com.braberel.activity.my.customerServer
 */
public class DeliveryListActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;

    List<LogisticsListInfo> logistInfos;

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.layout_delivery_listview;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, "查看物流");
        // The cast needs the extra to be an ArrayList; a missing extra leaves logistInfos null,
        // and that null is handed to the adapter.
        logistInfos = (ArrayList<LogisticsListInfo>) getIntent().getSerializableExtra("logistInfos");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, 1, com.braberel.R.drawable.common_divide_line);
        listview.addItemDecoration(dividerItemDecoration);
        listview.setAdapter(new RecycleCommonAdapter<LogisticsListInfo>(mContext, logistInfos, com.braberel.R.layout.ems_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final LogisticsListInfo item, int position) {
                // A missing mark or a missing waybill number hides the time and shows the
                // arrange-delivery text instead of tracking data.
                if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                    holder.getView(com.braberel.R.id.tv_ems_time_item).setVisibility(View.GONE);
                    holder.setText(com.braberel.R.id.tv_ems_content_item, getString(com.braberel.R.string.arrange_delivery));
                } else {
                    holder.getView(com.braberel.R.id.tv_ems_time_item).setVisibility(View.VISIBLE);
                    holder.setText(com.braberel.R.id.tv_ems_time_item, item.getExpTime());
                    holder.setText(com.braberel.R.id.tv_ems_content_item, item.getExpMark());
                }
                holder.getView(com.braberel.R.id.tv_products_name).setVisibility(View.VISIBLE);
                // The product name is always shown, even for placeholder rows.
                holder.setText(com.braberel.R.id.tv_products_name, "商品：" + item.getProductName());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The same test as in convert, so the rows that show the placeholder are
                        // exactly the ones that show a toast instead of opening the detail screen.
                        if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                            ToastUtil.show(getString(com.braberel.R.string.collecting_delivery));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The courier's firm code is sent under the key expCode, which
                        // DeliveryDetailActivity sends on to the logistics query.
                        bundle.putString("expCode", item.getExpFirmCode());
                        bundle.putString("expNum", item.getExpNo());
                        bundle.putString("orderId", item.getOrderId());
                        bundle.putString("productName", item.getProductName());
                        qStartActivity(DeliveryDetailActivity.class, bundle);
                    }
                });
            }
        });
    }
}
