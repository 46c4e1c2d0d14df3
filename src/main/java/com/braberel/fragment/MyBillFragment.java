/*
 * Shows a paged list of bill entries, 20 per request, filtered by the type and category given to
 * newInstance and by an optional month. onCreateView builds the list and starts the first load.
 * Pull-to-refresh, refresh(month) and a matching activity result each reset both curPage and the
 * list view's page count to the first page before calling requestData, while onLoadMore asks for
 * the next page. Each successful response appends to infos, shows or removes an empty-state
 * placeholder, advances curPage and, through loadComplete, tells the list view a page has arrived.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.adapter.MyBillAdapter;
import com.braberel.domain.MyBillInfo;
import com.braberel.domain.resp.MyBillListResp;
import com.braberel.net.service.JService;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaRefreshView;

import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyBillFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    private static final String EXTRA_CATEGORY = "billCategory";
    FrameLayout all_layout;
    View rootView;
    LinearLayout layout;
    UamaRefreshView um_refresh_view;
    MaterialHeader header;
    /**
     * Bill type filter; 0 means no type parameter is sent.
     */
    int type = 0;
    /**
     * Defaults to 1; 2 adds a moneyType parameter to each request, and the adapter receives true
     * only when this is 1.
     */
    private int category = 1;
    private MyBillAdapter adapter;
    List<MyBillInfo> infos;
    private NestedListView listView;
    /**
     * Static, so every instance of this fragment shares it; true makes loadComplete scroll back to
     * the first row, false (set by onLoadMore) keeps the scroll position while a page is appended.
     */
    private static boolean isClear;
    String selectMonth = "";
    public static MyBillFragment newInstance(int category, int type) {
        MyBillFragment fragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt(EXTRA_CATEGORY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            category = bundle.getInt(EXTRA_CATEGORY, 1);
        }
    }


    /**
     * Next page to request, starting at 1; it advances only in onSuccess, so a request that fails
     * leaves it on the same page for the next attempt.
     */
    int curPage = 1;

    public void requestData() {
        Map<String, String> data = new HashMap<>();
        data.put("curPage", String.valueOf(curPage));
        data.put("pageSize", "20");
        if (category ==2){
            data.put("moneyType",String.valueOf(22));
        }
        if (type != 0) {
            data.put("type", "" + type);
        }
        if (!TextUtils.isEmpty(selectMonth)) {
            data.put("month", selectMonth);
        }

        Call<MyBillListResp> call = RetrofitManager.createService(JService.class).getMyBillList(data);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<MyBillListResp>() {
            @Override
            public void onSuccess(Call<MyBillListResp> call, MyBillListResp response) {
                // Load more is switched on or off from the server's hasMore flag before any rows
                // are added.
                listView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (curPage == 1) {//如果是第一页,重新初始化
                    infos.clear();
                }
                List<MyBillInfo> bills = response.getData().getResultList();
                for (int i = 0; i < bills.size(); i++) {
                    MyBillInfo info = bills.get(i);
                    infos.add(info);
                }
                // The placeholder depends on the whole accumulated list, so an empty later page
                // does not show it while earlier rows exist.
                if (infos.size() == 0) {
                    ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.icon_no_bill, R.string.placeholder_no_bill);
                } else {
                    ViewUtils.removeView(all_layout, layout);
                }
                loadComplete();
                // Incremented after loadComplete: once page 1 arrives curPage is 2, so the next
                // onLoadMore requests page 2.
                curPage++;
            }

            @Override
            public void onEnd(Call<MyBillListResp> call) {
                um_refresh_view.refreshComplete();
            }

            @Override
            public void onError(Call<MyBillListResp> call, String errorNo, String strMsg) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_bill_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<MyBillInfo>();
        // infos and the adapter are created with the view, so each new view starts from an empty
        // list.
        adapter = new MyBillAdapter(mActivity, infos, category == 1);
        initRefresh();
        listView = (NestedListView) rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // A negative id marks a row with no adapter item, such as a ListView header or
                // footer, and an empty list has no bill to open; in either case only the analytics
                // click is recorded.
                if (id >=0 && infos.size() != 0){
                    Bundle b = new Bundle();
                    b.putString("billId", infos.get(pos).getBillId());
                    b.putInt("type",infos.get(pos).getSpecialType());
                    qStartActivity(MyBillDetailActivity.class, b);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                } else {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                }
            }

        });

        isClear = true;
        curPage = 1;
        requestData();

        return rootView;
    }

    private void initRefresh() {
        um_refresh_view = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
        um_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//以下初始化数据
                isClear = true;
                // resetPage and curPage = 1 together keep the list view's page count and the
                // requested page in step.
                listView.resetPage();
                curPage = 1;
                requestData();
            }
        });
    }

    /**
     * An unchanged month makes no request; a changed month is stored and the list restarts from
     * page 1 with a scroll to the top.
     */
    public void refresh(String selectMonth) {
        if (!this.selectMonth.equals(selectMonth)) {
            this.selectMonth = selectMonth;
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }

    }

    @Override
    protected void requestFailure(int statusCode, String message) {
        super.requestFailure(statusCode, message);
        um_refresh_view.refreshComplete();
    }

    /**
     * Runs only after a successful response: addPage advances the list view's own page count, and
     * onLoadMoreComplete ends its loading state so another load-more can start.
     */
    private void loadComplete() {

        listView.addPage();
        adapter.notifyDataSetChanged();
        if (isClear) {
            listView.setSelection(0);
        }
        listView.onLoadMoreComplete();
    }


    @Override
    public void onLoadMore() {
        // curPage stays as the last success left it, so this fetches the following page and
        // loadComplete keeps the scroll position.
        isClear = false;
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with result code 1 reloads from page 1; any other result leaves the
        // list unchanged.
        if (requestCode == 10 && resultCode == 1) {
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }
    }
}
