/*
 * Shows one tab of borrow records, filtered by the type passed to newInstance, in a paged list
 * with pull-to-refresh and load-more. Refresh sets curPage to 1 and load-more advances it. Both
 * call getBorrowRecords, which asks ServeService.borrowRecords for 20 items and replaces or
 * appends to the shared infos list, depending on the page the server reports. Each row is drawn
 * from its lendStatus: 0 awaits lending, 1 is lent out, and any other value counts as returned.
 * Rows that have an orderId and status 0 or 1 open the QR screen; returned rows offer a
 * borrow-again button.
 */
package com.braberel.activity.server.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.server.borrow.adapter.BorrowGoodsAdapter;
import com.braberel.activity.server.borrow.bean.BorrowRecordBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.main.api.ServeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BorrowRecordFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener{

    private RefreshRecyclerView recyclerView;
    UamaRefreshView frame;
    RecycleCommonAdapter commonAdapter;
    LoadView loadView;
    /**
     * Stays -1 when the fragment has no arguments; it is sent to the server as a string, e.g. "-1"
     * or "2".
     */
    int type = -1;
    List<BorrowRecordBean> infos = new ArrayList<>();
    /**
     * Page last requested or reported by the server; starts at 1 and is overwritten by each
     * successful response.
     */
    private int curPage = 1;

    /**
     * The type goes into the fragment arguments, so onCreate can read it after the fragment is
     * recreated.
     */
    public static BorrowRecordFragment newInstance(int type) {
        BorrowRecordFragment tabFragment = new BorrowRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.butler_load_more_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // getInt returns 0 when arguments exist but lack "type", which differs from the -1
            // used when there are no arguments.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void initialized() {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycle_view);
        frame = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        loadView = (LoadView) rootView.findViewById(R.id.load_view);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // The adapter holds the infos list itself; getBorrowRecords changes that list and then
        // calls notifyData.
        commonAdapter = new RecycleCommonAdapter<BorrowRecordBean>(mContext, infos, R.layout.butler_borrow_record_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, BorrowRecordBean info, int position) {
                TextView tvStatus = holder.getView(R.id.tv_borrow_status);
                TextView tvHouseAddress = holder.getView(R.id.tv_house_address);
                TextView tvGiveBackTime = holder.getView(R.id.tv_give_back_time);
                TextView tvGiveBack = holder.getView(R.id.tv_give_back);
                LinearLayout layoutLentOutTime = holder.getView(R.id.layout_lent_out_time);
                TextView tvLendOutTime = holder.getView(R.id.tv_lend_out_time);
                TextView tvBorrowAgain = holder.getView(R.id.tv_borrow_again);
                ImageView ivArrow = holder.getView(R.id.iv_arrow);
                ImageView ivQr = holder.getView(R.id.iv_qr);

                MyListView lvOrderItem = holder.getView(R.id.lv_order_item);
                // A new goods adapter is built for every bind, with the row's goods and status.
                BorrowGoodsAdapter borrowGoodsAdapter = new BorrowGoodsAdapter(mContext,info.getOrderGoodsList(),info.getLendStatus());
                lvOrderItem.setAdapter(borrowGoodsAdapter);
                tvLendOutTime.setText(info.getLendOutTime());
                // Every branch sets visibility and text on the same views, because holders are
                // reused and a row would otherwise keep values from another status.
                switch (info.getLendStatus()){
                    case 0:
                        layoutLentOutTime.setVisibility(View.GONE);
                        ivArrow.setVisibility(View.VISIBLE);
                        ivQr.setVisibility(View.VISIBLE);
                        tvBorrowAgain.setVisibility(View.GONE);
                        tvGiveBack.setText("预计归还时间：");
                        tvGiveBackTime.setText(info.getPlanReturnTime());
                        // Fills the deadline into the text, e.g. a deadline "D" shows "请于D前借出".
                        tvStatus.setText(String.format("请于%s前借出",info.getQrCodeDeadline()));
                        break;
                    case 1:
                        layoutLentOutTime.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.VISIBLE);
                        ivQr.setVisibility(View.VISIBLE);
                        tvBorrowAgain.setVisibility(View.GONE);
                        tvGiveBack.setText("预计归还时间：");
                        tvGiveBackTime.setText(info.getPlanReturnTime());
                        // Only isTimeOut equal to 1 shows the overdue text; any other value clears
                        // the status.
                        if (info.getIsTimeOut() == 1){
                            tvStatus.setText("已超时："+info.getTimeOutString());
                        } else {
                            tvStatus.setText("");
                        }
                        break;
                    // Any status other than 0 and 1 is drawn as returned: no arrow, no QR icon,
                    // the actual return time, and the borrow-again button.
                    default:
                        layoutLentOutTime.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.GONE);
                        ivQr.setVisibility(View.GONE);
                        tvBorrowAgain.setVisibility(View.VISIBLE);
                        tvGiveBack.setText("归还时间：");
                        tvGiveBackTime.setText(info.getReturnTime());
                        tvStatus.setText("");
                        break;
                }
                tvBorrowAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SelectGoodsList",(Serializable) info.getOrderGoodsList());
                        // Opens the borrow screen with this row's goods preselected, using
                        // NEW_TASK and CLEAR_TOP, then finishes the activity that hosts this
                        // fragment.
                        ArouterUtils.startActivity("/uama_bulter/BorrowToolsActivity",bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                lvOrderItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap on a goods line and a tap on the row itself both use
                        // isJumpQrActivity, so both lead to the same QR screen under the same
                        // rule.
                        if (isJumpQrActivity(info)){
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId",info.getOrderId());
                            ArouterUtils.startActivity("/uama_bulter/BorrowToolsQrActivity",bundle);
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (isJumpQrActivity(info)){
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId",info.getOrderId());
                            ArouterUtils.startActivity("/uama_bulter/BorrowToolsQrActivity",bundle);
                        }
                    }
                });
                tvHouseAddress.setText(info.getLendUserRoomAddress());
            }
        };
        recyclerView.setAdapter(commonAdapter);
        recyclerView.setLoadDataListener(this);
        frame.addOnRefreshListener(this);
        frame.autoRefreshData();
    }

    //是否能跳转到二维码
    private boolean isJumpQrActivity(BorrowRecordBean info){
        // A record without an orderId never opens the QR screen, whatever its status.
        if (TextUtils.isEmpty(info.getOrderId())){
            return false;
        }
        if (info.getLendStatus() == 0 || info.getLendStatus() == 1){
            return true;
        }
        return false;
    }

    private void getBorrowRecords(){
        // Requests page curPage with 20 items and the tab type as a string.
        Call<SimplePagedListResp<BorrowRecordBean>> call = RetrofitManager.createService(ServeService.class).borrowRecords(curPage,20,type + "");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<BorrowRecordBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BorrowRecordBean>> call, SimplePagedListResp<BorrowRecordBean> response) {
                // A response missing data, page info or result list is ignored, so the list and
                // the load-more flag stay unchanged.
                if (response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null) {
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    // The page the server reports replaces the local one, so the next load-more
                    // continues from it.
                    curPage = response.getData().getPageResult().getCurPage();
                    // Page 1 clears the list first, so a refresh replaces the records instead of
                    // appending duplicates.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(response.getData().getResultList());
                    recyclerView.notifyData();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BorrowRecordBean>> call, String errCode, String errMsg) {
                // Page 1 is never decremented, so a failed refresh still leaves curPage at 1.
                if (curPage > 1) {
                    curPage--;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<BorrowRecordBean>> call) {
                // Stops both the refresh and load-more indicators, then picks the load view from
                // the list size: an empty list shows the no-data state.
                frame.refreshComplete();
                recyclerView.loadMoreComplete();
                if (infos.size() == 0) {
                    loadView.loadCompleteNoDataAttr();
                } else {
                    loadView.loadComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // curPage is advanced before the request. A failed load rolls it back in onError, so that
        // page is requested again on the next load-more.
        curPage++;
        getBorrowRecords();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the old records before adding the
        // new ones.
        curPage = 1;
        getBorrowRecords();
    }
}
