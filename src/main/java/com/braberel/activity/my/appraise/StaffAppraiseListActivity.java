/*
 * Shows a paged list of service staff with their scores, and lets the user open a staff profile or
 * start rating someone. initialized sets up the title-bar link, the adapter over the shared infos
 * list and both listeners, then starts the first load. onRefresh resets curPage to 1, while
 * onLoadMore keeps the current page, and both go through getStaffList. Each successful page
 * replaces or extends infos, advances curPage and redraws the list. A row's rate button first
 * fetches the user's existing records for that staff member, and the record count decides whether
 * to open the confirm screen, ask before editing, or refuse.
 */
package com.braberel.activity.my.appraise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.net.service.OrderService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StaffAppraiseListActivity extends NormalBigTitleActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {


    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.refresh_view)
    UamaRefreshView uamaRefreshView;

    OrderService orderService;
    /**
     * Backing list handed to the adapter by reference; getStaffList clears and refills this same
     * instance, so the adapter sees the new rows after notifyData.
     */
    List<StaffInfo> infos = new ArrayList<>();
    RecycleCommonAdapter commonAdapter;
    /**
     * Next page to request, starting at 1. It is set back to 1 on refresh and incremented after
     * each successful page, so it stays one past the last page loaded; a failed request leaves it
     * unchanged, so the same page is asked for again.
     */
    int curPage = 1;

    @Override
    protected void initialized() {
        orderService = RetrofitManager.createService(OrderService.class);
        mTitleBar.rightTv.setText("我的评价");
        // The right-hand text of the title bar ("My reviews") opens the user's own reviews list.
        mTitleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/MyAppraiseAcitvity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        uamaRefreshView.addOnRefreshListener(this);
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        // Binds each StaffInfo to one row of staff_appraise_list_item; the assignment also keeps
        // the adapter in commonAdapter.
        recycleView.setAdapter(commonAdapter = new RecycleCommonAdapter<StaffInfo>(this, infos
        , R.layout.staff_appraise_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final StaffInfo item, int position) {
                UamaImageView headPic = (UamaImageView) holder.getView(R.id.head_pic);
                AppCompatImageView exclusiveButler = (AppCompatImageView) holder.getView(R.id.exclusive_butler);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvDuty = (TextView) holder.getView(R.id.tv_duty);
                RatingBar commentRatingbar = (RatingBar) holder.getView(R.id.comment_ratingbar);
                TextView average = (TextView) holder.getView(R.id.average);

                headPic.setImage(item.getHeadPic());
                tvName.setText(item.getEmpName());
                tvDuty.setText("职务：" + item.getDuty());
                // One score string feeds two views: the star bar, after StringUtils.stringToDouble
                // converts it to a number, and the numeric label, formatted by
                // ProductUtils.getPriceString.
                commentRatingbar.setRating((float) StringUtils.stringToDouble(item.getEmpScore()));
                average.setText(ProductUtils.getPriceString(item.getEmpScore()));

                // The rate button does not navigate directly; it checks existing records through
                // getEvaluateRecord, using the row's empId and housekeeper flag captured by the
                // listener.
                holder.getView(R.id.tv_goto_appraise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getEvaluateRecord(item.getEmpId(), item.getIsHousekeeper());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Tapping elsewhere on the row opens the staff profile, passing empId and
                // isHousekeeper, the two extras StaffInfoActivity reads.
                holder.getConvertView().setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("empId", item.getEmpId());
                        bundle.putInt("isHousekeeper", item.getIsHousekeeper());
                        ArouterUtils.startActivity("/uama_main/StaffInfoActivity", bundle);
                    }
                });

                // The badge shows only when the row has a head picture and isHousekeeper is 1, so
                // a housekeeper without a picture keeps it hidden; both branches set the
                // visibility explicitly.
                if (!TextUtils.isEmpty(item.getHeadPic()) && item.getIsHousekeeper() == 1) {
                    exclusiveButler.setVisibility(View.VISIBLE);
                } else {
                    exclusiveButler.setVisibility(View.GONE);
                }
            }
        });

        recycleView.setLoadDataListener(this);
        // Runs last, after the adapter and both listeners are in place, so a load started here has
        // a list and an adapter to fill.
        uamaRefreshView.autoRefreshData();
    }

    /**
     * Fetches page curPage at 20 rows per page. A page-1 result replaces infos and later pages
     * append, so refresh and load-more share this one method. Example: after a refresh loads page
     * 1, curPage becomes 2, and the next load-more asks for page 2.
     */
    private void getStaffList() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getListEmp(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<StaffInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<StaffInfo>> call, SimplePagedListResp<StaffInfo> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // A success response may lack its data, page result or list: without a page result
                // no more pages load, and without a list no rows are added, so the spinners still
                // stop and an empty list shows its empty state.
                recycleView.setCanLoadMore(response.getData() != null && response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                // Clearing waits for the response, so during a refresh the old rows stay visible
                // until the new page replaces them.
                if (curPage == 1) {
                    infos.clear();
                }
                if (response.getData() != null && response.getData().getResultList() != null) {
                    infos.addAll(response.getData().getResultList());
                }
                // The empty state depends on the whole list, not on the page just received, so an
                // empty later page keeps the rows already shown.
                if (CollectionUtils.hasData(infos)) {
                    noDataView.loadComplete();
                } else {
                    noDataView.loadCompleteNoDataAttr();
                }
                curPage++;
                loadComplete();
            }

            // On failure both the refresh and load-more indicators stop, but infos and curPage are
            // left as they were.
            @Override
            public void onError(Call<SimplePagedListResp<StaffInfo>> call, BaseResp error) {
                super.onError(call, error);
                uamaRefreshView.refreshComplete();
                loadComplete();
            }
        });
    }

    /**
     * Shared ending for success and error: redraws the list from infos and ends any load-more in
     * progress.
     */
    private void loadComplete() {
        recycleView.notifyData();
        recycleView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        getStaffList();
    }

    /**
     * Pull-to-refresh starts again from page 1; the old rows are cleared only when page 1
     * succeeds.
     */
    @Override
    public void onRefresh() {
        curPage = 1;
        getStaffList();
    }

    @Override
    public String getBigTitle() {
        return "服务者评价";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.staff_appraise_list_activity;
    }


    /**
     * Looks up the user's existing reviews of this staff member and branches on how many came
     * back; a missing list counts as zero. Example: one record opens a confirm dialog, and only
     * its confirm button leads on to the confirm screen.
     */
    private void getEvaluateRecord(final String empId, final int isHousekeeper) {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEvaluateRecord(empId), new SimpleRetrofitCallback<SimpleListResp<EvaluateRecordBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EvaluateRecordBean>> call, SimpleListResp<EvaluateRecordBean> response) {
                super.onSuccess(call, response);
                switch (response.getData() == null ? 0 : response.getData().size()) {
                    // No record yet, so go straight to the confirm screen.
                    case 0:
                        gotoAppraiseConfirm(empId, isHousekeeper);
                        break;
                    case 1:
                        MessageDialog.showDoubleConfirmDialog(StaffAppraiseListActivity.this, "", getString(R.string.evaluate_record_title), "修改评论", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {

                            @Override
                            public void confirm(int id) {
                                gotoAppraiseConfirm(empId, isHousekeeper);
                            }
                        });
                        break;
                    // Two records mean the monthly limit is reached; the toast tells the user they
                    // already reviewed this month.
                    case 2:
                        ToastUtil.show("您这个月已经评价过啦，下个月再来评价吧~");
                        break;
                }
            }
        });
    }


    /**
     * Housekeepers are passed only as staffType, with no empId; other staff are passed only by
     * empId.
     */
    private void gotoAppraiseConfirm(String empId, int isHousekeeper) {
        Bundle bundle = new Bundle();
        if (isHousekeeper == 1) {
            bundle.putString("staffType", "housekeeper");
        } else {
            bundle.putString("empId", empId);
        }
        ArouterUtils.startActivity("/uama_main/StaffAppraiseConfirmActivity", bundle);
    }

}
