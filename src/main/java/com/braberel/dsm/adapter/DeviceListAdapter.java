/*
 * Binds a list of Device beans to ListView rows. getView inflates the row layout only when no
 * recycled view is offered, caches its four child views in a ViewHolder stored as the view's tag,
 * then fills them from the Device at that position. The adapter keeps the caller's list by
 * reference, so the count and the rows follow whatever that list holds when the ListView next
 * asks.
 */
package com.braberel.dsm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.dsm.bean.Device;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Assigned by reference, not copied, so later changes to the caller's list show here; a null
	 * list makes getCount throw.
	 */
	private List<Device> mDatas = null;

	public DeviceListAdapter(Context context, List<Device> datas) {
		this.mDatas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Either built fresh with a new row or read back from the recycled row's tag, never both.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with a null parent, so layout params on the row's XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_listview_item,null);
			viewHolder = new ViewHolder();
			viewHolder.deviceImageView = (ImageView) convertView.findViewById(R.id.deviceImageView);
			viewHolder.deviceNameTextView = (TextView) convertView.findViewById(R.id.deviceNameTextView);
			viewHolder.deviceDescTextView = (TextView) convertView.findViewById(R.id.deviceDescTextView);
			viewHolder.keyImageView = (ImageView) convertView.findViewById(R.id.keyImageView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Device device = mDatas.get(position);

		// The device icon is the same fixed drawable for every row.
		viewHolder.deviceImageView.setImageResource(R.drawable.security);
		viewHolder.deviceNameTextView.setText(device.getDeviceName());
		viewHolder.deviceDescTextView.setText(device.getDeviceMac());

		// Comparing against the literal keeps a null opentype from throwing; any value other than
		// "2" takes the else branch.
		if ("2".equals(device.getOpentype())) {
				viewHolder.keyImageView.setImageResource(R.drawable.openshake);
		} else {
			// Cleared on purpose because a recycled row may still carry the icon from the device
			// it showed before.
			viewHolder.keyImageView.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView deviceImageView;
		TextView deviceNameTextView;
		TextView deviceDescTextView;
		ImageView keyImageView;
	}
}
