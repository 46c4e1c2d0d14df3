/*
 * Backs the product list nested inside an order row, producing one my_order_product_item view per
 * MyOrderInfo entry. Recycled row views are reused through a ViewHolder kept as the view's tag.
 * Each row shows the name, discounted price with unit, quantity, SKU properties and picture.
 * Tapping a row opens SkuProductDetailActivity with the owning order id and the item id.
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
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.uamautil.datatype.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import java.util.List;

public class MyOrderDealAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyOrderInfo> subList;
    private Context context;
    private String serverOrderId;
    private int orderType = 0;


    public MyOrderDealAdapter(Context context, List<MyOrderInfo> subList, String serverOrderId) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.subList = subList;
        this.context = context;
        this.serverOrderId = serverOrderId ;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an order without items shows no rows instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views cached in a ViewHolder stored as the view's
        // tag; a recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_product_item, null);
            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_item_sku = (TextView) convertView.findViewById(R.id.order_item_sku);
            holder.order_item_price = (TextView) convertView.findViewById(R.id.order_item_price);
            holder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            holder.tv_wait_deal = (TextView) convertView.findViewById(R.id.tv_wait_deal);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            holder.btnApplyAfterSale = (Button) convertView.findViewById(R.id.btn_apply_after_sale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderInfo specInfo = subList.get(position);
        if (specInfo != null) {
            holder.order_item_name.setText(specInfo.getItemName());
            //优惠价格
            holder.order_item_price.setText(StringUtils.concatString(specInfo.getItemRedOverPrice(), specInfo.getItemUnit()));
            // The quantity is prefixed with "x"; for example, an item count of 3 is shown as "x3".
            holder.order_item_count.setText(StringUtils.concatString("x", String.valueOf(specInfo.getItemNum())));
            holder.order_item_sku.setText(specInfo.getSkuProperties());
            holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fixed module name is stored in preferences before the detail screen is
                    // started.
                    PreferenceUtils.putFromModuleName(context, "我的订单");
                    //调用商品详情
                    Intent intent = new Intent(context, SkuProductDetailActivity.class);
                    intent.putExtra("orderId", serverOrderId);
                    intent.putExtra("productId", specInfo.getItemId());
                    ((MyOrderDetailActivity) context).startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The after-sale button and waiting label are hidden for every row, whatever the item
        // holds.
        holder.btnApplyAfterSale.setVisibility(View.GONE);
        holder.tv_wait_deal.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        TextView order_item_name;
        TextView order_item_sku;
        TextView order_item_price;
        TextView order_item_count;
        TextView tv_wait_deal;
        UamaImageView sdView_product_img;
        Button btnApplyAfterSale;
    }

}
