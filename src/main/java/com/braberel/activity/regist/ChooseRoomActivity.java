/*
 * Loads the rooms of one building and block in a community and returns the one the user taps to
 * the calling screen. initialized reads the ids from the intent extras and builds the query map,
 * adding ChooseComActivity's static houseType when it is set. Each returned room gets a display
 * label from pinjieRoom before the adapter shows it. setSelect then highlights a room passed in as
 * "UnitRoomInfo" by comparing those labels. On a tap, the chosen room is filled in with the
 * community and building fields and finishes the activity with RESULT_OK.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.StickyRoomListAdapter;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.view.NestedStickyListHeadersListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.xflc.bean.UnitRoomInfoResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChooseRoomActivity extends NormalBigTitleActivity implements View.OnClickListener {
    String blockName;
    String buildingNumber;
    String communityId;
    public String[] data;
    LinearLayout ll_search_btn;
    FrameLayout fl_search_top;
    HouseService houseService;
    String communityName;
    private UnitRoomInfo roomInfo;

    @Override
    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.user_green);
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.unit_room);
    }

    private Context context = this;
    /**
     * The adapter is built on this list in initViews, and a tap reads rooms from it by the raw
     * list position, since no header view is added here.
     */
    List<UnitRoomInfo> dataList = new ArrayList<>();
    private NestedStickyListHeadersListView listHeadersListView;
    private StickyRoomListAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }

    protected void setupViews() {
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);
        initViews();
    }

    @Override
    protected void initialized() {
        // setupViews has to run before requestData so that the adapter exists when querySuccess
        // uses it.
        setupViews();
        Bundle bundle = getIntent().getExtras();
        buildingNumber = bundle.getString("buildingNumber");
        blockName = bundle.getString("blockName");
        communityId = bundle.getString("communityId");
        communityName = bundle.getString("communityName");
        roomInfo = (UnitRoomInfo) getIntent().getSerializableExtra("UnitRoomInfo");
        fl_search_top.setVisibility(View.GONE);
        requestData();
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("blockName", blockName);
        map.put("buildingNumber", buildingNumber);
        // The filter is read from ChooseComActivity's static field, so it reflects whatever the
        // last community screen stored.
        if (!TextUtils.isEmpty(ChooseComActivity.houseType)){
            map.put("houseType", ChooseComActivity.houseType);
        }
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, houseService.queryUnitRoom(map),
                new SimpleRetrofitCallback<UnitRoomInfoResp>() {
            @Override
            public void onSuccess(Call<UnitRoomInfoResp> call, UnitRoomInfoResp response) {
                // A null data field returns early and leaves the previous list untouched. onError
                // and onEnd are empty, so failures show nothing.
                if (response.data == null) {
                    return;
                }
                dataList.clear();
                List<UnitRoomInfo> totalUnitRoomInfoList = new ArrayList<>();
                totalUnitRoomInfoList.addAll(response.data);
                for (UnitRoomInfo roomInfo : totalUnitRoomInfoList) {
                    dataList.add(pinjieRoom(roomInfo));
                }
                querySuccess();
            }

            @Override
            public void onEnd(Call<UnitRoomInfoResp> call) {

            }

            @Override
            public void onError(Call<UnitRoomInfoResp> call, String errcode, String errorMessage) {

            }
        });
    }

    private void querySuccess() {
        adapter.notifyDataSetChanged();
        adapter.updateListView(dataList);
        fl_search_top.setVisibility(View.GONE);
        setSelect();
    }

    // 选中位置
    public void setSelect() {
        // Room labels are compared instead of ids. Calling pinjieRoom here also rewrites the saved
        // room's own unitRoomDetail. The first match is highlighted and the loop stops.
        if (roomInfo != null && !StringUtil.isNull(roomInfo.getCommunityName())) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUnitRoomDetail().equals(pinjieRoom(roomInfo).getUnitRoomDetail())) {
                    adapter.setSelect(i);
                    listHeadersListView.setSelection(i - 1);
                    return;
                }
            }
        }
    }

    // 拼接房号
    private UnitRoomInfo pinjieRoom(UnitRoomInfo room) {
        // Builds the label from the entrance and room numbers. For example, entrance "2" with room
        // "301" gives "2-301", and an empty entrance gives "#301". The object passed in is changed
        // in place and returned.
        if (StringUtil.isNull(room.getEntranceNumber())) {
            room.setUnitRoomDetail("#" + room.getRoomNumber());
        } else {
            room.setUnitRoomDetail(room.getEntranceNumber() + "-" + room.getRoomNumber());

        }
        return room;
    }

    private void initViews() {
        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);
        listHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The list's own object is filled with the screen's community and building values.
                // Those fields are copied from the intent rather than from the server response.
                UnitRoomInfo roomInfo = dataList.get(position);
                roomInfo.setBlockName(blockName);
                roomInfo.setCommunityName(communityName);
                roomInfo.setCommunityId(communityId);
                roomInfo.setBuildingNumber(buildingNumber);
                // Returned under "roomInfo", which is the key that ChooseComActivity's
                // onActivityResult reads.
                bundle.putSerializable("roomInfo", roomInfo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        adapter = new StickyRoomListAdapter(context, dataList);
        listHeadersListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View arg0) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            return;
        }
        // Relaunches this same activity with the current rooms under "infos" plus the ids. The
        // search bar is hidden in initialized and querySuccess, so this only runs if the bar is
        // shown some other way.
        Bundle bundle = new Bundle();
        bundle.putSerializable("infos", (Serializable) dataList);
        bundle.putString("buildingNumber", buildingNumber);
        bundle.putString("blockName", blockName);
        bundle.putString("communityId", communityId);
        bundle.putString("communityName", communityName);
        Intent intent = new Intent(ChooseRoomActivity.this, ChooseRoomActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 100 is forwarded to the caller, and the activity then
        // finishes. Other results keep the activity open, and super is not called.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
