/*
 * Shows open group-buy entries in a RecyclerView, each with the leader's name and avatar, the
 * number of members still needed and, while time remains, a live countdown. Tapping a row posts a
 * GroupJoinEvent with the group id on the default EventBus. A countdown that runs out hides its
 * text and posts a GroupCountDownOverEvent. Each ViewHolder owns at most one running timer,
 * cancelled before a new one is made, and every started timer is also kept in a map so
 * cancelAllTimers can stop them together.
 */
package com.braberel.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.GroupBooking;
import com.braberel.activity.business.product.sku.event.GroupCountDownOverEvent;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailGroupBuyAdapter extends RecyclerView.Adapter<ProductDetailGroupBuyAdapter.ViewHolder> {
    private List<GroupBooking> mDatas;
    /**
     * Keyed by the hash code of the row's time TextView, so a rebound holder overwrites its own
     * entry and the map keeps the newest timer per row view.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The context argument is not kept; layouts are inflated from the parent's context.
     */
    public ProductDetailGroupBuyAdapter(Context context, List<GroupBooking> mDatas) {
        this.mDatas = mDatas;
        countDownMap = new SparseArray<CountDownTimer>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_waiting_group_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GroupBooking item = mDatas.get(position);
        // Binding stops early here; the recycled row's texts, listener and timer are cleared
        // first.
        if (item.getGroupHeadBean() == null) {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            holder.name.setText("");
            holder.num.setText("");
            holder.item_layout.setOnClickListener(null);
            holder.timeTv.setVisibility(View.GONE);
            return;
        }
        holder.name.setText(item.getGroupHeadBean().getNickname());
        holder.num.setText("还差" + item.getNeedMemberCount() + "人");
        holder.head.setImage(item.getGroupHeadBean().getHeadPicName());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A remaining time of zero or less hides the countdown and starts no timer.
        if (item.getFailureCompareTime() > 0) {
            long failureCompareTime = item.getFailureCompareTime();
            // Cancelling first stops the old timer from writing into the row after it has been
            // rebound to another item.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // The remaining time is in seconds and is scaled to milliseconds, with one tick per
            // second. The callbacks write through the captured holder, so they update whatever
            // item the row now shows.
            holder.countDownTimer = new CountDownTimer(failureCompareTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down; for example, 90500 ms gives 90.
                    int timeNum = (int) (millisUntilFinished / 1000);
                    holder.timeTv.setText(getMinuteSecond(timeNum));
                }

                @Override
                public void onFinish() {
                    holder.timeTv.setText("");
                    holder.timeTv.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GroupCountDownOverEvent());
                }
            }.start();
            // Because keys are replaced, the map holds one timer per time view, not one per item.
            countDownMap.put(holder.timeTv.hashCode(), holder.countDownTimer);
            holder.timeTv.setVisibility(View.VISIBLE);
        } else {
            holder.timeTv.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;
        public TextView name;
        public TextView num;
        public UamaImageView head;
        public CountDownTimer countDownTimer;
        public RelativeLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.tv_failure_time);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.num);
            head = itemView.findViewById(R.id.head);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds. Minutes and seconds get a leading zero below
     * 10 but hours do not, so 3725 becomes 1:02:05 after the prefix.
     */
    private static String getMinuteSecond(long timeNum) { // 计算显示的格式
        long hours = timeNum / 3600;
        long minute = timeNum % 3600 / 60;
        long second = timeNum % 60;
        return "剩余" + hours + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0"
                + second : "" + second);
    }

    /**
     * Cancels every stored timer but leaves the entries in the map; a null map is ignored.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
