/*
 * Shows each AddressInfo as "community-address" text beside a choice icon. Entries whose isDefault
 * flag is set get a different text colour and a different icon.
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
import com.braberel.domain.AddressInfo;
import com.braberel.listen.ReMoveLocListen;

import java.util.List;

public class CannotOpenPayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    List<AddressInfo> address;
    ReMoveLocListen dataListener;

    public CannotOpenPayAdapter(Context context, List<AddressInfo> address) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.address = address;
    }

    /**
     * Clears any earlier listener before storing the new one, so only one is held at a time.
     */
    public void regiestListener(ReMoveLocListen dataListener) {
        removeListener();
        this.dataListener = dataListener;

    }


    /**
     * Leaves no listener held; calling it when none is registered has no effect.
     */
    public void removeListener() {
        if (dataListener != null)
            dataListener = null;

    }

    @Override
    public int getCount() {
        return address.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView my_address;
        ImageView iv_choose;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.item_donot_open_pay, null);
            vh.my_address = (TextView) view.findViewById(R.id.my_address);
            vh.iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        AddressInfo addressInfo = address.get(i);

        // For example, community "Park" and address "B2" give "Park-B2"; a null part is printed as
        // "null" by String.format.
        vh.my_address.setText(String.format("%s-%s",addressInfo.getCommunityName(),addressInfo.getAddress()));


        // Both branches set the text colour and the icon, because a reused row may still show the
        // other state.
        if (addressInfo.isDefault()) {
            vh.my_address.setTextColor(context.getResources().getColor(R.color.can_not_pay_text_color));
            vh.iv_choose.setBackgroundResource(R.drawable.choose_can_not_selected);
        } else {
            vh.iv_choose.setBackgroundResource(R.drawable.choose);
            vh.my_address.setTextColor(context.getResources().getColor(R.color.common_font_normal));
        }
        return view;
    }
}
