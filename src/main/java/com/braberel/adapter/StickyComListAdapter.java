/*
 * Lists communities under sticky city headers, with a check mark on at most one selected row.
 * Header grouping comes from each item's numeric group number, header text from its city name, and
 * section lookups from group numbers and sort letters. The list and the selected position can be
 * replaced after construction, and both changes call notifyDataSetChanged so visible rows rebind.
 * Row taps go to the listener given in the constructor, which must not be null.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.braberel.R;
import com.braberel.domain.CommunityInfo;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class StickyComListAdapter extends BaseAdapter implements StickyListHeadersAdapter,SectionIndexer{
	private List<CommunityInfo> mPlanDetails;
	private Context mContext;
	private LayoutInflater inflater;
	private OnItemViewClickListener onItemViewClickListener;
	/**
	 * -1 matches no position, so no row is checked until setSelect is called.
	 */
	private int select = -1;
	public StickyComListAdapter(Context context, List<CommunityInfo> mPlanDetails,OnItemViewClickListener onItemViewClickListener) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.mPlanDetails = mPlanDetails;
		this.onItemViewClickListener = onItemViewClickListener;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 *
	 */
	public void updateListView(List<CommunityInfo> list) {
		// The new list replaces the reference rather than being copied into the old one.
		this.mPlanDetails = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPlanDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlanDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null)
		{
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.sticky_list_item_layout, parent, false);
			holder.tvName = (TextView) convertView.findViewById(R.id.sticky_list_item_title);
			holder.ivSelect = (ImageView) convertView.findViewById(R.id.sticky_list_item_iv_selected);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		CommunityInfo commodityStickyListItem = mPlanDetails.get(position);
		if(commodityStickyListItem != null){
			holder.tvName.setText(commodityStickyListItem.getCommunityName());
		}
		// Only the row at the selected position shows the check icon; every other row hides it,
		// which clears marks left on recycled views.
		if(select == position){
			holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
			holder.ivSelect.setVisibility(View.VISIBLE);
		}else{
			holder.ivSelect.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A rapid repeated tap is still tracked for analytics but is not passed to the
				// listener.
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				onItemViewClickListener.click(position);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}


	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder=null;
		if(convertView == null)
		{
			holder=new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.header_title);
			convertView.setTag(holder);
		}else{
			holder=(HeaderViewHolder)convertView.getTag();
		}
		String headerText = mPlanDetails.get(position).getCityName();   //取出城市
		holder.text.setText(headerText);
		return convertView;
    }


	@Override
	public long getHeaderId(int position) {
		//返回分组编号，用这来区分界限
		if(mPlanDetails.get(position).getGroupNo().equals("")){
            return -1;
        }else{
			return Long.parseLong(mPlanDetails.get(position).getGroupNo());
		}
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose group number equals the section in decimal; for
		// example, section 2 matches "2". Returns -1 if no row does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mPlanDetails.get(i).getGroupNo();
			if (sortStr.equals("" + section)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, so a value starting with "B" gives
		// 66.
		return mPlanDetails.get(position).getSortLetters().charAt(0);
	}

	class ViewHolder {
		TextView tvName;
        ImageView ivSelect;
	}
	class HeaderViewHolder {
		TextView text;
	}

	/**
	 * 点击回调接口
	 */
	public interface OnItemViewClickListener{
		void click(int position);
	}
}
