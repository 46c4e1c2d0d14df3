/*
 * Renders a chat conversation in which each row holds both a left and a right layout, with only
 * one shown. The sender of each message is compared with the current user from DataConstants.
 * Other users' messages fill the left side and the current user's own messages fill the right
 * side. Each side has its own avatar, time, text and a spacer that shows only on the first row.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class PrivateMessagedapter extends BaseAdapter {

    List<MessageInfo> infos;
    private LayoutInflater inflater;
    private Context context;

    public PrivateMessagedapter(Context context, List<MessageInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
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

        // Read before the view is prepared, so the list must be non-null and hold a message at
        // every position.
        final MessageInfo info = infos.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_list_item, null);
            holder = new ViewHolder();
            // The side layouts are found first and their children are looked up inside them, since
            // each side has its own time, content and avatar views.
            holder.leftLayout = convertView.findViewById(R.id.left_layout);
            holder.rightLayout = convertView.findViewById(R.id.right_layout);
            holder.tvSendTime = holder.rightLayout.findViewById(R.id.tv_sendtime);
            holder.tvContent = holder.rightLayout.findViewById(R.id.tv_chatcontent);
            holder.icon = holder.rightLayout.findViewById(R.id.iv_userhead);
            holder.space_view = holder.rightLayout.findViewById(R.id.space_view);

            holder.left_tv_sendtime = holder.leftLayout.findViewById(R.id.left_tv_sendtime);
            holder.left_tv_chatcontent = holder.leftLayout.findViewById(R.id.left_tv_chatcontent);
            holder.left_iv_userhead = holder.leftLayout.findViewById(R.id.left_iv_userhead);
            holder.left_view = holder.leftLayout.findViewById(R.id.left_view);


            // 将 ViewHolder 对象储存在存储用视图之内，以便日后使用
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Requires a current user set in DataConstants and a user id on every message; equal ids
        // mean the message is the current user's own.
        if (!info.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            // Only the very first row shows the spacer, on whichever side is visible.
            if (position == 0) {
                holder.left_view.setVisibility(View.VISIBLE);
            } else {
                holder.left_view.setVisibility(View.GONE);
            }
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            FrescoUtils.loadUrl(context, holder.left_iv_userhead, info
                    .getHeadPicName());

            // The time shown keeps the characters from index 5 up to 16, so a non-empty time
            // string needs at least 16 characters.
            if (!TextUtils.isEmpty(info.getUpdatetime()))
                holder.left_tv_sendtime.setText(info.getUpdatetime().substring(5, 16));
            holder.left_tv_chatcontent.setText(info.getMsgContent());


        } else {
            // The same layout rules, mirrored for the current user's own messages.
            if (position == 0) {
                holder.space_view.setVisibility(View.VISIBLE);
            } else {
                holder.space_view.setVisibility(View.GONE);
            }
            // Both sides get an explicit visibility on every bind, since a recycled row may have
            // shown the other side.
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);

            FrescoUtils.loadUrl(context, holder.icon, info
                    .getHeadPicName());

            if (!TextUtils.isEmpty(info.getUpdatetime()))
                holder.tvSendTime.setText(info.getUpdatetime().substring(5, 16));

            holder.tvContent.setText(info.getMsgContent());

        }
        return convertView;
    }

    class ViewHolder {
        private View leftLayout;
        private View rightLayout;
        private View space_view;
        private View left_view;
        public UamaImageView left_iv_userhead;
        public TextView left_tv_sendtime;
        public TextView left_tv_chatcontent;
        public TextView tvSendTime;
        public UamaImageView icon;
        public TextView tvContent;
    }
}
