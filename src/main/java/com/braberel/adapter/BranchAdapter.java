/*
 * Lists BranchInfo entries by their point description and marks at most one row with a green tick.
 * The selected index lives in select and only setSelect changes it. getView compares each position
 * against it, so the list must be redrawn after setSelect for the tick to move.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.BranchInfo;

import java.util.List;

public class BranchAdapter extends BaseAdapter {
    private List<BranchInfo> list = null;
    /**
     * -1 matches no position, so no row is ticked until setSelect is called.
     */
    private int select = -1;// 选中位置
    private LayoutInflater inflater;

    public BranchAdapter(Context mContext, List<BranchInfo> list) {
        this.list = list;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelect(int n) {
        select = n;
    }

    class ViewHolder {
        TextView tvTitle;
        ImageView iv_selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.etc_branch_layout,
                    null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.iv_selected = (ImageView) convertView
                    .findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BranchInfo cityInfo = list.get(position);

        holder.tvTitle.setText(cityInfo.getPointDesc());
        // Rows that are not selected use INVISIBLE rather than GONE, so the tick still takes up
        // its space in every row. The tick background is set again each time a row is selected, so
        // a reused row always shows it.
        if (select == position) {
            holder.iv_selected
                    .setBackgroundResource(R.drawable.tick_icon_green);
            holder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
