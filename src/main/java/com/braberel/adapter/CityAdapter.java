/*
 * Lists CityInfo entries by name, with a letter header above the first city of each sort letter,
 * and ticks the row at the selected index. The headers rely on the list being sorted so that
 * cities with the same sort letter sit next to each other. getSectionForPosition turns a row into
 * the char code of its sort letter, and getPositionForSection scans from the top for the first row
 * whose upper-cased sort letter has that code. updateListView swaps in a new list and redraws,
 * while setSelect only stores the index.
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

import com.braberel.R;
import com.braberel.domain.CityInfo;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityInfo> list = null;
    private Context mContext;
    /**
     * -1 matches no row, so nothing is ticked until setSelect is called.
     */
    private int select = -1;// 选中位置

    public CityAdapter(Context mContext, List<CityInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list view asks again for
     * the count and the rows.
     */
    public void updateListView(List<CityInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelect(int n){
        select = n;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        CityInfo cityInfo = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.choose_item_adapter, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.iv_selected = (ImageView) view
                    .findViewById(R.id.iv_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 获取首字母的assii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example: with sort letters A, A, B, row 1 has section 'A' (65) and the scan returns
            // row 0, so only rows 0 and 2 show a header.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(cityInfo.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // Unselected rows use INVISIBLE, so the tick keeps its space and the titles do not shift.
        if(select == position){
            viewHolder.iv_selected.setBackgroundResource(R.drawable.tick_icon_green);
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_selected.setVisibility(View.INVISIBLE);
        }
        return view;

    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView tvHead;
        ImageView iv_selected;

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that getView runs for every row it binds; it returns -1 when no row has
        // that letter. Every sort letter must be non-null and non-empty, or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the sort letter as it is, without upper-casing it.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns the first character after trimming, upper-cased, if it is A to Z, otherwise "#". For
     * example, " beijing" gives "B" and "123" gives "#"; an empty or blank string makes substring
     * throw.
     */
    private String getAlpha(String str) {
        String tmp = str.trim().substring(0, 1).toUpperCase();
        if (tmp.matches("[A-Z]")) {// 正则表达式
            return tmp;
        } else {
            return "#";
        }
    }

}
