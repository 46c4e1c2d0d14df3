/*
 * Binds Device beans to rows of the same device_listview_item layout that GateDeviceAdapter uses.
 * It only writes the device name into the address text and leaves the row's images as the layout
 * defines them. Rows are recycled through a ViewHolder in the view's tag, and getDeviceType
 * returns the constant 1.
 */
package com.braberel.dsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.dsm.bean.Device;

import java.util.List;

public class GreenDeviceAdapter extends BaseAdapter {

	private Context mContext;
	private List<Device> mDatas;

	public GreenDeviceAdapter(Context context, List<Device> datas) {
		mContext = context;
		mDatas = datas;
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
		// The position serves as the id, so ids move when the list changes.
		return position;
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.device_listview_item, parent, false);
			// Only the address view is looked up; the layout's image views keep their XML content.
			holder.deviceAddr = (TextView) convertView
					.findViewById(R.id.device_addr);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Device device = mDatas.get(position);
		holder.deviceAddr.setText(device.getDeviceName());

		return convertView;
	}

	/**
	 * A fixed value; no Device field is read to choose it.
	 */
	public int getDeviceType() {
		return 1;
	}

	private class ViewHolder {
		TextView deviceAddr;
	}

}
