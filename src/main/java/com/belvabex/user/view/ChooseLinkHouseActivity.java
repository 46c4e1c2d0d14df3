/*
 * Shows the address list passed in the starting Intent as a single-choice list; tapping a row
 * marks it chosen, clears the previous choice and opens RegisterCompleteActivity with that address
 * plus the userId and phoneNum extras. The tx_choose_other view instead opens another screen for a
 * result with request code 101, and onActivityResult turns its JSON reply into a UserAddressBean
 * and forwards it to the same RegisterCompleteActivity. The list, the chosen index and the two
 * identity strings are fields shared by the click handler and the result handler, all filled in
 * initialized().
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.user.R;

import java.util.List;

public class ChooseLinkHouseActivity extends NormalBigTitleActivity{
    /**
     * Index in houseBeanList of the row currently marked chosen, or -1 before any tap; the row
     * click handler reads it to clear the old choice and writes it after each new one.
     */
    private int choosePosition = -1;
    private List<UserAddressBean> houseBeanList;
    private String userId;
    private String phoneNum;

    @Override
    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.user_green);
    }

    @Override
    protected void initialized() {
        // Header, container and title bar all use user_green, the same colour statusBarColor
        // returns, with white header text and a white back arrow.
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);
        // Unchecked cast of the serialized extra. A null or empty list returns early, which leaves
        // the RecyclerView without an adapter and the choose-other view without a listener, and
        // leaves userId and phoneNum null.
        houseBeanList = (List<UserAddressBean>) getIntent().getSerializableExtra("userAddressList");
        if(houseBeanList == null || houseBeanList.size() == 0){
            return;
        }
        userId = getIntent().getStringExtra("userId");
        phoneNum = getIntent().getStringExtra("phoneNum");
        RecyclerView rvRoom = (RecyclerView) findViewById(R.id.recycle_view);
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the detail name, a check icon that is INVISIBLE (space kept) unless
        // isChoose() is true, and two delivery views that are GONE (space removed) unless
        // isHouseDelivery() is true.
        RecycleCommonAdapter roomAdapter = new RecycleCommonAdapter<UserAddressBean>(this, houseBeanList, R.layout.user_house_link_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final UserAddressBean item, final int position) {
                holder.setText(R.id.tx_house, item.getDetailName());
                holder.getView(R.id.img_check).setVisibility(item.isChoose() ? View.VISIBLE : View.INVISIBLE);
                holder.getView(R.id.tv_delivery_tag).setVisibility(item.isHouseDelivery() ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_delivery_hint).setVisibility(item.isHouseDelivery() ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Selection is single-choice: the old row is unflagged only when
                        // choosePosition is a valid index, so the -1 on a first tap skips it. With
                        // rows 0..2 and row 1 chosen, tapping row 2 clears row 1, flags row 2,
                        // stores 2 and redraws every row. Tapping a row that is already chosen
                        // skips all of this and only navigates.
                        if (!item.isChoose()) {
                            if (houseBeanList.size() > choosePosition && choosePosition != -1) {
                                houseBeanList.get(choosePosition).setChoose(false);
                            }
                            item.setChoose(true);
                            choosePosition = position;
                            notifyDataSetChanged();
                        }
                        // Navigation happens on every tap, whether or not the row was already
                        // chosen; the houseDelivery extra is sent only on this path, not from
                        // onActivityResult.
                        Intent intent = new Intent(ChooseLinkHouseActivity.this,RegisterCompleteActivity.class);
                        intent.putExtra("roomInfo", item);
                        intent.putExtra("userId", userId);
                        intent.putExtra("phoneNum", phoneNum);
                        intent.putExtra("houseDelivery",item.isHouseDelivery());
                        startActivity(intent);
                    }
                });
            }
        };
        rvRoom.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.user_line_white));
        rvRoom.setAdapter(roomAdapter);
        findViewById(R.id.tx_choose_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the route for a result, and the click is then reported to the analytics
                // helper.
                ArouterUtils.startActivityForResult("/uama_main/ChooseComActivity",ChooseLinkHouseActivity.this,101);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is handled, whatever its request code. The reply carries the
        // address as a JSON string under roomInfoStr, and an empty string or a null parse result
        // stops here without navigation.
        if(resultCode == RESULT_OK && data != null){
           String roomInfoStr = data.getStringExtra("roomInfoStr");
            Log.d("userIn",String.valueOf(roomInfoStr));
            if(!TextUtils.isEmpty(roomInfoStr)){
                UserAddressBean addressBean = new Gson().fromJson(roomInfoStr, UserAddressBean.class);
                if(addressBean != null){
                    Intent intent = new Intent(this, RegisterCompleteActivity.class);
                    intent.putExtra("roomInfo",addressBean);
                    intent.putExtra("userId", userId);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_choose_link_house_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_choose_link_house);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.user_link_not_layout;
    }
}
