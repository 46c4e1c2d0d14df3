/*
 * Shows one row per volunteer with name, field of work, skills, praise and help counts, a like
 * icon and an avatar loaded from a small-image URL. getView reuses recycled rows through a view
 * holder and binds every field from the item at the given position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.VolunteerInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class VolunteerAdapter extends BaseAdapter {
	Context context;
	private List<VolunteerInfo> infos;
	private LayoutInflater inflater;

	public VolunteerAdapter(Context context, List<VolunteerInfo> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	/**
	 * Swaps the list without calling notifyDataSetChanged, so the caller must trigger the redraw.
	 */
	public void setList(List<VolunteerInfo> list) {
		infos = list;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads the list directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VolunteerInfo info = infos.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// With no parent passed, layout parameters on the item layout's root are not applied
			// from a parent.
			convertView = inflater.inflate(R.layout.volunteer_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.like_icon = (ImageView) convertView
					.findViewById(R.id.like_icon);
			holder.job = (TextView) convertView.findViewById(R.id.job);
			holder.members_pic = (UamaImageView) convertView
					.findViewById(R.id.members_pic);
			holder.praise_count = (TextView) convertView
					.findViewById(R.id.praise_count);
			holder.help_count = (TextView) convertView
					.findViewById(R.id.help_count);
			holder.adept = (TextView) convertView.findViewById(R.id.adept);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(info.getVolunteerName());
		holder.job.setText(info.getBusiness());
		// The skill text is set only when it is present, and cleared otherwise so a recycled row
		// does not keep the previous volunteer's skills.
		if (!TextUtils.isEmpty(info.getAdept())) {
			holder.adept.setText(String.format("擅长：%s", info.getAdept()));
		} else {
			holder.adept.setText("");
		}
		// An isPraise of 1 shows the red liked icon; any other value shows the gray one.
		holder.like_icon
				.setImageResource(info.getIsPraise() == 1 ? R.mipmap.liked_icon_32red
						: R.mipmap.like_icon_32gray);
		holder.praise_count.setText(info.getPraiseCount());
		holder.help_count.setText(info.getHelpCount());
		// NeighboursImageUtils turns the volunteer picture into its small-image URL, and
		// FrescoUtils then loads it into the recycled image view.
		FrescoUtils.loadUrl(context, holder.members_pic, NeighboursImageUtils.getImageSmallUrl(info.getVolunteerPic()));
		return convertView;
	}

	class ViewHolder {
		TextView name; // 昵称
		TextView job;  // 业务领域
		UamaImageView members_pic; // 头像
		ImageView like_icon;    // 是否点赞
		TextView adept;         // 擅长
		TextView help_count;    // 帮助频次
		TextView praise_count;  // 点赞数量
	}
}
