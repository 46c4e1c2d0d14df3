/*
 * Lists order search results as plain text rows, taken from a list passed to the constructor, with
 * a tips view shown only on the first row.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.OrderSearchResult;

import java.util.List;

public class OrderSearchAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount and getItem read it without a check. The adapter stores
     * the caller's list reference, so changes to that list appear after notifyDataSetChanged.
     */
    private List<OrderSearchResult> dataList;
    private LayoutInflater inflater = null;
    Context context;

    public OrderSearchAdapter(Context context, List<OrderSearchResult> dataList) {

        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OrderSearchResult getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates once per new row and caches the two text views in the tag, so recycled rows
        // reuse them.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_list, null);
            holder.tv_search_name = convertView.findViewById(R.id.tv_search_name);
            holder.tv_tips = convertView.findViewById(R.id.tv_tips);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_search_name.setText(getItem(position).getData());
        // Visibility is set in both branches because a recycled first-row view may later show
        // another position.
        if (position == 0) {
            holder.tv_tips.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tips.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_search_name;
        TextView tv_tips;
    }

}
