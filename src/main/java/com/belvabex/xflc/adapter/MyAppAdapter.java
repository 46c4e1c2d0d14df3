/*
 * Backs an AdapterView of the user's chosen apps, reusing item views through a holder stored as
 * the view tag. Dragging works through three calls in order: hideView blanks the row being
 * dragged, swapView moves its entry within the list and keeps the blank on it, and showHideView
 * brings every row back on drop. Edit mode toggles a delete marker on all rows, and getMyApps
 * hands back the same list after reordering.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyAppAdapter extends BaseAdapter {

    public List<IconBean> infos;
    private Context context;
    /**
     * Position drawn invisible; -1 matches no position, so nothing is hidden.
     */
    private int hidePosition=-1;
    private boolean isEdite =false;

    public MyAppAdapter(Context context, List<IconBean> iconBeans) {
        this.context = context;
        this.infos = iconBeans;
    }

    public void add(List<IconBean> e) {
        // Appends into the shared list without notifying, so rows change only on the next refresh.
        infos.addAll(e);
    }

    @Override
    public int getCount() {
        if(infos==null){
            return 0;
        }
        return infos.size();
    }

    @Override
    public IconBean getItem(int position) {
        if (infos == null || infos.size() == 0) {
            return null;
        }
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppViewHolder myAppViewHolder;
        if (convertView == null) {
            myAppViewHolder = new MyAppViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_icon, null);
            myAppViewHolder.title = convertView.findViewById(R.id.tv_server_name);
            myAppViewHolder.icon = convertView.findViewById(R.id.iv_icon);
            myAppViewHolder.ivDelete = convertView.findViewById(R.id.iv_add_or_delete);
            convertView.setTag(myAppViewHolder);
        } else {
            myAppViewHolder = (MyAppViewHolder) convertView.getTag();
        }
        IconBean iconBean = getItem(position);
        myAppViewHolder.title.setText(iconBean.getCustomName());
        FrescoUtils.loadUrl(context, myAppViewHolder.icon, iconBean.getIconUrl());
        if(isEdite){
            myAppViewHolder.ivDelete.setVisibility(View.VISIBLE);
        }else{
            myAppViewHolder.ivDelete.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the hidden row's cell, so the other rows stay where
        // they are during a drag.
        if(position !=hidePosition){
            convertView.setVisibility(View.VISIBLE);
        }else{
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class MyAppViewHolder {
        TextView title;
        UamaImageView icon;
        ImageView ivDelete;
    }

    /**
     * 隱藏拖動中的項目
     */
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    /**
     * 顯示放下的項目
     */
    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 交換位置
     */
    public void swapView(int dropPosition, int newPosition) {
        // Insert then remove, shifting the removal index by one when the insert lands before it.
        // With [A,B,C,D], moving 0 to 2 inserts A at 3 giving [A,B,C,A,D], then removing index 0
        // leaves [B,C,A,D]; moving 3 to 1 inserts D at 1 giving [A,D,B,C,D], then removing index 4
        // leaves [A,D,B,C]. Equal positions change nothing.
        if (dropPosition < newPosition) {
            infos.add(newPosition + 1, getItem(dropPosition));
            infos.remove(dropPosition);
        } else if (dropPosition > newPosition) {
            infos.add(newPosition, getItem(dropPosition));
            infos.remove(dropPosition + 1);
        }
        // The blank follows the dragged entry to its new slot.
        hidePosition = newPosition;
        notifyDataSetChanged();
    }
    public void setEidtStatus(boolean isEdit){
        this.isEdite = isEdit;
        notifyDataSetChanged();
    }

    public List<IconBean> getMyApps() {
        return infos;
    }

    public void setMyApps(List<IconBean> myApps) {
        this.infos = myApps;
        notifyDataSetChanged();
    }
}
