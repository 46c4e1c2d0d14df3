/*
 * Binds a list of service icons into a RecyclerView, one row per entry showing its custom name and
 * icon image. In edit mode each row also shows a marker whose background reflects whether an entry
 * with the same sub-community id is in the list passed to setMyApps. setEidtStatus flips the mode
 * and rebinds every row, while setMyApps only swaps the list.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class AllServerAdapter extends RecyclerView.Adapter {
    /**
     * Rows come straight from this list, held by reference; item count and bind positions index
     * into it.
     */
    private List<IconBean> infos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries already chosen, matched against rows by sub-community id only; empty until setMyApps
     * replaces it.
     */
    private List<IconBean> myApps = new ArrayList<>();
    private boolean isEdite = false;

    public AllServerAdapter(List<IconBean> infos, Context context, boolean isEdite) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.isEdite = isEdite;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_server_icon, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        IconBean iconBean = infos.get(position);
        viewHolder.title.setText(iconBean.getCustomName());
        viewHolder.image.setImage(iconBean.getIconUrl());
        if (isEdite) {
            viewHolder.ivAddOrDelete.setVisibility(View.VISIBLE);
            // The image drawable is cleared and the background is rewritten on each pass: a match
            // sets the added background and returns, otherwise the loop ends on the add
            // background. For example, with myApps ids A then B and a row with id B, pass A sets
            // add and pass B sets added and stops.
            if (CollectionUtils.hasData(myApps)) {
                viewHolder.ivAddOrDelete.setImageDrawable(null);
                for (IconBean iconBean1 : myApps) {
                    if (iconBean1.getSubCommunityId().equals(iconBean.getSubCommunityId())) {
                        viewHolder.ivAddOrDelete.setBackgroundResource(R.mipmap.added_icon_allservice);
                        return;
                    }
                    viewHolder.ivAddOrDelete.setBackgroundResource(R.mipmap.add_icon_allservice);
                }
            } else {
                // With no chosen apps the add icon goes in as the image resource rather than as
                // the background.
                viewHolder.ivAddOrDelete.setImageResource(R.mipmap.add_icon_allservice);
            }
        } else {
            viewHolder.ivAddOrDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void setEidtStatus(boolean isEdit) {
        this.isEdite = isEdit;
        notifyDataSetChanged();
    }

    public void setMyApps(List<IconBean> myApps) {
        // Rows already on screen keep their markers until something rebinds them, such as
        // setEidtStatus.
        this.myApps = myApps;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAddOrDelete;
        public UamaImageView image;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_server_name);
            this.ivAddOrDelete = (ImageView) itemView.findViewById(R.id.iv_add_or_delete);
            this.image = (UamaImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
