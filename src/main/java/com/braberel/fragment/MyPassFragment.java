/*
 * Shows one tab of the user's visitor pass records as a paged list with pull-to-refresh,
 * load-more, swipe-to-delete and tap-to-open. The tab's type comes from the fragment arguments and
 * is sent with every page request. The adapter and the request callbacks both work on the same
 * infos list, so each change to it is followed by an adapter notification. Pages are fetched by
 * visitorAccessRecords, which takes its page number from the server reply. A deletion removes the
 * row first and puts it back if the server call fails.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.R;
import com.braberel.activity.my.BuildQRCodeActivity;
import com.braberel.activity.server.PassCheckActivity;
import com.braberel.adapter.MyPassAdapter;
import com.braberel.domain.resp.PassCheckRecordResp;
import com.braberel.net.BaseCall;
import com.braberel.net.PassCheckService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyPassFragment extends BaseFragment {

    private static final int has_visited = 2;
    private static final int not_visited_unUseful = 1;
    private static final int not_visited_useful = 0;

    View rootView;

    UamaRefreshView frame;

    MyPassAdapter passAdapter;

    LoadView loadView;

    /**
     * Backing list handed to passAdapter; the fragment mutates it directly and must notify the
     * adapter after each change.
     */
    List<PassCodeInfo> infos = new ArrayList<>();
    Call<BaseCall<PassCheckRecordResp>> call;
    private RefreshRecyclerView recyclerView;

    /**
     * Record type for this tab; it stays -1 when the fragment has no arguments, and is then sent
     * to the server as "-1".
     */
    int type = -1;

    private PassCheckService apiService;

    /**
     * Instances are built here so that onCreate finds the type under the "type" argument key.
     */
    public static MyPassFragment newInstance(int type) {
        MyPassFragment fragment = new MyPassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // This service is used only for deletes; list requests create their own service instance
        // on each call.
        apiService = RetrofitManager.createService(PassCheckService.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.commom_load_more_new_list, container, false);
        TextView swipeToDeleteTip = (TextView) rootView.findViewById(R.id.swipeToDeleteTip);
        // Type 1 shows the visited-record swipe hint; every other type, including -1, shows the
        // overtime-record hint.
        if(type == 1){
            swipeToDeleteTip.setText(R.string.swipe_left_to_delete_visited_visitor_record);
        }else{
            swipeToDeleteTip.setText(R.string.swipe_left_to_delete_overtime_visitor_record);
        }
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycle_view);
        frame = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        loadView = (LoadView) rootView.findViewById(R.id.load_view);

        // 设置刷新
        initRequest();


        // 初始化recycleview
        passAdapter = new MyPassAdapter(getContext(), infos);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(passAdapter);

        // 设置加载更多
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after curPage; curPage itself only moves when a
                // reply arrives.
                visitorAccessRecords(true);
            }
        });

        passAdapter.setOnItemClickListener(new MyPassAdapter.InItemClick() {
            @Override
            public void onItemClick(int position) {

                if (infos.size() == 0) {
                    return;
                }
                PassCodeInfo passCodeInfo = infos.get(position);
                // Only records with a non-empty visitorId open the QR-code screen, which receives
                // that id under "visitorId".
                if (!TextUtils.isEmpty(passCodeInfo.getVisitorId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("visitorId", passCodeInfo.getVisitorId());
                    qStartActivity(BuildQRCodeActivity.class, bundle);
                }
            }

            @Override
            public void onDelete(final int position) {
               doDeleteRecord(position);
            }
        });


        // 初始化数据
        curPage = 1;
        // The first load asks for page 1, as a refresh does, so the reply clears the list before
        // filling it.
        visitorAccessRecords(false);

        // Sets up the empty-state button: it opens the pass-check screen with a moduleName extra
        // and reports the click to the analytics helper.
        loadView.showNoneTextBtn("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("moduleName", "我的访客");
                mIntent.putExtras(mBundle);
                mIntent.setClass(mActivity, PassCheckActivity.class);
                startActivity(mIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return rootView;
    }

    /**
     * 删除访客记录
     * @param position
     */
    private void doDeleteRecord(final int position) {

        // Optimistic delete: the row is removed and the adapter told before the server answers,
        // and the removed item is kept so it can be restored on failure.
        final PassCodeInfo currentDeletingItem = infos.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
        String visitorId = currentDeletingItem.getVisitorId();
        ProgressDialogUtils.showProgress(getContext());
        // Deletes by the removed record's visitorId; the progress dialog opened above is closed in
        // both the success and the error handler.
        apiService.deleteVisitorRecord(visitorId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                        ProgressDialogUtils.cancelProgress();
                        ToastUtil.show(R.string.delete_success);
                        // Deleting the last row switches to the empty placeholder only after the
                        // server confirms the delete.
                        if(infos.size()==0){
                            showEmptyView();
                        }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp errorInfo) {
                        ProgressDialogUtils.cancelProgress();
                        // On failure the record goes back at its old index; for example, a failed
                        // delete at position 3 of 5 restores the record at position 3.
                        infos.add(position, currentDeletingItem);
                        recyclerView.getAdapter().notifyItemInserted(position);
                    }
                });
    }

    private void initRequest() {

        // Pull-to-refresh resets curPage to 1, so the first page is fetched and the reply replaces
        // the list.
        frame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                visitorAccessRecords(false);
            }


        });
    }

    /**
     * Page number the server last reported; load-more requests curPage + 1, while refresh and the
     * first load request 1.
     */
    private int curPage = 1;
    /**
     * Last hasMore flag from the server, copied into the recycler view's load-more switch.
     */
    boolean hasMore = true;

    private void visitorAccessRecords(final boolean isLoadMore) {

        // Example: after page 2 has loaded, curPage is 2, so load-more sends pageIndex 3 with a
        // page size of 20 and the tab type as a string.
        int pageIndex = curPage;
        if(isLoadMore){
            pageIndex+=1;
        }

        Call<SimplePagedListResp<PassCodeInfo>> call = RetrofitManager.createService(PassCheckService.class)
                .visitorAccessRecords(pageIndex, 20, type + "");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<PassCodeInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PassCodeInfo>> call, SimplePagedListResp<PassCodeInfo> resp) {
                // A reply missing its data, its page info or its list is ignored, leaving the
                // list, hasMore and curPage unchanged.
                if(resp.getData() == null || resp.getData().getPageResult() == null || resp.getData().getResultList() == null){
                    return;
                }
                hasMore = resp.getData().getPageResult().isHasMore();
                recyclerView.setCanLoadMore(hasMore);
                // curPage is taken from the reply, not from pageIndex, and a reported page of 1
                // clears the list so that a refresh replaces items instead of appending them.
                curPage = resp.getData().getPageResult().getCurPage();
                if(curPage == 1){
                    infos.clear();
                }
                infos.addAll(resp.getData().getResultList());
                recyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PassCodeInfo>> call) {
                // Stops both the refresh and the load-more indicators, then shows the empty
                // placeholder or the content depending on the list size.
                frame.refreshComplete();
                recyclerView.loadMoreComplete();
                if(infos.size() == 0){
                    showEmptyView();
                } else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PassCodeInfo>> call, String errorCode, String errorInfo) {
            }
        });
    }

    /**
     * The empty state uses the no-pass placeholder image and text.
     */
    private void showEmptyView() {
        loadView.loadCompleteNoData(R.mipmap.placeholder_no_pass, R.string.placeholder_no_pass);
    }

}
