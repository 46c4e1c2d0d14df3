/*
 * Lets the user pick a city from a server-supplied list, sorted by pinyin, or from their current
 * GPS city. initialized() starts the location client and reads the extras, initViews() wires the
 * list, and requestData() fills cityInfoList. updateCitys() then assigns sort letters, sorts the
 * list and marks any city passed in. Every pick goes through one rule: with chooseType 1 the
 * cityId, cityName and fromType go straight back as the result. Otherwise ChooseBranchActivity
 * opens with request code 20, and its OK result is forwarded back.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braberel.R;
import com.braberel.adapter.CityAdapter;
import com.braberel.domain.CityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.Tool;
import com.braberel.utils.pinyin.CityPinyinComparator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener{
	/**
	 * When the extras hold it, 1 means return the picked city at once; any other value, including
	 * the default 0, opens the branch picker first.
	 */
	int chooseType;
	TextView tv_open_gprs;
	private CityAdapter adapter;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * Read from the launch extras, passed to the city query, and copied into every result and
	 * forwarded bundle.
	 */
	String fromType = "";
	
	private CityPinyinComparator pinyinComparator;
	ImageView iv_selected;
	LinearLayout ll_location_city;
	RelativeLayout ll_search_btn;
	/**
	 * The text above the GPS city row: it reads either "current located city" or "could not
	 * locate".
	 */
	TextView locationTv;

	public AMapLocationClient mLocationClient = null;
	
	/**
	 * This one list instance is shared with the adapter and with the search screen, so it is only
	 * ever changed in place.
	 */
	private List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
	@Override
	protected View getRootView() {
		BigTitleContainer rootView = new BigTitleContainer(this);
		SimpleBigTitleHelper helper = new SimpleBigTitleHelper(rootView, "选择城市", R.layout.choose_city);
		return rootView;
	}

	@Override
	protected void initialized() {
		mLocationClient = new AMapLocationClient(this.getApplicationContext());
		mLocationClient.setLocationListener(this);
		// getExtras() is used without a null check, so this screen needs launch extras.
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("chooseType")) {

			chooseType = bundle.getInt("chooseType");
		}
		fromType = bundle.getString("fromType");
		ll_search_btn = (RelativeLayout) findViewById(R.id.ll_search_btn);
		ll_search_btn.setOnClickListener(new MyOnClickListener(this));
		findViewById(R.id.search_content).setOnClickListener(new MyOnClickListener(this));
		tv_open_gprs = (TextView) findViewById(R.id.title);
		locationTv = (TextView) findViewById(R.id.location_tv);
		ll_location_city = (LinearLayout) findViewById(R.id.ll_location_city);
		iv_selected = (ImageView) findViewById(R.id.iv_selected);
		initViews();
		requestData();
	}


	private void requestData() {
		// The query is filtered by fromType; on success the response replaces the list contents in
		// place, then updateCitys() prepares them for display.
		AdvancedRetrofitHelper.enqueue(
				ChooseCityActivity.this,
				RetrofitManager.createService(ServiceService.class).queryCity(fromType),
				new SimpleRetrofitCallback<SimpleResp<List<CityInfo>>>() {
					@Override
					public void onSuccess(Call<SimpleResp<List<CityInfo>>> call,
										  SimpleResp<List<CityInfo>> response) {
						cityInfoList.clear();
						cityInfoList.addAll(response.getData());
						updateCitys();
					}
				});
	}

	@Override
	public void onClick(View arg0) {
		// A fast second tap is ignored but is still reported to the analytics tracker.
		if (Tool.isFastDoubleClick()){
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			return;
		}
		switch (arg0.getId()) {
		case R.id.ll_search_btn:
		case R.id.search_content:
			Bundle bundle=new Bundle();
			// Passes the whole loaded list, so the search screen filters locally rather than
			// querying again; an OK result from it comes back as request code 100.
			bundle.putSerializable("infos", (Serializable) cityInfoList);
			bundle.putInt("chooseType", chooseType);
			bundle.putString("fromType", fromType);
			ArouterUtils.startActivityForResult("/uama_bulter/CitySearchActivity", bundle, this, 100);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
	}

	@SuppressWarnings("unchecked")
	private void initViews() {
		pinyinComparator = new CityPinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// The letter index is hidden, but its listener is still wired: it jumps to the first row
		// of the touched letter, and -1 means no row has it.
		sideBar.setVisibility(View.GONE);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		adapter = new CityAdapter(this, cityInfoList);
		sortListView.setAdapter(adapter);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears the tick on the GPS row before marking the tapped list row as selected.
				iv_selected.setVisibility(View.GONE);
				adapter.setSelect(position);
				adapter.notifyDataSetChanged();
				
				CityInfo info = cityInfoList.get(position);
				Bundle bundle=new Bundle();
				bundle.putString("cityId", info.getCityId());
				bundle.putString("cityName", info.getCityName());
				bundle.putString("fromType", fromType);
				// The same chooseType rule is used by the GPS row and by the search screen.
				if (chooseType == 1) {
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, ChooseCityActivity.this, 20);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		Collections.sort(cityInfoList, pinyinComparator);
		// Asks for location permission; positioning only starts if it is granted.
		requestLocation();
	}

	private void requestLocation() {
		PermissionCheckUtils.checkLocationPermission(this, new SuccessListener() {
			@Override
			public void success() {
				AMapLocationClientOption option = new AMapLocationClientOption();
				option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				option.setNeedAddress(true);
				// Continuous positioning: a fix arrives every 2000 ms until onDestroy stops it.
				// Each fix resets the GPS row's text and click listener.
				option.setOnceLocation(false);
				option.setWifiActiveScan(true);
				option.setMockEnable(false);
				option.setInterval(2000);
				mLocationClient.setLocationOption(option);
				mLocationClient.startLocation();
			}
		});
	}


	private void updateCitys() {
		// filledData() changes the entries in place and returns the same list, so the adapter
		// still points at the data it shows.
		cityInfoList = filledData();
		Collections.sort(cityInfoList, pinyinComparator);
		matchCity();
		adapter.notifyDataSetChanged();
	}
	
	private void matchCity() {
		// Only cityId is compared, but cityName must be present too. If several entries share the
		// id, the last one stays selected.
		if (getIntent().hasExtra("cityId") && getIntent().hasExtra("cityName")) {
			String cityId = getIntent().getStringExtra("cityId");
			for (int i = 0; i < cityInfoList.size(); i++) {
				if (cityInfoList.get(i).getCityId().equals(cityId)) {
					adapter.setSelect(i);
				}
			}
		}
	}
	
	/**
	 * 为ListView填充数据
	 */
	private List<CityInfo> filledData() {
		// Derives each entry's section letter from its pinyin field. A pin of "h" becomes "H". A
		// pin of "HANGZHOU" is more than one letter, so it fails the single-letter match and gets
		// "#".
		for (int i = 0; i < cityInfoList.size(); i++) {
			CityInfo sortModel = cityInfoList.get(i);
			sortModel.setName(sortModel.getCityName());
			String pinyin = sortModel.getPin();
			String sortString = pinyin.toUpperCase(Locale.US);

			// 正则表达式，判断是否为单个英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString);
			} else {
				sortModel.setSortLetters("#");
			}
		}
		return cityInfoList;

	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Both the branch picker (20) and the search screen (100) return a finished choice, so
    	// their data is passed up unchanged and this screen closes too.
    	if (requestCode == 20 && resultCode == RESULT_OK) {
    		setResult(RESULT_OK, data);
			finish();
		}else if(requestCode == 100 && resultCode == RESULT_OK){
			setResult(RESULT_OK, data);
			finish();
		}
        super.onActivityResult(requestCode, resultCode, data);
    }
	@Override
	protected int getLayoutId() {
		// Returning 0 tells the base class to use the view from getRootView() instead of a layout
		// resource.
		return 0;//0=使用自定义视图
	}

	@Override
	protected void onDestroy() {
		// Stops updates and releases the client; the null check and the reset keep this from
		// running twice.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix or any error code shows the failure text, and tapping the row asks for
		// location again.
		if(location==null||location.getErrorCode() != AMapLocation.LOCATION_SUCCESS){
			locationTv.setText("未能定位您所在城市");
			tv_open_gprs.setText(R.string.get_location);
			ll_location_city.setOnClickListener(new MyOnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (Tool.isFastDoubleClick()){
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
						return;
					}
					requestLocation();
					SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
				}
			});
		}else{
			locationTv.setText("当前定位城市");
			// Captured for the click handler, because the label text may later change to the
			// not-yet-served message.
			final String city = location.getCity();
			tv_open_gprs.setText(city);
			ll_location_city.setOnClickListener(new MyOnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (Tool.isFastDoubleClick()){
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
						return;
					}
					iv_selected.setVisibility(View.GONE);
					// -1 clears the list's selection, so only the GPS choice is marked.
					adapter.setSelect(-1);
					adapter.notifyDataSetChanged();
					int size = cityInfoList.size();
					boolean matched = false;
					for (int i = 0; i < size; i++) {
						CityInfo  info = cityInfoList.get(i);
						// A substring test: located text "杭州市" matches a list name "杭州". Only the
						// first match in pinyin order is used.
						if (tv_open_gprs.getText().toString().contains(info.getCityName())) {
							Bundle bundle=new Bundle();
							bundle.putString("cityId", info.getCityId());
							bundle.putString("cityName", info.getCityName());
							bundle.putString("fromType", fromType);
							if (chooseType == 1) {
								Intent intent = new Intent();
								intent.putExtras(bundle);
								setResult(RESULT_OK, intent);
								finish();
							}else {
								ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, ChooseCityActivity.this, 20);
							}
							matched = true;
							break;
						}
					}
					if (!matched) {
						// If nothing matches, the city name gets a suffix saying no branch is open
						// there yet; the city itself still matches on later taps.
						tv_open_gprs.setText(String.format("%s(该地区尚未开通网点)", city));
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
				}
			});
		}
	}
}
