/*
 * Shows a list of job types from the server and returns the one the user taps. initialized() reads
 * the preselected index "jubId" from the extras and starts the request. When the data arrives,
 * updateCards() highlights that index. A tap closes the screen with result code 224, returning the
 * tapped row's position as "jubId" and its type name as "cardName".
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.EtcJobAdapter;
import com.braberel.domain.EtcCardInfo;
import com.braberel.net.service.ServiceService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseJubActivity extends BaseActivity{
	ListView lv_card_style;
	EtcJobAdapter adapter;
	/**
	 * A row position, not a server id: it is the index returned on a tap and the index highlighted
	 * on load; it is 0 when the extras lack it.
	 */
	private int jubId;
	List<EtcCardInfo> cardInfos = new ArrayList<EtcCardInfo>();

	@Override
	protected View getRootView() {
		BigTitleContainer rootView = new BigTitleContainer(this);
		SimpleBigTitleHelper helper = new SimpleBigTitleHelper(rootView, "职业", R.layout.etc_choose_job);
		return rootView;
	}
	
	private void requestData() {
		AdvancedRetrofitHelper.enqueue(
				ChooseJubActivity.this,
				RetrofitManager.createService(ServiceService.class).getJubList(),
				new SimpleRetrofitCallback<SimpleResp<List<EtcCardInfo>>>() {
					@Override
					public void onSuccess(Call<SimpleResp<List<EtcCardInfo>>> call,
										  SimpleResp<List<EtcCardInfo>> response) {
						// Clears and refills the list the adapter already holds, instead of
						// replacing it, so the adapter sees the new rows.
						cardInfos.clear();
						int size = response.getData().size();
						for (int i = 0; i < size; i++) {
							EtcCardInfo cardInfo = response.getData().get(i);
							cardInfos.add(cardInfo);
						}
						updateCards();
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return 0; //0=使用自定义视图
	}

	@Override
	protected void initialized() {
		lv_card_style = (ListView) findViewById(R.id.lv_card_style);
		adapter = new EtcJobAdapter(this, cardInfos);
		adapter.setType(1);
		lv_card_style.setAdapter(adapter);
		lv_card_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adapter.setSelect(arg2);
				adapter.notifyDataSetChanged();
				EtcCardInfo info = cardInfos.get(arg2);
				Bundle bundle=new Bundle();
				bundle.putInt("jubId", arg2);
				bundle.putString("cardName", info.getTypeName());
				Intent intent = new Intent();
				intent.putExtras(bundle);
				// A custom result code rather than RESULT_OK; the caller must check for 224.
				setResult(224, intent);
				finish();
				SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
			}
		});
		// getExtras() is used without a null check, so this screen needs launch extras.
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("jubId")) {
			jubId = bundle.getInt("jubId");
		}
		requestData();
	}

	private void updateCards() {
		// Runs only after the list has loaded, so the preselected position refers to real rows.
		adapter.setSelect(jubId);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		// The adapter listener is released each time the screen pauses, before the base class
		// handles the pause.
		adapter.removeListener();
		super.onPause();
	}
}
