/*
 * Lists the user's parcels in pages of 20 with pull-to-refresh and load-more, sharing the page
 * counter curPage between both. A pull resets curPage to 1 and the list's paging, then requestData
 * fetches page curPage, clears infos on page 1, appends the results and calls loadComplete, which
 * advances curPage. An empty result shows a placeholder inside all_layout. Tapping a parcel opens
 * ExpQRCodeActivity with its "expId" if the service protocol was accepted, otherwise the protocol
 * page.
 */
package com.braberel.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.adapter.MyExpressMailAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.domain.ExpressMailBean;
import com.braberel.domain.resp.ExpressMailResp;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListViewNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyExpressMailActivity extends BaseActivity implements
        LoadMoreListViewNew.OnLoadMoreListener {

    LoadMoreListViewNew listView;
    MyExpressMailAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so the adapter shows changes after
     * notifyDataSetChanged.
     */
    List<ExpressMailBean> infos = new ArrayList<ExpressMailBean>();
    /**
     * One-based number of the next page to request.
     */
    int curPage = 1;

    LinearLayout layout;
    FrameLayout all_layout;

    PtrFrameLayout frame;
    MaterialHeader header;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_courier));
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Inflated with no parent; ViewUtils adds it to all_layout only while the list is empty.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.no_show, null);
        initRefresh();
        listView = findViewById(com.belvabex.neighbours.R.id.listview);
        adapter = new MyExpressMailAdapter(this, infos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes infos directly.
                ExpressMailBean info = infos.get(position);
                Bundle b = new Bundle();
                if (info == null) {
                    ToastUtil.show("数据异常");
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // 快递服务id
                b.putString("expId", info.getExpId());
                // Either the item's own flag or the global DataConstants.expIsAgree is enough to
                // skip the protocol.
                if (info.isAgree() || DataConstants.expIsAgree) {//是否已经同意过协议，如果已经同意就进二维码，否则进协议
                    qStartActivity(ExpQRCodeActivity.class, b);
                } else {
                    // The protocol page gets the same bundle, so it also carries expId.
                    b.putSerializable("from", FitmentProtocolActivity.EXP_PROTOCOL_TAG);
                    b.putString("title", "快件服务协议");
                    qStartActivity(FitmentProtocolActivity.class, b);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // The refresh handler is installed before the first page is requested.
        initRequest();
        requestData();
    }

    private void initRefresh() {
        frame = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        header = new MaterialHeader(this);
        RefreshUtils.initRefresh(header, frame);
    }

    private void initRequest() {
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content can be pulled down, per the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page goes back to 1 before the request so the success handler clears the old
                // items.
                curPage = 1;
                listView.resetPage();
                requestData();
            }
        });
    }

    public void  requestData(){
        // Serves the first load, pull refreshes and load-more alike, always asking for page
        // curPage with 20 items.
        AdvancedRetrofitHelper.enqueue(this, createV37CallService(VisitorService.class).getMyExpress(curPage, 20), new SimpleRetrofitCallback<SimpleResp<ExpressMailResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressMailResp>> call, SimpleResp<ExpressMailResp> response) {
                super.onSuccess(call, response);
                try {
                    ExpressMailResp resp = response.getData();
                    // The server's hasMore flag turns load-more on or off.
                    listView.setCanLoadMore(resp.getPageResult().isHasMore());

                    // Page 1 replaces the list; later pages are appended.
                    if (curPage == 1) {
                        infos.clear();
                    }

                    infos.addAll(resp.getResultList());
                    if (infos.size() == 0) {
                        ViewUtils.addView(MyExpressMailActivity.this, all_layout, layout,
                                R.drawable.my_express, R.string.no_courier);
                    } else {
                        ViewUtils.removeView(all_layout, layout);
                    }
                    // Each success moves curPage on: after page 1 it becomes 2, so the next
                    // onLoadMore asks for page 2.
                    loadComplete();
                    frame.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ExpressMailResp>> call, BaseResp errorResp) {
                super.onError(call, errorResp);
                // An error ends the pull animation but keeps curPage, so the next load asks for
                // the same page again.
                frame.refreshComplete();
            }
        });
    }

    @Override
    protected void requestFailure(String error) {
        super.requestFailure(error);
        // Failures reported through BaseActivity also end the pull animation.
        frame.refreshComplete();
    }

    /**
     * Advances the page, redraws the list and then releases the list's load-more state, in that
     * order.
     */
    private void loadComplete() {
        curPage++;
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_express_mail;
    }

    @Override
    protected void initialized() {

    }
}
