/*
 * Lists first-level industries, each with a nested list of its second-level names. Only the row
 * whose name equals the stored first-level selection is shown bold and expanded. Inside that row,
 * the second-level name equal to the stored second selection is highlighted. Clicks on either
 * level go to the registered listener. setCurrentIndustry only stores new selections, which take
 * effect when rows are next bound.
 */
package com.belvabex.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.view.MyListView;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.IndustryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置行业
 */

public class IndustryTypeAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<IndustryInfo> infos;
    private String firstIndustry, secondIndustry;  //记录一级和二级 选中 的值
    private Context context;
    /**
     * May be null. Both click handlers check it before calling, so clicks with no listener only
     * reach the tracking call.
     */
    private OnItemClicklistener onItemClicklistener;
    public interface OnItemClicklistener{
        void onFirstIndustryClick(int position);
        void onSecondIndustryClick(int position, String secondIndustry);
    }
    public void registOnitemClickListener(OnItemClicklistener onItemClicklistener){
        this.onItemClicklistener = onItemClicklistener;
    }
    public void remveItemClickListener(){
        if(onItemClicklistener != null){
            onItemClicklistener = null;
        }
    }

    public IndustryTypeAdapter(List<IndustryInfo> infos, String firstIndustry, String secondIndustry, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not called for it.
        return infos != null? infos.size(): 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Inflated without a parent. The holder stored as the tag lets recycled rows skip the
            // view lookups.
            convertView = inflater.inflate(R.layout.item_first_industry, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryInfo info = infos.get(position);
        holder.tvFirstIndustry.setText(info.getLevel1());  //设置一级行业名称
        // A new listener is set on every bind because recycled rows may now show a different
        // position.
        holder.tvFirstIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClicklistener != null){
                    onItemClicklistener.onFirstIndustryClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //判断当前一级行业是否获取选中状态
        boolean currFirst = !TextUtils.isEmpty(firstIndustry) && firstIndustry.equals(info.getLevel1());
        // Example: with firstIndustry "A", the row named "A" is bold, shows its sub-list and line,
        // and uses the up arrow. Every other row is plain, collapsed and uses the down arrow. A
        // null or empty selection leaves all rows collapsed.
        holder.tvFirstIndustry.setTypeface(currFirst? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);   //选中 设置粗体
        holder.listviewSecond.setVisibility(currFirst? View.VISIBLE: View.GONE);    //是否隐藏二级
        holder.lineFirst.setVisibility(currFirst ? View.VISIBLE: View.GONE);
        holder.tvFirstIndustry.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, currFirst ? R.drawable.arrow_up_grey : R.drawable.arrow_down_grey), null);
        //设置二级列表
        final  ArrayList<String> secondMore = infos.get(position).getLevel2();

        // A fresh sub-adapter is built on every bind, even for collapsed rows.
        holder.listviewSecond.setAdapter(new ListCommonAdapter<String>(context, secondMore, R.layout.item_second_industry) {
            @Override
            public void convert(ListCommonViewHolder holder, String secondMore, int postion1) {
                TextView tvSecondIndustry = (TextView) holder.getView(R.id.tv_second_industry);
                View viewFirstLine = holder.getView(R.id.view_top_line);
                tvSecondIndustry.setText(secondMore);   //二级名称
                // Reads the outer field when each sub-row binds, so the latest setCurrentIndustry
                // value applies. Matching is by name only, so the same second-level name is
                // highlighted under any first-level row that is expanded.
                boolean currSecond = !TextUtils.isEmpty(IndustryTypeAdapter.this.secondIndustry) && IndustryTypeAdapter.this.secondIndustry.equals(secondMore);  //当前二级是否选中
                tvSecondIndustry.setBackgroundColor(currSecond ?
                        ContextCompat.getColor(IndustryTypeAdapter.this.context, R.color.common_color_back_gray) : Color.TRANSPARENT);
                viewFirstLine.setVisibility(currSecond ? View.VISIBLE: View.GONE);
                tvSecondIndustry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClicklistener != null){
                            // Passes the outer row position together with the clicked second-level
                            // name.
                            onItemClicklistener.onSecondIndustryClick(position, secondMore);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_first_industry)
        TextView tvFirstIndustry;
        @BindView(R.id.listview_second)
        MyListView listviewSecond;
        @BindView(R.id.line_first)
        ImageView lineFirst;
        ViewHolder(View view) {
            // Fills the annotated fields through the generated binding class, which throws if a
            // view is missing.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Does not refresh the list. Visible rows keep their old state until they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setCurrentIndustry(String firstIndustry, String secondIndustry){
        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;
    }
}
