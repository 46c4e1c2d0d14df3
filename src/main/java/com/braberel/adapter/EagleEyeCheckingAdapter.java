/*
 * Shows a list of camera-group applications, each row displaying the group name and the
 * application time. The backing list may be null, which yields zero rows. It can be swapped with
 * setList. A MembersChangeListener can be registered and cleared, with one held at a time.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MembersChangeListener;

import java.util.List;

public class EagleEyeCheckingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;

    MembersChangeListener listener;

    /**
     * Clears any previous listener before storing the new one.
     */
    public void regiestListener(MembersChangeListener l) {
        removeListener();
        this.listener = l;
    }

    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public EagleEyeCheckingAdapter(Context context, List<EZCameraApplyInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void setList(List<EZCameraApplyInfo> infos) {
        this.infos = infos;
    }


    List<EZCameraApplyInfo> infos;

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position while infos is
        // null.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;

        if (convertView == null) {
            hold = new ViewHolder();
            convertView = inflater.inflate(R.layout.eagle_eye_checking_item, null);
            hold.group_name = (TextView) convertView.findViewById(R.id.group_name);
            hold.apply_time = (TextView) convertView.findViewById(R.id.apply_time);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        // Row text is set on every bind so that recycled views show the current application.
        EZCameraApplyInfo info = infos.get(position);
        hold.group_name.setText(info.getGroupName());
        hold.apply_time.setText(info.getApplyTime());
        return convertView;
    }

    class ViewHolder {
        TextView group_name;
        TextView apply_time;
    }
}
