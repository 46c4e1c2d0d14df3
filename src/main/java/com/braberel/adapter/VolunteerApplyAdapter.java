/*
 * Lists volunteer jobs, each row showing a type, a name, an expandable description and an apply
 * button whose look follows the registration state. A tap on the button goes to the registered
 * VolunteerApplyListener with the row position, but only for jobs not yet registered; a tap on the
 * row toggles the description. Both click handlers are set anew in each getView call, so a
 * recycled row acts on its current item. Every click is also reported to the Sensors Data tracker.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.VolunteerJobInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class VolunteerApplyAdapter extends BaseAdapter {
	Context context;
	private List<VolunteerJobInfo> infos;
	private LayoutInflater inflater;
	VolunteerApplyListener listener;

	/**
	 * Only one listener is held; registering replaces any earlier one.
	 */
	public void registerListener(VolunteerApplyListener listener) {
		removeListener();
		this.listener = listener;
	}

	public void removeListener() {
		if (listener != null) {
			listener = null;
		}
	}

	public VolunteerApplyAdapter(Context context, List<VolunteerJobInfo> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	public void setList(List<VolunteerJobInfo> list) {
		infos = list;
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
		final VolunteerJobInfo info = infos.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.volunteer_apply_item, null);
			holder = new ViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.apply = (TextView) convertView.findViewById(R.id.apply);
			holder.divide_line = (ImageView) convertView.findViewById(R.id.divide_line);
			holder.job = (TextView) convertView.findViewById(R.id.job);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.all_item = (LinearLayout) convertView.findViewById(R.id.all_item);
			holder.layout_introduce = (RelativeLayout) convertView.findViewById(R.id.layout_introduce);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Registration state 2 reads 已确认 and state 1 reads 确认中, both greyed; any other value shows
		// the themed 报名 button.
		if(info.getIsRegistered() == 2){
			holder.apply.setText("已确认");
			holder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
			holder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
		}else if(info.getIsRegistered() == 1){
			holder.apply.setText("确认中");
			holder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
			holder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
		}else{
			holder.apply.setText("报名");
			holder.apply.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
			holder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_main));
		}
		holder.type.setText(String.format("[%s]", info.getType()));
		holder.job.setText(info.getJobName());
		holder.introduce.setText("岗位说明：\n" + info.getIntroduce());
		holder.apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only state 0 forwards the click; confirmed or pending jobs ignore it, and
				// nothing is forwarded when no listener is registered.
				if(info.getIsRegistered() == 0 ){
					if(listener != null){
						listener.applyClick(position);
					}
				}
				// Tracking runs on every tap, whether or not the click was forwarded.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		holder.all_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The description and the divider always take opposite states: expanding hides the
				// divider, and collapsing shows it. The current state is read from the view
				// itself, not from the item.
				if(holder.layout_introduce.getVisibility() == View.VISIBLE){
					holder.layout_introduce.setVisibility(View.GONE);
					holder.divide_line.setVisibility(View.VISIBLE);
				}else{
					holder.layout_introduce.setVisibility(View.VISIBLE);
					holder.divide_line.setVisibility(View.GONE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView type; // 类型
		TextView apply; // 报名按钮
		TextView job; //职业
		ImageView divide_line; // 分割线
		RelativeLayout layout_introduce; // 岗位说明
		TextView introduce;         // 岗位描述
		LinearLayout all_item; // 整个布局
	}

	/**
	 * Implemented by the screen that handles an apply tap; it receives the row position, which
	 * indexes the list given to the adapter.
	 */
	public interface VolunteerApplyListener{
		void applyClick(int position);
	}
}
