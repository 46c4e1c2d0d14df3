/*
 * Lists private message conversations as rows with an avatar, unread badge, last message text,
 * time and user name. The list comes from the two-argument constructor or from setList. The
 * one-argument constructor needs setList before any count is asked.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class PrivateMsgAdapter extends BaseAdapter {

    /**
     * Stays null after the one-argument constructor until setList is called, and getCount reads it
     * without a check.
     */
    List<MessageInfo> infos;
    private LayoutInflater inflater;
    private Context mContext;


    public PrivateMsgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    /**
     * Replaces only the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<MessageInfo> infos) {
        this.infos = infos;
    }

    public PrivateMsgAdapter(Context context, List<MessageInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.mContext = context;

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
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.privatemsg_list_item, null);
            holder.msg_icon = convertView.findViewById(R.id.msg_icon);
            holder.msg_red_piont = convertView.findViewById(R.id.msg_red_piont);
            holder.msg_content = convertView.findViewById(R.id.msg_content);
            holder.msg_time = convertView.findViewById(R.id.msg_time);
            holder.user_name = convertView.findViewById(R.id.user_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageInfo info = infos.get(position);
        // A null entry is skipped, and the row is returned without binding.
        if (info != null) {
            FrescoUtils.loadUrl(mContext, holder.msg_icon, info
                    .getHeadPicName());
            // A zero count hides the badge with INVISIBLE, which keeps its space so the row layout
            // does not shift. Any other count shows the text from Utils.parseNoticeCount.
            if(info.getNum()==0){
                holder.msg_red_piont.setVisibility(View.INVISIBLE);
            }else{
                holder.msg_red_piont.setVisibility(View.VISIBLE);
                holder.msg_red_piont.setText(Utils.parseNoticeCount(info.getNum()));
            }
            holder.msg_content.setText(info.getMsgContent());
            // The update time is shown as given, without trimming.
            holder.msg_time.setText(info.getUpdatetime());

            holder.user_name.setText(info.getUserName());
        }
        return convertView;
    }


    class ViewHolder {
        UamaImageView msg_icon;
        TextView msg_red_piont;
        TextView msg_content;
        TextView msg_time;
        TextView user_name;
    }

}
