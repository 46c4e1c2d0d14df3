/*
 * Shows the items of one order as list rows, each with name, price, count, SKU text, image,
 * optional tip lines and an after-sale area. The constructor copies the item list, order status,
 * order id and after-sales flag out of the ServerOrderInfo once. The order object itself is kept
 * so its house id can be read when a row is tapped. getView binds a recycled row, rewires its two
 * click handlers to the current item, then sets the after-sale button and status label from the
 * order status, the item's service status and the after-sales flag. A row tap goes to the listener
 * set through registItemClickListener, and a button tap opens the return-goods screen.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.activity.my.customerServer.ReturnGoodsActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import java.util.List;

public class OrderDealAdapter extends BaseAdapter {
    /**
     * Set by registItemClickListener; while it is null, a row tap only reports the click to the
     * analytics helper.
     */
    ProductItemClickListener listener;
    private final LayoutInflater inflater;
    /**
     * Taken from the order at construction and may be null; getCount then reports 0, so getView is
     * never asked for a row.
     */
    private final List<MyOrderInfo> subList;
    private int orderStatus = 0;
    private final Context context;
    private final String serverOrderId;
    ServerOrderInfo orderInfo;
    /**
     * Copied once from the order. A value of 0 lets service statuses 0, 6 and 7 show the apply
     * button, and any other value hides it.
     */
    int isAfterSales;

    public OrderDealAdapter(Context context, ServerOrderInfo orderInfo) {
        this.inflater = LayoutInflater.from(context);
        this.orderInfo = orderInfo;
        this.subList = orderInfo.getOrderItem();
        this.orderStatus = orderInfo.getOrderStatus();
        this.context = context;
        this.serverOrderId = orderInfo.getOrderId();
        isAfterSales = orderInfo.getIsAfterSales();
    }

    @Override
    public int getCount() {
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getItem(int position) {
        return subList == null ? null : subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each row is inflated once and its views are cached in a ViewHolder tag, so every field
        // below must be reset on each bind or it keeps the previous item's values.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_product_item, null);
            holder.order_item_name = convertView.findViewById(R.id.order_item_name);
            holder.order_item_price = convertView.findViewById(R.id.order_item_price);
            holder.order_item_count = convertView.findViewById(R.id.order_item_count);
            holder.tv_wait_deal = convertView.findViewById(R.id.tv_wait_deal);
            holder.sdView_product_img = convertView.findViewById(R.id.sdView_product_img);
            holder.btnApplyAfterSale = convertView.findViewById(R.id.btn_apply_after_sale);
            holder.order_item_sku = convertView.findViewById(R.id.order_item_sku);
            holder.ll_tips_view = convertView.findViewById(R.id.ll_tips);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderInfo info = subList.get(position);
        if (info != null) {
            holder.order_item_name.setText(info.getItemName());
            // Price and unit are joined directly, with no separator.
            holder.order_item_price.setText(info.getItemPrice() + info.getItemUnit());
            holder.order_item_count.setText("x" + info.getItemNum());
            holder.order_item_sku.setText(info.getSkuProperties());
            holder.sdView_product_img.setImageURI(Uri.parse(info.getItemPic()));
            // The container is reused with the row, so it must be cleared first; otherwise tip
            // lines from earlier items would pile up in a recycled row.
            holder.ll_tips_view.removeAllViews();
            holder.ll_tips_view.setVisibility(CollectionUtils.hasData(info.getTips()) ? View.VISIBLE : View.GONE);
            if (CollectionUtils.hasData(info.getTips())) {
                for (String tip : info.getTips()) {
                    TextView textView = new TextView(context);
                    textView.setText(tip);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                    // The single-argument setTextSize takes the value in scaled pixels, so tips
                    // follow the user's font size; each tip also gets a 5 dp top margin converted
                    // to pixels.
                    textView.setTextSize(15);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DeviceUtils.dip2px(context, 5);
                    holder.ll_tips_view.addView(textView, layoutParams);
                }
            }
        }
        // Listeners are replaced on every bind so a recycled row opens the item it now shows. The
        // cast requires the adapter to be created with a MyOrderDetailActivity as its context, and
        // the result returns to that activity under request code 40.
        holder.btnApplyAfterSale.setOnClickListener(v -> {
            Intent intent = new Intent(context, ReturnGoodsActivity.class);
            intent.putExtra("goodsInfo", info);
            intent.putExtra("serverOrderId", serverOrderId);
            ((MyOrderDetailActivity) context).startActivityForResult(intent, 40);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Passes the tapped item's id together with the house id of the whole order.
        convertView.setOnClickListener(v -> {
            if (null != listener) {
                listener.itemClick(info.getItemId(), orderInfo.getHouseId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

       // After-sale controls appear only for order status 3 or 4. Service statuses 0, 6 and 7 hide
       // the label and show the button only when isAfterSales is 0. Statuses 1 to 5 hide the
       // button and show the label, and any other status hides both. For example, order status 4
       // with service status 2 shows only the label.
       if (info != null && (orderStatus == 3 || orderStatus == 4)) {
            if (info.getServiceStatus() == 0) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            } else if (info.getServiceStatus() == 1) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            } else if (info.getServiceStatus() == 2) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            } else if (info.getServiceStatus() == 3) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            } else if (info.getServiceStatus() == 4) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            } else if (info.getServiceStatus() == 5) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);

            } else if (info.getServiceStatus() == 6) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            } else if (info.getServiceStatus() == 7) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            } else {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.GONE);
            }
            // The label text is set in every branch here, even where the label stays hidden.
            holder.tv_wait_deal.setText(Utils.getAfterSale(info.getServiceStatus()));
        } else {
            // Every other case hides both controls, clearing state left over from a recycled row.
            holder.btnApplyAfterSale.setVisibility(View.GONE);
            holder.tv_wait_deal.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void registItemClickListener(ProductItemClickListener listener) {
        this.listener = listener;
    }

    public void removeItemClickListener(ProductItemClickListener listener) {

    }

    class ViewHolder {
        TextView order_item_name;
        TextView order_item_price;
        TextView order_item_count;
        TextView tv_wait_deal;
        Button btnApplyAfterSale;
        TextView order_item_sku;
        LinearLayout ll_tips_view;
        UamaImageView sdView_product_img;
    }

    /**
     * Callback for row taps, receiving the tapped item's id and the order's house id.
     */
    public interface ProductItemClickListener {
        void itemClick(String itemId, String houseId);
    }
}
