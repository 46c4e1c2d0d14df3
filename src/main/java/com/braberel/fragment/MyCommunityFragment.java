/*
 * Lists the user's addresses in three groups, passed, not passed and pending, each in its own
 * ListView, and lets the user delete one, open its details or make it the default community.
 * requestData fetches all three groups in one call, updateLocation replaces their contents, and
 * updateList shows or hides each ListView and recalculates its height. Actions on passed rows come
 * back from MyLocationAdapter through the ReMoveLocListen callbacks, which are attached in
 * onResume and detached in onStop. Confirming a new default stores it, logs the analytics user in
 * again and restarts the main screen in a fresh task.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.location.MyLocationAddActivity;
import com.braberel.activity.location.MyLocationOtherActivity;
import com.braberel.adapter.MyLocationAdapter;
import com.braberel.adapter.MyLocationWaitAdapter;
import com.braberel.domain.resp.UserAddressResp;
import com.braberel.listen.ReMoveLocListen;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Utility;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MyCommunityFragment extends BaseFragment implements ReMoveLocListen {
    FrameLayout all_layout;
    View rootView;
    LinearLayout layout;
    MyLocationAdapter adapter;
    MyLocationWaitAdapter waitAdapter;
    ListView my_location_refuse;
    ListView my_location;
    MyLocationWaitAdapter refuseAdapter;
    ListView my_location_wait;
    TextView tv_wait;
    TextView tv_nopass;
    /**
     * The three lists are created once with the fragment and handed to the adapters in
     * onCreateView; updateLocation only clears and refills them, so the adapters keep working on
     * the same list objects.
     */
    List<AddressBean> passList = new ArrayList<AddressBean>();
    List<AddressBean> npassList = new ArrayList<AddressBean>();
    List<AddressBean> pendList = new ArrayList<AddressBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_community_layout, null);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        my_location = (ListView) rootView.findViewById(R.id.my_location);
        my_location_wait = (ListView) rootView.findViewById(R.id.my_location_wait);
        my_location_refuse = (ListView) rootView.findViewById(R.id.my_location_refuse);
        tv_wait = (TextView) rootView.findViewById(R.id.tv_wait);
        tv_nopass = (TextView) rootView.findViewById(R.id.tv_nopass);
        refuseAdapter = new MyLocationWaitAdapter(mActivity, npassList);
        my_location_refuse.setAdapter(refuseAdapter);
        adapter = new MyLocationAdapter(mActivity, passList);
        my_location.setAdapter(adapter);
        waitAdapter = new MyLocationWaitAdapter(mActivity, pendList);
        my_location_wait.setAdapter(waitAdapter);
        // Rows map one to one onto passList, so pos indexes it directly; the detail screen also
        // learns whether this address is the current default.
        my_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos,
                                    long id) {

                Bundle bundle = new Bundle();
                bundle.putString("aid", passList.get(pos).getId());
                bundle.putString("communityId", passList.get(pos).getCommunityId());
                bundle.putString("locname", passList.get(pos).toStringWithCommName());
                bundle.putBoolean("isCurrent", passList.get(pos).getIsDefault());
                qStartActivityForResult(MyLocationOtherActivity.class, bundle, 100);
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            }
        });

        // The first load shows the progress dialog.
        requestData(true);
        return rootView;
    }

    /**
     * Asks for confirmation before switching the default; the negative button only dismisses the
     * dialog, so no request is sent.
     */
    private void FixDefaultAdd(final int position) {
        DialogBuilder.showDialog(mActivity, R.string.change_location, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fixLocation(position);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

    }

    /**
     * Sends the chosen passed address as the new default; position is read from passList again
     * when the response arrives.
     */
    private void fixLocation(final int position) {
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        Call<BaseResp> call = service.updateDefaultAddress(passList.get(position).getId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Community and room are written to preferences before sensorsDataLogin runs,
                // because that method builds its account string from these two preferences.
                String communityId = passList.get(position).getCommunityId();
                PreferenceUtils.setPrefString(MainApp.mContext, "defCommunityId",
                        communityId);
                PreferenceUtils.setPrefString(MainApp.mContext, "defRoomId", passList.get(position).getRoomId());
                ToastUtil.show(R.string.fix_location_success);
                sensorsDataLogin();
                PreferenceUtils.clearServiceBleList();
                // The request cache id is scoped to user and community by appending the new
                // community id to the login user id.
                RetrofitManager.setCacheId(PreferenceUtils.getLoginUserId() + communityId);
                // Restarts the main screen in a new task with the old task cleared, and finishes
                // the host activity as well.
                ArouterUtils.startActivity("/uama_main/MainActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.finish();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }

            @Override
            public void onError(Call<BaseResp> call, String errorNo, String strMsg) {

            }
        });

    }

    /**
     * isShow only decides whether the progress dialog appears; onEnd cancels the progress dialog
     * either way.
     */
    public void requestData(boolean isShow) {
        if (isShow) {
            ProgressDialogUtils.showProgress(getContext());
        }
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        Call<UserAddressResp> call = service.queryUserAddress();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<UserAddressResp>() {
            @Override
            public void onSuccess(Call<UserAddressResp> call, UserAddressResp response) {
                updateLocation(response);
            }

            @Override
            public void onEnd(Call<UserAddressResp> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onError(Call<UserAddressResp> call, String errorNo, String strMsg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter can report row actions only while the fragment is resumed; onStop detaches
        // this listener again.
        if (adapter != null)
            adapter.regiestListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null)
            adapter.removeListener();
    }

    /**
     * All three lists are emptied first, so when data or one of its groups is null, that group
     * ends up empty instead of keeping old rows.
     */
    private void updateLocation(UserAddressResp resp) {
        passList.clear();
        npassList.clear();
        pendList.clear();
        if (resp.data != null) {
            if (resp.data.passList != null)
                passList.addAll(resp.data.passList);
            if (resp.data.npassList != null)
                npassList.addAll(resp.data.npassList);
            if (resp.data.pendList != null)
                pendList.addAll(resp.data.pendList);
        }
        // 更新列表
        updateList();
    }

    /**
     * Each group is handled alike: visible when it has rows and gone otherwise, and in both cases
     * its adapter is notified and Utility.setListViewHeightBasedOnChildren is called on its
     * ListView.
     */
    private void updateList() {

        if (passList.size() != 0) {
            my_location.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location);
        } else {
            my_location.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location);
        }
        if (npassList.size() != 0) {
            my_location_refuse.setVisibility(View.VISIBLE);
            refuseAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location_refuse);
            // The click listener is set again on every update that has rows; a not-passed entry
            // opens MyLocationAddActivity with the entry as the serializable "info" extra and
            // reports back through request code 100.
            my_location_refuse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int pos,
                                        long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", npassList.get(pos));
                    qStartActivityForResult(MyLocationAddActivity.class, bundle, 100);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                }
            });
        } else {
            // With no not-passed entries, the heading text is hidden together with the list.
            tv_nopass.setVisibility(View.GONE);
            my_location_refuse.setVisibility(View.GONE);
            refuseAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location_refuse);
        }
        if (pendList.size() != 0) {
            my_location_wait.setVisibility(View.VISIBLE);
            waitAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location_wait);
            my_location_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int pos,
                                        long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", pendList.get(pos));
                    qStartActivityForResult(MyLocationAddActivity.class, bundle, 100);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                }
            });
        } else {
            // Pending entries follow the same rule as not-passed ones: with none, both the heading
            // and the list are hidden.
            tv_wait.setVisibility(View.GONE);
            my_location_wait.setVisibility(View.GONE);
            waitAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(my_location_wait);
        }
    }

    @Override
    public void removeLocation(final int position) {
        DialogBuilder.showDialog(mActivity, R.string.sure_to_del, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteLocation(position);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    @Override
    public void findOther(final int position) {
        Bundle bundle = new Bundle();
        bundle.putString("aid", passList.get(position).getId());
        bundle.putString("communityId", passList.get(position).getCommunityId());
        bundle.putString("locname", passList.get(position).toStringWithCommName());
        qStartActivityForResult(MyLocationOtherActivity.class, bundle, 100);
    }

    @Override
    public void changeSeleect(final int position) {
        // Picking the address that is already the default does nothing: no analytics event and no
        // dialog.
        if (passList.get(position).getIsDefault()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        // Records the move from the current asset's community to the chosen one before the dialog
        // appears, so the event is logged even if the user then cancels.
        data.put("changeBeforeCommunity", DataConstants.getCurrentAssetBean().getCommunityId());
        data.put("changeAfterCommunity", passList.get(position).getCommunityId());
        SenSorsUtils.onMapEvent(mActivity,"community_change_click",data);
        FixDefaultAdd(position);
    }

    private void deleteLocation(final int position) {
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        // On success the full address set is fetched again with the progress dialog instead of
        // removing the row locally.
        Call<BaseResp> call = service.deleteAddress(passList.get(position).getId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(R.string.remove_location_success);
                requestData(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }

            @Override
            public void onError(Call<BaseResp> call, String errorNo, String strMsg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen this fragment opens uses request code 100, so any of them returning
        // RESULT_OK refreshes all three groups.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // 如果resultCode是ok且requestCode是100 则重新加载地址
                requestData(false);
            }
        }
    }

    /**
     * Logs the analytics user in as user id, default community id and default room id joined by
     * semicolons: user u1, community c9 and room r3 give u1;c9;r3, and a missing preference leaves
     * its slot empty, as in u1;;r3.
     */
    private void sensorsDataLogin() {
        String sensorsAccount = DataConstants.getCurrentUser().getUserId() + ";" +
                PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", "") + ";"
                + PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", "");
        SensorsDataAPI.sharedInstance().login(sensorsAccount);
    }
}
