/*
 * Shows a list of communities as a single line of text each, using the community name, with a
 * holder cached in the row's tag so recycled rows skip the view lookup.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.CommunityInfo;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private List<CommunityInfo> dataList=null;
	Context context;
	  private LayoutInflater inflater = null; 
	public SearchAdapter(Context context, List<CommunityInfo> dataList) {
		this.dataList=dataList;
		inflater=LayoutInflater.from(context);
		this.context=context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public CommunityInfo getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder=new ViewHolder();
	        convertView = inflater.inflate(R.layout.search_list_house, null);
	        holder.tv_search_name=(TextView)convertView.findViewById(R.id.tv_search_name);
	        convertView.setTag(holder);
	    } else {
	    	holder=(ViewHolder)convertView.getTag();
	    }
		// Runs for new and recycled rows alike, overwriting whatever name a reused row showed
		// before.
		holder.tv_search_name.setText(getItem(position).getCommunityName());
		return convertView;
	}
	class ViewHolder{
		TextView tv_search_name;
	}

}
