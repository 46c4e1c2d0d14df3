/*
 * Shows the user's storeroom records in a pull-to-refresh list, each row with an address and an
 * approval-status label, under a header row that opens the add screen. A refresh started by the
 * refresh view reaches onRefresh, which calls requestData; a successful response replaces the
 * contents of infos and tells the list to redraw. A refresh is also started when the fragment
 * becomes visible with an empty list, and when a storeroom-type CompleteInfomationRefreshEvent
 * arrives on the event bus. The bus subscription lasts from initialized to onDestroyView.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class WarehouseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener
        , View.OnClickListener {
    /**
     * Filled from the layout by the matching _ViewBinding class; the refresh view is looked up
     * again by id in initRefresh.
     */
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    private RecycleCommonAdapter adapter;
    /**
     * Handed to the adapter when it is built and never reassigned, so new data is written by
     * clearing and refilling this same list.
     */
    private List<StoreRoomInfo> infos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(layoutManager);
        // Each row shows the record's address and status. Tapping a row passes the record under
        // the key storeRoomInfo to the add-screen route, which the header opens with no extras.
        adapter = new RecycleCommonAdapter<StoreRoomInfo>(mContext, infos, R.layout.mine_ware_house_infomation_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final StoreRoomInfo item, int position) {
                KeyValueTextView address = holder.getView(R.id.ky_ware_house_address);
                address.setTvRight(item.getStoreroomAddress());
                TextView status = holder.getView(R.id.tv_status);
                setStatus(status, item.getApproveStatus());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeRoomInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        // Inflated with the list as parent only for layout params and not attached, because the
        // adapter places it as the header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(view);
        TextView tv = view.findViewById(R.id.tv_add);
        tv.setText("添加库房信息");
        view.findViewById(R.id.layout_add).setOnClickListener(this);
        // Runs after the adapter and header are set, so the first refresh finds a list ready to
        // take data.
        initRefresh();
    }

    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        // The listener is added before autoRefresh, so the refresh that call starts can reach
        // onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    /**
     * Maps the approval code to a label and colour: "0" is waiting in gray, "1" confirmed in the
     * main colour, "2" not passed in red. Any other value, including null, hides the label; for
     * example "3" leaves the row with no status text.
     */
    private void setStatus(TextView textView, String status) {
        if ("0".equals(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.mine_approve_waiting);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if ("1".equals(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.mine_approve_confirmed);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if ("2".equals(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.mine_approve_no_pass);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取库房信息
     */
    private void requestData() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getStoreroomInfo(),
                new SimpleRetrofitCallback<SimpleListResp<StoreRoomInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<StoreRoomInfo>> call, SimpleListResp<StoreRoomInfo> response) {
                        super.onSuccess(call, response);
                        // The indicator stops first, and the old rows are dropped only on this
                        // success path.
                        uamaRefreshView.refreshComplete();
                        infos.clear();
                        infos.addAll(response.getData());
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<StoreRoomInfo>> call, BaseResp response) {
                        super.onError(call, response);
                        uamaRefreshView.refreshComplete();
                        rcvFamilyMembers.loadMoreComplete();
                    }
                });
    }

    private void loadComplete() {
        // Redraws from infos and ends any load-more state the list is showing.
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initialized, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is now visible and infos holds no data, so becoming visible
        // again after a load sends no new request.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header's add row navigates, but every click handled here is reported to
        // SensorsData tracking.
        if (v.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Only storeroom-type events start a reload; other refresh types sent on the same bus are
        // ignored.
        if (event == null) {
            return;
        }
        if (event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_ware_house) {
            // autoRefresh shows the indicator and its listener, onRefresh, requests the data.
            uamaRefreshView.autoRefresh();
        }
    }
}
