/*
 * Fills a list of union members: each row shows name, position, an expertise line, praise count
 * and picture, and the row's comment area is always hidden. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class HostUnionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    private List<UnionMemberInfo> infos;

    public HostUnionAdapter(Context context, List<UnionMemberInfo> infos) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.infos = infos;

    }

    /**
     * Swaps the list reference only; the list redraws after the caller notifies the adapter of the
     * change.
     */
    public void setList(List<UnionMemberInfo> infos) {
        this.infos = infos;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entry is fetched first, then bound into either a fresh or a recycled row.
        final UnionMemberInfo info = infos.get(position);
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so layout attributes on the XML root are not applied from
            // the file.
            convertView = inflater.inflate(R.layout.volunteer_item, null);
            holder = new ViewHolder();

            holder.name = convertView.findViewById(R.id.name);
            holder.sex = convertView.findViewById(R.id.sex);
            holder.job = convertView.findViewById(R.id.job);
            holder.members_pic = convertView.findViewById(R.id.members_pic);
            holder.praise_count = convertView.findViewById(R.id.praise_count);
            holder.adept = convertView.findViewById(R.id.adept);
            holder.comment_layout = convertView.findViewById(R.id.comment_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, including for recycled rows.
        holder.comment_layout.setVisibility(View.GONE);
        holder.name.setText(info.getMemberName());
        holder.job.setText(info.getPosition());
        // Text is set only when adept is non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(info.getAdept())) {
            // Example: adept "Cooking" shows as "擅长：Cooking", where the prefix means good at.
            holder.adept.setText(String.format("擅长：%s", info.getAdept()));
        } else {
            holder.adept.setText("");
        }
        holder.praise_count.setText(info.getPraiseCount());
        // The member picture URL is loaded as is, without the small-image conversion that
        // ExchangeAdapter applies.
        FrescoUtils.loadUrl(context, holder.members_pic, info.getMemberPic());

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView sex;
        TextView job;
        UamaImageView members_pic;
        TextView praise_count;
        TextView adept;
        LinearLayout comment_layout;
    }
}
