/*
 * Shows one product category of a sub-community as a two-column grid, loaded twenty items per
 * page, and adds items to the shopping cart from their cart button. onCreateView builds the list
 * and adapter, reads subCommunityId and categoryInfo from the arguments, loads page one and
 * installs the load-more and scroll listeners. getProductList appends each page to productInfoList
 * and advances curPage, switching to the empty view while the list stays empty. Cart taps come
 * back through clickListener, which checks stock and buyability before calling the cart service
 * and then the host OnlineShoppingActivity. The scroll listener also tells that host when to show
 * its back-to-top button.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.domain.ProductCategory;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OnlineShopingFragment extends BaseFragment implements ProductItemAdpter.CartClickListener {

    private RefreshRecyclerView recyclerView;
    private List<ProductDetailInfo> productInfoList;
    private String subCommunityId;
    private ProductCategory productTypeInfo;
    private int curPage;
    private LoadView emptyView;
    /**
     * Holds the last state sent to the host's back-to-top button; showTopBtn reads it back.
     */
    private boolean toTopBtnShow = false;
    BusinessCircleService apiService;
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int yLength) {
            super.scrollYLength(yLength);
            // yLength is negated, so the button shows once yLength falls below minus five display
            // heights. On a 2000 px tall display it shows below -10000 and hides again at -10000
            // or above.
            if (0 - yLength > DeviceUtils.getDisplayHeight(mActivity) * 5) {
                toTopBtnShow = true;
                setIvGoTopStatus(true);
            } else {
                toTopBtnShow = false;
                setIvGoTopStatus(false);
            }
        }

        @Override
        public void currentVisiblePosition(int position) {
            super.currentVisiblePosition(position);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // curPage restarts at 1 and productInfoList is rebuilt each time the view is created, so a
        // recreated view loads from the first page.
        curPage = 1;
        View view = inflater.inflate(R.layout.fragment_recyclerview2, container, false);

        apiService = RetrofitManager.createService(BusinessCircleService.class);
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.scroll);
        emptyView = (LoadView) view.findViewById(R.id.empty_view);
        RefreshGridLayoutManager gridLayoutManager = new RefreshGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is attached to productInfoList before any data arrives; later pages are
        // added to this same list and shown through notifyData.
        setDummyData(recyclerView);
        // The arguments must be present and must hold categoryInfo, because getProductList reads
        // the category id right away.
        subCommunityId = getArguments().getString("subCommunityId");
        productTypeInfo = (ProductCategory) getArguments().getSerializable("categoryInfo");

        // This call comes after the arguments are read because the request needs the category id
        // and subCommunityId.
        getProductList();

        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getProductList();
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);

        return view;
    }

    public void getProductList() {
        // Requests page curPage with a page size of 20, filtered by the category id and
        // subCommunityId.
        AdvancedRetrofitHelper.enqueue(this, apiService.getProductList(curPage, 20, productTypeInfo.getCategoryId(), subCommunityId), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // The load-more spinner stops first, whether or not the body carries data.
                recyclerView.loadMoreComplete();
                if (response.getData() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // hasMore decides whether the grid will ask for another page through
                    // onLoadMore.
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    productInfoList.addAll(response.getData().getResultList());
                    curPage++;
                    recyclerView.notifyData();
                }
                // This runs after every success, so an empty first page, or a body without data
                // while nothing is loaded yet, ends in the no-data view with the grid hidden.
                if (ListUtils.isNull(productInfoList)) {
                    emptyView.loadCompleteNoData(R.drawable.space_icons, getString(R.string.no_data_default_message));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // An error shows the empty view and hides the grid only when no products are loaded.
                if (ListUtils.isNull(productInfoList)) {
                    emptyView.loadCompleteNoData(R.drawable.space_icons, getString(R.string.no_data_default_message));
                    recyclerView.setVisibility(View.GONE);
                }
                recyclerView.loadMoreComplete();
            }
        });
    }

    protected void setDummyData(RecyclerView recyclerView) {
        ProductItemAdpter mAdapter = new ProductItemAdpter(getActivity(), productInfoList, this);
        recyclerView.setAdapter(mAdapter);
    }

    private void addShoppingCart(final ProductDetailInfo item, final int[] location) {
        // Only a successful response reaches the host activity, which receives the item together
        // with the screen position of the tapped cart icon.
        AdvancedRetrofitHelper.enqueue(this, apiService.addShoppingCart(item.getProductId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ((OnlineShoppingActivity) getActivity()).addProductToCart(location, item);
            }
        });
    }

    /**
     * Returns the view's top-left corner in screen pixels, with x at index 0 and y at index 1.
     */
    public int[] getAddIconCoor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public void scrollTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * getActivity is null once the fragment is detached, so the host is not told in that case.
     */
    private void setIvGoTopStatus(boolean visible) {
        OnlineShoppingActivity activity = (OnlineShoppingActivity) getActivity();
        if (activity != null) {
            activity.setGoToTopBtnStatus(visible);
        }
    }

    public boolean showTopBtn() {
        return toTopBtnShow;
    }

    @Override
    public void clickListener(final ProductDetailInfo item, View addCardView) {
        //库存: 0 商品已经卖光;
        if (item.getProductStock() == 0) {
            ToastUtil.show("卖光啦！商家正在补货中");
            return;
        }
        // After the zero-stock check, an item that ProductUtils.isCanBuy rejects is dropped with
        // no toast and no request.
        if (ProductUtils.isCanBuy(item))
            addShoppingCart(item, getAddIconCoor(addCardView));
    }
}
