/*
 * Lets the user search their orders by text, lists the matches and opens a detail screen for a
 * tapped match. setupViews wires the list, the search field and the search text view. The
 * keyboard's search action calls searchComm, which clears searchList and calls requestData.
 * requestData sends the query to OrderService, and on success updateData refills searchList in
 * place and shows or hides an empty-state view. searchList is the adapter's backing list, so it
 * must be changed in place and followed by notifyDataSetChanged. Touches on the list or on the
 * activity itself hide the soft keyboard.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.adapter.OrderSearchAdapter;
import com.braberel.domain.OrderSearchResult;
import com.braberel.domain.resp.QueryOrderBySerResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.neighbours.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout all_layout;

    EditText et_search_comm;
    TextView tv_search;
    ListView listView;
    private static boolean isClear;
    /**
     * The same instance is handed to the adapter in setupViews, so it is cleared and refilled
     * rather than replaced.
     */
    List<OrderSearchResult> searchList = new ArrayList<>();
    OrderSearchAdapter adpter;
    LinearLayout layout;
    /**
     * Read once from the launching intent's extras; requestData sends it only when it is
     * non-empty.
     */
    String businessType;
    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        listView=(ListView)findViewById(R.id.listview);
        // The listener returns false, so the list still scrolls and receives item clicks after the
        // keyboard is hidden.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // peekDecorView returns null before the window's decor exists, and then there is
                // no keyboard window token to hide.
                View view = OrderSearchActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) OrderSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });

        businessType = getIntent().getStringExtra("businessType");

        adpter = new OrderSearchAdapter(this, searchList);
        listView.setAdapter(adpter);
        et_search_comm = (EditText) findViewById(com.braberel.R.id.et_search_comm);
        et_search_comm.setHint("请输入订单编号或商品名称");
        tv_search = (TextView) findViewById(com.braberel.R.id.tv_search);
        all_layout = (FrameLayout) findViewById(com.braberel.R.id.all_layout);
        // Inflated once with no parent and reused as the empty-state view that updateData adds to
        // and removes from all_layout.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(com.braberel.R.layout.no_show, null);


        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchComm();
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks the detail screen for the tapped row. subHandle 0 opens the H5
                // order-detail page, passing orderId as detailId, for example detailId=123 for
                // orderId 123. Otherwise sourceType "4" opens that order's third-party detail URL
                // with a token. Any other row opens the native order-detail screen by orderId.
                if(searchList.get(position).getSubHandle() == 0){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                    bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() +  "/user/LM_FE_H5_reportAll_C_orderDetail?detailId=" +
                            searchList.get(position).getOrderId());
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                } else if ("4".equals(searchList.get(position).getSourceType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(com.braberel.R.string.common_order_title));
                    bundle.putString("url", searchList.get(position).getOrderDetailThirdUrl());
                    bundle.putBoolean("needToken", true);
                    ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", searchList.get(position).getOrderId());
                    ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity",bundle1);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
                });


    }

    /**
     * Builds the query map from searchValue plus the optional businessType and enqueues
     * queryOrderBySer; the success callback passes the response list to updateData.
     */
    private void requestData(String searchValue) {
        Map<String, String> map = new HashMap<>();

        SimpleRetrofitCallback<SimpleListResp<QueryOrderBySerResp>> callback =
                new SimpleRetrofitCallback<SimpleListResp<QueryOrderBySerResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<QueryOrderBySerResp>> call,
                                          SimpleListResp<QueryOrderBySerResp> response) {
                        super.onSuccess(call, response);
                        updateData(response.getData());

                    }

                    @Override
                    public void onError(Call<SimpleListResp<QueryOrderBySerResp>> call, String code,
                                        String msg) {
                        // Errors get only the base callback's handling, so the list and empty view
                        // are left as they are.
                        super.onError(call, code, msg);
                    }
                };
        OrderService service = RetrofitManager.createService(OrderService.class);
        map.put("searchValue", searchValue);

        if(!TextUtils.isEmpty( businessType )){
            map.put("businessType", businessType);
        }
        AdvancedRetrofitHelper.enqueue(this,service.queryOrderBySer(map),callback);
    }



    /**
     * Input is trimmed, so blank or whitespace-only text sends nothing and keeps the current
     * results.
     */
    protected void searchComm() {
        String commname = et_search_comm.getText().toString().trim();
        if (searchList != null && !TextUtils.isEmpty(commname)) {
            // The adapter is not notified here; the cleared list is shown once updateData runs
            // notifyDataSetChanged.
            searchList.clear();
            requestData(commname);
        }

    }

    /**
     * Receives touches that no child view consumed, so tapping empty space also hides the
     * keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = OrderSearchActivity.this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) OrderSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.layout_order_search;
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is still tracked but does nothing
        // else.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Clicking the search text view closes this screen instead of running a search.
        if (v.getId() == com.braberel.R.id.tv_search) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Copies data, orderId, sourceType, orderDetailThirdUrl and subHandle from each response item
     * into an OrderSearchResult, since those fields drive the row click routing.
     */
    private void updateData(List<QueryOrderBySerResp> response) {
        int length = response.size();
        // With zero results searchList is already empty from searchComm, so the notify below shows
        // an empty list under the no-order view.
        if (length == 0) {
            ViewUtils.addView(mContext, all_layout, layout, com.braberel.R.mipmap.no_data_shop_cart_icon, com.braberel.R.string.search_no_order);
        } else {
            searchList.clear();
            for (int i = 0; i < length; ++i) {
                OrderSearchResult searchResult = new OrderSearchResult();
                searchResult.setData(response.get(i).data);
                searchResult.setOrderId(response.get(i).orderId);
                searchResult.setSourceType(response.get(i).sourceType);
                searchResult.setOrderDetailThirdUrl(response.get(i).orderDetailThirdUrl);
                searchResult.setSubHandle(response.get(i).subHandle);
                searchList.add(searchResult);
            }
            // Results exist, so any empty-state view left by an earlier search is taken off
            // all_layout.
            ViewUtils.removeView(all_layout, layout);
        }
        adpter.notifyDataSetChanged();
    }

}
