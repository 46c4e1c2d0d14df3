/*
 * Feeds a sticky-header list of garden build entries, one row per item with a name and a check
 * mark on the selected row. Rows are grouped by the first character of each item's pin label:
 * getHeaderId turns that character into a header id, and getHeaderView shows the full label as the
 * header text. A section index maps character codes to positions and back, so a side letter bar
 * can jump into the list. The selected position lives in one field shared by setSelect and
 * getView, and changing it or the list redraws through notifyDataSetChanged.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.braberel.R;
import com.braberel.domain.GardenBuildInfo;

import java.util.List;

public class StickyListBuildAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private List<GardenBuildInfo> mPlanDetails;
    private LayoutInflater inflater;
    /**
     * Position of the checked row; -1 matches no position, so no row shows the check icon until
     * setSelect is called.
     */
    private int select = -1;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param mPlan   列表数据
     */
    public StickyListBuildAdapter(Context context, List<GardenBuildInfo> mPlan) {
        inflater = LayoutInflater.from(context);
        this.mPlanDetails = mPlan;
    }

    /**
     * 刷新listview
     */
    public void updateListView(List<GardenBuildInfo> mPlan) {
        // Keeps the given list itself rather than a copy and redraws; the selected position is not
        // reset, so it now points at whatever item sits at that index in the new list.
        this.mPlanDetails = mPlan;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPlanDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return mPlanDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        View view = convertView;
        // A fresh row is inflated only when no recycled view is offered; the holder stored in the
        // tag saves the findViewById lookups each time that view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticky_list_item_layout, viewGroup, false);
            holder.tvName = (TextView) view.findViewById(R.id.sticky_list_item_title);
            holder.ivSelect = (ImageView) view.findViewById(R.id.sticky_list_item_iv_selected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GardenBuildInfo bean = mPlanDetails.get(position);
        if (bean != null) {
            holder.tvName.setText(bean.getName());
        }
        // Visibility is set in both branches because a recycled row may still show the icon from
        // its previous position.
        if (select == position) {
            holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.header, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.header_title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        String headerTitle = mPlanDetails.get(position).getGardenPin();
        holder.text.setText(headerTitle);

        return view;
    }

    /**
     * 获取titile索引
     */
    @Override
    public long getHeaderId(int position) {
        //返回对应的title的ID值,通过ID值归属组
        String headerTitle = mPlanDetails.get(position).getGardenPin();
        // The char code of the label's first character is the group id, e.g. "A1" gives 65, so all
        // labels starting with A share one header; the label must be non-empty.
        return headerTitle.charAt(0);
    }

    /**
     * 查找分组标识与section相同的第一个位置，找不到返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Treats the section as a char code and matches a label that starts with that
            // character, such as "A1" for section 65.
            if (mPlanDetails.get(i).getGardenPin().startsWith(String.valueOf((char) section))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回该位置排序字母的首字符
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the sort letter's first character, e.g. "B" gives 66, which
        // getPositionForSection then matches against the first character of the pin label, a
        // different field.
        return mPlanDetails.get(position).getSortLetters().charAt(0);
    }

    //section位置索引表
    @Override
    public Object[] getSections() {
        return null;
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView tvName;
        ImageView ivSelect;
    }
}
