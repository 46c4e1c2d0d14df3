/*
 * Shows one of the user's addresses together with the other people registered at the same house,
 * and lets the user report or remove them, move out, or open the invite screen. initialized reads
 * the address id, community id, address text and current flag from the launching Intent, then
 * findOther loads the co-residents into infoList, the same list the adapter displays. The adapter
 * calls back into report and delete through the LocationListen listener, which is registered in
 * onResume and removed in onDestroy. Removing a co-resident sets isRemove so that leaving with the
 * back key broadcasts "action.refreshList", while moving out returns RESULT_OK and finishes.
 */
package com.braberel.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.setting.InviteActivity;
import com.braberel.adapter.MyLocationOtherAdapter;
import com.braberel.domain.NeighbourOtherInfo;
import com.braberel.domain.resp.SameHouseResp;
import com.braberel.listen.LocationListen;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.Utility;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyLocationOtherActivity extends BaseActivity implements LocationListen {


    TextView inviteTv;

    TextView my_location;// 地址信息展示
    MyListView my_location_other;
    MyLocationOtherAdapter adapter;

    /**
     * The same list object is handed to the adapter, so findOther must refill it in place rather
     * than replace it for the adapter to see new rows after notifyDataSetChanged.
     */
    List<NeighbourOtherInfo> infoList = new ArrayList<NeighbourOtherInfo>();

    String communityId;// 当前小区id
    String aid;// 当前选择地址id
    String address;// 当前选择地址

    /**
     * When true, no move-out action is added to the title bar, so the current address cannot be
     * removed from this screen.
     */
    boolean isCurrent;//判断是否是当前地址

    /**
     * Index of the current user in infoList, set by the scan in findOther; when the user is absent
     * it keeps its earlier value, and with several matches the last one wins.
     */
    int position = 0;

    /**
     * Set only after a successful removal and read by doBack to decide whether other screens must
     * be told to refresh.
     */
    boolean isRemove = false;  //判断是否移除出列表

    @Override
    protected void setupViews() {
        my_location = (TextView) findViewById(R.id.my_location);
        inviteTv = findViewById(R.id.tv_location_add);
        inviteTv.setText("邀请注册");
        inviteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qStartActivity(InviteActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        my_location_other = (MyListView) findViewById(R.id.my_location_other);
        // The adapter starts over the still-empty infoList and is filled later by findOther.
        adapter = new MyLocationOtherAdapter(MyLocationOtherActivity.this, infoList);
        my_location_other.setAdapter(adapter);
        Utility.setListViewHeightBasedOnChildren(my_location_other);
    }

    @Override
    protected void initialized() {

        // Missing extras leave aid, communityId and address null and isCurrent false.
        aid = getIntent().getStringExtra("aid");
        communityId = getIntent().getStringExtra("communityId");
        address = getIntent().getStringExtra("locname");
        isCurrent = getIntent().getBooleanExtra("isCurrent", false);

        setBitTitle("小区地址");

        // Only for an address that is not the current one, the right title text offers moving out
        // behind a confirm dialog: confirm runs deleteLocation, cancel just dismisses.
        if (!isCurrent) {

            mTitleBar.customStyleWithRightText(MyLocationOtherActivity.this, "", "搬离此住址", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder.showDialog(MyLocationOtherActivity.this, R.string.sure_to_del, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteLocation();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        my_location.setText(address);
        // Loads the co-residents for aid; the list stays empty until the request succeeds.
        findOther();


    }


    /**
     * 移除住址
     */
    private void deleteLocation() {
        // The progress dialog is closed in onEnd, not in onSuccess, so it also goes away when the
        // request fails.
        ProgressDialogUtils.showProgress(MyLocationOtherActivity.this, " ");
        AdvancedRetrofitHelper.enqueue(MyLocationOtherActivity.this, RetrofitManager.createService(ServiceService.class).deleteAddress(aid), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(R.string.remove_location_success);
                // RESULT_OK tells the launching screen that this address was removed before the
                // activity closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });

    }


    /**
     * 根据地址查询同住其他业主
     */
    private void findOther() {

        AdvancedRetrofitHelper.enqueue(MyLocationOtherActivity.this, RetrofitManager.createService(ServiceService.class).theSameHouse(aid), new SimpleRetrofitCallback<SameHouseResp>() {
            @Override
            public void onSuccess(Call<SameHouseResp> call, SameHouseResp response) {
                // Clearing before addAll keeps the list instance shared with the adapter and stops
                // repeated loads from stacking duplicate rows.
                infoList.clear();
                infoList.addAll(response.data);
                int size = infoList.size();
                // Compares each row's userId with the logged-in user; for rows [A, me, B] position
                // ends as 1.
                for (int i = 0; i < size; i++) {
                    if (infoList.get(i).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        position = i;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd(Call<SameHouseResp> call) {
            }

            @Override
            public void onError(Call<SameHouseResp> call, String errorCode, String errorMessage) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so adapter row actions reach report and delete on this
        // activity.
        if (adapter != null) {
            adapter.regiestListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.removeListener();
        }
    }

    @Override
    public void report(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", infoList.get(position));
        qStartActivity(ReportActivity.class, bundle);
    }

    @Override
    public void delete(final int position) {
        // The row's userId is read only when the user confirms, so it uses whatever entry sits at
        // that index then.
        DialogBuilder.showDialog(this,getString(R.string.tips), "确定要移除该用户？", "确定", new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeOwners(infoList.get(position).getUserId());
            }
        }, getString(R.string.cancel), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 移除业主
     *
     * @param userId 业主编号
     */
    private void removeOwners(String userId) {

        // The request carries the community, the person to remove and this address id.
        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("userId", userId);
        map.put("addressId", aid);

        AdvancedRetrofitHelper.enqueue(MyLocationOtherActivity.this, RetrofitManager.createService(ServiceService.class).removeOwners(map),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show("移除成功");
                        // Marks the visit as having removed someone, then reloads the list so the
                        // removed user disappears.
                        isRemove = true;
                        findOther();
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first event of a held back key; returning false for every key leaves
        // them unconsumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            doBack();
        }
        return false;
    }

    private void doBack() {
        // The refresh broadcast goes out only if a co-resident was removed during this visit.
        if (isRemove) {
            Intent intent = new Intent();
            intent.setAction("action.refreshList");
            mContext.sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_mylocation_bottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_location_other;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

}
