/*
 * Shows recharge amount options in a ListView, each with an optional bonus red-packet note and a
 * selected or unselected look. getView recycles rows through a ButterKnife ViewHolder kept in the
 * view's tag. It binds text, visibility and colors from the ActivityListBean at the position, and
 * reports taps on a row to the listener set by registerClickListener. Selection lives in the
 * beans: the adapter only reads isSelected and never changes it.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RechargeCardAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    private List<RechargeCardInfo.DataBean.ActivityListBean> infos;

    Context context;

    public RechargeCardAdapter(Context context, List<RechargeCardInfo.DataBean.ActivityListBean> infos) {

        this.context = context;
        inflater = LayoutInflater.from(context);

        this.infos = infos;

    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final RechargeCardInfo.DataBean.ActivityListBean model = infos.get(position);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.wealth_recharge_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else{
            holder = (ViewHolder) convertView.getTag();

        }

        holder.tvDenomination.setText( model.getRechargeMoney()+"元");

        // The bonus note appears only when the red-packet amount parses above zero. For example,
        // "20" gives 20.0 > 0 and the note shows the original string, so "20.00" would print as
        // 20.00, while "0" hides the note.
        if(StringUtils.stringToDouble(model.getRedPacketMoney())>0){
            holder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            holder.tvGiveRedPackage.setText(String.format("送红包%s元", model.getRedPacketMoney()));
        }else{
            holder.tvGiveRedPackage.setVisibility(View.GONE);
        }

        // Both branches set the background and both text colors, so a recycled row never keeps the
        // previous option's highlight.
        if (model.isSelected()) {
            holder.rootView.setBackgroundResource(R.drawable.common_bg_btn_money);
            holder.tvDenomination.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.white));


        } else{
            holder.rootView.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            holder.tvDenomination.setTextColor(context.getResources().getColor(R.color.common_font_normal));
            holder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.common_font_normal));


        }

        // The click closes over this bind's position and goes to whatever listener is registered
        // at the moment it fires.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenr.onclick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;

    }


    class ViewHolder {

        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.tv_denomination)
        TextView tvDenomination;
        @BindView(R.id.tv_give_red_package)
        TextView tvGiveRedPackage;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface RootViewOnclickListenr {
        void onclick(int position);
    }

    /**
     * Only one listener is kept: registering replaces the current one, and removeClickListener
     * sets it to null.
     */
    RootViewOnclickListenr listenr;

    public void registerClickListener(RootViewOnclickListenr listenr) {
        removeClickListener();

        this.listenr = listenr;
    }

    public void removeClickListener() {
        if (listenr != null) {
            listenr = null;
        }
    }

}
