/*
 * Binds a list of borrowed goods to list-view rows, one row per ToolsBean, showing the goods name,
 * lent count and picture. When the adapter's lend status is 1, a row also shows how many pieces
 * are still not returned. The status is fixed when the adapter is built, so every row shares it,
 * and showing another status takes a new adapter. getView reuses recycled rows through a
 * ViewHolder stored as the view's tag, so each bind must set every field again.
 */
package com.braberel.activity.server.borrow.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.braberel.utils.StringUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class BorrowGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ToolsBean> goodsList;
    private Context context;

    /**
     * Shared by every row; only the value 1 turns on the not-returned label in getView.
     */
    int lendStatus;// 借取状态 1:待领取 2:已领取 3:已取消
    public BorrowGoodsAdapter(Context context, List<ToolsBean> orderList, int lendStatus) {
        inflater = LayoutInflater.from(context);
        goodsList = orderList;
        this.context = context;
        this.lendStatus = lendStatus;
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    public Object getItem(int category) {
        return goodsList == null ? null : goodsList.get(category);
    }

    public long getItemId(int arg0) {
        // The position doubles as the id, so an id follows the slot, not the goods item.
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the child views once per new row; the holder kept in the tag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.butler_borrow_record_good_item, null);
            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            holder.tv_not_receicer = (TextView) convertView.findViewById(R.id.tv_not_receicer);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ToolsBean item = goodsList.get(position);
        holder.order_item_name.setText(StringUtil.newString(item.getGoodsName()));
        // A lend count of 3 shows as "x3".
        holder.order_item_count.setText("x" + String.valueOf(item.getLendNum()));
        // The label needs both status 1 and at least one piece not returned, e.g. a count of 2
        // shows 未还2.
        if (lendStatus == 1 && item.getNoReturnNum() > 0 ) {
            holder.tv_not_receicer.setText("未还"+ item.getNoReturnNum());
        } else {
            // Cleared on purpose, because a recycled row may still hold the label from an earlier
            // position.
            holder.tv_not_receicer.setText("");
        }

        holder.sdView_product_img.setImageURI(Uri.parse(item.getGoodsPicture()));
        return convertView;
    }


    class ViewHolder {
        TextView order_item_name;
        TextView order_item_count;
        TextView tv_not_receicer;
        UamaImageView sdView_product_img;
    }

}
