/*
 * Shows one section category's products in a two-column refreshable grid and loads 20 items per
 * page as the list asks for more. getProductList holds the paging state: curPage starts at 1 and
 * advances only after a page with items. It goes back to 1 when a different sort type is passed,
 * and the response then replaces the list. Scroll distance decides whether the host
 * CategoryProductListActivity shows its go-to-top button, and scrollTop and showTopBtn let that
 * host act on it. Clicking a product with no stock shows a sold-out toast.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CategroyProductFragment extends BaseFragment implements ProductItemAdpter.CartClickListener {
    BusinessCircleService apiService;
    /**
     * Set in onAttach and used in the scroll listener to read the screen height.
     */
    Activity mActivity;

    private RefreshRecyclerView recyclerView;
    private List<ProductDetailInfo> productInfoList = new ArrayList<>();
    private String sectionCategoryId;
    private int curPage = 1;
    /**
     * Latest go-to-top decision, which the host reads through showTopBtn.
     */
    private boolean toTopBtnShow = false;
    private RecycleCommonAdapter adapter;
    /**
     * Sort of the loaded pages; getProductList compares against it to decide whether to restart
     * paging.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;
    private LoadView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        curPage = 1;
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        FragmentActivity context = getActivity();
        // The page and list are reset each time the view is created. The new list must exist
        // before setDummyData, so the adapter holds the same list that responses fill.
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.scroll);
        emptyView = (LoadView) view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(context, 2));
        setDummyData(recyclerView);
        // Read from the fragment arguments, which must be set with this key, before the first
        // request on the next line uses it.
        sectionCategoryId = getArguments().getString("sectionCategoryId");
        getProductList(mType);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Passes the current sort, so paging continues rather than restarting.
                getProductList(mType);
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);
        return view;
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int scrollYLength) {
            super.scrollYLength(scrollYLength);
            int diff = 0 - scrollYLength;
            // Example: with a display height of 2000, a scrollYLength of -12000 gives diff 12000,
            // which is above 10000, so the button is shown. Any diff up to five screen heights
            // hides it.
            if (diff > 5 * DeviceUtils.getDisplayHeight(mActivity)) {
                toTopBtnShow = true;
                setIvGoTopStatus(true);
            } else {
                toTopBtnShow = false;
                setIvGoTopStatus(false);
            }
        }

        @Override
        public void currentVisiblePosition(int mCurrentVisibleItemPosition) {
            super.currentVisiblePosition(mCurrentVisibleItemPosition);
        }
    };

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
    }

    public void getProductList(TypeSortView.Type type) {
        // A different sort restarts from page 1; the same sort continues from curPage.
        if (mType != type) {
            mType = type;
            curPage = 1;
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.categoryProductsResultList(curPage, 20, sectionCategoryId, Utils.getSortType(mType))
                , new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                        super.onSuccess(call, response);
                        // Ends the load-more indicator before any other handling.
                        recyclerView.loadMoreComplete();
                        if (curPage == 1) {
                            productInfoList.clear();
                            recyclerView.notifyData();
                        }
                        if (response.getData() != null) {
                            if (!ListUtils.isNull(response.getData().getResultList())) {
                                recyclerView.setVisibility(View.VISIBLE);
                                // Load-more stays enabled only while the server reports more
                                // pages.
                                recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                                productInfoList.addAll(response.getData().getResultList());
                                curPage++;
                                recyclerView.notifyData();
                            }
                            // Checks the accumulated list, so an empty later page keeps earlier
                            // items visible; a null data field skips this check.
                            if (ListUtils.isNull(productInfoList)) {
                                emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.loadComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        // An error on page 1 shows the empty view and hides the list; a failed
                        // later page keeps the items already loaded.
                        if (curPage == 1) {
                            emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.loadMoreComplete();

                    }
                });

    }

    protected void setDummyData(RecyclerView recyclerView) {
        // The adapter gets productInfoList itself, which getProductList clears and fills in place
        // before calling notifyData.
        recyclerView.setAdapter(new ProductItemAdpter(getActivity(), productInfoList, this));
    }

    public void scrollTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void setIvGoTopStatus(boolean b) {
        // The host must be a CategoryProductListActivity or this cast throws. A detached fragment,
        // whose getActivity returns null, is skipped.
        CategoryProductListActivity activity = (CategoryProductListActivity) getActivity();
        if (activity != null) {
            activity.setGoToTopBtnStatus(b);
        }
    }

    public boolean showTopBtn() {
        return toTopBtnShow;
    }

    @Override
    public void clickListener(ProductDetailInfo productDetailInfo, View productImage) {
        // A stock of zero or below shows the sold-out toast.
        if (productDetailInfo.getProductStock() <= 0) {
            ToastUtil.show("卖光啦！商家正在补货中");
        }
    }

    public TypeSortView.Type getSortType() {
        // The sort of the most recent request, since getProductList stores a new type before
        // sending.
        return mType;
    }

}
