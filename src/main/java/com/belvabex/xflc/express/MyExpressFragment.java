/*
 * Lists one category of the user's express mail, with pull-to-refresh and load-more paging, and
 * opens either a service agreement or a pickup QR code screen when an item is tapped.
 * initialized() reads the type argument, starts the first load and wires up the list. The
 * presenter answers every load through setData, which merges the page into expressMailBeanList,
 * the list the adapter draws. curPager holds the page number from the last good response and
 * drives the next load-more request.
 */
package com.belvabex.xflc.express;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.constants.DataConstants;
import com.braberel.domain.ExpressMailBean;
import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyExpressFragment extends MBaseFragment<ExpressFragmentContract.View, ExpressFragmentPresenter> implements ExpressFragmentContract.View{

    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.load_view)
    LoadView loadView;
    /**
     * This is the last page number the server reported; the presenter adds one to it when loading
     * more.
     */
    private int curPager = 1;
    private String type;
    /**
     * This is the adapter's backing list. setData changes it in place, so it must stay the same
     * object that was given to the adapter.
     */
    private List<ExpressMailBean> expressMailBeanList;

    /**
     * The type is kept in the arguments bundle so it survives when the fragment is recreated. An
     * empty string means no state filter.
     */
    public static MyExpressFragment newInstance(String type) {
        MyExpressFragment fragment  = new MyExpressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initInject() {
        // Each call builds a fresh component, which sets a new presenter on this fragment.
        DaggerMyExpressFragment$$Component.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        type = getArguments().getString("type");
        // The loading view stays up until the first setData call ends it, whether that call brings
        // data or null.
        loadView.loading();
        mPresenter.getNewData(type);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, so setData clears the old items before adding
                // the new ones.
                mPresenter.getNewData(type);
            }
        });
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        expressMailBeanList = new ArrayList<>();
        RecycleCommonAdapter<ExpressMailBean> adapter = new RecycleCommonAdapter<ExpressMailBean>(getContext(),expressMailBeanList, R.layout.my_express_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ExpressMailBean info, int position) {
                if (info != null){
                    holder.setText(R.id.courier_order_number, String.format("单号：%s", info.getExpNo()));
                    holder.setText(R.id.exp_company, info.getExpFirm());
                    holder.setText(R.id.order_arrive_time, info.getExpCheckedInTime());
                    // Accepted items show the signing time in grey. The others are shown in black,
                    // hide the signing block and say where to pick up the item.
                    if (info.isAccepted()) {//已签收
                        holder.setViewVisible(R.id.layout_sign_express,true);
                        holder.setViewVisible(R.id.qian_lin,true);
                        holder.setText(R.id.order_sign_time, info.getAccepterTime());
                        holder.setTextColor(getContext(), R.id.courier_order_number, R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), R.id.daoda, R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), R.id.qianshou, R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), R.id.state_tips, R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), R.id.exp_company, R.color.common_color_font_gray);
                        // The label tells self-signing apart from signing by someone else by
                        // comparing the account's user name with the accepter's name.
                        if (info.getUserName().equals(info.getAccepter()))
                            holder.setText(R.id.state_tips, "已签收，本人签收");
                        else
                            holder.setText(R.id.state_tips, String.format("已签收，%s代收", info.getAccepter()));
                        holder.setViewVisible(R.id.tips_icon,false);
                    }else {
                        holder.setTextColor(getContext(), R.id.courier_order_number, R.color.common_color_font_black);
                        holder.setTextColor(getContext(), R.id.daoda, R.color.common_color_font_black);
                        holder.setTextColor(getContext(), R.id.qianshou, R.color.common_color_font_black);
                        holder.setTextColor(getContext(), R.id.state_tips, R.color.common_color_font_black);
                        holder.setTextColor(getContext(), R.id.exp_company, R.color.common_color_font_black);
                        holder.setViewVisible(R.id.layout_sign_express,false);
                        //让取件地址部分显示为红色
                        SpannableString ss = new SpannableString(String.format("请速到%s取件", info.getExpMemo()));
                        //设置它的前景色
                        if (!TextUtils.isEmpty(info.getExpMemo()))
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),3,info.getExpMemo().length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView)holder.getView(R.id.state_tips)).setText(ss);
                        holder.setViewVisible(R.id.tips_icon,true);
                        holder.setViewVisible(R.id.qian_lin,false);
                    }
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("expId", info.getExpId());
                            Intent intent = new Intent();
                            // The agreement screen opens only when neither the item nor the
                            // app-wide DataConstants.expIsAgree flag records consent. Otherwise
                            // the QR code screen opens for the item's expId.
                            if (!info.isAgree() && !DataConstants.expIsAgree) {
                                bundle.putSerializable("from", 2);
                                bundle.putString("title", "快件服务协议");
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), FitmentProtocolActivity.class);
                                startActivity(intent);
                            } else {
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), ExpQRCodeActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        };
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition =  parent.getChildAdapterPosition(view);
                // Only rows after the first get a 20dp top gap, so the list starts flush with its
                // top edge.
                if (itemPosition != 0) {
                    outRect.top  = ConvertUtils.dip2px(getContext(),20.0F);
                }
            }
        });
        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Passes the last loaded page; the presenter then requests curPager + 1.
                mPresenter.getNextData(type,curPager);
            }
        });
        recycleView.setAdapter(adapter);
    }

    @Override
    public void setData(ExpressMailResp resp) {
        // All three indicators are stopped first, so the spinners end whichever action started the
        // load and whether or not it failed.
        loadView.loadComplete();
        swipeRefresh.setRefreshing(false);
        recycleView.loadMoreComplete();
        // A null response (sent on any network error), or one without page info or items, stops
        // further paging. Existing items stay, and the empty placeholder appears only if nothing
        // has been loaded.
        if (resp == null || resp.getPageResult() == null || resp.getResultList() == null){
            recycleView.setCanLoadMore(false);
            if (expressMailBeanList.size() == 0)
                loadView.loadCompleteNoData(R.mipmap.placeholder_no_express,R.string.placeholder_no_express);
            return;
        }
        // The page number is taken from the server rather than from the request, so curPager
        // follows what was actually returned.
        curPager = resp.getPageResult().getCurPage();
        recycleView.setCanLoadMore(resp.getPageResult().isHasMore());
        // Page 1 means a new or refreshed list, so old items are dropped. Later pages are
        // appended: a full page 2 after 20 items gives 40.
        if (curPager == 1)
            expressMailBeanList.clear();
        expressMailBeanList.addAll(resp.getResultList());
        recycleView.notifyData();
        // A successful but empty first page also shows the no-express placeholder.
        if (expressMailBeanList.size() == 0)
            loadView.loadCompleteNoData(R.mipmap.placeholder_no_express,R.string.placeholder_no_express);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_express_fragment;
    }

}
