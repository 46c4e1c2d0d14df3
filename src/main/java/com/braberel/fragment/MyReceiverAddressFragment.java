/*
 * Shows the user's receiver addresses in a list loaded from the order service, and opens the
 * address route when an editable entry is tapped. The fetched list replaces the contents of infos,
 * which the adapter was built with, and the adapter is then notified.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.adapter.MyReceiverAddressAdapter;
import com.braberel.net.service.OrderService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyReceiverAddressFragment extends BaseFragment {

    View rootView;

    MyReceiverAddressAdapter adapter;
    MyListView my_location;
    List<MyReceiverAddress> infos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout attributes of the XML root are not resolved
        // against any container.
        rootView = inflater.inflate(R.layout.my_receiver_address_layout, null);
        my_location = (MyListView) rootView.findViewById(R.id.lv_assess);
        adapter = new MyReceiverAddressAdapter(mActivity, infos);
        my_location.setAdapter(adapter);
        my_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries whose isCommunity value is 0 do nothing on tap; any other value passes
                // the whole address to the add/edit route as the serializable "addressInfo" extra.
                if(infos.get(position).getIsCommunity() != 0){   //不是默认小区地址，可编辑
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressInfo",infos.get(position));
                    ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
                }
                // The tap is reported to the analytics helper for every entry, editable or not.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        requestData(false);
        return rootView;
    }

    /**
     * Public; each call sends a fresh query with a null argument and passes the reply list to
     * updateLocation.
     */
    public void requestData(boolean showDialog) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).queryReceiveAddrList(null),
                new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> resp) {
                super.onSuccess(call, resp);
                updateLocation(resp.getData());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void updateLocation(List<MyReceiverAddress> list) {
        // Clears and refills infos in place, keeping the same list object the adapter was
        // constructed with.
        infos.clear();
        infos.addAll(list);
        updateList();
    }

    private void updateList() {
        // Makes the list visible before notifying the adapter of the new contents.
        my_location.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
