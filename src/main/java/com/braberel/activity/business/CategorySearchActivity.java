/*
 * Runs a paged product search limited to one category or label passed in the launching intent, and
 * shows the results in a two-column grid with an in-page cart. A query typed into the box, a
 * change of sort tab, an endless-scroll trigger and a footer retry all lead to
 * searchProductsResultList, which shares curPage, hasMore, searchContent and mType with them. Page
 * 1 replaces the list and later pages append to it. A non-empty result set saves the query to
 * per-user search history. Clicking an in-stock product plays a fly-to-cart animation, and the
 * cart badge is reloaded on every resume.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.NetStateUtils;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.HeaderSpanSizeLookup;
import com.braberel.view.recyclerview.LoadingFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TypeSortView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CategorySearchActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {
    /**
     * Placeholder view inflated in setupViews; it is added into all_layout when a search has no
     * products and removed once results exist.
     */
    LinearLayout layout;
    BusinessCircleService apiService;
    FrameLayout all_layout;
    EditTextWithDel etSearchComm;
    TextView tvCancelSearch;

    /**
     * Next page to request, counted from 1. A new query or a sort change resets it to 1, and it
     * advances only after a page that returned items.
     */
    private int curPage = 1;
    /**
     * Set from each non-empty page's result; the scroll listener reads it to choose between
     * fetching another page and showing the end footer.
     */
    boolean hasMore = true;

    private RecyclerView mRecyclerView = null;
    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Current query, empty until the user submits one, then reused unchanged for paging and sort
     * changes.
     */
    String searchContent = "";
    //传递过来的分类id
    String categoryId;
    /**
     * When present, it selects the label search endpoint instead of the category one.
     */
    String labelId;
    /**
     * Backing list shared with mDataAdapter, so it is changed in place rather than replaced.
     */
    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<>();
    /**
     * Sort applied to every request; a new query sets it back to comprehensive.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;

    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;

    @Override
    public void onClick(View view) {
        // Only the cancel button closes the screen; the tracking call below still runs for every
        // click.
        if (view.getId() == R.id.tv_cancel_search) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_category_product_layout;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Drives endless loading: when the grid nears its end, it either requests the next page or
     * marks the footer as finished.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A footer already in Loading means a request is in flight, so returning here avoids
            // asking for the same page twice.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            if (hasMore) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                // Uses the current sort and curPage, so the next page continues the same ordering.
                searchProductsResultList(mType);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void scrollYLength(int scrollYLength) {
            super.scrollYLength(scrollYLength);
        }

        @Override
        public void currentVisiblePosition(int mCurrentVisibleItemPosition) {
            super.currentVisiblePosition(mCurrentVisibleItemPosition);
        }
    };

    @Override
    protected void setupViews() {
        // The service must exist before any request, including requests from the listeners set
        // below.
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        categoryId = getIntent().getStringExtra("categoryId");
        labelId = getIntent().getStringExtra("labelId");
        // Inflated without a parent; ViewUtils attaches it to all_layout only when the result list
        // is empty.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);

        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        shopCartView = (ShopCartView) findViewById(R.id.shopping_cart_view);
        anim = new ShoppingTrolleyAnim(mContext);
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);
        // The product adapter is wrapped so the list can carry the loading footer that
        // RecyclerViewStateUtils switches between states.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // keyboard is closed.
                return false;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Reads the adapter back from the list, so setAdapter above must run first; the lookup
        // gets the wrapper and the span count of 2 to size its rows.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or an Enter key; event can be null
                // for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = etSearchComm.getText().toString().trim();
                    // A blank or whitespace-only query is rejected with a toast and still
                    // consumed, so no request is sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入商品名称");
                        return true;
                    }
                    searchContent = content;
                    // A new query starts from page 1 with the default sort, and the tab view is
                    // updated to match so it shows no stale choice.
                    curPage = 1;
                    mType = TypeSortView.Type.comprehensive;
                    tsvSortTab.setSortType(mType);
                    searchProductsResultList(mType);
                    DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                    return true;
                }
                return false;
            }
        });
        shopCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // Changing the sort keeps the current query but restarts from page 1, so the
                // response replaces the list.
                curPage = 1;
                mType = type;
                searchProductsResultList(mType);
            }
        });
    }

    /**
     * 查询购物车的商品数量
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                // A response without data leaves the badge at its previous count.
                if (response.getData() != null) {
                    int count = response.getData().getProductCount();
                    shopCartView.setShopCartCount(count);
                }
            }
        });
    }

    /**
     * 存储10条历史搜索记录
     */
    private void keepHistory(String str) {
        // History is one preference string per user, read through the current user, with entries
        // joined by "%&" and the newest first.
        String longhistory = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        StringBuilder sbAddress = null;
        List<String> addressList = new ArrayList<>();
        if (!TextUtils.isEmpty(longhistory)) {
            for (int i = 0; i < longhistory.split("%&").length; i++) {
                // Stored entries equal to the new query are dropped so it is not kept twice.
                if (!str.equals(longhistory.split("%&")[i])) {
                    addressList.add(longhistory.split("%&")[i]);
                }
            }
        }
        sbAddress = new StringBuilder();
        // The new query goes first. For example, stored "a%&b%&c" with query "b" gives the list
        // [b, a, c] and saves "b%&a%&c".
        addressList.add(0, str);
        sbAddress.append(str);
        for (int i = 0; i < addressList.size(); i++) {
            if (i != 0) {
                if (!str.equals(addressList.get(i))) {
                    // Only indices 1 to 9 are appended after the query, so at most 10 entries are
                    // kept and older ones are discarded.
                    if (i < 10) {
                        sbAddress.append("%&" + addressList.get(i));
                    }
                }
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), sbAddress.toString());
    }


    /**
     * 显示查询的商品
     */
    public void searchProductsResultList(TypeSortView.Type type) {
        // The progress window shown here is dismissed in both onSuccess and onError.
        showProgressWin();
        // Writes the query back into the box and puts the cursor at its end, so paging and sort
        // requests also show the text being searched.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());
        Call<SimplePagedListResp<ProductDetailInfo>> call;
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchContent);
        // Without a labelId the category endpoint is used; with one, the label endpoint also
        // receives labelId as a parameter.
        if (TextUtils.isEmpty(labelId)) {
            call = apiService.searchCategoryProductsResultList(map);
        } else {
            map.put("labelId", labelId);
            call = apiService.searchLabelProductsResultList(map);
        }
        // categoryId is sent only when the intent supplied one.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }

        map.put("sortType", Utils.getSortType(type));
        map.put("curPage", curPage + "");
        // Each request asks for 20 items per page.
        map.put("pageSize", 20 + "");
        AdvancedRetrofitHelper.enqueue(this, call
                , new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                        super.onSuccess(call, response);
                        // Page 1 replaces the list, so a new query or sort does not append to old
                        // results.
                        if (curPage == 1) {
                            mDataList.clear();
                            mDataAdapter.notifyDataSetChanged();
                        }
                        if (response.getData() != null) {
                            if (!ListUtils.isNull(response.getData().getResultList())) {
                                // Only a page with items updates hasMore and advances curPage; an
                                // empty page leaves both as they were.
                                hasMore = response.getData().getPageResult().isHasMore();
                                mDataList.addAll(response.getData().getResultList());
                                mDataAdapter.notifyDataSetChanged();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                shopCartView.setVisibility(View.VISIBLE);
                                ViewUtils.removeView(all_layout, layout);
                                curPage++;
                            }
                            // Tests the whole accumulated list, not just this page. Any items save
                            // the query to history and show the sort tab; none hides the tab and
                            // shows the empty placeholder. A null data field skips this block.
                            if (mDataList.size() > 0) {
                                keepHistory(searchContent);
                                tsvSortTab.setVisibility(View.VISIBLE);
                                ViewUtils.removeView(all_layout, layout);
                            } else {
                                tsvSortTab.setVisibility(View.GONE);
                                ViewUtils.addView(mContext, all_layout, layout, R.drawable.space_icons, R.string.no_search_products);
                            }
                        }
                        dismissDig();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);

                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        dismissDig();
                        // With the network up, the footer goes back to Normal; without it, the
                        // footer shows a network error whose click retries through mFooterClick.
                        if (NetStateUtils.isNetOk(CategorySearchActivity.this)) {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                        }
                    }
                });
    }

    /**
     * Retries the failed request; curPage was not advanced on error, so the same page is requested
     * again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            searchProductsResultList(mType);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * 改变搜索结果的的头
     */
    public class ResultSampleHeader extends RelativeLayout {
        TextView tvProductCount;

        public ResultSampleHeader(Context context) {
            super(context);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        /**
         * Every constructor ends here, inflating the header layout into this view and finding the
         * count label inside it.
         */
        public void init(Context context) {
            inflate(context, R.layout.product_search_result_header, this);
            tvProductCount = (TextView) findViewById(R.id.tv_product_counts);
        }

        public void setProductCounts(String textStr) {
        }
    }


    /**
     * Assigned in setupViews; it shows the cart badge and is where the add animation ends.
     */
    private ShopCartView shopCartView;
    private ShoppingTrolleyAnim anim;


    @Override
    public void clickListener(final ProductDetailInfo productDetailInfo, View v) {
        // Only products with stock above zero can be added; others show a sold-out toast.
        if (productDetailInfo.getProductStock() > 0) {
            int[] start_location = new int[2];
            // Fills the array with the tapped view's screen x and y, which become the animation's
            // start point.
            v.getLocationOnScreen(start_location);
            addProductToCart(start_location, productDetailInfo);
        } else {
            ToastUtil.show("卖光啦！商家正在补货中");
        }
    }

    public void addProductToCart(int[] start_location, final ProductDetailInfo productDetailInfo) {
        // The product is added to the cart view only in the success callback, after the animation
        // from the tapped view to the cart icon.
        anim.setAnim(start_location, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(productDetailInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the badge whenever the screen comes back to the foreground,
        // such as after leaving the cart screen.
        getShoppingCartCount();
    }


}
