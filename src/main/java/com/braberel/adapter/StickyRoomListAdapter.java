/*
 * Feeds a sticky-header list of unit rooms, each row showing entrance and room number with a check
 * mark on the selected row. Rows are grouped by the first character of each room's detail string,
 * while the header itself shows the entrance number, or "#" when StringUtil.isNull reports it
 * empty. The selected position is one field set by setSelect, which redraws the list, and read by
 * getView.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.braberel.R;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.utils.StringUtil;

import java.util.List;

public class StickyRoomListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<UnitRoomInfo> mPlanDetails;
    private LayoutInflater inflater;
    /**
     * -1 selects no row; any other value checks the row at that position.
     */
    private int select = -1;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param mPlan   列表数据
     */
    public StickyRoomListAdapter(Context context, List<UnitRoomInfo> mPlan) {
        inflater = LayoutInflater.from(context);
        this.mPlanDetails = mPlan;
    }

    /**
     * 刷新listview
     */
    public void updateListView(List<UnitRoomInfo> mPlan) {
        // The selected position survives the swap and now refers to the item at that index in the
        // new list.
        this.mPlanDetails = mPlan;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mPlanDetails.size();
    }

    public Object getItem(int i) {
        return mPlanDetails.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sticky_list_item_layout, viewGroup, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.sticky_list_item_title);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.sticky_list_item_iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UnitRoomInfo bean = mPlanDetails.get(position);
        if (bean != null) {
        	// Entrance and room number are joined by one space, e.g. entrance 2 and room 301 give
        	// "2 301".
        	holder.tvName.setText(bean.getEntranceNumber() + " " + bean.getRoomNumber());
        }
        if (select == position) {
            holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            // Hiding the icon in this branch clears the mark a recycled row may still carry.
            holder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header, viewGroup, false);
            holder.text = (TextView) convertView.findViewById(R.id.header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text falls back to "#" so rooms without an entrance number still get a
        // visible label.
        if (StringUtil.isNull(mPlanDetails.get(position).getEntranceNumber())) {
            holder.text.setText("#");
        } else {
            holder.text.setText(mPlanDetails.get(position).getEntranceNumber());
        }

        return convertView;
    }

    /**
     * 获取titile索引
     */
    @Override
    public long getHeaderId(int position) {
        //返回对应的title的ID值,通过ID值归属组
        String headerTitle = mPlanDetails.get(position).getUnitRoomDetail();
        // The group id is the char code of the detail string's first character, which need not
        // match the entrance number shown in the header; the detail string must be non-empty.
        return headerTitle.charAt(0);
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView tvName;
        ImageView ivSelect;
    }
}
