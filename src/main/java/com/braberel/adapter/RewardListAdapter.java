/*
 * Adapts a list of RewardBean into ListView rows and leaves all row binding to RewardItem. getView
 * inflates reward_list_item only when no recycled view is given and keeps a RewardItem in the
 * view's tag. On every call it passes that RewardItem the bean, its position and the Neibourlisten
 * given at construction.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braberel.R;
import com.braberel.adapter.viewholder.RewardItem;
import com.braberel.domain.RewardBean;
import com.braberel.listen.Neibourlisten;

import java.util.List;

public class RewardListAdapter extends BaseAdapter {
    private Context context;
    private List<RewardBean> list;
    private Neibourlisten neibourlisten;

    public RewardListAdapter(Context context, List<RewardBean> list, Neibourlisten neibourlisten) {
        this.context = context;
        this.list = list;
        this.neibourlisten = neibourlisten;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so ListView callers such as item-click handlers can fetch it by
        // position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardItem item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reward_list_item, null);
            item = new RewardItem(context, convertView);
            convertView.setTag(item);
        } else {
            item = (RewardItem) convertView.getTag();
        }
        item.setData(list.get(position), position, neibourlisten);
        return convertView;
    }
}
