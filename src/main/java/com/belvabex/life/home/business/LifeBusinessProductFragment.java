package com.belvabex.life.home.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeBottomScrollEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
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
        type = getArguments() == null ? "0" : getArguments().getString(TYPE, "0");
        recyclerView = rootView.findViewById(R.id.rcv_life_business_product);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new RecycleCommonAdapter<ProductDetailInfo>(getContext(), productList, R.layout.recommend_product_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
                holder.setUamaImage(R.id.uiv_recommend_product_item, item.getProductCoverimg())
                        .setText(R.id.tv_recommend_product_item_title, item.getProductName())
                        .setText(R.id.tv_recommend_product_item_price, ProductUtils.getPriceStyle(item.getProductPrice(), ""))
                        .setText(R.id.tv_recommend_product_item_olid_price, StringUtils.withMoney(item.getProductOriginalPrice()))
                        .setText(R.id.tv_recommend_product_item_content, item.getRecommendContent())
                        .setText(R.id.tv_recommend_product_item_sold, String.format(getString(R.string.business_product_sold_hint), String.valueOf(item.getProductSold())));
                StringUtils.setMiddleFlag((TextView) holder.getView(R.id.tv_recommend_product_item_olid_price));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                        PreferenceUtils.putFromModuleName(mContext, "商圈-商品");
                    }
                });
                final View shopCart = holder.getView(R.id.iv_shop_cart);
                shopCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        shopCart.getLocationOnScreen(location);
                        ProductUtils.addShopCart(mContext, location, item.getProductId(), null);
                    }
                });
            }
        };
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
        if (adapter == null) {
            return;
        }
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
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
    }
}
