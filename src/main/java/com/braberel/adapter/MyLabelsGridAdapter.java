/*
 * Lays out WorkRoomTagInfo labels as a three-column grid of toggle buttons, drawing a button as
 * selected when its isSelect is "1". Clicking a button flips isSelect between "0" and "1" and
 * mirrors the change in the addInfos list of the MyLabelExchangeActivity passed to setActivity.
 * notifyDataSetChanged then redraws every button so its style follows the new flag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;

public class MyLabelsGridAdapter extends BaseAdapter {

    private ArrayList<WorkRoomTagInfo> infos;
    private Context mContext;
    /**
     * Assigned by getView before setSelect or setNoSelect run, because those helpers style
     * whichever holder this field holds at that moment.
     */
    ViewHolder holder = null;
    private MyLabelExchangeActivity activity;

    public MyLabelsGridAdapter(Context mContext, ArrayList<WorkRoomTagInfo> infos) {
        this.mContext = mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.write_room_grid_item, null);
            holder = new ViewHolder();
            holder.tag_btn = convertView.findViewById(R.id.tag_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any value other than "1", including null, draws the unselected style.
        String isSelect = infos.get(position).getIsSelect();
        if (null != isSelect && "1".equals(isSelect)) {
            setSelect();
        } else {
            setNoSelect();
        }
        holder.tag_btn.setText(infos.get(position).getLabel());
        // Width is 25.8% of the display width. Height is 20.6% of the display width truncated to
        // an int, then multiplied by 0.418 and truncated again. For example, a 1080-pixel-wide
        // display gives 278 by 93 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (DeviceUtils.getDisplayWidth(mContext) * 0.258), (int) ((int) (DeviceUtils.getDisplayWidth(mContext) * 0.206) * 0.418));
        // Column within a row of three: 0 aligns left, 2 aligns right and 1 is centred. For
        // example, position 7 gives 1, the middle column.
        int p = position % 3;
        if (p == 0) {//针对每一行的第一列，让它位于该行的最左侧
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (p == 2) {//针对每一行的最后一列，让它位于父控件的最右侧
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        } else {//非左右侧的控件均居中显示
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        holder.tag_btn.setLayoutParams(params);
        // A new listener is attached on every bind so that a recycled button acts on its current
        // position.
        holder.tag_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only the exact value "0" takes the select branch; any other value, including
                // null, is treated as selected and cleared to "0".
                if ("0".equals(infos.get(position).getIsSelect())) {
                    // If addInfos already holds six or more entries, a new selection is refused,
                    // so at most six labels can be picked.
                    if (activity.addInfos != null && activity.addInfos.size() > 5) {
                        ToastUtil.show("最多选择6个");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    infos.get(position).setIsSelect("1");
                    if (activity != null) {
                        activity.addInfos.add(infos.get(position));
                    }
                } else {
                    infos.get(position).setIsSelect("0");
                    if (activity != null && activity.addInfos.size() > 0) {
                        for (int i = 0; i < activity.addInfos.size(); i++) {
                            // Removes only the first addInfos entry with the same label text,
                            // matching by label rather than by object.
                            if (activity.addInfos.get(i).getLabel().equals(infos.get(position).getLabel())) {
                                activity.addInfos.remove(i);
                                break;
                            }
                        }
                    }
                }

                // Redraws all rows so that the toggled button's style matches its new flag.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    private void setSelect() {
        holder.tag_btn.setTextColor(mContext.getResources().getColor(R.color.common_color_back_white));
        holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
    }

    private void setNoSelect() {
        holder.tag_btn.setTextColor(mContext.getResources().getColor(R.color.common_font_normal));
        holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
    }


    class ViewHolder {
        TextView tag_btn;
    }

    /**
     * Must be called before any click, since the select branch reads activity.addInfos directly.
     */
    public void setActivity(MyLabelExchangeActivity activity) {
        this.activity = activity;
    }
}
