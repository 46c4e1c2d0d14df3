/*
 * Shows a list of users as rows with an avatar, name, role and introduction text. The list comes
 * from the constructor or from setList and is read by position in getView. getItem returns no
 * item, so callers look positions up in their own list.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class OwnerCommUsersAdapter extends BaseAdapter {

    /**
     * Must be non-null whenever the list view asks for a count, because getCount reads its size
     * directly.
     */
    List<UserBean> infos;
    private LayoutInflater inflater;
    private Context context;


    public OwnerCommUsersAdapter(Context context, List<UserBean> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;

    }

    /**
     * Replaces only the reference; the list view redraws once the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<UserBean> infos) {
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
        ViewHolder holder = null;
        // Views are found once per inflated row and kept in the tag for reuse.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.owner_members_item, null);
            holder.members_pic = convertView.findViewById(R.id.members_pic);
            holder.name = convertView.findViewById(R.id.name);
            holder.job = convertView.findViewById(R.id.job);
            holder.introduce = convertView.findViewById(R.id.introduce);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBean info = infos.get(position);
        // Each text passes through StringUtils.newString before display, and FrescoUtils loads the
        // avatar from the user's head picture name.
        holder.name.setText(StringUtils.newString(info.getUserName()));
        holder.job.setText(StringUtils.newString(info.getRole()));
        holder.introduce.setText(StringUtils.newString(info.getIntroduce()));
        FrescoUtils.loadUrl(context, holder.members_pic, info
                .getHeadPicName());


        return convertView;
    }


    class ViewHolder {
        UamaImageView members_pic;
        TextView name;
        TextView job;
        TextView introduce;

    }

}
