/*
 * Shows a paged list of folders for the current asset's room and fetches them from one of two
 * endpoints chosen by the Type extra. Tapping a folder opens either a nested level of this same
 * screen or a file list. initialized reads the extras, wires the adapter to the shared folderInfos
 * list and the load-more listener, then calls onRefresh for page one. Both fetch methods share the
 * curPage counter and folderInfos: page 1 replaces the list, later pages append, and each success
 * advances curPage. onEnd stops the refresh and load-more indicators, and setLoadView shows either
 * the content or an empty message.
 */
package com.belvabex.mine.property;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FolderInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PropertyActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    /**
     * These keys are used both to read this screen's extras and to build the bundle for the nested
     * level, so a first-level screen and its second level share one set of keys.
     */
    public static final String Title = "Title";
    public static final String Type = "Type";
    public static final String SuperId = "SuperId";
    public static final String IsSecondPage = "IsSecondPage";

    @BindView(R.id.rrv_property)
    RefreshRecyclerView rrvProperty;
    @BindView(R.id.ufv_property)
    UamaRefreshView ufvProperty;
    @BindView(R.id.load_view_property)
    LoadView loadView;

    private int curPage;
    /**
     * Only 1 and 2 lead to a request; -1 means the extra was missing.
     */
    private int type;//分类编号
    /**
     * False means level 1 with no parent folder; true means level 2, filtered by superId.
     */
    private boolean secondPage;//是否二级页面
    /**
     * Folder id from the parent level, sent as the room file id only on the second level.
     */
    private String superId;
    /**
     * The adapter is handed this same instance, so the callbacks change it in place and then call
     * notifyData.
     */
    private List<FolderInfo> folderInfos;
    private ApiService apiService;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra(Title);
        return title == null ? "" : title;
    }

    @Override
    protected void initialized() {
        // Created once and reused by every page request of this screen.
        apiService = RetrofitManager.createService(ApiService.class);
        // A missing Type extra gives -1, and the screen is then finished.
        type = getIntent().getIntExtra(Type, -1);
        if (type == -1)
            finish();
        secondPage = getIntent().getBooleanExtra(IsSecondPage, false);
        superId = getIntent().getStringExtra(SuperId);
        // The list must exist before the adapter below is built, because the adapter keeps this
        // instance.
        folderInfos = new ArrayList<>();
        ufvProperty.addOnRefreshListener(this);
        rrvProperty.setLayoutManager(new RefreshLinearLayoutManager(this));
        rrvProperty.setAdapter(new RecycleCommonAdapter<FolderInfo>(PropertyActivity.this, folderInfos, R.layout.file_package_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final FolderInfo item, int position) {
                holder.setText(R.id.tv_folder_name, item.getName());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // On the first level a tap reopens this screen for the tapped folder as a
                        // second level, with the same type. On the second level it opens the file
                        // list and passes the folder's id, name and type under the keys ID, TITLE
                        // and Type.
                        if (!secondPage) {
                            bundle.putString(SuperId, item.getId());
                            bundle.putString(Title, item.getName());
                            bundle.putInt(Type, type);
                            bundle.putBoolean(IsSecondPage, true);
                            ArouterUtils.startActivity("/uama_mine/PropertyActivity", bundle);
                        } else {
                            bundle.putString("ID", item.getId());
                            bundle.putString("TITLE", item.getName());
                            bundle.putInt("Type", type);
                            ArouterUtils.startActivity("/uama_mine/FileListActivity", bundle);
                        }
                    }
                });
            }
        });
        rrvProperty.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Repeats the refresh request with the current curPage so that the results are
                // appended. Level is 1 on the first level and 2 on the second, and superId is sent
                // only on the second. Example: second level with type 2 calls
                // getFitFolderList(roomId, 2, superId).
                if (type == 1)
                    getPropertyFolderList(DataConstants.getCurrentAssetBean().getRoomId(), !secondPage ? 1 : 2, secondPage ? superId : null);
                else if (type == 2)
                    getFitFolderList(DataConstants.getCurrentAssetBean().getRoomId(), !secondPage ? 1 : 2, secondPage ? superId : null);
            }
        });
        onRefresh();
    }

    /**
     * Requests one page of 20 folders for the room; level and roomFileId choose the depth and the
     * parent folder. The call is enqueued with this activity so that onDestroy can cancel it.
     */
    private void getPropertyFolderList(String roomId, int level, String roomFileId) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getPropertyFolderList(roomId, level, roomFileId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FolderInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FolderInfo>> call, SimplePagedListResp<FolderInfo> response) {
                        super.onSuccess(call, response);
                        // A missing body or missing data still updates the load view, so an empty
                        // list shows its message.
                        if (response == null || response.getData() == null) {
                            setLoadView();
                            return;
                        }
                        // Example: a refresh sets curPage to 1, so this success clears the list,
                        // adds up to 20 items and moves curPage to 2; the next load-more then asks
                        // for page 2 and appends.
                        if (curPage == 1)
                            folderInfos.clear();
                        folderInfos.addAll(response.getData().getResultList());
                        curPage++;
                        // Without page info, load-more keeps its previous setting.
                        if (null != response.getData().getPageResult())
                            rrvProperty.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        rrvProperty.notifyData();
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FolderInfo>> call, String errCode, String errDesc) {
                        super.onError(call, errCode, errDesc);
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FolderInfo>> call) {
                        super.onEnd(call);
                        ufvProperty.refreshComplete();
                        rrvProperty.loadMoreComplete();
                    }
                }
        );
    }

    /**
     * Same flow as getPropertyFolderList, only the endpoint differs; the two callbacks must change
     * together.
     */
    private void getFitFolderList(String roomId, int level, String roomFileId) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getFitFolderList(roomId, level, roomFileId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FolderInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FolderInfo>> call, SimplePagedListResp<FolderInfo> response) {
                        super.onSuccess(call, response);
                        if (response == null || response.getData() == null) {
                            setLoadView();
                            return;
                        }
                        if (curPage == 1)
                            folderInfos.clear();
                        folderInfos.addAll(response.getData().getResultList());
                        curPage++;
                        if (null != response.getData().getPageResult())
                            rrvProperty.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        rrvProperty.notifyData();
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FolderInfo>> call, String errCode, String errDesc) {
                        super.onError(call, errCode, errDesc);
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FolderInfo>> call) {
                        super.onEnd(call);
                        ufvProperty.refreshComplete();
                        rrvProperty.loadMoreComplete();
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next success clear the list before it adds items.
        curPage = 1;
        ufvProperty.setRefreshing(true);
        if (type == 1)
            getPropertyFolderList(DataConstants.getCurrentAssetBean().getRoomId(), !secondPage ? 1 : 2, secondPage ? superId : null);
        else if (type == 2)
            getFitFolderList(DataConstants.getCurrentAssetBean().getRoomId(), !secondPage ? 1 : 2, secondPage ? superId : null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests that were enqueued under this activity.
        AdvancedRetrofitHelper.cancelCalls(this);
    }

    /**
     * Shows the content when folderInfos has items and the no-content message otherwise; does
     * nothing when loadView is null.
     */
    private void setLoadView() {
        if (loadView == null) return;
        if (CollectionUtils.hasData(folderInfos))
            loadView.loadComplete();
        else
            loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
    }
}
