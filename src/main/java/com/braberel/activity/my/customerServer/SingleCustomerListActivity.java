/*
 * Lists the after-sale applications filed against one order and opens the progress screen for the
 * tapped one. The order id is read from the intent once. Every onResume fetches the first 100
 * applications for that order, replaces the contents of the shared afterSaleLists and tells the
 * adapter to redraw. The adapter wraps that same list object, so getView and the click handler
 * both index into whatever the last response left there.
 */
package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.AfterSaleLists;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;

/**
 * The after-sale applications of one order ("orderId"); a tap opens the application's progress.
 */
public class SingleCustomerListActivity extends BaseActivity {

    /**
     * Backing list owned by this activity; the adapter holds this exact instance, so it must be
     * changed in place and never reassigned.
     */
    private final List<AfterSaleLists> afterSaleLists = new ArrayList<>();
    private ArrayAdapter<AfterSaleLists> adapter;
    /**
     * Null when the intent has no "orderId" extra, and then passed to the request unchanged.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.single_customer_list_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft1(this, getString(R.string.single_customer_list_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.customer_list);
        adapter = new ArrayAdapter<AfterSaleLists>(this, android.R.layout.simple_list_item_2, android.R.id.text1, afterSaleLists) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass inflates simple_list_item_2 and fills text1 with the item's
                // toString; both rows are overwritten just below.
                View view = super.getView(position, convertView, parent);
                AfterSaleLists item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.getProductList());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.single_customer_item, item.getSerialNumber(), item.getIntime()));
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The empty view shows whenever afterSaleLists is empty, including after a response that
        // carried no data.
        listView.setEmptyView(findViewById(R.id.customer_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes afterSaleLists directly, which holds because the list view has
                // no header views.
                bundle.putString("customerId", afterSaleLists.get(position).getOrderServiceId());
                bundle.putSerializable("afterSaleInfo", afterSaleLists.get(position));
                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
            }
        });
    }

    @Override
    protected void initialized() {
        // onResume reads this field, so it must be set before the first resume.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is refreshed after coming back
        // from the progress screen; page 1 with size 100 means at most 100 applications are shown.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).afterSalesList(1, 100, orderId),
                new SimpleRetrofitCallback<SimplePagedListResp<AfterSaleLists>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<AfterSaleLists>> call, SimplePagedListResp<AfterSaleLists> resp) {
                        super.onSuccess(call, resp);
                        // Cleared before adding so repeated resumes replace the rows instead of
                        // appending duplicates; a response with null data or a null result list
                        // leaves the list empty.
                        afterSaleLists.clear();
                        if (resp.getData() != null && resp.getData().getResultList() != null) {
                            afterSaleLists.addAll(resp.getData().getResultList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
