/*
 * Supplies list rows that show each BleDoorInfo's door name. Row views are reused through a
 * ViewHolder kept in the view's tag. The list is held as passed in. getItem and getItemId return
 * the position itself, not the door entry.
 */
package com.belvabex.xflc.door.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<BleDoorInfo> list;

    public MyAdapter(Context context, List<BleDoorInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a newly inflated row looks up its text view; the holder in the tag lets
            // recycled rows skip findViewById.
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.butler_door_info_item, null);
            holder.textview = (TextView) convertView.findViewById(R.id.tv_door_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If reading the entry or setting the text fails, the error is printed and a recycled row
        // keeps its previous text.
        try {
            holder.textview.setText(list.get(position).doorName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView textview;
    }
}
