/*
 * Lists the current user's goods-out records as a paged pull-to-refresh list of 20 items per page.
 * Refresh resets curPage to 1 and load-more raises it; both then call getThingsGoneOutRecords. On
 * success that call replaces the list when the server reports page 1 and appends otherwise, on
 * error it steps back a raised page, and onEnd stops the indicators and toggles the empty view.
 * Rows with outStatus 1 open the QR activity with their goodsOutId, while other rows show the
 * registrant and ignore clicks.
 */
package com.braberel.activity.server.goneout;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ThingsGoneOutRecordActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.material_style_ptr_frame)
    UamaRefreshView refreshView;
    @BindView(R.id.all_layout)
    FrameLayout allLayout;
    /**
     * One-based page number; after each successful response it takes the page the server reports.
     */
    private int curPage = 1;
    /**
     * Backing list shared with the adapter and changed in place, so recycleView.notifyData shows
     * new rows.
     */
    List<ThingGoneOutListInfo> infos = new ArrayList<>();
    RecycleCommonAdapter recycleCommonAdapter;

    @Override
    protected void initialized() {
        RefreshLinearLayoutManager refreshLinearLayoutManager = new RefreshLinearLayoutManager(mContext);
        recycleView.setLayoutManager(refreshLinearLayoutManager);
        recycleView.setAdapter(recycleCommonAdapter = new RecycleCommonAdapter<ThingGoneOutListInfo>(mContext, infos, R.layout.layout_thing_out_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ThingGoneOutListInfo item, int position) {
                holder.setText(R.id.tv_things_name,item.getGoods());
                holder.setText(R.id.tv_time,item.getRegisterTime());
                ImageView img_qr = (ImageView) holder.getView(R.id.img_qr);
                UamaImageView things_img = (UamaImageView) holder.getView(R.id.things_img);
                things_img.setImage(ImageUtil.getImageSmallUrl(item.getGoodsIcon()));
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                // Only 1 is treated as not yet out; any other value takes the gone-out branch.
                if (item.getOutStatus() == 1) {
                    tv_status.setText("未出门");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_background));
                    // Cleared explicitly because holders are reused, and an old row's registrant
                    // text would otherwise remain.
                    holder.setText(R.id.tv_username, "");
                    img_qr.setVisibility(View.VISIBLE);
                    holder.setViewVisible(R.id.img_arrow, true);
                } else {
                    tv_status.setText("已出门");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    holder.setText(R.id.tv_username, "登记人：" + item.getRegisterUser());
                    img_qr.setVisibility(View.GONE);
                    holder.setViewVisible(R.id.img_arrow, false);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The listener is set on every row, but only status 1 rows navigate.
                        if (item.getOutStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsOutId", item.getGoodsOutId());
                            // The route must match the QR activity's registration, and the
                            // "goodsOutId" key matches what it reads.
                            ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
                        }
                    }
                });
            }
        });
        recycleView.setLoadDataListener(this);
        refreshView.addOnRefreshListener(this);
        // Both listeners are registered first so the initial load triggered here is handled.
        refreshView.autoRefreshData();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_things_gone_out_recored;
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request. On error it is rolled back, so the next
        // load-more asks for the same page again.
        curPage++;
        getThingsGoneOutRecords();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the response clears the old rows instead of appending.
        curPage = 1;
        getThingsGoneOutRecords();
    }

    private void getThingsGoneOutRecords() {
        // Requests a fixed page size of 20 for the current user's id.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).listOutInfo(DataConstants.getCurrentUser().getUserId(), curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ThingGoneOutListInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, SimplePagedListResp<ThingGoneOutListInfo> response) {
                // If any of these parts is null, the list, curPage and the load-more flag all stay
                // unchanged.
                if (null != response.getData() && null != response.getData().getPageResult() && null != response.getData().getResultList()) {
                    recycleView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    // Example: load-more from page 1 requests 2, the server reports 2, and the
                    // rows are appended; a reported 1 would clear the list instead.
                    curPage = response.getData().getPageResult().getCurPage();
                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(response.getData().getResultList());
                    recycleView.notifyData();
                }
            }

            // Errors roll back the page bumped by load-more; onEnd still resets the loading
            // indicators and the empty view.
            @Override
            public void onError(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, String errorCode, String errorMsg) {
                // Example: a failed request for page 3 returns curPage to 2; a failed refresh
                // stays at 1.
                if (curPage > 1) {
                    curPage--;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ThingGoneOutListInfo>> call) {
                refreshView.refreshComplete();
                recycleView.loadMoreComplete();
                // Evaluated after every request, so a failed first load with nothing listed shows
                // the empty view.
                if (infos.size() == 0) {
                    loadView.loadCompleteNoData(R.drawable.space_icons, R.string.no_data_default_message);
                } else {
                    loadView.loadComplete();
                }
            }
        });
    }

    /**
     * 提供标题
     */
    @Override
    public String getBigTitle() {
        return "物品记录";
    }
}
