/*
 * Shows the user's vehicles and parking spaces as a pull-to-refresh list, one row per CarInfo,
 * with an approval badge and an "add" header row. initialized registers for EventBus events,
 * builds the adapter over the infos list, adds the header and starts the first refresh. Each
 * reload path ends in requestData, which refills infos in place and redraws the list: a pull, an
 * auto-refresh, the tab becoming visible while empty, or a car-type refresh event. Tapping a row
 * opens the add screen with that row's CarInfo, and tapping the header opens it with no data.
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
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class CarInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    private RecycleCommonAdapter adapter;
    /**
     * The same list object is handed to the adapter and later cleared and refilled by requestData,
     * so it is never reassigned.
     */
    private List<CarInfo> infos = new ArrayList<>();
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;


    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroyView; onRefreshEvent receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(manager);
        // convert binds one row: it copies five CarInfo fields into the key-value views, sets the
        // badge and attaches a click listener for that row's item.
        adapter = new RecycleCommonAdapter<CarInfo>(mContext, infos, R.layout.mine_car_infomation_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, CarInfo item, int i) {
                KeyValueTextView kyCarAddress = holder.getView(R.id.ky_car_address);
                KeyValueTextView kyCarNumber = holder.getView(R.id.ky_car_number);
                KeyValueTextView kyCarColor = holder.getView(R.id.ky_car_color);
                KeyValueTextView kyWithCarBrand = holder.getView(R.id.ky_with_car_brand);
                KeyValueTextView kyWithCarBrandSeries = holder.getView(R.id.ky_with_car_brand_series);
                kyCarAddress.setTvRight(item.getParkingAddress());
                kyCarNumber.setTvRight(item.getCarNum());
                kyCarColor.setTvRight(item.getCarColor());
                kyWithCarBrand.setTvRight(item.getCarBrand());
                kyWithCarBrandSeries.setTvRight(item.getCarBrandSeries());

                 setStatus(holder.getView(R.id.tv_status),item.getApproveStatus());
                // The listener captures this row's item, so a tap passes that exact CarInfo under
                // the key "CarInfo" to the add/edit route.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("CarInfo",item);
                        ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity",bundle);
                    }
                });

            }

        };
        rcvFamilyMembers.setAdapter(adapter);
        // Inflated against the RecyclerView for its layout params but not attached, because
        // setHeaderView inserts it into the list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members,
                rcvFamilyMembers, false);
        adapter.setHeaderView(headView);
        TextView tvAdd = headView.findViewById(R.id.tv_add);
        // The header layout is shared with the family-members tab, so only its label is replaced
        // here.
        tvAdd.setText("添加车辆车位");
        headView.findViewById(R.id.layout_add).setOnClickListener(this);
        // Runs after the adapter is set because it registers this fragment as the refresh listener
        // and requests a refresh that fills infos.
        initRefresh();
    }

    // approve status: "0" waiting, "1" confirmed, "2" rejected, anything else hidden
    private void setStatus(final TextView tvStatus, String approveStatus) {
        // A null or unknown status falls through to GONE because equals is called on the literal.
        // Each branch sets visibility explicitly because row views are reused, so a badge hidden
        // for one row must be shown again for another.
        if ("0".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_waiting);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if ("1".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_confirmed);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if ("2".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_no_pass);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        // Pull gestures on this view call onRefresh, which calls requestData.
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }


    private void requestData() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarInfo(), new SimpleRetrofitCallback<SimpleListResp<CarInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarInfo>> call, SimpleListResp<CarInfo> response) {
                super.onSuccess(call, response);
                // Both the success and error paths stop the refresh indicator before touching the
                // list.
                uamaRefreshView.refreshComplete();
                // Clearing before addAll replaces the rows instead of appending, so repeated
                // refreshes do not duplicate entries.
                infos.clear();
                infos.addAll(response.getData());
                loadComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<CarInfo>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // On error infos is left as it was, so the rows from the last successful load stay
                // on screen.
                uamaRefreshView.refreshComplete();
                rcvFamilyMembers.loadMoreComplete();
            }
        });
    }


    private void loadComplete() {
        // The list's contents already changed in requestData; this only redraws and ends any
        // load-more state.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible with nothing loaded, a load runs. For example, if the first
        // request failed, switching back to this tab retries it.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }

    }

    @Override
    public void onClick(View view) {
        // Only the header's add layout is handled, and it opens the add screen with no bundle, so
        // a new entry is created. The click is tracked whatever the id.
        if (view.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent refreshEvent) {
        // Events for other refresh types are ignored, so only car-related changes reload this
        // list.
        if (refreshEvent != null && refreshEvent.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_car) {
            uamaRefreshView.autoRefresh();
        }
    }
}
