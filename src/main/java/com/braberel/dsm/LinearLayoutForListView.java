/*
 * Lays out every item of a BaseAdapter as a child view and turns a tap on any row into an
 * open-door callback. setAdapter stores the adapter and builds the rows at once. The listener and
 * deviceType are read only when a row is tapped, so they can be set before or after the adapter.
 * Nothing here observes the adapter, so later data changes appear only after bindLinearLayout is
 * called again.
 */
package com.braberel.dsm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.braberel.dsm.bean.Device;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * A vertical LinearLayout that shows every row of its adapter (inside a scrolling page, where a
 * ListView would not measure); a tap on a row asks the listener to open that door device.
 */
public class LinearLayoutForListView extends LinearLayout {

	public interface OnOpenClickListener {
		void openGreenDevice(Device device, View view, int deviceType);
	}

	private BaseAdapter adapter;
	private OnOpenClickListener onOpenClickListener;
	/** 1 unit door, 2 community gate **/
	private int deviceType;

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		bindLinearLayout();
	}

	public void setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
		this.onOpenClickListener = onOpenClickListener;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Rebuilds the rows from the adapter's current data.
	 */
	public void bindLinearLayout() {
		// Clearing first means repeated calls replace the rows instead of appending to them. For
		// example, three devices bound twice still give three rows.
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter create every row fresh, because no views are
			// recycled here. The item must be a Device, or the cast below throws
			// ClassCastException.
			final View v = adapter.getView(i, null, this);
			final Device device = (Device) adapter.getItem(i);
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onOpenClickListener != null) {
						onOpenClickListener.openGreenDevice(device, v, deviceType);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			addView(v);
		}
	}
}
