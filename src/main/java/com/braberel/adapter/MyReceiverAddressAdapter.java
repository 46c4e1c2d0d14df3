package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.MyReceiverAddress;

import java.util.List;

/**
 * 我的收货地址列表：收货人、电话、地址；可编辑的地址（非小区默认地址）显示箭头，已失效的显示失效标记
 */
public class MyReceiverAddressAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyReceiverAddress> infos;

    public MyReceiverAddressAdapter(Context context, List<MyReceiverAddress> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_receiver_address_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_receiver_name);
            holder.tel = (TextView) convertView.findViewById(R.id.tv_receiver_tel);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.arrow = convertView.findViewById(R.id.arrow_img);
            holder.noValid = convertView.findViewById(R.id.no_valid_img);
            holder.choose = convertView.findViewById(R.id.layout_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyReceiverAddress item = infos.get(position);
        holder.name.setText(item.getReceiveUser());
        holder.tel.setText(item.getPhone());
        holder.address.setText(StringUtils.splitFormatReceiverAddress(item.getAreaAddr())
                + StringUtils.splitFormatReceiverAddress(item.getDetailAddr()));
        holder.arrow.setVisibility(item.getIsCommunity() == 0 ? View.GONE : View.VISIBLE);
        holder.noValid.setVisibility(item.isVerifyStatus() ? View.GONE : View.VISIBLE);
        holder.choose.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView tel;
        TextView address;
        View arrow;
        View noValid;
        View choose;
    }
}
