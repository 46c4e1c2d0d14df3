/*
 * Shows the details of one points-exchange order. setupViews binds the views, reads orderId from
 * the Intent extras and requests the order detail. On success the order's product fields are
 * copied into a one-element item list for MyExchangeItemAdapter, and updateView fills the address,
 * the item list, the submit time, the score total, the status and the order number. The status
 * code 1, 2 or 3 picks the status label through getState and, through changeWithState, which
 * feedback and time rows are hidden or filled. initialized sets the receiver name and phone text
 * from DataConstants.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyExchangeItemAdapter;
import com.braberel.domain.ExchangePro;
import com.braberel.domain.ExchangeProItem;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.net.service.HouseService;
import com.braberel.utils.Utility;
import com.belvabex.butler.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyExchangeActivity extends BaseActivity {
	TextView exchange_name, order_state, order_submit_time, order_consume_score, recieve_time, deal_time, tv_response, feedback_title;
	TextView orderNoTv;
	private TextView tvAddress;
	ListView lv_order_item;
	LinearLayout order_feedback, ll_recieve_time, ll_deal_time;
	TitleBar titleBar;
	MyExchangeItemAdapter adapter;
	/**
	 * Null until the detail request succeeds, and updateView returns early while it is null.
	 */
	ExchangePro exchangePro;
	private TextView name;
	private TextView phone;

	@Override
	protected int getLayoutId() {
		return com.braberel.R.layout.my_exchange;
	}

	@Override
	protected void setupViews() {
		titleBar = findViewById(R.id.title_bar);
		name = findViewById(com.braberel.R.id.name);
		phone = findViewById(com.braberel.R.id.phone);
		tvAddress = findViewById(com.braberel.R.id.tv_address);
		exchange_name = findViewById(com.braberel.R.id.exchange_name);
		order_state = findViewById(com.braberel.R.id.order_state);
		orderNoTv = findViewById(com.braberel.R.id.order_no);
		order_submit_time = findViewById(com.braberel.R.id.order_submit_time);
		order_consume_score = findViewById(com.braberel.R.id.order_consume_score);
		lv_order_item = findViewById(com.braberel.R.id.lv_order_item);
		order_feedback = findViewById(com.braberel.R.id.order_feedback);
		ll_recieve_time = findViewById(com.braberel.R.id.ll_recieve_time);
		ll_deal_time = findViewById(com.braberel.R.id.ll_deal_time);
		recieve_time = findViewById(com.braberel.R.id.recieve_time);
		deal_time = findViewById(com.braberel.R.id.deal_time);
		tv_response = findViewById(com.braberel.R.id.tv_response);
		feedback_title = findViewById(com.braberel.R.id.feedback_title);
		
		// The extra is read as a Serializable and cast to String. requestOrder needs it to be set
		// first.
		orderId = (String) getIntent().getExtras().getSerializable("orderId");
		requestOrder();
	}
	String orderId;
	private void requestOrder() {
		// An empty orderId sends no request, and the layout keeps its default texts.
		if (orderId.isEmpty()) {
			return;
		}
		Call call = RetrofitManager.createService(HouseService.class).orderDetail(orderId);
		// Only onSuccess acts. After an error the screen keeps its layout defaults, including the
		// title bar text.
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<ExchangeProResp>() {
			@Override
			public void onSuccess(Call<ExchangeProResp> call, ExchangeProResp response) {
				exchangePro = response.getData();
				// The response carries a single product at its top level. It is wrapped in a list
				// of one ExchangeProItem so the list adapter can show it, and this replaces the
				// order's item list.
				if (exchangePro != null) {
					List<ExchangeProItem> tmp = new ArrayList<>();
					ExchangeProItem item = new ExchangeProItem();
					item.setBookedNumber(exchangePro.getBookedNumber());
					item.setName(exchangePro.getName());
					item.setProductId(exchangePro.getProductId());
					item.setRequiredScore(exchangePro.getRequiredScore());
					item.setPicurl(exchangePro.getPicurl());
					tmp.add(item);
					exchangePro.setOrderItem(tmp);
				}
				// Called even when the data is null, and updateView guards against that.
				updateView();
			}
			@Override
			public void onEnd(Call<ExchangeProResp> call) {
			}
			@Override
			public void onError(Call<ExchangeProResp> call, String errCode, String errMsg) {

			}
		});
	}

	@Override
	protected void initialized() {
		name.setText("收货人："+DataConstants.getCurrentUser().getUserName());
		phone.setText(DataConstants.getUserInvisPhone());
	}

	private void updateView() {
		if (exchangePro == null) {
			return;
		}
		feedback_title.setText("兑换反馈");
		tvAddress.setText("收货地址："+exchangePro.getContactAddress());
		// The title bar text is set only once order data has loaded.
		titleBar.customStyleWithLeft(this, "积分订单");
		adapter = new MyExchangeItemAdapter(this, exchangePro.getOrderItem());
		lv_order_item.setAdapter(adapter);
		// The list height is recomputed from its children after the adapter is set, so this call
		// must follow setAdapter.
		Utility.setListViewHeightBasedOnChildren(lv_order_item);
		order_submit_time.setText(exchangePro.getSubmitDateTime());
		// The total required score is shown followed by the points unit.
		order_consume_score.setText(exchangePro.getRequiredTotalScore() + "积分");
		order_state.setText(getState(exchangePro.getOrderStatus()));
		orderNoTv.setText(exchangePro.getOrderCode());
		changeWithState(exchangePro.getOrderStatus());
	}

	/**
	 * Status 1 changes nothing. Status 2 hides the feedback block and the deal-time row and fills
	 * the receive time and feedback. Status 3 hides only the feedback block and fills the receive
	 * time, process time and feedback. Any other code changes nothing.
	 */
	private void changeWithState(int state) {
		switch (state) {
		case 1:

			break;
		case 2:
			order_feedback.setVisibility(View.GONE);
			ll_deal_time.setVisibility(View.GONE);
			recieve_time.setText(exchangePro.getAcceptDateTime());
			tv_response.setText(exchangePro.getFeedback());
			break;
		case 3:
			order_feedback.setVisibility(View.GONE);
			recieve_time.setText(exchangePro.getAcceptDateTime());
			deal_time.setText(exchangePro.getProcessDateTime());
			tv_response.setText(exchangePro.getFeedback());
			break;
		default:
			break;
		}
	}

	/**
	 * Maps 1, 2 and 3 to the awaiting-receipt, received and processed labels, and any other code
	 * gives an empty string.
	 */
	private String getState(int state) {
		switch (state) {
		case 1:
			return "待接收";
		case 2:
			return "已接收";
		case 3:
			return "已处理";
		default:
			return "";
		}
	}

}
