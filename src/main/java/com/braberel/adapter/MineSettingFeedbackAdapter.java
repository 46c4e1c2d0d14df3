/*
 * Lists feedback entries in a ListView-style adapter, with one row for each FeedbackInfo in the
 * list passed to the constructor. The adapter keeps that list by reference. getView inflates a row
 * only when no recycled view is offered, stores the row's ViewHolder as the view tag and reuses it
 * later. It then fills the date, the suggestion text and, when a reply exists, the reply section.
 * The sender label goes through setTextInfo so that all but its first two characters are gray.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.FeedbackInfo;

import java.util.List;

public class MineSettingFeedbackAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list itself, not a copy; getCount, getItem and getView all index into it.
     */
    private List<FeedbackInfo> infos;

    public MineSettingFeedbackAdapter(Context context, List<FeedbackInfo> data) {
        mContext = context;
        infos = data;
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
        // The position doubles as the id, so an entry's id changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //第一步：得到转换后的View对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_setting_feedback_item, null);
            //第二步：得到一个ViewHolder对象
            holder = new ViewHolder(convertView);
            //第三步：得到控件
            holder.tvFeedbackContent = (TextView) convertView.findViewById(R.id.tv_feedback_content);
            // replayLayout is set only by ButterKnife.bind in the ViewHolder constructor, not by
            // these lookups.
            holder.tvFeedbackDate = (TextView) convertView.findViewById(R.id.tv_feedback_date);
            holder.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holder.tvReplyDate = (TextView) convertView.findViewById(R.id.tv_reply_date);
            holder.tvBraberel = (TextView) convertView.findViewById(R.id.tv_braberel);
            holder.rlReplay = (RelativeLayout) convertView.findViewById(R.id.rl_replay);

            //第四步：将ViewHolder对象绑定到View上
            convertView.setTag(holder);
        } else {
            //第五步：复用时从View上取出ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }

        //第六步：对控件进行赋值,内容等
        FeedbackInfo info = infos.get(position);
        // The label string needs at least two characters, since setTextInfo starts its span at
        // index 2.
        holder.tvBraberel.setText(setTextInfo(mContext.getString(R.string.mine_setting_feedback_history_braberel)));
        holder.tvFeedbackContent.setText(info.getSuggestion());
        holder.tvFeedbackDate.setText(info.getIntime());

        // A recycled row may still show a previous reply, so the empty branch must hide the
        // section explicitly. A null or empty reply shows no reply section at all.
        if (!TextUtils.isEmpty(info.getReply())) {
            holder.replayLayout.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(info.getReply());
            holder.tvReplyDate.setText(info.getReplyTime());
        } else {
            holder.replayLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Colors characters from index 2 to the end gray. For a six-character label, indexes 2 to 5
     * turn gray and the first two keep the TextView color. A string shorter than two characters
     * makes setSpan throw, because the start would exceed the end.
     */
    private SpannableString setTextInfo(String str) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_font_gray));
        spannableString.setSpan(span, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Filled by the generated ViewBinding class when the constructor calls ButterKnife.bind; a
     * missing id fails at that point.
     */
    static class ViewHolder {
        @BindView(R.id.tv_feedback_date)
        TextView tvFeedbackDate;
        @BindView(R.id.tv_feedback_content)
        TextView tvFeedbackContent;
        @BindView(R.id.tv_braberel)
        TextView tvBraberel;
        @BindView(R.id.tv_reply_date)
        TextView tvReplyDate;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.rl_replay)
        RelativeLayout rlReplay;
        @BindView(R.id.replay_layout)
        LinearLayout replayLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
