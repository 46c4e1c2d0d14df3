/*
 * Drives an expandable list of EZCameraApplyInfo groups, each with exactly one child row holding
 * its description. Tapping a group's check icon flips the info's selected flag and swaps the icon.
 * It also adds the info to or removes it from selectedInfos, the list the caller passed in, so the
 * caller reads the choices from that shared list. Group and child views are bound from infos by
 * group position, and the group arrow points up while a group is expanded.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class EagleEyeApplyAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    Context context;
    List<EZCameraApplyInfo> infos;
    List<EZCameraApplyInfo> selectedInfos;

    public EagleEyeApplyAdapter(Context context, List<EZCameraApplyInfo> infos, List<EZCameraApplyInfo> selectedInfos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        this.selectedInfos = selectedInfos;
    }

    /**
     * Replaces the groups without redrawing, so call notifyDataSetChanged afterwards;
     * selectedInfos is left untouched and may still hold infos that are no longer listed.
     */
    public void setList(List<EZCameraApplyInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, while getGroupView and getChild still index infos
        // directly.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has one child, the description row, so the child index passed in is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return infos;
    }

    @Override
    public Object getChild(int i, int i1) {
        return infos.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id reuses the group position, since each group has exactly one child.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private class GroupViewHolder {
        TextView group_name;
        ImageView arrow;
        ImageView online_choose;
    }

    private class ChildViewHolder {

        TextView introduce;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        if (null == view) {
            view = inflater.inflate(R.layout.eagle_eye_apply_item, null);
        }
        // A new holder is built on every call and never stored as a tag, so findViewById runs each
        // time a group is bound.
        final GroupViewHolder holder = new GroupViewHolder();
        holder.group_name = (TextView) view.findViewById(R.id.group_name);
        holder.arrow = (ImageView) view.findViewById(R.id.img_arrow);
        holder.online_choose = (ImageView) view.findViewById(R.id.online_choose);

        final EZCameraApplyInfo info = infos.get(i);
        holder.group_name.setText(info.getGroupName());

        if (info.isSelected()) {
            holder.online_choose.setImageResource(R.drawable.mine_setting_feedback_checked);

        } else {
            holder.online_choose.setImageResource(R.drawable.mine_setting_feedback_unchecked);
        }
        // A new listener replaces any earlier one on a reused icon, so it always acts on the info
        // bound to this row.
        holder.online_choose.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (info.isSelected()) {
                    info.setSelected(false);
                    holder.online_choose.setImageResource(R.drawable.mine_setting_feedback_unchecked);
                    // Infos are added only while unselected and removed only while selected. So if
                    // the flags start out matching selectedInfos, each info appears in it at most
                    // once.
                    selectedInfos.remove(info);
                } else {
                    holder.online_choose.setImageResource(R.drawable.mine_setting_feedback_checked);
                    info.setSelected(true);
                    selectedInfos.add(info);

                }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // b is the expanded state the list passes in for this group.
        if (b) {
            holder.arrow.setImageResource(R.drawable.arrow_up_grey);
        } else {
            holder.arrow.setImageResource(R.drawable.arrow_down_grey);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (null == view) {
            view = inflater.inflate(R.layout.eagle_apply_child_item, null);
        }
        final ChildViewHolder holder = new ChildViewHolder();

        holder.introduce = (TextView) view.findViewById(R.id.eagle_introduce);
        // Two tab characters indent the first line of the description.
        holder.introduce.setText("\t\t" + infos.get(groupPosition).getDescription());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows cannot be selected, so tapping the description row does nothing through the
        // list.
        return false;
    }
}
