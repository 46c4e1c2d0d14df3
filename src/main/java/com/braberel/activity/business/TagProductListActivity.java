/*
 * Shows a two-column grid of products for one label, loading them 20 at a time from
 * BusinessCircleService. The label comes from the intent as subRelationId, and subName becomes the
 * title. initialized wires the views and sends the first request. After that, the list's load-more
 * callback and the sort tab both call getProductList, which reads the shared curPage and mType
 * fields. Each successful non-empty page is appended to productInfoList, which the adapter reads,
 * and a reply for page 1 clears that list first. A scroll listener shows or hides a go-to-top
 * button, and the title bar's right icon opens a category search for the label.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TagProductListActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {
    BusinessCircleService apiService;

    private RefreshRecyclerView recyclerView;
    private RecycleCommonAdapter adapter;
    private LoadView emptyView;
    private ImageView ivGotoTop;

    private String subName;
    private String subRelationId;


    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;

    /**
     * Next page to request, starting at 1. It advances only after a page that returned items, so
     * an empty or failed page is requested again on the next load-more.
     */
    private int curPage = 1;
    /**
     * Backing list for the adapter. It is filled and cleared in place, and notifyData makes the
     * grid show the change.
     */
    private List<ProductDetailInfo> productInfoList = new ArrayList<>();

    /**
     * Current sort order, sent to the server through Utils.getSortType. Picking a new sort in the
     * tab replaces it and restarts paging.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;

    @Override
    protected int getLayoutId() {
        return R.layout.tag_product_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        subRelationId = getIntent().getStringExtra("subRelationId");
        subName = getIntent().getStringExtra("subName");
        // The right icon opens the search screen with the label id under the key labelId, then
        // reports the click to the analytics helper.
        StyleUtil.customStyleWithRight(this, subName, R.drawable.icon_order_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("labelId", subRelationId);
                ArouterUtils.startActivity("/uama_lift/CategorySearchActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The adapter created in setDummyData below takes whatever list this field holds at that
        // moment, so this assignment has to come before it.
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) findViewById(R.id.scroll);
        emptyView = (LoadView) findViewById(R.id.empty_view);
        // Two columns per row.
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(TagProductListActivity.this.mContext, 2));
        setDummyData(recyclerView);
        subRelationId = getIntent().getStringExtra("subRelationId");

        // Loads the first page in the default comprehensive order.
        getProductList(mType);

        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getProductList(mType);

            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);
        ivGotoTop = (ImageView) findViewById(R.id.iv_goto_top);
        ivGotoTop.setOnClickListener(this);


        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                mType = type;
                // Resetting to page 1 makes the next successful reply clear the old items before
                // adding the newly sorted ones.
                curPage = 1;
                getProductList(mType);
            }
        });

    }

    /**
     * Requests page curPage, 20 items per page, for the label in the current sort. If the given
     * type differs from mType, it switches the sort and restarts at page 1. Example: after two
     * successful pages curPage is 3; a re-sort sets it back to 1, and the reply replaces the whole
     * list.
     */
    public void getProductList(TypeSortView.Type type) {
        if (mType != type) {
            mType = type;
            curPage = 1;
        }
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getGoodsListByLabel(curPage, 20, subRelationId, Utils.getSortType(mType)),
                new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                        super.onSuccess(call, response);
                        // Ends the load-more spinner first, whatever the reply holds.
                        recyclerView.loadMoreComplete();
                        // A first-page reply replaces the list, so a re-sort does not append to
                        // stale items.
                        if (curPage == 1) {
                            productInfoList.clear();
                            recyclerView.notifyData();
                        }
                        // A reply with no data object leaves the list and the views as they were.
                        if (response.getData() != null) {
                            if (!ListUtils.isNull(response.getData().getResultList())) {
                                recyclerView.setVisibility(View.VISIBLE);
                                // Load-more stays enabled only while the server reports more
                                // pages.
                                recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                                productInfoList.addAll(response.getData().getResultList());
                                // Example: 20 items returned for page 1 gives 20 items in the list
                                // and curPage 2.
                                curPage++;
                                recyclerView.notifyData();
                            }
                            // Checks the whole list, not just this page. An empty later page
                            // leaves the existing items showing, while an empty first page shows
                            // the no-data view and hides the grid.
                            if (ListUtils.isNull(productInfoList)) {
                                emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.loadComplete();
                            }
                        }
                    }

                    // An error on page 1 hides the list and shows the no-data view; a failed later
                    // page keeps the items already on screen.
                    @Override
                    public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errCode, String message) {
                        super.onError(call, errCode, message);
                        if (curPage == 1) {
                            emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public void clickListener(ProductDetailInfo data, View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goto_top://回到顶部
                recyclerView.smoothScrollToPosition(0);
                break;
        }
        // Every click reaching this listener is reported to the analytics helper, whatever view it
        // came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Attaches the product adapter over productInfoList, with this activity as its cart click
     * listener.
     */
    protected void setDummyData(RecyclerView recyclerView) {
        recyclerView.setAdapter(new ProductItemAdpter(mContext, productInfoList, this));
    }


    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int dy) {
            super.scrollYLength(dy);
            // The button shows once 0 - dy exceeds five display heights. On a 2000-pixel-high
            // display, dy must be below -10000; otherwise the button is hidden.
            if (0 - dy > DeviceUtils.getDisplayHeight(mContext) * 5) {
                setGoToTopBtnStatus(true);
            } else {
                setGoToTopBtnStatus(false);
            }

        }

        @Override
        public void currentVisiblePosition(int pos) {
            super.currentVisiblePosition(pos);
        }
    };

    public void setGoToTopBtnStatus(boolean isShow) {
        if (isShow) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
