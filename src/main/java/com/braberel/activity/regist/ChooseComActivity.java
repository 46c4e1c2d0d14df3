/*
 * Lets the user pick a community from a list grouped into sticky sections, then hands the choice
 * on to ChooseBuildActivity and passes the final room back to its caller. initialized decides
 * between a network fetch and the static cache in DataConstants. After the list is filled,
 * setSelect either highlights the community of a previously chosen room or scrolls to the user's
 * city. The city comes from the "RegisterCityStr" extra or from an AMap location fix. The static
 * houseType is written here from the intent and read by ChooseRoomActivity when it builds its room
 * query.
 */
package com.braberel.activity.regist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.adapter.StickyComListAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.domain.CommunityInfo;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.domain.resp.QueryCommunityNewForCityResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.pinyin.PinyinComparator;
import com.braberel.view.NestedStickyListHeadersListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.permission.PermissionCheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChooseComActivity extends NormalBigTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AMapLocationListener {
    LinearLayout ll_search_btn;
    TextView tvListTop;
    FrameLayout fl_search_top;
    HouseService houseService;
    String cityStr;
    UnitRoomInfo roomInfo;
    /**
     * Static, so its value is shared by every instance and is read by ChooseRoomActivity. Each
     * launch of this screen overwrites it from the "houseType" extra, which may be null.
     */
    static String houseType = "";
    @Override
    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.user_green);
    }
    @Override
    public String getBigTitle() {
        return getString(R.string.community);
    }

    private View view;
    private Context context = this;
    /**
     * Adapter, search result and click handlers all index into this list. Once querySuccess runs,
     * DataConstants holds this same list object, so clear and addAll on a later fetch also change
     * the cached copy.
     */
    List<CommunityInfo> dataList = new ArrayList<>();
    private NestedStickyListHeadersListView listHeadersListView;
    private StickyComListAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Created in initViews. Its results arrive in onLocationChanged because this activity is
     * registered as the listener.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }

    @Override
    protected void initialized() {
        setupViews();
        if (getComFromNet()) {
            requestData();
        } else {
            fl_search_top.setVisibility(View.VISIBLE);
            // The cache path shows the list at once without a request, then reuses the same
            // selection logic as a fresh fetch.
            dataList = DataConstants.dataList;
            adapter.updateListView(dataList);
            setSelect();
        }
    }

    protected void setupViews() {
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mTitleBar.setBgColor(R.color.user_green);
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setSteepIn();
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));
        // Null here means the city is unknown, which makes initViews start a location request.
        cityStr = getIntent().getStringExtra("RegisterCityStr");
        roomInfo = (UnitRoomInfo) getIntent().getSerializableExtra("UnitRoomInfo");
        String roomInfoStr = getIntent().getStringExtra("roomInfoStr");
        houseType = getIntent().getStringExtra("houseType");
        // A room can arrive either as a Serializable extra or as JSON in "roomInfoStr". The JSON
        // form is the one this activity itself attaches to its result in onActivityResult.
        if (!TextUtils.isEmpty(roomInfoStr) && roomInfo == null) {
            roomInfo = new Gson().fromJson(roomInfoStr, UnitRoomInfo.class);
        }
        initViews();
    }

    /**
     * Highlights and scrolls to the community whose name equals the saved room's community name,
     * stopping at the first match. Without a usable saved room it falls back to city positioning:
     * it locates first when no city is known, otherwise it scrolls straight to the city's section.
     */
    public void setSelect() {
        if (roomInfo != null && !StringUtil.isNull(roomInfo.getCommunityName())) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getCommunityName().equals(roomInfo.getCommunityName())) {
                    adapter.setSelect(i);
                    listHeadersListView.setSelection(i - 1);
                    // Recorded so the click handlers forward roomInfo to the building screen only
                    // when the user picks this same community.
                    selectPosition = i;
                    break;
                }
            }
        } else {
            if (cityStr == null) {
                requestLocation();
            } else {
                locationItem();
            }
        }
    }

    private void requestData() {
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        // onEnd and onError are empty, so a failed request leaves the list as it was and keeps the
        // search bar hidden.
        AdvancedRetrofitHelper.enqueue(this, houseService.queryCommunityNewForCity(),
                new SimpleRetrofitCallback<QueryCommunityNewForCityResp>() {
            @Override
            public void onSuccess(Call<QueryCommunityNewForCityResp> call, QueryCommunityNewForCityResp response) {
                dataList.clear();
                dataList.addAll(response.data);
                querySuccess();
            }

            @Override
            public void onEnd(Call<QueryCommunityNewForCityResp> call) {

            }

            @Override
            public void onError(Call<QueryCommunityNewForCityResp> call, String errcode, String errorMessage) {
            }
        });
    }

    private void querySuccess() {
        adapter.updateListView(dataList);
        setSelect();
        fl_search_top.setVisibility(View.VISIBLE);
        // Both static fields now point at dataList. getComFromNet treats a non-empty
        // SourceDateList as a cache that is still usable.
        DataConstants.dataList = DataConstants.SourceDateList = dataList;
    }

    private void initViews() {
        // Inflated with a null parent and added as a non-selectable list header. It shifts list
        // positions by one relative to dataList, which is why onItemClick subtracts one.
        view = LayoutInflater.from(context).inflate(R.layout.choose_com_list_header, null);
        tvListTop = (TextView) view.findViewById(R.id.tv_choose_com_header_name);
        tvListTop.setOnClickListener(this);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    return;
                }
                // The back arrow reports a cancel and finishes without passing any room data.
                setResult(RESULT_CANCELED);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        // With no city known, a location fix is requested and a progress dialog stays up until
        // onLocationChanged or the permission failure cancels it.
        if (cityStr == null) {
            requestLocation();
            ProgressDialogUtils.showProgress(this);
            tvListTop.setText("");
        } else {
            tvListTop.setText(cityStr);
        }
        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);
        listHeadersListView.addHeaderView(view, null, false);
        adapter = new StickyComListAdapter(context, dataList, new StickyComListAdapter.OnItemViewClickListener() {
            @Override
            public void click(int position) {
                adapter.setSelect(position);
                Intent intent = new Intent(ChooseComActivity.this, ChooseBuildActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("communityId", dataList.get(position).getCommunityId());
                bundle.putString("communityName", dataList.get(position).getCommunityName());
                if (roomInfo != null && selectPosition == position) {
                    bundle.putSerializable("UnitRoomInfo", roomInfo);
                }
                intent.putExtras(bundle);
                // Request code 100 marks the building chain. Its OK result is handled in
                // onActivityResult, which forwards it to this activity's caller.
                startActivityForResult(intent, 100);
            }
        });
        listHeadersListView.setAdapter(adapter);
        listHeadersListView.setDrawingListUnderStickyHeader(true);
    }

    @Override
    public void onClick(View arg0) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            return;
        }
        // Two views route here: the search bar and the header city label. Tapping the label
        // retries location after a failure (cityStr null) or otherwise scrolls to the city's
        // section.
        switch (arg0.getId()) {
            case R.id.ll_search_btn:
                startActivityForResult(new Intent(ChooseComActivity.this, CommSearchActivity.class), 101);
                break;
            case R.id.tv_choose_com_header_name:
                if (cityStr == null) {
                    requestLocation();
                    ProgressDialogUtils.showProgress(this);
                } else {
                    locationItem();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // CommSearchActivity returns an index into dataList under "select". That index is
                // highlighted and then opened directly in the building screen.
                int position = data.getIntExtra("select", -1);
                adapter.setSelect(position);
                listHeadersListView.setSelection(position);
                Intent intent = new Intent(ChooseComActivity.this, ChooseBuildActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("communityId", dataList.get(position).getCommunityId());
                bundle.putString("communityName", dataList.get(position).getCommunityName());
                // Unlike the list clicks, the saved room is forwarded no matter which community
                // was picked from search.
                if (roomInfo != null) {
                    bundle.putSerializable("UnitRoomInfo", roomInfo);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            } else if (requestCode == 100) {
                if (data != null) {
                    // This local shadows the roomInfo field.
                    UnitRoomInfo roomInfo = (UnitRoomInfo) data.getSerializableExtra("roomInfo");
                    if (roomInfo != null) {
                        // The room is added as JSON to the same intent that is returned. It is
                        // also broadcast on the default EventBus together with the static
                        // houseType.
                        data.putExtra("roomInfoStr", new Gson().toJson(roomInfo));
                        EventBus.getDefault().post(new SelectAddressInfoEvent(new Gson().toJson(roomInfo), houseType));
                    }
                }
                // Runs even when data is null, so the caller still gets RESULT_OK.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 缓存有效期为30分钟，有效期内不访问网络
     *
     * @return 是否需要网络请求
     */
    private boolean getComFromNet() {
        // Uses the class simple name as the preference key, so the 30-minute window is per
        // activity class. A missing value defaults to curTime, which makes the difference 0.
        // Example: a stamp 10 minutes old gives 600000 ms, which is not over 1800000, so the cache
        // is used. A stamp 31 minutes old or a first run re-stamps the time and fetches.
        String key = getClass().getSimpleName();
        long curTime = System.currentTimeMillis();
        long prefTime = PreferenceUtils.getPrefLong(context, key, curTime);
        long value = curTime - prefTime;
        // An empty or absent cache always forces a fetch, whatever the timestamp says.
        if (DataConstants.SourceDateList == null || DataConstants.SourceDateList.isEmpty()) {
            PreferenceUtils.setSettingLong(context, key, curTime);
            return true;
        }
        if (value > 30 * 60 * 1000 || value == 0) {
            PreferenceUtils.setSettingLong(context, key, curTime);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header view that initViews added, turning the list position into
        // an adapter index.
        adapter.setSelect(position - 1);
        Intent intent = new Intent(ChooseComActivity.this, ChooseBuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("communityId", ((CommunityInfo) adapter.getItem(position - 1)).getCommunityId());
        bundle.putString("communityName", ((CommunityInfo) adapter.getItem(position - 1)).getCommunityName());
        if (roomInfo != null && selectPosition == position - 1) {
            bundle.putSerializable("UnitRoomInfo", roomInfo);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

    }

    // 选择位置
    int selectPosition = -1;

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Both failure branches set cityStr back to null. A tap on the header then requests
        // location again instead of scrolling.
        if (null == amapLocation) {
            cityStr = null;
            tvListTop.setText("定位失败,点击重试");
            ProgressDialogUtils.cancelProgress();
            mLocationClient.stopLocation();
            return;
        }
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            cityStr = amapLocation.getCity();
            tvListTop.setText(cityStr);
            // With a saved room, setSelect has already scrolled to that community, so the city
            // jump is skipped to keep that position.
            if (roomInfo == null) {
                /** 定位到某个位置 */
                locationItem();
            }
            ProgressDialogUtils.cancelProgress();
        } else {
            cityStr = null;
            tvListTop.setText("定位失败,点击重试");
            ProgressDialogUtils.cancelProgress();
            ToastUtil.show(amapLocation.getErrorInfo());
        }
        // Updates are continuous (setOnceLocation(false), every 2000 ms), so the client is stopped
        // after the first result. A null result stops it before returning early.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the client is destroyed. This ends the 2000 ms updates that
        // requestLocation may have started.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void requestLocation() {
        // Location starts only after the permission check passes. A refusal leaves the header as a
        // failed fix does, with the progress dialog gone and the settings tip shown.
        PermissionCheckUtils.checkPermission(this, new SuccessOrFailListener() {
            @Override
            public void success() {
                // Continuous high-accuracy updates with address lookup enabled. The address is
                // what supplies the getCity value used in onLocationChanged.
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setNeedAddress(true);
                locationOption.setOnceLocation(false);
                locationOption.setWifiActiveScan(true);
                locationOption.setMockEnable(false);
                locationOption.setInterval(2000);
                mLocationClient.setLocationOption(locationOption);
                mLocationClient.startLocation();
            }

            @Override
            public void fail() {
                tvListTop.setText("定位失败,点击重试");
                ProgressDialogUtils.cancelProgress();
                PermissionCheckUtils.rejectPermissionTip(context, getString(R.string.no_location_permission));
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // 定位
    private void locationItem() {
        // Posts the scroll 200 ms later through a Handler on the calling thread's looper instead
        // of scrolling at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = getSelectPositionByCityName(cityStr);
                if (position != -1) {
                    // The city's group number is treated as a section index. For example, a group
                    // number of "3" scrolls to the first row that getPositionForSection(3)
                    // reports.
                    listHeadersListView.setSelection(adapter.getPositionForSection(position));
                }
            }
        }, 200);
    }

    /**
     * Returns the parsed group number of the first community whose city equals str. It returns -1
     * for a null city, no match, or an empty or null group number. Only the first matching row is
     * checked, even when its group number is empty.
     */
    private int getSelectPositionByCityName(String str) {
        int position = -1;
        if (str == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCityName().equals(str)) {
                if (dataList.get(i).getGroupNo() != null && !dataList.get(i).getGroupNo().equals("")) {
                    position = StringUtils.String2Int(dataList.get(i).getGroupNo());
                }
                break;
            }
        }
        return position;
    }
}
