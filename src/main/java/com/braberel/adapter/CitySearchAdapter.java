/*
 * Shows search results as a plain list of city names, one TextView per row, reused through a
 * ViewHolder kept as the view's tag. getItem is typed to CityInfo, so getView reads the name
 * without a cast.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.CityInfo;

import java.util.List;

public class CitySearchAdapter extends BaseAdapter {

	private List<CityInfo> dataList;
	private LayoutInflater inflater = null;
	Context context;
	/**
	 * Keeps the caller's list with no setter, so new results need either a new adapter or changes
	 * to that same list followed by notifyDataSetChanged.
	 */
	public CitySearchAdapter(Context context,List<CityInfo> list) {
		this.dataList = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public CityInfo getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.city_search_list,
					null);
			holder.tv_search_name = (TextView) convertView
					.findViewById(R.id.tv_search_name);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_search_name.setText(getItem(position).getCityName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_search_name;
	}
}
