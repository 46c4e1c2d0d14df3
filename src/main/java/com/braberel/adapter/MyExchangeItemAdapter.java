/*
 * Shows the products in an exchange order, each row with a name, required points, quantity and
 * image, and treats a null list as empty. Rows are reused through a ViewHolder kept as the view's
 * tag. Its views are looked up once with findViewById when a row is first inflated.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProItem;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyExchangeItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<ExchangeProItem> orderItem;

    public MyExchangeItemAdapter(Context context, List<ExchangeProItem> orderItem) {
        this.inflater = LayoutInflater.from(context);
        this.orderItem = orderItem;
    }

    class ViewHolder {
        TextView exchange_item_name, exchange_item_price, exchange_num;
        UamaImageView imageView;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is requested from it.
        return null == this.orderItem ? 0 : orderItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null == this.orderItem ? null : orderItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_exchange_pro_item, null);
            holder.exchange_item_name = (TextView) convertView.findViewById(R.id.exchange_item_name);
            holder.exchange_item_price = (TextView) convertView.findViewById(R.id.exchange_item_price);
            holder.exchange_num = (TextView) convertView.findViewById(R.id.exchange_num);
            holder.imageView = (UamaImageView) convertView.findViewById(R.id.exchange_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns null only for a null list, and in that case the count is zero and this
        // line is not reached.
        ExchangeProItem item = (ExchangeProItem) getItem(position);
        holder.exchange_item_name.setText(item.getName());
        // The price shows as points with the 积分 suffix and the quantity with a leading x. For
        // example, a required score of 200 and 2 booked give "200积分" and "x2".
        holder.exchange_item_price.setText(item.getRequiredScore() + "积分");
        holder.exchange_num.setText("x" + item.getBookedNumber());
        holder.imageView.setImage(item.getPicurl());
        return convertView;
    }
}
