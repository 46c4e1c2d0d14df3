/*
 * Shows selectable tags in a grid and switches a tag between the string states "1" (selected) and
 * "0" on each tap. When an activity is attached with setActivity, its addInfos list follows the
 * selection: a tag is added when selected and removed when deselected, with at most six held.
 * After each tap the whole grid is redrawn.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.ArrayList;

public class WriteRoomGridAdapter extends BaseAdapter {
	private ArrayList<WorkRoomTagInfo> infos;
	private Context mContext;
	/**
	 * Holds the holder of the row being bound now. setSelect and setNoSelect style the row through
	 * this field, so they must run right after getView assigns it.
	 */
	ViewHolder holder = null;
	private WriteRoomActivity2 activity;
	public WriteRoomGridAdapter(Context mContext,ArrayList<WorkRoomTagInfo> infos) {
		this.mContext = mContext;
		this.infos=infos;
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

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.write_room_grid_item, null);
			holder = new ViewHolder();
			holder.tag_btn	=(TextView) convertView.findViewById(R.id.tag_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String isSelect=infos.get(position).getIsSelect();
		// Any value other than "1", null included, is drawn as unselected.
		if(isSelect!=null&&"1".equals(isSelect)){
			setSelect();
		}else{
			setNoSelect();
		}

		holder.tag_btn.setText(infos.get(position).getLabel());


		holder.tag_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// Only "0" counts as unselected here. A null or any other value takes the deselect
				// branch and is set to "0".
				if("0".equals(infos.get(position).getIsSelect())){//选中标签
					if(activity!=null&&activity.addInfos!=null){
						// The limit is checked only when an activity with a non-null addInfos is
						// attached. With 6 tags held, 6 > 5 and a toast is shown. With 5 held, the
						// tap adds a sixth.
						if(activity.addInfos.size()>5){//最多6个
							ToastUtil.show(mContext,"最多选择6个");
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
					}
					infos.get(position).setIsSelect("1");
					if(activity!=null){

						activity.addInfos.add(infos.get(position));
					}
				}else{

					infos.get(position).setIsSelect("0");
					if(activity!=null){
						if(activity.addInfos.size()>0){
							// List.remove uses equals, so it removes the entry that matches this
							// tag object.
							activity.addInfos.remove(infos.get(position));
						}
					}
				}
				// Redraws every row so the tapped tag's colors match its new state.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});


		return convertView;
	}

	class ViewHolder {
		TextView tag_btn;
	}

	public void setActivity(WriteRoomActivity2 activity){
		this.activity=activity;
	}


	private void setSelect(){
		holder.tag_btn.setTextColor(mContext.getResources().getColor(R.color.common_color_back_white));
		holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);

	}

	private void setNoSelect(){
		holder.tag_btn.setTextColor(mContext.getResources().getColor(R.color.common_font_normal));
		holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
	}

}
