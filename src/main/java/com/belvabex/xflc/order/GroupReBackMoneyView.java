/*
 * Shows the refund of a group order: amount, refund number, refund channel and progress.
 * setOrderUserInfo reads all four from the order's refund info, after init has inflated the
 * layout.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.Utils;

public class GroupReBackMoneyView extends LinearLayout {
	Context context;
	private TextView tv_reback_money;
	private TextView tv_reback_no;
	private TextView tv_reback_style;
	private TextView tv_reback_schedule;
	
	public GroupReBackMoneyView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public GroupReBackMoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.order_reback_money_layout, this, false);
		tv_reback_money = view.findViewById(R.id.tv_reback_money);
		tv_reback_no = view.findViewById(R.id.tv_reback_no); 
		tv_reback_style = view.findViewById(R.id.tv_reback_style);
		tv_reback_schedule = view.findViewById(R.id.tv_reback_schedule);
		addView(view);
		
	}


	/**
	 * Expects an order whose getRefundInfo is non-null. The amount is prefixed with the yuan sign,
	 * so a real amount of 12.5 shows as ¥12.5.
	 */
	public void setOrderUserInfo(ServerOrderInfo orderInfo){
		tv_reback_money.setText("¥"+orderInfo.getRefundInfo().getMoneyReal());
		tv_reback_no.setText(orderInfo.getRefundInfo().getRefundNumber());
		// Utils.getPayStyle receives the refund's money type with a second argument of 2, and its
		// result is shown as is.
		tv_reback_style.setText(Utils.getPayStyle(orderInfo.getRefundInfo().getMoneyType(), 2));
		tv_reback_schedule.setText(getStatusStr(orderInfo.getRefundInfo().getStatus()));
		
	}
	
	/**
	 * Maps status codes "0" through "3" to four fixed labels. Null, any other value, or a code
	 * with surrounding spaces gives an empty string, since equals is called on the literal.
	 */
	public String getStatusStr(String staus){
		if("0".equals(staus)){
			return "待退款";
		}else if("1".equals(staus)){
			return "退款申请中";
		}else if("2".equals(staus)){
			return "已退款";
		}else if("3".equals(staus)){
			return "退款失败";
		}else {
			return "";
		}
	}
	
	
}
