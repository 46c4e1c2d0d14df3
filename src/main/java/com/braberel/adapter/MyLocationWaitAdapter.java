/*
 * Lists addresses whose review is pending or has failed. Each row shows the address text, a status
 * tag chosen from isExamine, and the identity name for the row's role. Rows are inflated once,
 * with their views kept in a ViewHolder stored as the tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.user.entity.UserIdentityEnum;

import java.util.List;

public class MyLocationWaitAdapter extends BaseAdapter {


    List<AddressBean> npassList;


    private LayoutInflater inflater;

    public MyLocationWaitAdapter(Context context, List<AddressBean> npassList) {
        this.inflater = LayoutInflater.from(context);
        this.npassList = npassList;
    }


    @Override
    public int getCount() {
        return npassList.size();
    }

    @Override
    public Object getItem(int postion) {
        // Always returns null; callers map rows by position.
        return null;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_location_item_wait, null);
            holder.my_address = convertView.findViewById(R.id.my_address);
            holder.userTypeTv = convertView
                    .findViewById(R.id.user_type_tv);
            holder.checkStateTv = convertView.findViewById(R.id.check_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the entry directly by position, so the list must not shrink without a refresh of
        // the list view.
        AddressBean info = npassList.get(postion);

        holder.my_address.setText(info.toStringWithCommName());
        // "0" shows the review tag with the normal background, and "2" shows the failure tag with
        // the failed background. Any other value sets neither, leaving whatever a recycled row
        // last showed.
        if ("0".equals(info.getIsExamine())) {
            holder.checkStateTv.setText("审核");
            holder.checkStateTv
                    .setBackgroundResource(R.drawable.common_bg_btn_noraml);
        } else if ("2".equals(info.getIsExamine())) {
            holder.checkStateTv.setText("失败");
            holder.checkStateTv
                    .setBackgroundResource(R.drawable.common_bg_btn_failed);
        }
        // An unknown role gives null and therefore an empty label.
        UserIdentityEnum uie = UserIdentityEnum.from(info.getRole());
        holder.userTypeTv.setText(uie == null ? "" : uie.getName());

        return convertView;
    }

    class ViewHolder {
        TextView my_address;
        TextView userTypeTv;
        TextView checkStateTv;
    }
}
