/*
 * Filters, by substring, the city list passed in by ChooseCityActivity as the user types, and
 * returns the tapped city. setupViews() reads "infos", "chooseType" and "fromType" and wires the
 * edit box and list. Each text change or search key runs searchComm(), which rebuilds searchList
 * and shows a no-city placeholder when it is empty. The tap follows the same chooseType rule as
 * the caller: return now when it is 1, otherwise open ChooseBranchActivity with code 20 and pass
 * its OK result back.
 */
package com.braberel.activity.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.CitySearchAdapter;
import com.braberel.domain.CityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySearchActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Bound to searchList, which is cleared and refilled in place on every search.
	 */
	CitySearchAdapter adpter;
	ListView lv_search_list;
	TextView tv_search;
	EditText et_search_comm;
	FrameLayout all_layout;
	/**
	 * The caller's whole city list, received through "infos"; it may be null, in which case
	 * searches do nothing.
	 */
	List<CityInfo> dataList;
	List<CityInfo> searchList = new ArrayList<CityInfo>();
	LinearLayout layout;
	/**
	 * 0 when absent, which sends taps to the branch picker.
	 */
	int chooseType;
	String fromType;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void setupViews() {
		dataList = (List<CityInfo>) getIntent().getSerializableExtra("infos");
		chooseType = getIntent().getIntExtra("chooseType", 0);
		fromType = getIntent().getStringExtra("fromType");
		lv_search_list = (ListView) findViewById(R.id.lv_search_list);
		adpter = new CitySearchAdapter(this, searchList);
		lv_search_list.setAdapter(adpter);
		et_search_comm = (EditText) findViewById(R.id.et_search_comm);
		tv_search = (TextView) findViewById(R.id.tv_search);
		all_layout = (FrameLayout) findViewById(R.id.all_layout);
		// Inflated once with no parent, so the same view can be added and removed again as results
		// appear and vanish.
		layout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
		tv_search.setOnClickListener(new MyOnClickListener(this));
		et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				if(arg1   ==  EditorInfo.IME_ACTION_SEARCH){
					searchComm();
					hideKeyboard();
				}
				// Returns false so the default editor handling for the action still runs.
				return false;
			}
			
		});
		et_search_comm.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				searchComm();
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle = new Bundle();
				CityInfo info = searchList.get(arg2);
				bundle.putString("cityId", info.getCityId());
				bundle.putString("cityName", info.getCityName());
				bundle.putString("fromType", fromType);
				if (chooseType == 1) {
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					hideKeyboard();
					finish();
				}else {
					ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, CitySearchActivity.this, 20);
				}
				SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
			}
		});
	}

	/**
	 * An empty or blank query matches nothing, so clearing the box empties the list and shows the
	 * placeholder. Typing "州" keeps each city whose name contains that character.
	 */
	protected void searchComm() {
		if(null == dataList){
			return;
		}
		searchList.clear();
		String search = et_search_comm.getText().toString().trim();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			CityInfo info = dataList.get(i);
			if (!search.isEmpty() && info.getCityName().contains(search)) {
				searchList.add(info);
			}
		}
		adpter.notifyDataSetChanged();
		if (adpter.getCount() == 0) {
			ViewUtils.addView(this, all_layout, layout, R.drawable.icon_no_comm, R.string.no_city);
		}else{
			ViewUtils.removeView(all_layout, layout);
		}
	}

	@Override
	public void onClick(View arg0) {
		if (Tool.isFastDoubleClick()){
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			return;
		}
		switch (arg0.getId()) {
		// This button cancels: it hides the keyboard and closes without setting a result.
		case R.id.tv_search:
			hideKeyboard();
			finish();
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// A branch chosen after a search is passed back to ChooseCityActivity, which receives it
    	// as code 100 and forwards it in turn.
    	if (requestCode == 20 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
        super.onActivityResult(requestCode, resultCode, data);
    }

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the root layout's window token, so the keyboard is hidden whichever view has focus.
		imm.hideSoftInputFromWindow(all_layout.getWindowToken(), 0);
	}

	@Override
	protected int getLayoutId() {
		// Unlike the other city screens, this one uses a layout resource, and its setup is in
		// setupViews() rather than initialized().
		return R.layout.comm_search2;
	}

	@Override
	protected void initialized() {
		
	}
}
