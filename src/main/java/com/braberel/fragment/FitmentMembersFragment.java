/*
 * Shows paged groups of fitment staff for the current asset's room: each group row shows a time
 * label above a nested list of staff with type, name, a phone action and a QR code action. It
 * reuses the fitment log layouts and follows the same lifecycle, inflating once into rootView and
 * requesting the page in curPage on every onCreateView. Refresh resets curPage to 1, while
 * load-more keeps it, and both share curPage and infos. The success callback updates only the page
 * state and the rows, and the callback's onEnd hook calls loadComplete to redraw the list and stop
 * the indicators.
 */
package com.braberel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.FitmentMemberBean;
import com.braberel.domain.FitmentMemberListBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;

import retrofit2.Call;

public class FitmentMembersFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {
    FrameLayout all_layout;
    LinearLayout layout;
    UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recycleView;
    /**
     * Next page to request; it starts at 1 and moves forward by one only after a response with
     * non-null data.
     */
    private int curPage = 1;
    private ArrayList<FitmentMemberListBean> infos = new ArrayList<>();
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept, so the view tree and adapter are built once per fragment instance, but
        // the request below runs on each call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fitment_log_fragment, null);
            all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
            layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
            initUi();
        }
        requestFitmentMember(true);
        return rootView;
    }

    private void initUi() {
        uamaRefreshView = rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        recycleView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setLoadDataListener(this);

        // The outer adapter is not stored in a field; recycleView.notifyData in loadComplete is
        // what redraws it from infos.
        recycleView.setAdapter(new RecycleCommonAdapter<FitmentMemberListBean>(mActivity, infos, R.layout.item_fitment_log) {

            @Override
            public void convert(RecycleCommonViewHolder holder, FitmentMemberListBean info, int position) {
                TextView tv_time_quantum = holder.getView(R.id.tv_time_quantum);
                final RecyclerView recycle_view_log = holder.getView(R.id.recycle_view_log);
                // The layout manager is set before the null check, so a row for a null group still
                // gets one.
                recycle_view_log.setLayoutManager(new LinearLayoutManager(FitmentMembersFragment.this.getContext()));
                // A null group leaves this holder's text and nested adapter as they were from its
                // last bind.
                if (info == null) {
                    return;
                }
                tv_time_quantum.setText(info.getDecorationTime());
                // A new inner adapter is created on each bind over that group's staff list, with
                // one item_fitment_members row per staff member.
                recycle_view_log.setAdapter(new RecycleCommonAdapter<FitmentMemberBean>(mContext, info.getStaffList(), R.layout.item_fitment_members) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, FitmentMemberBean bean, int position) {
                        LinearLayout ll_tel = holder.getView(R.id.layout_telphone);
                        LinearLayout ll_fitment_qr = holder.getView(R.id.layout_fitment_qr);
                        // The numeric staff type is turned into a display label by
                        // FitmentMemberBean.getFitmentMenberType.
                        holder.setText(R.id.tv_type, FitmentMemberBean.getFitmentMenberType(bean.getType()));
                        TextView textView = holder.getView(R.id.tv_name);
                        textView.setText(bean.getName());
                        // The color is set on every bind because inner holders are recycled
                        // between staff members.
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));

                        // Only the first staff member of each group gets the green call icon, and
                        // the others have it cleared so recycled rows don't keep it. With three
                        // staff, position 0 shows the icon and positions 1 and 2 show none.
                        if (position == 0) {
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.call_icon_green);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        // Every row gets a listener, but only position 0 opens the phone dialog
                        // with that member's mobile; the click is tracked for any row.
                        ll_tel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0)
                                    Utils.showTelDialog(mContext, bean.getMobile());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        // Opens FitmentMemberQRCodeActivity for this member, passing the staff id
                        // in the bundle under the key "staffId".
                        ll_fitment_qr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("staffId", bean.getStaffId());
                                FitmentMembersFragment.this.qStartActivity(FitmentMemberQRCodeActivity.class, bundle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                });
            }
        });
    }

    private void requestFitmentMember(boolean isShow) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FitmentService.class).getFitmentMemberList(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId()), curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<FitmentMemberListBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<FitmentMemberListBean>> call, SimplePagedListResp<FitmentMemberListBean> response) {
                // A response without data returns before curPage or infos change, so the next
                // request asks for the same page again.
                if (response.getData() == null) return;
                if (curPage == 1) {
                    infos.clear();
                }
                curPage++;
                // The hasMore flag from the page result turns further load-more calls on or off.
                recycleView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                infos.addAll(response.getData().getResultList());
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<FitmentMemberListBean>> call) {
                loadComplete();
            }
        });
    }

    /**
     * Stops pull-to-refresh, redraws the list from infos, then ends the load-more state.
     */
    private void loadComplete() {
        uamaRefreshView.refreshComplete();
        recycleView.notifyData();
        recycleView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestFitmentMember(false);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the success handler replaces the existing groups instead of appending
        // to them.
        curPage = 1;
        requestFitmentMember(false);
    }
}
