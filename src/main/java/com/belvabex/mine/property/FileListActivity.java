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
import com.belvabex.common.utils.FileFormatUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FileInfo;
import com.belvabex.mine.events.FileDownOKEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Lists the files of one category, loaded twenty at a time from one of two endpoints chosen by the
 * intent's Type extra (1 uses getPropertyList, 2 uses getFitList). onRefresh resets paging to page
 * 1 and reloads the stored ids of downloaded files; onLoadMore requests the next page. Each
 * success appends rows to fileInfos, marks downloaded ones and advances curPage. Tapping a picture
 * previews it; tapping another file opens FileDetailActivity and remembers its id. A later
 * FileDownOKEvent from that screen marks the remembered row. The activity registers with EventBus
 * in initialized, and onDestroy unregisters it and cancels pending calls.
 */
public class FileListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    /**
     * Intent extra keys: Type selects the endpoint, TITLE is the page title and ID is the category
     * sent with every request.
     */
    public static final String Type = "Type";
    public static final String TITLE = "TITLE";
    public static final String ID = "ID";

    @BindView(R2.id.ufv_file_list)
    UamaRefreshView ufvFileList;
    @BindView(R2.id.rrv_file_fileList)
    RefreshRecyclerView rrvFileFileList;
    @BindView(R2.id.load_view)
    LoadView loadView;
    /**
     * Next page to request: set to 1 on refresh and advanced only after a successful response, so
     * a failed load-more retries the same page.
     */
    private int curPage;
    private int type;
    private ApiService apiService;
    private List<FileInfo> fileInfos;
    private String categoryId;
    /**
     * Ids of files already downloaded, read from preferences on each refresh; onLoadMore reuses
     * the list from the last refresh.
     */
    private List<String> downLoadIds;
    /**
     * Id of the last non-picture file opened, matched when a FileDownOKEvent arrives.
     */
    private String clickId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra(TITLE);
        // categoryId is assigned only here, and both list requests send it.
        categoryId = getIntent().getStringExtra(ID);
        return title != null ? title : "";
    }


    @Override
    protected void initialized() {
        // Without a Type extra the screen closes.
        type = getIntent().getIntExtra(Type, -1);
        if (type == -1) {
            finish();
        }
        apiService = RetrofitManager.createService(ApiService.class);
        fileInfos = new ArrayList<>();


        ufvFileList.addOnRefreshListener(this);
        rrvFileFileList.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The callbacks below change fileInfos and then call notifyData to redraw the list.
        rrvFileFileList.setAdapter(new RecycleCommonAdapter<FileInfo>(FileListActivity.this, fileInfos, R.layout.file_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final FileInfo item, int position) {
                // This local type is the file-format code of the item, not the list Type of the
                // activity.
                final int type = FileFormatUtils.getFileFormat(item.getProfileName());
                // 2 is the picture format: show a thumbnail instead of an icon
                if (type == 2) {
                    ((UamaImageView) holder.getView(R.id.iv_file_list)).setImage(ImageUtils.getImageSmallUrl(item.getProfilePath()));
                } else {
                    ((UamaImageView) holder.getView(R.id.iv_file_list)).setImage(getFileIcon(type));
                }
                // The downloaded mark follows isDownLoadOk, which setDownloadStatus and downLoadOk
                // set.
                holder.setText(R.id.tv_file_list_name, item.getProfileName())
                        .setText(R.id.tv_file_list_date, item.getIntime())
                        .setText(R.id.tv_file_list_size, FileFormatUtils.getFileSize(item.getProfileSize()))
                        .setViewVisible(R.id.iv_file_list_download_ok, item.isDownLoadOk());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Pictures are previewed in place from their remote path as a one-image
                        // gallery starting at index 0, so they never reach the download screen.
                        if (type == 2) {
                            List<String> imgUrls = new ArrayList<>();
                            imgUrls.add(item.getProfilePath());
                            new ImagePreviewPopup(FileListActivity.this, imgUrls, 0).show();
                        } else {
                            // The id is kept before leaving so the download event can find the row
                            // when the detail screen reports success.
                            clickId = item.getId();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fileInfo", item);
                            ArouterUtils.startActivity("/uama_mine/FileDetailActivity", bundle);
                        }
                    }
                });
            }

        });
        rrvFileFileList.setLoadDataListener(this);
        onRefresh();
        // Registration follows the first request; it must stay paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void getPropertyList() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getPropertyFileList(DataConstants.getCurrentAssetBean().getRoomId(), categoryId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FileInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FileInfo>> call, SimplePagedListResp<FileInfo> resp) {
                        super.onSuccess(call, resp);
                        if (resp != null && resp.getData() != null) {
                            // Clearing on page 1 only, and only once data arrives, makes a refresh
                            // replace the rows while load-more appends, and keeps old rows on
                            // screen until new ones come in.
                            if (curPage == 1) {
                                fileInfos.clear();
                            }
                            fileInfos.addAll(resp.getData().getResultList());
                            setDownloadStatus();
                            // After pages 1 and 2 load, curPage is 3; a refresh sets it back to 1.
                            curPage++;
                            if (resp.getData().getPageResult() != null) {
                                // Load-more stays as it was when the response carries no page
                                // result.
                                rrvFileFileList.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            }
                            rrvFileFileList.notifyData();
                            if (!CollectionUtils.hasData(fileInfos)) {
                                loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                            } else {
                                loadView.loadComplete();
                            }
                        } else {
                            // A null response or a request error keeps earlier pages listed, as
                            // getFitList does, and shows the empty view only when nothing is
                            // listed.
                            setLoadView();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FileInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);

                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FileInfo>> call) {
                        super.onEnd(call);
                        // Runs after both success and error, so the refresh spinner and the
                        // load-more footer always stop.
                        ufvFileList.refreshComplete();
                        rrvFileFileList.loadMoreComplete();
                    }
                });
    }

    private void getFitList() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getFitFileList(DataConstants.getCurrentAssetBean().getRoomId(), categoryId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FileInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FileInfo>> call, SimplePagedListResp<FileInfo> resp) {
                        super.onSuccess(call, resp);
                        if (resp != null && resp.getData() != null) {
                            if (curPage == 1) {
                                fileInfos.clear();
                            }
                            fileInfos.addAll(resp.getData().getResultList());
                            setDownloadStatus();
                            curPage++;
                            if (resp.getData().getPageResult() != null) {
                                rrvFileFileList.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            }
                            rrvFileFileList.notifyData();
                            // setLoadView shows the empty view only when no rows are listed,
                            // matching the branch written out in getPropertyList.
                            setLoadView();
                        } else {
                            setLoadView();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FileInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FileInfo>> call) {
                        super.onEnd(call);
                        ufvFileList.refreshComplete();
                        rrvFileFileList.loadMoreComplete();
                    }
                });
    }

    private void setDownloadStatus() {
        // The marks are skipped when there are no stored ids or no rows. Each row is compared with
        // every stored id, and the first match sets the flag.
        if (CollectionUtils.hasData(downLoadIds) && CollectionUtils.hasData(fileInfos)) {
            for (FileInfo file : fileInfos) {
                for (int i = 0; i < downLoadIds.size(); i++) {
                    if (file.getId().equals(downLoadIds.get(i))) {
                        // Only ever sets the flag, so a row already marked keeps its mark even if
                        // its id left the stored list.
                        file.setDownLoadOk(true);
                        break;
                    }
                }
            }
        }
    }

    // Format codes from FileFormatUtils.getFileFormat: 1 word, 2 picture, 3 ppt, 4 excel, 5 pdf
    private int getFileIcon(int fileFormat) {
        if (fileFormat == 2) {
            return R.mipmap.pic_icon_80;
        } else if (fileFormat == 1) {
            return R.mipmap.word_icon_80;
        } else if (fileFormat == 3) {
            return R.mipmap.ppt_icon_80;
        } else if (fileFormat == 4) {
            return R.mipmap.excel_icon_80;
        } else if (fileFormat == 5) {
            return R.mipmap.pdf_icon_80;
        }
        return R.mipmap.unknown_icon_80;
    }


    @Override
    public void onRefresh() {
        curPage = 1;
        ufvFileList.setRefreshing(true);
        // Ids are reread on each refresh so downloads recorded by the detail screen since the last
        // load are marked.
        downLoadIds = PreferenceUtils.getDownloadOkFile();
        if (type == 1) {
            getPropertyList();
        } else if (type == 2) {
            getFitList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void downLoadOk(FileDownOKEvent event) {
        // Only the row whose id matches clickId is updated; an event arriving before any item was
        // opened changes nothing, because clickId is still null.
        for (FileInfo file : fileInfos) {
            if (file.getId().equals(clickId)) {
                file.setDownLoadOk(true);
                rrvFileFileList.notifyData();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from curPage without resetting it or rereading the downloaded ids.
        if (type == 1) {
            getPropertyList();
        } else if (type == 2) {
            getFitList();
        }
    }


    private void setLoadView() {
        // Skips the update when the load view is not bound.
        if (loadView == null)
            return;
        if (CollectionUtils.hasData(fileInfos)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
        }
    }
}
