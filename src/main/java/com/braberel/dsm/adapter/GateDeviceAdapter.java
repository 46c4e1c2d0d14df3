/*
 * Binds Device beans to gate rows of a ListView. Recycled rows are reused through a ViewHolder
 * kept in the view's tag. Each row shows the device name over fixed background and button images.
 * getDeviceType returns the constant 2, where GreenDeviceAdapter returns 1.
 */
package com.braberel.dsm.adapter;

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

public class GateDeviceAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so the caller's later changes to the list appear on the next refresh.
	 */
	private List<Device> mDatas;

	public GateDeviceAdapter(Context context, List<Device> datas) {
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
		return position;
	};
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();

			// Inflating against parent with attachToRoot false keeps the XML layout params while
			// leaving the attaching to the ListView.
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.device_listview_item, parent, false);
			holder.gateImage = (ImageView) convertView.findViewById(R.id.iv_opendoor);
			holder.bgImage = (ImageView)convertView.findViewById(R.id.bg_image);
			holder.deviceAddr = (TextView)convertView.findViewById(R.id.device_addr);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		Device device = mDatas.get(position);
		holder.deviceAddr.setText(device.getDeviceName());
		// Both images are set on every bind, not only at inflation, so a recycled row always shows
		// the same gate graphics.
		holder.bgImage.setImageResource(R.drawable.bg_gate);
		holder.gateImage.setImageResource(R.drawable.gate_button);
		return convertView;
	}
	/**
	 * A fixed value; nothing in the data decides it.
	 */
	public int getDeviceType() {
		return 2;
	}
	
	private class ViewHolder{
		TextView deviceAddr;
		ImageView gateImage;
		ImageView bgImage;
		
	}

	
}
