/*
 * Binds a list of ServerOrderInfo orders into RecyclerView rows, inflating one
 * my_order_list_product_item layout per order. On each bind, subHandle decides the row's content.
 * When it is "1", the row gets the store name, a nested product list built by MyOrderDealAdapter,
 * and the amount with freight. Otherwise it gets the custom name, one icon with a remark, and the
 * total amount. Status texts and action buttons are then set, and taps are forwarded to the
 * registered OnItemViewClickListener with the holder's position at tap time. The visibility of the
 * bottom pay bar and button group is derived last, from the views already set in the same bind.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference; getItemCount reads its size, so it must not be null when the
     * RecyclerView asks for a count.
     */
    private List<ServerOrderInfo> infos;
    Context context;
    private final LayoutInflater inflater;
    OnItemViewClickListener listener;
    /**
     * Only one listener is kept, and a new registration replaces the old one. Row taps call it
     * directly, so a listener must be registered before any row can be clicked.
     */
    public void registClickListener(OnItemViewClickListener listener){
        removeClickListener();
        this.listener = listener;
    }
    public void removeClickListener(){
        if(null != listener){
            listener = null;
        }
    }

    /**
     * Every method receives the value of getAdapterPosition at tap time, which is
     * RecyclerView.NO_POSITION (-1) if the row has left the adapter.
     */
    public interface OnItemViewClickListener{
        void itemClick(int position);
        void orderPayClick(int position);
        void orderAssessClick(int position);
        /**
         * isEmployee is false when the logistics query button is tapped and true when the employee
         * info button is tapped.
         */
        void deliveryButtonClick(int position, boolean isEmployee);
    }

    public MyOrderAdapter(Context context, List<ServerOrderInfo> infos){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    /**
     * Only swaps the list reference and sends no change notification; callers must call
     * notifyDataSetChanged or a similar method afterwards for rows to refresh.
     */
    public void setList(List<ServerOrderInfo> infos){
        this.infos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout root's layout parameters are applied.
        return new ViewHolder(inflater.inflate(R.layout.my_order_list_product_item, parent,false));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The order is read by the bound position argument, which always matches the data being
        // bound.
        final ServerOrderInfo info = infos.get(position);
        if(StringUtils.String2Int(info.getSubCode())==100||StringUtils.String2Int(info.getSubCode())==106){
            holder.llPayLayout.setVisibility(View.GONE);
        }else {
            holder.llPayLayout.setVisibility(View.VISIBLE);
        }

        // status drives three things below: whether the remaining pay time or a status label
        // shows, the action button label, and which callback that button's click reports.
        int status = info.getOrderStatus();
        // Status 0 shows the remaining pay time instead of a status label. The group time text is
        // cleared here because rows are recycled and may still hold text from another order.
        if(status == 0){
            holder.tv_pay_remain_time.setVisibility(View.VISIBLE);
            holder.tv_pay_remain_time.setText(info.getPayRemainingTimeStr());
            holder.tv_order_status.setVisibility(View.GONE);
            holder.tvGroupLeftTime.setText("");
        }else{
            holder.tv_order_status.setVisibility(View.VISIBLE);
            holder.tv_pay_remain_time.setVisibility(View.GONE);
            holder.tv_order_status.setText(Utils.getStatus(status, info.getOrderBusinessType()));
            //显示拼团的剩余时间
            if(info.getOrderBusinessType()==5&&status==101&&info.getFailureCompareTime()>0){
                holder.tvGroupLeftTime.setText(DateUtils.getGroupLeftTime(context.getString(R.string.order_list_group_left_time), info.getFailureCompareTime()));
            }else {
                holder.tvGroupLeftTime.setText("");
            }
        }


            // "1".equals also handles a null subHandle, so null falls into the custom-name, icon
            // and remark branch together with every value other than "1".
            if("1".equals(info.getSubHandle())){
                holder.tv_subject_name.setText(info.getStoreName());
            }else{
                holder.tv_subject_name.setText(info.getCustomName());
            }
            holder.tv_serial_number.setText("(" + info.getSerialNumber() + ")");
            if("1".equals(info.getSubHandle())){
                // A new nested adapter is created on every bind, tied to this order's items and
                // id; the nested rows pass that id on when a product is opened.
                MyOrderDealAdapter adapter = new MyOrderDealAdapter(context, info.getOrderItem(), info.getOrderId());
                holder.lvOrderProducts.setAdapter(adapter);
                holder.lvOrderProducts.setVisibility(View.VISIBLE);
                holder.layoutFromContent.setVisibility(View.GONE);
            }else{
                holder.lvOrderProducts.setVisibility(View.GONE);
                holder.layoutFromContent.setVisibility(View.VISIBLE);
                // When there is no icon URL, the failure image is set as the background rather
                // than the src, so any previous Glide image is cleared first.
                if(!StringUtil.isNull(info.getIconUrl())){

                    Glide.with(context).load(info.getIconUrl())
                            .error(R.mipmap.icon_service_loading_fail)
                            .placeholder(R.drawable.icon_empty)
                            .into(holder.iv_order_icon);
                }else{
                    // Glide.clear cancels any pending load into the recycled view, so a late
                    // result cannot overwrite the fallback background.
                    Glide.clear(holder.iv_order_icon);
                    holder.iv_order_icon.setImageDrawable(null);
                    holder.iv_order_icon.setBackgroundResource(R.mipmap.icon_service_loading_fail);
                }
                holder.tv_item_remark.setText(Utils.getSplitName(info.getOrderRemark()));
            }

            if("1".equals(info.getSubHandle())){
                holder.order_pay.setVisibility(View.VISIBLE);
                // Paid orders show the real amount and unpaid ones the order amount, both
                // formatted by ProductUtils.getPriceStyle.
                if(info.isPay()){
                    holder.tv_order_money.setText(ProductUtils.getPriceStyle(info.getOrderMoneyReal()));
                }else{
                    holder.tv_order_money.setText(ProductUtils.getPriceStyle(info.getOrderMoney()));
                }
                // The freight line shows only when expenses are above zero. A deliveryType of "2"
                // selects a different format string, and the raw expenses string is inserted into
                // whichever is chosen.
                if(StringUtils.stringToDouble(info.getOrderMoneyExpenses())>0) {
                    holder.tv_order_freight_money.setVisibility(View.VISIBLE);
                    if(info.getDeliveryType().equals("2")){
                        holder.tv_order_freight_money.setText(String.format(context.getString(R.string.freight_server_included), info.getOrderMoneyExpenses()));
                    }else{
                        holder.tv_order_freight_money.setText(String.format(context.getString(R.string.freight_included), info.getOrderMoneyExpenses()));
                    }
                }else{
                    holder.tv_order_freight_money.setVisibility(View.GONE);
                }
            }else{
                // Outside subHandle "1" freight is never shown. The amount row order_pay is hidden
                // when the total is not above zero, and that visibility feeds the bar check at the
                // end of the bind.
                holder.tv_order_freight_money.setVisibility(View.GONE);
                if(StringUtils.stringToDouble(info.getOrderMoneyTotal())>0){
                    holder.tv_order_money.setText(ProductUtils.getPriceStyle(info.getOrderMoneyTotal()));
                    holder.order_pay.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_order_money.setText("");
                    holder.order_pay.setVisibility(View.GONE);
                }
            }

        // An empty or null order time hides the row. Otherwise the label is the server_time string
        // followed by the order date and time, joined by a space.
        if(TextUtils.isEmpty(info.getOrderTime())){
            holder.orderRequireTime.setText("");
            holder.orderRequireTime.setVisibility(View.GONE);
        }else{
            holder.orderRequireTime.setVisibility(View.VISIBLE);
            holder.orderRequireTime.setText(context.getString(R.string.server_time)+ ((info.getOrderDate()+" "+info.getOrderTime())));
        }

        // Status 3 labels the button for assessment and status 0 for payment; any other status
        // hides it, so its click can only come from those two values.
        if (status == 3) {
            holder.tv_btn.setVisibility(View.VISIBLE);
            holder.tv_btn.setText(context.getResources().getString(R.string.asses));
        } else if(status == 0){
            holder.tv_btn.setVisibility(View.VISIBLE);
            holder.tv_btn.setText(R.string.pay);
        } else {
            holder.tv_btn.setVisibility(View.GONE);
        }

        // The handler reads the status captured in this bind. Rebinding the holder to another
        // order installs a new handler, so the captured status always belongs to the order shown.
        holder.tv_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 0) {//待支付
                    listener.orderPayClick(holder.getAdapterPosition());
                }else if(status == 3){//已完成,需评价
                    listener.orderAssessClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The whole row and the product area both report itemClick, so either opens the same
        // order.
        holder.convertView.setOnClickListener(v -> {
            listener.itemClick(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.layout_products.setOnClickListener(v -> {
            listener.itemClick(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A hasLogistics of 1 shows the delivery query button and any other value hides it; the
        // click listener is attached either way.
        if(info.getHasLogistics()==1){
            holder.tvQueryDelivery.setVisibility(View.VISIBLE);
        }else{
            holder.tvQueryDelivery.setVisibility(View.GONE);
        }
        holder.tvQueryDelivery.setOnClickListener(v -> {
            listener.deliveryButtonClick(holder.getAdapterPosition(), false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if(info.getIsEmployeeDelivery()==1){
            holder.tvEmployeeInfo.setVisibility(View.VISIBLE);
        }else{
            holder.tvEmployeeInfo.setVisibility(View.GONE);
        }
        holder.tvEmployeeInfo.setOnClickListener(v -> {
            listener.deliveryButtonClick(holder.getAdapterPosition(), true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // These checks must run after the buttons and amount are set, because they read those
        // views' visibilities. The result replaces any visibility given to the bar earlier in the
        // bind. For example, an order that is not "1" with a zero total, status 5, no logistics
        // and no employee delivery hides all four views, and so hides the whole bar.
        if(holder.tvQueryDelivery.getVisibility()==View.GONE&&
                holder.tvEmployeeInfo.getVisibility()==View.GONE&&
                holder.tv_btn.getVisibility()==View.GONE&&
                holder.order_pay.getVisibility()==View.GONE){
            holder.llPayLayout.setVisibility(View.GONE);
        }else{
            holder.llPayLayout.setVisibility(View.VISIBLE);
        }

        // order_pay is left out here, so an order that shows only an amount keeps the bar but
        // hides the empty button group.
        if(holder.tvQueryDelivery.getVisibility()==View.GONE&&
                holder.tvEmployeeInfo.getVisibility()==View.GONE&&
                holder.tv_btn.getVisibility()==View.GONE){
            holder.btnGroup.setVisibility(View.GONE);
        }else{
            holder.btnGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so that each bind
     * avoids repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_subject_name;
        TextView tv_serial_number;
        TextView tv_pay_remain_time;
        TextView tv_order_status;
        ImageView iv_order_icon;
        TextView tv_item_remark;
        TextView tv_order_money;
        TextView order_pay;
        TextView tv_order_freight_money;
        TextView tv_btn;
        LinearLayout btnGroup;
        TextView tvQueryDelivery;
        TextView tvEmployeeInfo;
        TextView orderRequireTime;
        TextView tvGroupLeftTime;
        LinearLayout layoutFromContent;
        LinearLayout llPayLayout;
        LinearLayout layout_products;
        MyListView lvOrderProducts;

        public ViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_subject_name = (TextView) convertView.findViewById(R.id.tv_subject_name);
            tv_serial_number = (TextView) convertView.findViewById(R.id.tv_serial_number);
            tv_pay_remain_time = (TextView) convertView.findViewById(R.id.tv_pay_remain_time);
            tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            iv_order_icon = (ImageView) convertView.findViewById(R.id.iv_order_icon);
            tv_item_remark = (TextView) convertView.findViewById(R.id.tv_item_remark);
            tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
            order_pay = (TextView) convertView.findViewById(R.id.order_pay);
            tv_order_freight_money = (TextView) convertView.findViewById(R.id.tv_order_freight_money);
            tv_btn = (TextView) convertView.findViewById(R.id.tv_btn);
            btnGroup = convertView.findViewById(R.id.ll_btn_group);
            tvQueryDelivery = convertView.findViewById(R.id.tv_query_delivery);
            tvEmployeeInfo = convertView.findViewById(R.id.tv_employee_info);
            orderRequireTime = (TextView) convertView.findViewById(R.id.order_require_time);
            tvGroupLeftTime = convertView.findViewById(R.id.tv_group_left_time);
            layoutFromContent = (LinearLayout)convertView.findViewById(R.id.layout_from_content) ;
            llPayLayout = (LinearLayout)convertView.findViewById(R.id.ll_pay_layout) ;
            layout_products = (LinearLayout)convertView.findViewById(R.id.layout_products) ;
            lvOrderProducts = convertView.findViewById(R.id.lv_order_item);
        }
    }
}
