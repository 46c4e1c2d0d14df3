/*
 * Lists users the current user has blocked, 20 per page, and lets them unblock one after a confirm
 * dialog. initialized wires pull-to-refresh to refresh and end-of-list loading to loadMore, then
 * shows the loading state and fetches the first page. refresh replaces the adapter data and picks
 * the empty or loaded state, while loadMore appends; both store the server's current page in
 * curPage, which buildParams reads to ask for the next page. A successful unblock asks for a
 * refresh so the list is reloaded. The API service is created on first use by whichever method
 * needs it first.
 */
package com.braberel.activity.setting;

import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.setting.adapter.BlockListAdapter;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.base.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.BlockUserBean;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BlockListActivity extends BaseActivity {

    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView refreshView;
    @BindView(com.braberel.R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadView loadView;

    private BlockListAdapter adapter;
    private NeighboursApiService apiService;
    /**
     * Page number last reported by the server; 0 until the first response that carries a page
     * result.
     */
    private int curPage = 0;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.block_list_activity;
    }

    @Override
    protected void initialized() {
        // The title bar's left action closes the screen, then reports the click to analytics.
        StyleUtil.customStyleWithLeft1(this, getString(com.braberel.R.string.block_list), v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        refreshView.addOnRefreshListener(this::refresh);

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        adapter = new BlockListAdapter(this);
        adapter.setListener((block) -> {
            MessageDialog.showDoubleConfirmDialog(this, getString(com.braberel.R.string.unblock), getString(com.braberel.R.string.unblock_alert_message), getString(com.braberel.R.string.confirm), getString(com.braberel.R.string.cancel), v -> {
                // Only a dialog result of 1 goes on to unblock; any other value leaves the list
                // untouched.
                if (v == 1) {
                    doUnblock(block);
                }
            });
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(this::loadMore);
        loadView.loading();
        refresh();
    }


    private void doUnblock(BlockUserBean block) {
        // A missing bean or empty target user id ends silently, before the progress dialog or any
        // request.
        if (block == null) {
            return;
        }

        if (TextUtils.isEmpty(block.getToUserId())) {
            return;
        }

        if (apiService == null) {
            apiService = RetrofitManager.createService(NeighboursApiService.class);
        }

        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, apiService.unblockUser(block.getToUserId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ProgressDialogUtils.cancelProgress();
                ToastUtil.show(com.braberel.R.string.unblock_success);
                // Reloads from page 1 through the refresh view rather than removing the row
                // locally.
                refreshView.autoRefresh();
            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp response) {
                // On failure the progress dialog is closed and the list stays as it was.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void refresh() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(NeighboursApiService.class);
        }

        AdvancedRetrofitHelper.enqueue(this, apiService.getBlockUserList(buildParams(true)),
                new SimpleRetrofitCallback<SimplePagedListResp<BlockUserBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<BlockUserBean>> call, SimplePagedListResp<BlockUserBean> response) {
                        // The refresh indicator is stopped first so it ends even when the response
                        // has no data.
                        refreshView.refreshComplete();
                        PagedBean<BlockUserBean> pageResp = response.getData();
                        if (pageResp == null) {
                            return;
                        }
                        PageResult pageResult = pageResp.getPageResult();
                        // curPage and the load-more flag change only when the response carries a
                        // page result.
                        if (pageResult != null) {
                            curPage = pageResult.getCurPage();
                            recyclerView.setCanLoadMore(pageResult.isHasMore());
                        }
                        List<BlockUserBean> blockList = pageResp.getResultList();
                        // A null list counts as empty, which clears the adapter and shows the
                        // no-data view.
                        if (blockList == null) {
                            blockList = new ArrayList<>();
                        }
                        adapter.setNewData(blockList);
                        if (blockList.isEmpty()) {
                            loadView.loadCompleteNoDataAttr();
                        } else {
                            loadView.loadComplete();
                        }
                        recyclerView.notifyData();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<BlockUserBean>> call, BaseResp response) {
                        refreshView.refreshComplete();
                        loadView.loadComplete();
                    }
                });
    }

    private void loadMore() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(NeighboursApiService.class);
        }

        AdvancedRetrofitHelper.enqueue(this, apiService.getBlockUserList(buildParams(false)),
                new SimpleRetrofitCallback<SimplePagedListResp<BlockUserBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<BlockUserBean>> call, SimplePagedListResp<BlockUserBean> response) {
                        // Ends the load-more indicator before parsing, for the same reason as in
                        // refresh.
                        recyclerView.loadMoreComplete();
                        PagedBean<BlockUserBean> pageResp = response.getData();
                        if (pageResp == null) {
                            return;
                        }
                        PageResult pageResult = pageResp.getPageResult();
                        if (pageResult != null) {
                            curPage = pageResult.getCurPage();
                            recyclerView.setCanLoadMore(pageResult.isHasMore());
                        }
                        List<BlockUserBean> searchResults = pageResp.getResultList();
                        if (searchResults == null) {
                            searchResults = new ArrayList<>();
                        }
                        // Appends rather than replaces, so rows from earlier pages stay in place.
                        adapter.addData(searchResults);
                        recyclerView.notifyData();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<BlockUserBean>> call, BaseResp response) {
                        // A failed page leaves curPage unchanged, so the next load-more asks for
                        // the same page again.
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    private Map<String, String> buildParams(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // Example: after a response with curPage 2, a refresh still asks for "1" while loadMore
        // asks for "3".
        if (refresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        // Page size is fixed at 20 for both refresh and loadMore.
        params.put("pageSize", "20");
        return params;
    }
}
