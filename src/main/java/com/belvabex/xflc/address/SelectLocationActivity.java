/*
 * Takes a single high-accuracy location fix when the screen opens, shows its address as the one
 * row of the list, and returns the split address and codes as the activity result when that row is
 * tapped. A separate picker page can change the shown region; its answer and street selections
 * arrive through EventBus. Typed searches go to the presenter, and clear switches from the search
 * RecyclerView back to the address list. Registration in initialized is paired with unregistration
 * in onDestroy.
 */
package com.belvabex.xflc.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 位置选择：用高德定位得到当前位置，列表中点选一个地址后把省市区、经纬度和地址返回给调用页面。
 * 点击城市可重新选择省市区（MyAddressSelectWindow，结果经SelectLocationEvent回来）。
 */
public class SelectLocationActivity extends MBaseActivity<SelectLocationContract.View, SelectLocationPresenter>
        implements SelectLocationContract.View, AMapLocationListener {

    @BindView(R.id.clear)
    ImageView mClearBtn;
    @BindView(R.id.keyWord)
    EditText mSearchText;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.recycler_view_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.city)
    TextView mCityView;
    @BindView(R.id.city_arrow)
    ImageView mCityArrow;

    private AMapLocationClient mLocationClient;
    /**
     * Kept index-aligned with addressList, so row n of the list is element n of locations. Each
     * successful fix replaces both with a single entry.
     */
    private final List<AMapLocation> locations = new ArrayList<>();
    private final List<String> addressList = new ArrayList<>();
    private ArrayAdapter<String> addressAdapter;
    /**
     * The region code of the latest fix or region pick, passed to the region picker page.
     */
    private String areaId = "";
    /**
     * The district of the latest fix; confirmResult strips it from the address and appends it to
     * AreaAddr.
     */
    private String areaName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.select_location_activity;
    }

    @Override
    protected void initInject() {
        DaggerSelectLocationActivity$$Component.create().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive the activity's lifecycle calls; this is the first, and the
        // rest follow in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        String title = getIntent().getStringExtra("title");
        TextView titleView = (TextView) findViewById(R.id.select_location_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findViewById(R.id.select_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener cityClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current region code under "areaId"; the choice comes back through
                // setLocationArea.
                bundle.putString("areaId", areaId);
                ArouterUtils.startActivity("/shushu_life/MyAddressSelectWindow", bundle);
            }
        };
        mCityView.setOnClickListener(cityClick);
        mCityArrow.setOnClickListener(cityClick);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.search(mSearchText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        addressAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addressList);
        mListView.setAdapter(addressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into locations because both lists are filled together
                // in onLocationChanged.
                AMapLocation location = locations.get(position);
                confirmResult(location.getAdCode(), location.getProvince(), location.getCity(),
                        location.getLongitude(), location.getLatitude());
            }
        });
        // Location starts last, after the adapter exists, because onLocationChanged writes through
        // addressAdapter.
        startLocation();
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix only, with reverse-geocoded address fields filled in, so the list never shows
        // more than one address.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed or null fix leaves the previous list and region untouched.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        areaId = location.getAdCode();
        areaName = location.getDistrict();
        mCityView.setText(location.getCity());
        locations.clear();
        locations.add(location);
        addressList.clear();
        addressList.add(location.getAddress());
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 省市区选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationArea(SelectLocationEvent event) {
        // Events flagged isOnlyFinish, or carrying no location bean, change nothing here.
        if (event.isOnlyFinish || event.getLocationBean() == null) {
            return;
        }
        areaId = event.getAreaId();
        // Only areaId and the shown text change; the address list still holds the last fix.
        mCityView.setText(event.detail);
    }

    /**
     * 街道选择结果
     */
    @Subscribe
    public void selectStreet(StringListSelectEvent event) {
        if (event.actionType == StringListSelectEvent.ActionType.SelectStreet) {
            mSearchText.setText(event.string);
        }
    }

    @OnClick(R.id.clear)
    public void clear() {
        mSearchText.setText("");
        clearEvent();
    }

    @Override
    public void clearEvent() {
        mRecyclerView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmResult(String areaId, String provincial, String city, double Lng, double Lat) {
        // Uses the first row, which is the only one the list can hold; if no fix has arrived, the
        // address is empty.
        String address = addressList.isEmpty() ? "" : addressList.get(0);
        // houseAddress is the place without its area (AreaAddr); a municipality's city repeats its province
        String place = address;
        // Each part is stripped only when it is a prefix of what remains, in province, city,
        // district order. Example: address "ProvCityDist5Road" with parts "Prov", "City" and
        // "Dist" ends as "5Road". An empty part strips nothing.
        for (String part : new String[]{provincial, city, areaName}) {
            place = place.startsWith(part) ? place.substring(part.length()) : place;
        }
        Intent intent = new Intent();
        intent.putExtra("resultStr", address);
        intent.putExtra("AreaAddr", provincial + city + areaName);
        intent.putExtra("areaCode", areaId);
        // Parent codes are derived from the district code, e.g. 123456 gives city 123400 and
        // province 120000.
        intent.putExtra("cityCode", regionCode(areaId, 4));
        intent.putExtra("provinceCode", regionCode(areaId, 2));
        intent.putExtra("areaName", areaName);
        intent.putExtra("cityName", city);
        intent.putExtra("provinceName", provincial);
        intent.putExtra("longitude", Lng);
        intent.putExtra("latitude", Lat);
        intent.putExtra("houseAddress", place);
        // Hands all the extras back to the caller that started this screen for a result, then
        // closes it.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 由区县行政区划代码得到上级（市/省）代码：保留前 keep 位，其余补0
     */
    private static String regionCode(String adCode, int keep) {
        // Null or too-short codes are returned unchanged, so a null areaId gives null city and
        // province codes.
        if (adCode == null || adCode.length() < keep) {
            return adCode;
        }
        StringBuilder code = new StringBuilder(adCode.substring(0, keep));
        // Pads back to the input's length, so the result is always exactly as long as adCode.
        while (code.length() < adCode.length()) {
            code.append('0');
        }
        return code.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event reaches a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // Stopping and then destroying releases the location client; the client exists only
            // once initialized has run.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
