/*
 * Feeds a looping RecyclerView with operation banner images, sizing each to the screen width less
 * 30dp at a 690:216 ratio. Tapping a banner passes its entry to the listener set through
 * setOnItemClicklistener and then sends an analytics click event carrying the page, banner name,
 * id and index. Without a listener only the auto-track click call runs.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.widget.RLoopRecyclerView;

import java.util.HashMap;
import java.util.List;

public class OperationAdapter extends RLoopRecyclerView.LoopAdapter<OperationAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FocusBean> infos;
    /**
     * Null until setOnItemClicklistener is called; it gates both the callback and the banner
     * event.
     */
    OnItemClickListener listener;

    public OperationAdapter(List<FocusBean> infos, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_simpledraweeview, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindLoopViewHolder(MyViewHolder holder, final int position) {
        // A lone banner gets 15dp of left padding, otherwise 10dp.
        if (infos.size() == 1) {
            holder.allLayout.setPadding(DeviceUtils.dip2px(context, 15), 0, 0, 0);
        } else {
            holder.allLayout.setPadding(DeviceUtils.dip2px(context, 10), 0, 0, 0);
        }
        // Integer math: if the screen is 1080px wide and 30dp comes to 90px, width is 990 and
        // height is 990 * 216 / 690 = 309, with the remainder dropped.
        int width = DeviceUtils.getDisplayWidth(context) - DeviceUtils.dip2px(context, 30);
        int height = width * 216 / 690;//根据运营位规格计算出图片高度，按照690:216的高度来传
        LayoutUtils.setRelativeLayoutWH(holder.img, width, height);
        holder.img.setImage(infos.get(position).getNewsUrl());
        // A new listener is made on every bind, and it reads the list at the bound position only
        // when tapped.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(infos.get(position));
                    HashMap properties = new HashMap<>();
                    properties.put("pageName", "首页");
                    // bannerName counts from 1 while bannerIndex keeps the 0-based position.
                    properties.put("bannerName", "运营位" + (position + 1));
                    properties.put("bannerId", StringUtils.newString(infos.get(position).getFocusDetailId()));
                    properties.put("moduleName", "首页运营位");
                    properties.put("bannerIndex", String.valueOf(position));
                    // The properties and the entry's skip data go through
                    // OperateRouterUtils.getJumpType, and its result is what gets sent as
                    // common_banner_click.
                    SenSorsUtils.onV40MapEvent(context, "common_banner_click", OperateRouterUtils.getJumpType(context, properties, infos.get(position).getSkipData()));
                }
                // Runs on every tap, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        UamaImageView img;
        RelativeLayout allLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.img = itemView.findViewById(R.id.img_simple_drawee);
            this.allLayout = itemView.findViewById(R.id.all_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FocusBean focusBean);
    }

    public void setOnItemClicklistener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
