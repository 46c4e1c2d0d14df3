/*
 * Lists the service branches ("网点") that queryNetPoint returns for a city and type, and returns
 * the tapped branch together with that city and type. initialized reads cityId, cityName and
 * fromType from the extras before requestData, since the request uses them. When the list arrives,
 * updateBranchs highlights the branch named by an optional "pointId" extra.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.BranchAdapter;
import com.braberel.domain.BranchInfo;
import com.braberel.net.service.ServiceService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseBranchActivity extends BaseActivity {
    String cityId;
    String cityName;
    String fromType;
    private ListView lv_branch;
    private List<BranchInfo> branchInfoList = new ArrayList<>();
    BranchAdapter adapter;

    @Override protected int getLayoutId() {return 0;}

    /**
     * Wraps the etc_choose_job layout in a big-title container titled "网点" and uses that as the
     * screen's view.
     */
    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, "网点", R.layout.etc_choose_job);
        return container;
    }
    @Override
    protected void initialized() {

        lv_branch = (ListView) findViewById(R.id.lv_card_style);
        adapter = new BranchAdapter(this, branchInfoList);
        lv_branch.setAdapter(adapter);
        lv_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes branchInfoList directly, which the adapter also
                // displays.
                BranchInfo branchInfo = branchInfoList.get(position);
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                // The city and type are echoed back so the caller gets them together with the
                // chosen point's id and description.
                Bundle cardClose = new Bundle();
                cardClose.putString("cityId", cityId);
                cardClose.putString("cityName", cityName);
                cardClose.putString("fromType", fromType);
                cardClose.putString("pointId", branchInfo.getPointId());
                cardClose.putString("pointDesc", branchInfo.getPointDesc());
                Intent intent = new Intent();
                intent.putExtras(cardClose);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // The listener reads these fields only when tapped, so filling them after it is attached
        // is enough; the request below needs them first.
        Bundle bundle = getIntent().getExtras();
        cityId = bundle.getString("cityId");
        cityName = bundle.getString("cityName");
        fromType = bundle.getString("fromType");
        requestData();
    }

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).queryNetPoint(cityId, fromType),
                new SimpleRetrofitCallback<SimpleResp<List<BranchInfo>>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<List<BranchInfo>>> call, SimpleResp<List<BranchInfo>> data) {
                        // Each response replaces the whole list.
                        branchInfoList.clear();
                        branchInfoList.addAll(data.getData());
                        updateBranchs();
                    }
                });
    }


    /**
     * Highlights the branch whose id matches the "pointId" extra; if several match, the last one
     * stays selected.
     */
    private void updateBranchs() {
        if (getIntent().hasExtra("pointId")) {
            String pointId = getIntent().getStringExtra("pointId");
            for (int i = 0; i < branchInfoList.size(); i++) {
                if (branchInfoList.get(i).getPointId().equals(pointId)) {
                    adapter.setSelect(i);
                }
            }
        }
        // Redraws even without a preselected branch, so newly loaded data appears.
        adapter.notifyDataSetChanged();
    }
}
