/*
 * Supplies the rows of the region picker list: each Area.DataBean is drawn with the
 * mine_address_select_pop_listview layout, and convert copies only the item's name into the text
 * view with id item.
 */
package com.braberel.activity.location;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.Area;

import java.util.List;

/**
 * 城市选择二级
 */
class MineAddressSelectPopAdapter extends BaseQuickAdapter<Area.DataBean, BaseViewHolder> {
    public MineAddressSelectPopAdapter(Context context, List<Area.DataBean> data) {
        super(R.layout.mine_address_select_pop_listview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area.DataBean item) {
        helper.setText(R.id.item, item.getName());
    }
}
