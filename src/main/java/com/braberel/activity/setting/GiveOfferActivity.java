/*
 * Shows the user's feedback history in a pull-to-refresh list, and tapping an item opens a detail
 * screen. setupViews builds an adapter over the shared infos list, installs the refresh handler
 * and starts the first load. The initial load, pull-to-refresh and load-more all go through
 * requestData, and the static isClear flag set before each call decides whether the response
 * replaces or extends infos. After each successful response, further paging is switched off and an
 * empty-state layout is shown or removed.
 */
package com.braberel.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MineSettingFeedbackAdapter;
import com.braberel.domain.FeedbackInfo;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GiveOfferActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
    List<FeedbackInfo> infos;
    private LoadMoreListView listView;
    private MineSettingFeedbackAdapter adapter;
    private Context mContext;
    PtrFrameLayout frame;
    MaterialHeader header;
    LinearLayout layout;
    FrameLayout all_layout;
    /**
     * Static, so the value is shared by every instance of this screen. It must be set right before
     * requestData, because onSuccess reads it when the response arrives.
     */
    private static boolean isClear;
    int position;

    @Override
    protected int getLayoutId() {
        // mContext is assigned here rather than in setupViews, so any code using it must run after
        // getLayoutId.
        mContext = this;
        return R.layout.like_share_layout;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));

        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // 无信息时的显示
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show,
                null);
        infos = new ArrayList<FeedbackInfo>();
        // The adapter holds the same list that onSuccess clears and fills, so notifyDataSetChanged
        // is enough to show new data.
        adapter = new MineSettingFeedbackAdapter(mContext, infos);
        initRefresh();
        initRequest();
        listView = (LoadMoreListView) findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with a non-negative id open the detail screen, and that id, not the
                // position, indexes infos. The click is tracked in both cases.
                if (id >= 0 && infos.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sugId", infos.get((int) id).getSugId());

                    // Request code 10 marks the result that returns from the detail screen.
                    qStartActivityForResult(GiveOfferInfoActivity.class, bundle, 10);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        isClear = true;
        requestData(true);
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        frame = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        header = new MaterialHeader(mContext);
        RefreshUtils.initRefresh(header, frame);

    }

    // 请求网络刷新数据
    private void initRequest() {
        frame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when PtrDefaultHandler finds the list content
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets paging and marks the next response to replace the list.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    private void requestData(boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).getAdviceList("1"),
                new SimpleRetrofitCallback<SimpleListResp<FeedbackInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<FeedbackInfo>> call, SimpleListResp<FeedbackInfo> response) {
                        // When isClear is false, as after onLoadMore, the new items are appended
                        // to the existing ones.
                        if (isClear) {
                            infos.clear();
                        }
                        List<FeedbackInfo> infoList = response.getData();
                        if (infoList != null) {
                            for (int i = 0; i < infoList.size(); i++) {
                                FeedbackInfo info = infoList.get(i);

                                infos.add(info);
                            }
                            // The empty state is updated only when the response carries a list. A
                            // null list leaves the empty-state view as it was, even if infos was
                            // just cleared.
                            if (infos.size() == 0) {
                                ViewUtils.addView(mContext, all_layout,
                                        layout, R.drawable.give_offer,
                                        R.string.no_offer);
                            } else {
                                ViewUtils.removeView(all_layout, layout);
                            }
                        }
                        // Paging is turned off after every successful response, whatever the
                        // number of items.
                        listView.setCanLoadMore(false);
                        loadComplete();
                        frame.refreshComplete();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<FeedbackInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                    }
                }
        );
    }

    // 响应刷新
    private void loadComplete() {
        // Advances the list's page counter, ends the pull animation, redraws the adapter and ends
        // the load-more state.
        listView.addPage();
        // 调用刷新完成方法
        frame.refreshComplete();
        adapter.notifyDataSetChanged();
        // 调用加载完成方法
        listView.onLoadMoreComplete();
    }

    @Override
    protected void requestFailure(String errorMessage) {
        // A failed request still ends the refresh and load-more indicators before the base class
        // handles the message.
        loadComplete();
        frame.refreshComplete();
        super.requestFailure(errorMessage);
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onLoadMore() {
        // A load-more request keeps the current items and appends the response.
        isClear = false;
        requestData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installs a new refresh handler on every resume, replacing the one set earlier.
        initRequest();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
