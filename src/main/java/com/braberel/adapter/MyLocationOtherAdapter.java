/*
 * Lists the neighbours at an address. Each row has a portrait loaded by Glide, the name, the user
 * type with phone text, and a report button. The button is hidden on the current user's own row,
 * taken from DataConstants. On other rows it passes the row's position to the LocationListen set
 * through regiestListener.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.domain.NeighbourOtherInfo;
import com.braberel.listen.LocationListen;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;

import java.util.List;

public class MyLocationOtherAdapter extends BaseAdapter {
    Context context;
    List<NeighbourOtherInfo> infos;
    LocationListen listener;

    private LayoutInflater inflater;

    public MyLocationOtherAdapter(Context context, List<NeighbourOtherInfo> infos) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context =context;
    }

    /**
     * Replaces any earlier listener, so only the latest one receives report callbacks.
     */
    public void regiestListener(LocationListen listener) {
        removeListener();
        this.listener = listener;
    }

    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }


    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; the listener receives positions and resolves rows from its own
        // data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Views are looked up once here and cached in the holder stored as the row's tag.
            convertView = inflater.inflate(R.layout.my_location_other_item, null);
            holder.pic = convertView.findViewById(R.id.pic);
            holder.name = convertView.findViewById(R.id.name);
            holder.tvTel = convertView.findViewById(R.id.tv_tel);
            holder.report = convertView.findViewById(R.id.report);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NeighbourOtherInfo info = infos.get(position);

        // The default portrait shows while the image loads and also when the load fails.
        Glide.with(context).load(info.getHeadPicName())
                .error(R.mipmap.default_portrait)
                .placeholder(R.mipmap.default_portrait).into(holder.pic);

        holder.name.setText(info.getUserName());
        // The phone text is whatever StringUtils.getUserInvisPhone returns for the mobile number,
        // shown in brackets after the user type.
        holder.tvTel.setText(String.format("%s(手机：%s)",  info.getUserType(),StringUtils.getUserInvisPhone(info.getMobileNum())));

        // Compares this row's user id with the signed-in user's id; getUserId must be non-null for
        // the comparison.
        if(info.getUserId().equals(DataConstants.getCurrentUser().getUserId())){
            holder.report.setVisibility(View.GONE);
        }else {
            holder.report.setVisibility(View.VISIBLE);

            // The text and listener are reset on each bind so that a recycled row reports its
            // current position.
            holder.report.setText("举报");
            holder.report.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Called without a null check, so a listener must be registered before the
                    // tap.
                    listener.report(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        ImageView pic;
        TextView name;
        TextView tvTel;
        TextView report;
    }

}
