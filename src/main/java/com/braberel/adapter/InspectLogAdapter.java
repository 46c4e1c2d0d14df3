/*
 * Binds inspection records to RecyclerView rows. Each row shows year, date and time cut from the
 * finish time, a normal or abnormal status title, an optional inspector row and an optional image
 * strip. Only the first row shows the top margin view. Each bind resets every varying view because
 * holders are reused for other records.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.domain.InspectBean;
import com.braberel.utils.DayUtils;
import com.braberel.utils.Utils;
import com.braberel.view.NormalImageShowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class InspectLogAdapter extends RecyclerView.Adapter<InspectLogAdapter.SimpleItemViewHolder> {

    List<InspectBean> infos;

    Context context;

    public InspectLogAdapter(Context context, List<InspectBean> infos) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inspect_log_content, parent, false);
        return new SimpleItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleItemViewHolder holder, int position) {


        final InspectBean info = infos.get(position);

        // Only position 0 shows the extra top spacing; other rows hide it, so a holder recycled
        // from the first row loses it.
        holder.firstMargin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Year, date and time are three slices of the same finish time, picked by the index ranges
        // passed to DayUtils.
        holder.tvYear.setText(DayUtils.getWantString(info.getFinishTime(), 0, 4));
        holder.tvDate.setText(DayUtils.getWantString(info.getFinishTime(), 5, 10));
        holder.tvTime.setText(DayUtils.getWantString(info.getFinishTime(), 11, 16));

        holder.imgHead.setImage(info.getHeadImgUrl());
        // Status "1" means normal: the title uses the normal font colour and the inspector row is
        // hidden. Any other value, including null because the literal is on the left, shows the
        // abnormal title in the money colour along with the inspector's name.
        if ("1".equals(info.getInspectStatus())) {
            holder.tvTitle.setText("正常");
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            holder.rlPerson.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText("异常");
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));

            holder.rlPerson.setVisibility(View.VISIBLE);
            holder.tvPatriolName.setText(info.getInspectUsername());
            holder.imgHead.setImage(info.getHeadImgUrl());
        }
        // Null or empty image lists hide the strip, so a reused row does not keep another record's
        // images.
        if (info.getImgUrls() != null && info.getImgUrls().size() > 0) {
            holder.llImages.setImageUrls(info.getImgUrls());
            holder.llImages.setVisibility(View.VISIBLE);
        } else {
            holder.llImages.setVisibility(View.GONE);
        }

        // Rebound on every bind, so tapping opens a call dialog for this record's inspector
        // mobile. On normal records the row is hidden, so the listener cannot fire.
        holder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showTelDialog(context, info.getInspectUserMobile());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class SimpleItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvYear;

        TextView tvDate;

        TextView tvTime;

        TextView tvTitle;

        RelativeLayout rlTitle;

        NormalImageShowLayout llImages;

        UamaImageView imgHead;

        TextView tvMobile;

        TextView tvPatriolName;

        TextView tvPatrolType;

        //人员
        RelativeLayout rlPerson;

        RelativeLayout rlSchedule1;

        View firstMargin;

        View itemView;

        /**
         * Keeps its own reference to the row view and finds every child once, at creation.
         */
        protected SimpleItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            firstMargin = itemView.findViewById(R.id.first_margin);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rlTitle = itemView.findViewById(R.id.rl_title);
            llImages = itemView.findViewById(R.id.ll_images);
            imgHead = itemView.findViewById(R.id.img_head);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvPatriolName = itemView.findViewById(R.id.tv_patrol_name);
            tvPatrolType = itemView.findViewById(R.id.tv_patrol_type);
            rlPerson = itemView.findViewById(R.id.rl_person);
            rlSchedule1 = itemView.findViewById(R.id.rl_schedule1);

        }
    }
}
