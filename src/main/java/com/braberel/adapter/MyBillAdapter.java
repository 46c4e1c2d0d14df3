/*
 * Lists bill records in a ListView, grouped by month. getView reuses rows through a ViewHolder
 * stored as the view's tag. It then sets the type icon, an optional currency label, a type name
 * chosen from the type and specialType codes, the amount and the day. Neighbouring records are
 * compared by the first seven characters of their date. This shows a month header at the start of
 * each month and hides the divider before a new month.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.MyBillInfo;
import com.braberel.utils.DayUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MyBillAdapter extends BaseAdapter {

	private List<MyBillInfo> infos;
	private LayoutInflater inflater;
	/**
	 * When false, the currency label is made INVISIBLE, so it keeps its space in the row.
	 */
	private final boolean showPayType;

	public MyBillAdapter(Context context, List<MyBillInfo> infos, boolean showPayType) {
		this.infos = infos;
		this.inflater = LayoutInflater.from(context);
		this.showPayType = showPayType;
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

	class ViewHolder {
		@BindView(R.id.iv_type_icon)
		ImageView ivTypeIcon;
		@BindView(R.id.tv_exchange_counts)
		TextView tvExchangeCounts;
		@BindView(R.id.tv_type_name)
		TextView tvTypeName;
		@BindView(R.id.tv_pay_type)
		TextView tvPayType;
		@BindView(R.id.tv_date)
		TextView tvDate;
		@BindView(R.id.tv_month)
		TextView tvMonth;
		@BindView(R.id.view_line)
		View view_line;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_bill_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception during binding, such as a date shorter than ten characters, is caught and
		// printed. That row then keeps whatever the recycled view showed for the fields not yet
		// set.
		try {
			MyBillInfo info = infos.get(position);
			// 收支类型
			holder.ivTypeIcon.setBackgroundResource(Utils.getResIdByType(info.getType(), info.getSpecialType()));
			// 币种类型
			if (showPayType) {
				holder.tvPayType.setVisibility(View.VISIBLE);
				holder.tvPayType.setText(Utils.getPayStyle(info.getMoneyType(), info.getType(), info.getSpecialType()));
			} else {
				holder.tvPayType.setVisibility(View.INVISIBLE);
			}
			// 收支类型
			if (info.getType() == 1) {
				holder.tvTypeName.setText("充值");

			} else if (info.getType() == 2) {
				if (info.getSpecialType() == 21) {
					holder.tvTypeName.setText("消费-" + info.getStoreName());
				} else if (info.getSpecialType() == 22) {
					holder.tvTypeName.setText("消费-悬赏");
				} else if (info.getSpecialType() == 24) {
					holder.tvTypeName.setText("消费-物业缴费");
				} else if (info.getSpecialType() == 23) {
					holder.tvTypeName.setText("消费-共享车位");
				}else{
					holder.tvTypeName.setText("消费");
				}
			}else if (info.getType() == 3) {
				if (info.getSpecialType() == 31) {
					holder.tvTypeName.setText("退款-" + info.getStoreName());
				} else if (info.getSpecialType() == 32) {
					holder.tvTypeName.setText("退款-悬赏");
				} else if (info.getSpecialType() == 33) {
					holder.tvTypeName.setText("退款-车位共享");
				} else if (info.getSpecialType() == 34) {
					holder.tvTypeName.setText("退款-物业缴费");
				}else{
					holder.tvTypeName.setText("退款");
				}
			}else if (info.getType() == 4) {
				holder.tvTypeName.setText("收益-" + "悬赏");
			}else if (info.getType() == 5) {
				if(info.getSpecialType() == 50){
					holder.tvTypeName.setText("充值退款");
				}else{
					holder.tvTypeName.setText("提现");
				}
			}else if(info.getType() == 6){
				if(info.getSpecialType() == 61){
					holder.tvTypeName.setText("收益-共享车位");
				}else if(info.getSpecialType() == 62){
					holder.tvTypeName.setText("收益-悬赏");
				}else{
					holder.tvTypeName.setText("收益");
				}
			}else if(info.getType() == 7){
				holder.tvTypeName.setText(R.string.bill_type_ewallet_recharge);
			}else if(info.getType() == 8){
				holder.tvTypeName.setText(R.string.bill_type_ewallet_withdraw);
			}

			// Characters 0 to 6 of the date hold the year and month. The header shows on the first
			// row and whenever the month differs from the row above. Within the current year it
			// shows only the month, parsed so "05" becomes "5月". Otherwise the year is prefixed.
			if (position > 0 && infos.get(position-1).getDate().substring(0,7).equals(info.getDate().substring(0,7))) {
				holder.tvMonth.setVisibility(View.GONE);
			}else {
				holder.tvMonth.setVisibility(View.VISIBLE);
				if (infos.get(position).getDate().substring(0,4).equals(DayUtils.getcurrentYear())){
					holder.tvMonth.setText(Integer.valueOf(infos.get(position).getDate().substring(5,7))+"月");
				}else{
					holder.tvMonth.setText(infos.get(position).getDate().substring(0,4)+"年"+Integer.valueOf(infos.get(position).getDate().substring(5,7))+"月");
				}
			}
			// The divider is hidden only when the next row starts a new month, so the last row
			// always shows it.
			if (position < infos.size() -1 && !infos.get(position+1).getDate().substring(0,7).equals(info.getDate().substring(0,7))) {
				holder.view_line.setVisibility(View.GONE);
			}else {
				holder.view_line.setVisibility(View.VISIBLE);
			}
			// Characters 5 to 9 of the date, the month-and-day part, fill the date field.
			holder.tvDate.setText(info.getDate().substring(5,10));
			holder.tvExchangeCounts.setText(info.getMoneyChange());
			// The header's click listener only reports the click to analytics.
			holder.tvMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
