/*
 * Binds each MyReceiverAddress into the my_receiver_address_item row through ListCommonAdapter's
 * convert. It fills the text fields and toggles three markers.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.View;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.MyReceiverAddress;

import java.util.List;

/**
 * 我的收货地址列表：收货人、电话、地址；可编辑的地址（非小区默认地址）显示箭头，已失效的显示失效标记
 */
public class MyReceiverAddressAdapter extends ListCommonAdapter<MyReceiverAddress> {

    public MyReceiverAddressAdapter(Context context, List<MyReceiverAddress> infos) {
        super(context, infos, R.layout.my_receiver_address_item);
    }

    @Override
    public void convert(ListCommonViewHolder holder, MyReceiverAddress item, int position) {
        // The address line is the formatted area part directly followed by the formatted detail
        // part, with no separator added here.
        holder.setText(R.id.tv_receiver_name, item.getReceiveUser())
                .setText(R.id.tv_receiver_tel, item.getPhone())
                .setText(R.id.tv_address, StringUtils.splitFormatReceiverAddress(item.getAreaAddr())
                        + StringUtils.splitFormatReceiverAddress(item.getDetailAddr()));
        // isCommunity 0 hides the arrow, and any other value shows it.
        holder.getView(R.id.arrow_img).setVisibility(item.getIsCommunity() == 0 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.no_valid_img).setVisibility(item.isVerifyStatus() ? View.GONE : View.VISIBLE);
        // The choose marker of the shared row layout is always hidden in this list.
        holder.getView(R.id.layout_choose).setVisibility(View.GONE);
    }
}
