/*
 * Shows one product tab as a load-more list whose data comes from the LifeBusinessTypePresenter
 * set in initInject. initialized reads the tab type, wires up RecommendProductAdapter and asks the
 * presenter for the first page with true; load-more asks with false. The presenter answers through
 * setLifeTypeList, setCanLoadMore and onEnd, and each of these guards against views that are not
 * made yet. Every scroll step is posted on EventBus as the running scroll distance.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeBottomScrollEvent;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.LifeBaseFragment;
import com.belvabex.life.R;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One product tab of the business circle (type "0" hot, "1" new, "2" group-buy): a paged product
 * list under the business header. A product opens its detail page; the cart icon adds it to the
 * shopping cart.
 */
public class LifeBusinessProductFragment extends LifeBaseFragment<LifeBusinessTypeContract.View, LifeBusinessTypePresenter>
        implements LifeBusinessTypeContract.View {

    private static final String TYPE = "type";

    private RefreshRecyclerView recyclerView;
    private RecycleCommonAdapter<ProductDetailInfo> adapter;
    private List<ProductDetailInfo> productList = new ArrayList<>();
    private String type;
    /**
     * Distance the list has scrolled, reported to the business page for its floor exposure.
     */
    private int scrollY = 0;

    /**
     * Stores the type in the fragment arguments so that it survives fragment re-creation;
     * initialized reads it back.
     */
    public static LifeBusinessProductFragment newInstance(String type) {
        LifeBusinessProductFragment fragment = new LifeBusinessProductFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        DaggerLifeBusinessProductFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_product_fragment;
    }

    @Override
    protected void initialized() {
        // A fragment with no arguments and one with no "type" key both fall back to "0".
        type = getArguments() == null ? "0" : getArguments().getString(TYPE, "0");
        recyclerView = rootView.findViewById(R.id.rcv_life_business_product);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new RecommendProductAdapter(getContext(), productList, "商圈-商品");
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getData(false, type);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so scrollY is
                // the net distance since creation: scrolling down 300 and then up 100 posts 200.
                // It is never reset, not even on refresh.
                scrollY += dy;
                EventBus.getDefault().post(new LifeBottomScrollEvent(scrollY));
            }
        });
        mPresenter.getData(true, type);
    }

    @Override
    public void onRefresh() {
        // The business page refreshes all tabs at once; a tab whose view is not made yet loads
        // its first page when it is.
        if (mPresenter != null && recyclerView != null) {
            mPresenter.getData(true, type);
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void setLifeTypeList(List<ProductDetailInfo> list) {
        // Before initialized has run, the adapter is null and the answer is dropped.
        if (adapter == null) {
            return;
        }
        // The list reference is replaced by the presenter's list, so the fragment holds no rows of
        // its own beyond what the presenter sends.
        productList = list;
        adapter.setNewData(productList);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        if (recyclerView != null) {
            recyclerView.setCanLoadMore(canLoadMore);
        }
    }

    @Override
    public void onEnd() {
        // Ends the load-more state whether or not more pages remain; setCanLoadMore decides that
        // separately.
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
    }
}
