/*
 * Binds tabloid news entries into rows with a date column, a title and an optional picture. A row
 * shows its date group only when its date differs from the previous entry's, and an entry marked
 * today shows a today label in place of day and month. Day, month and date strings come from
 * parsing the entry's intime, and a failed parse is logged and turned into an empty string. A tap
 * tells the record listener, if one is registered, then opens the entry's operate page.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 小报
 */
public class TabloidAdapter extends RecycleCommonAdapter<FocusBean> {
    private Context context;
    /**
     * Same list handed to the parent adapter; convert reads it at position - 1 to compare dates.
     */
    private List<FocusBean> focusBeanList;
    OnRecycleItemClickRecordListener listener;

    public TabloidAdapter(Context context, List<FocusBean> datas,
                          int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.focusBeanList = datas;

    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final FocusBean item, int position) {
        if (position > 0) {
            // Both sides are yyyy-MM-dd strings of equal length, so endsWith holds only for the
            // same day, or when the previous date failed to parse and came back empty.
            if (getDate(item.getIntime()).endsWith(getDate(focusBeanList.get(position - 1).getIntime()))) {
                //判断当前日期跟上一个日期是否同一天
                holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
        }

        if (item.isToday()) {
            holder.setText(R.id.tv_tabloid_item_day, context.getString(R.string.tabloid_today))
                    .setText(R.id.tv_tabloid_item_month, "");
        } else {
            holder.setText(R.id.tv_tabloid_item_day, getDateDay(item.getIntime()))
                    .setText(R.id.tv_tabloid_item_month, getDateMonth(item.getIntime()) + context.getString(R.string.tabloid_month));
        }
        holder.setText(R.id.tv_tabloid_item_content, item.getNewTitle())
                .setUamaImage(R.id.uiv_tabloid_item, item.getNewsUrl());

        // TextUtils.isEmpty treats null and empty alike, hiding the picture either way.
        holder.setViewVisible(R.id.uiv_tabloid_item, !TextUtils.isEmpty(item.getNewsUrl()));

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (listener != null) {
                    listener.recordClick(item);
                }
                // Routing runs whether or not a record listener is set.
                OperateRouterUtils.goOperatePage(context, item.getSkipData());
            }
        });
    }

    private String getDateDay(String date) {
        String newDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = simpleDateFormat.parse(date);
            // Parsing first means only a string that parses yields text; characters 8 to 10 of the
            // reformatted yyyy-MM-dd HH:mm:ss string are the two-digit day.
            newDate = simpleDateFormat.format(d).substring(8, 10);
        } catch (Exception e) {
            Log.i("tabloid", String.valueOf(e.getMessage()));
        }
        return newDate;
    }

    private String getDateMonth(String date) {
        String newDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = simpleDateFormat.parse(date);
            // Characters 5 to 7 are the two-digit month with its leading zero kept, such as 05,
            // which the month label string follows.
            newDate = simpleDateFormat.format(d).substring(5, 7);
        } catch (Exception e) {
            Log.i("tabloid", String.valueOf(e.getMessage()));
        }
        return newDate;
    }

    private String getDate(String date) {
        String newDate = "";
        try {
            // Only the leading date has to match: DateFormat.parse stops after yyyy-MM-dd and
            // ignores the time that follows.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = simpleDateFormat.parse(date);
            newDate = simpleDateFormat.format(d);
        } catch (Exception e) {
            Log.i("tabloid", String.valueOf(e.getMessage()));
        }
        return newDate;
    }

    public interface OnRecycleItemClickRecordListener {
        void recordClick(FocusBean focusBean);
    }

    public void registRecordListener(OnRecycleItemClickRecordListener listener) {
        this.listener = listener;
    }

    public void removeRecordListener() {
        if (listener != null) {
            // After this, taps only route and record nothing.
            listener = null;
        }
    }
}
