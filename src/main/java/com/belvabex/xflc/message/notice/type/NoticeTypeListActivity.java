/*
 * Shows one category of notices as a paged, pull-to-refresh list and handles taps, clearing and
 * jumps. The notice type and title come from the launching Intent. The screen asks its injected
 * presenter for pages, and the presenter answers through the View methods, which fill or extend
 * the single list the adapter reads. Tapping an item reports a read count and a record, then opens
 * its jump target, except for page 30011, which is first checked with the server. The screen
 * registers on EventBus during setup, unregisters in onDestroy, and reloads whenever a notice is
 * signed.
 */
package com.belvabex.xflc.message.notice.type;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;
import com.belvabex.xflc.message.bus.NoticeSignedEvent;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NoticeTypeListActivity extends SimpleBigTitleActivity<NoticeTypeContract.View, NoticeTypePresenter>
        implements NoticeTypeContract.View {

    @BindView(R.id.notice_type_rv)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;

    /**
     * The adapter holds this same list, so setData and addData change it in place; assigning a new
     * list here would leave the adapter showing the old items.
     */
    private List<NoticeListItem> noticeInfoList;
    /**
     * Read from the Intent, defaulting to 0; -1 selects the not-signed list, which gets no clear
     * button and is fetched by a different API call.
     */
    private int noticeType;
    /**
     * Shown as the big title and passed on to the detail page.
     */
    private String title;

    @Override
    protected void initInject() {
        // Sets mPresenter and the SimpleInject dependency, which initialized relies on.
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        LMLog.d("initialized------------");
        // Paired with the unregister in onDestroy; without it onNoticeSignedEvent receives
        // nothing.
        EventBus.getDefault().register(this);
        noticeType = getIntent().getIntExtra("noticeType", 0);
        title = getIntent().getStringExtra("title");
        mBigTitleContainer.setBigTitle(title);
        // The not-signed list (-1) cannot be cleared, so only the other types get the clear
        // button.
        if (noticeType != -1) {
            mTitleBar.customStyleWithRightText(this,
                    "",
                    getString(R.string.message_clean),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCleanNotice();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        noticeInfoList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        // Rows are bound from noticeInfoList; each item is stored in its row's tag so the click
        // handler reads whichever item the row currently shows.
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<NoticeListItem>(this, noticeInfoList, R.layout.message_item_list_notice) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final NoticeListItem noticeListItem, int pos) {
                holder.itemView.setTag(noticeListItem);
                holder.setText(R.id.push_time_tv, noticeListItem.getLatestTime());
                holder.setText(R.id.notice_title_tv, noticeListItem.getNoticeTitle());
                holder.setText(R.id.notice_desc_tv, noticeListItem.getNoticeSummary());
                // The image is hidden when the URL is null or empty, e.g. "" gives GONE.
                if (noticeListItem.getImgUrl() != null && noticeListItem.getImgUrl().length() > 0) {
                    holder.setUamaImage(R.id.notice_img, noticeListItem.getImgUrl());
                    holder.getView(R.id.notice_img).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.notice_img).setVisibility(View.GONE);
                }
                // The need-sign marker shows only when signStatus is exactly "1".
                holder.setViewVisible(R.id.needSignView,  "1".equals(noticeListItem.getSignStatus()));


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeListItem noticeInfo = (NoticeListItem) v.getTag();
                        if (noticeInfo != null) {
                            String noticeId = noticeInfo.getNoticeId();
                            // The item's sendType is used as the notice type for the read-count
                            // and record calls.
                            int sendType=StringUtils.String2Int(noticeInfo.getSendType());
                            // Any exception from these calls or from reading skipData is logged,
                            // and the tap goes no further.
                            try {
                                mPresenter.addNoticeRedCount(noticeId, sendType);
                                mPresenter.addNoticeRecord(noticeId, sendType);
                                // filter returns true when it takes over the jump itself, so this
                                // line navigates only for other pages.
                                if(!filter(noticeInfo.getSkipData())){
                                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, noticeInfo.getSkipData());
                                }
                            } catch (Exception e) {
                                LMLog.e(e.getMessage());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
        // Load-more asks for the next page; pull-to-refresh and the first load below ask for the
        // first page.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(noticeType, false);
            }
        });
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestList(noticeType, true);
            }
        });
        // Runs last, so the adapter and listeners already exist when results arrive.
        mPresenter.requestList(noticeType, true);
    }

    @Override
    public String getBigTitle() {
        return title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_notice_list;
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    /**
     * With no items a toast replaces the confirmation dialog; otherwise Yes sends the type as a
     * String, e.g. 5 becomes "5".
     */
    private void clickCleanNotice() {
        if (noticeInfoList == null || noticeInfoList.size() < 1) {
            ToastUtil.show(R.string.message_no_notice_clean);
        } else {
            UMAlertDialog.UMBuilder umBuilder = new UMAlertDialog.UMBuilder(this);
            umBuilder.setNegativeButtonStr(R.string.no);
            umBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mPresenter != null) {
                        mPresenter.requestCleanNotice("" + noticeType);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            }).setMessage(R.string.message_sure_clean_all_notice).show();
        }
    }

    @Override
    public void setData(List<NoticeListItem> list) {
        // Posted on every call, including a call with a null list.
        EventBus.getDefault().post(new UpdateNumEvent());
        if (list != null) {
            // Clears and refills the shared list so the adapter shows the new first page, then
            // swaps the empty view for the list.
            noticeInfoList.clear();
            noticeInfoList.addAll(list);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<NoticeListItem> list) {
        if (list != null) {
            // Appends to the current items and ends the load-more state; a null page leaves both
            // unchanged.
            noticeInfoList.addAll(list);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String errMsg) {
        ToastUtil.show(errMsg);
    }

    @Override
    public void showNoData() {
        // Hides the list and shows the empty-state image in its place.
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.drawable.nodata_message);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void cleanNotice() {
        // Runs only after the server confirms the clear, then reloads through the refresh view.
        ToastUtil.show(R.string.message_tip_clean_success);
        umRefreshView.autoRefreshData();
    }

    @Override
    public void handleNoticeDetail(NoticeDetail noticeDetail) {
        // A null detail is ignored.
        if (noticeDetail == null) {
            return;
        }
        // A skipType of "1" opens the in-app detail page with the title and the detail; any other
        // value follows skipData, skipping empty data and page 30011, which filter handles.
        if ("1".equals(noticeDetail.getSkipType())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putSerializable("noticeDetail", noticeDetail);
            ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
        } else {
            if(!TextUtils.isEmpty(noticeDetail.getSkipData())&&!filter(noticeDetail.getSkipData())) {
                OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, noticeDetail.getSkipData());
            }
        }
    }

    // Returns true when the jump is handled here (page 30011 first checks the activity QR code)
    private boolean filter(String sourceJson) {
        LMLog.i("sourceJson:"+sourceJson);
        Gson gson = new Gson();
        // skipData is parsed as JSON into a jump bean, and the page id string is converted to an
        // int before it is compared.
        CommonJumpBean jumpBean = gson.fromJson(sourceJson, CommonJumpBean.class);
        int pageId = ConvertUtils.getIntByString(jumpBean.getPageId());

        // The detail id is sent as activeUserId in the QR-code query.
        String detailId= jumpBean.getDetailId();
        if (pageId == 30011 ) {
            queryActivityQR(detailId, sourceJson);
            return true;
        }
        return false;
    }

    /**
     * Posts the active user id with the common request params; a status of 100 opens the original
     * skipData target, and any other status shows the server's msg as a toast.
     */
    private void queryActivityQR(String activeUserId, String skipData) {
        RequestParams requestParams = V36CommonParamsUtils.getV36CommonParams(this);
        requestParams.put("activeUserId", activeUserId);
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), requestParams, new HttpUtilsV36.CallBackV36() {

            @Override
            public void requestSuccess(JSONObject object, String data) {
                int status = JSONHelper.getInt(object, "status");
                String msg = JSONHelper.getString(object, "msg");
               if(status==100){
                   OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, skipData);
               }else{
                   ToastUtil.show(msg);
               }
            }

            @Override
            public void requestFailure(String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("noticeType", title);
        // Matches the register call in initialized.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNoticeSignedEvent(NoticeSignedEvent event){
        umRefreshView.autoRefreshData();
    }
}
