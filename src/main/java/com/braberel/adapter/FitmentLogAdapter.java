/*
 * Binds decoration-log entries to RecyclerView rows. Each row shows the date and time taken from
 * the real end time, the stage name, a head image, an optional remark that a decorator has entered
 * the area, an optional inspector row and an optional image strip. Rows are inflated against the
 * parent without attaching. Each bind rewrites every varying view because holders are reused for
 * other entries.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.domain.FitmentLogBean;
import com.braberel.utils.DayUtils;
import com.braberel.utils.Utils;
import com.braberel.view.NormalImageShowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class FitmentLogAdapter extends RecyclerView.Adapter<FitmentLogAdapter.SimpleItemViewHolder> {

    List<FitmentLogBean> infos;

    Context context;

    public FitmentLogAdapter(Context context, List<FitmentLogBean> infos) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fitment_log_content, parent, false);
        return new SimpleItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleItemViewHolder holder, int position) {


        final FitmentLogBean info = infos.get(position);
        // Date and time are two slices of the same end time, picked by the index ranges passed to
        // DayUtils.
        holder.tvDate.setText(DayUtils.getWantString(info.getRealEndTime(), 5, 10));
        holder.tvTime.setText(DayUtils.getWantString(info.getRealEndTime(), 11, 16));
        holder.tvTitle.setText(info.getStageName());
        holder.imgHead.setImage(ImageUtil.getImageSmallUrl(info.getHeadImgUrl()));
        //装修人备注
        if(info.getDecorationStatus()==1){
            holder.tvRemark.setVisibility(View.VISIBLE);

            // The prefix "装修人员: " is six characters, so the name starts at index 6. With a
            // two-character name the colour span covers 6 to 8, exclusive at both ends, so text
            // inserted at its edges would not take the colour.
            SpannableStringBuilder builder = new SpannableStringBuilder("装修人员: "+info.getDecorationUsername()+" 已经进入园区");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_font_normal));
            builder.setSpan(redSpan, 6, 6 + info.getDecorationUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvRemark.setText(builder);

        }else{
            holder.tvRemark.setVisibility(View.GONE);
        }

        // A result of 1 hides the inspector row; any other value shows the inspector's name, and
        // tapping the row opens a call dialog for the inspector's phone.
        if (info.getResult() == 1) {
            holder.rlPerson.setVisibility(View.GONE);
        } else {
            holder.rlPerson.setVisibility(View.VISIBLE);
            holder.tvPatriolName.setText(info.getInspectUsername());
        }

        // A null or empty image list hides the strip, so a reused row does not keep a previous
        // entry's images.
        if (info.getImgUrls() != null && info.getImgUrls().size() > 0) {
            holder.llImages.setImageUrls(info.getImgUrls());
            holder.llImages.setVisibility(View.VISIBLE);
        } else {
            holder.llImages.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so it captures this row's entry rather than the one
        // a recycled holder last showed.
        holder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showTelDialog(context,info.getInspectUserPhone());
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

        TextView tvDate;

        TextView tvTime;

        TextView tvTitle;

        RelativeLayout rlTitle;

        TextView tvRemark;

        NormalImageShowLayout llImages;

        UamaImageView imgHead;

        TextView tvMobile;

        TextView tvPatriolName;

        TextView tvPatrolType;
        //首末分割线
        View vLineEnd;
        //人员
        RelativeLayout rlPerson;

        RelativeLayout rlSchedule1;

        /**
         * Looks up every child view once, when the row is created, so binding only sets values.
         */
        protected SimpleItemViewHolder(View view) {
            super(view);

            tvDate = view.findViewById(R.id.tv_date);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
            rlTitle = view.findViewById(R.id.rl_title);
            tvRemark = view.findViewById(R.id.tv_remark);
            llImages = view.findViewById(R.id.ll_images);
            imgHead = view.findViewById(R.id.img_head);
            tvMobile = view.findViewById(R.id.tv_mobile);
            tvPatriolName = view.findViewById(R.id.tv_patrol_name);
            tvPatrolType = view.findViewById(R.id.tv_patrol_type);
            vLineEnd = view.findViewById(R.id.v_line_end);
            rlPerson = view.findViewById(R.id.rl_person);
            rlSchedule1 = view.findViewById(R.id.rl_schedule1);

        }
    }
}
