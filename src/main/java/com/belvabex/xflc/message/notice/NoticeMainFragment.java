/*
 * Screen that lists notice types with unread counts and supports pull-to-refresh. Injection builds
 * a NoticePresenter, initialized wires the RecyclerView to an adapter that shares dataList, and
 * then requests the first load. The presenter calls back showData, showNoData and the loading
 * methods, which edit dataList in place and switch between the list and the empty view. setAllRead
 * zeroes the counts on screen only and sends no request.
 */
package com.belvabex.xflc.message.notice;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知
 */
public class NoticeMainFragment extends MBaseFragment<NoticeContract.View, NoticePresenter> implements NoticeContract.View {

    public static NoticeMainFragment newInstance() {
        return new NoticeMainFragment();
    }

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;


    /**
     * Shared with the adapter; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the current items.
     */
    private List<NoticeTypeInfo> dataList;


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_notice_main;
    }

    @Override
    protected void initInject() {
        // Builds a new component with the default module on each injection.
        DaggerMessageComponent.builder().build().inject(this);
    }


    @Override
    protected void initialized() {
        dataList = new ArrayList<>();

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept only as a local; later updates reach it through recycleView.getAdapter().
        NoticeListAdapter mAdapter = new NoticeListAdapter(getContext(), dataList);
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.common_divide_line));
        recycleView.setAdapter(mAdapter);

        refreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false skips showLoading in the presenter; its onEnd still calls
                // hideLoading, which stops the refresh spinner.
                mPresenter.requestList(false);
                // Posted right after the request starts, without waiting for its result.
                postUpdateNumEvent();
            }
        });

        // The first load passes true so the refresh view shows as loading.
        mPresenter.requestList(true);
    }

    // 全部标记为已读
    public void setAllRead() {
        // Must run after initialized; dataList is null before that.
        if (null != dataList) {
            for (NoticeTypeInfo noticeTypeInfo : dataList) {
                noticeTypeInfo.setNoticeNum(0);
            }
            recycleView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 更新数量
     */
    private void postUpdateNumEvent() {
        EventBus.getDefault().post(new UpdateNumEvent());
    }

    @Override
    public void showData(List<NoticeTypeInfo> noticeTypeInfoResp) {
        // An empty or null list leaves the current rows and visibility as they are; the presenter
        // routes empty results to showNoData instead.
        if (null == noticeTypeInfoResp || noticeTypeInfoResp.size() < 1) {
        } else {
            dataList.clear();
            dataList.addAll(noticeTypeInfoResp);
            recycleView.getAdapter().notifyDataSetChanged();

            noDataView.setVisibility(android.view.View.GONE);
            recycleView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showNoData() {
        // Hides the list and shows the empty view with the message image; showData reverses both.
        noDataView.setVisibility(android.view.View.VISIBLE);
        noDataView.loadCompleteNoData(R.drawable.nodata_message);
        recycleView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }
}
