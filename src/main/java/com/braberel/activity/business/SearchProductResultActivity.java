/*
 * Shows product search results in a two-column paged grid, with sort tabs, hot-search suggestions
 * and add-to-cart. A search starts from the keyboard's search action, a tap on a hot word or a
 * sort tab. Each one sets searchContent, curPage and mType, then calls searchProductsResultList.
 * Its callback appends the page to mDataList, advances curPage, stores hasMore, switches between
 * the grid and SearchProductView, sends an analytics event and saves history. The scroll listener
 * asks for further pages with the same shared state. Tapping a product's cart button adds it on
 * the server, then plays an animation into shopCartView, whose count is refreshed on every resume.
 */
package com.braberel.activity.business;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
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
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.HeaderSpanSizeLookup;
import com.braberel.view.recyclerview.LoadingFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TypeSortView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {
    BusinessCircleService apiService;
    /**
     * Page number of the next request. New searches reset it to 1, and each successful response
     * that carries data increments it.
     */
    private int curPage = 1;
    /**
     * Taken from the last response's page result; it decides whether scrolling to the end loads
     * another page or shows the end footer.
     */
    boolean hasMore = true;
    EditTextWithDel etSearchComm;
    TextView tvCancelSearch;
    private RecyclerView mRecyclerView = null;
    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private ShopCartView shopCartView;
    private SearchProductView searchProductView;
    private List<String> hotList = new ArrayList<>();
    String hotFirstProduct = "";//热门搜索第一个
    /**
     * While this is empty, searchProductsResultList returns at once without a request.
     */
    String searchContent = ""; //搜索的内容

    private boolean isDefaultPage = true;//是否是默认页面
    /**
     * Current sort order, sent as sortType; keyboard and hot-word searches reset it to
     * comprehensive.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;
    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;
    /**
     * Drives paging: when the list is scrolled to its end, the next page is requested with the
     * current sort type.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A request is already in flight; issuing another would append the same page twice,
            // because curPage only advances on success.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@ScrollLoader", "the state is Loading, just wait..");
                return;
            }

            // Example: after page 1 returns with hasMore true, curPage is 2, so this call fetches
            // page 2.
            if (hasMore) {
                RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                searchProductsResultList(mType);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void scrollYLength(int i) {
            super.scrollYLength(i);
        }

        //滑动到某一可视区域
        @Override
        public void currentVisiblePosition(int currentVisible) {
            super.currentVisiblePosition(currentVisible);
        }

    };

    /**
     * Retry handler attached to the network-error footer; it re-requests the same page, since a
     * failed call leaves curPage unchanged.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            searchProductsResultList(mType);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Backing list shared with mDataAdapter; it is only changed inside the search callback, and
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<ProductDetailInfo>();

    @Override
    protected void setupViews() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        // May be null; used as the hint and as the search term when the box is submitted empty.
        hotFirstProduct = getIntent().getStringExtra("hotFirstProduct");
        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        if (!TextUtils.isEmpty(hotFirstProduct)) {
            etSearchComm.setHint(hotFirstProduct);
        }
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        shopCartView = findViewById(R.id.shopping_cart_view);
        shopCartView.setOnClickListener(this);
        anim = new ShoppingTrolleyAnim(mContext);
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);
        // The wrapper adds the footer row that RecyclerViewStateUtils switches between loading,
        // end and error states.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                // Returning false lets the RecyclerView still handle the touch, so scrolling works
                // while the keyboard closes.
                return false;
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), layoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        searchProductView = (SearchProductView) findViewById(R.id.search_product_view);
        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String content) {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                searchContent = content;
                // A hot-word tap starts a fresh search: first page, default sort, paging
                // re-enabled.
                curPage = 1;
                mType = TypeSortView.Type.comprehensive;
                tsvSortTab.setSortType(mType);
                hasMore = true;
                searchProductsResultList(mType);
            }

            @Override
            public void onTouchEvenet() {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
            }
        });
        /**
         * 根据接口返回的热门第一个关键词
         */
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key; event is null for
                // plain IME actions.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    String text = etSearchComm.getText().toString();
                    // An empty box searches the hot hint. Whitespace-only text such as "  " leaves
                    // searchContent unchanged, so the previous term is searched again.
                    if (TextUtils.isEmpty(text)) {
                        searchContent = hotFirstProduct;
                    } else if (!TextUtils.isEmpty(text.trim())) {
                        searchContent = text;
                    }
                    hasMore = true;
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
        // Loaded once per screen; hotList also feeds the isHotSearch analytics flag.
        getHotSearchList();
        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // Re-runs the current term from page 1 in the chosen order; the first page clears
                // the old results.
                mType = type;
                curPage = 1;
                searchProductsResultList(mType);
            }
        });
    }

    /**
     * 热门搜索列表
     */
    private void getHotSearchList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList(), new
                SimpleRetrofitCallback<SimpleListResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                        // hotList only grows when data exists, but the view is handed the response
                        // data even when it is empty.
                        if (CollectionUtils.hasData(response.getData()))
                            hotList.addAll(response.getData());
                        searchProductView.getHotSearchProductList(response.getData());

                    }
                });
    }

    /**
     * Stores history per user under "HistorySearch"+userId as one string joined by "%&", newest
     * first, without duplicates. Example: stored "b%&a", search "a": the loop keeps [b], insertion
     * gives [a,b], and "a%&b" is saved.
     */
    private void keepHistory(String searchString) {
        String search = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> mylist = new ArrayList<String>();
        if (!TextUtils.isEmpty(search)) {
            // Drops any earlier copy of the term so it moves to the front rather than appearing
            // twice.
            for (int i = 0; i < search.split("%&").length; i++) {
                if (!searchString.equals(search.split("%&")[i])) {
                    mylist.add(search.split("%&")[i]);
                }
            }
        }
        StringBuilder keepString = new StringBuilder();
        mylist.add(0, searchString);
        keepString.append(searchString);
        for (int i = 0; i < mylist.size(); i++) {
            // The i < 10 check keeps at most ten entries: the new term plus indices 1 through 9.
            if (i != 0 && !searchString.equals(mylist.get(i)) && i < 10) {
                keepString.append("%&" + mylist.get(i));
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), keepString.toString());
    }

    /**
     * 获取商品列表
     */
    public void searchProductsResultList(TypeSortView.Type type) {
        if (TextUtils.isEmpty(searchContent)) return;
        isDefaultPage = false;
        showProgressWin();
        // Writes the term back into the box, which matters when it came from a hot word or the
        // hint, and puts the cursor at the end.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());
        Map<String, String> params = new HashMap<>();
        params.put("searchValue", searchContent);
        params.put("sortType", Utils.getSortType(type));
        params.put("curPage", "" + curPage);
        // The page size of 20 matches the size passed to the footer state calls.
        params.put("pageSize", "" + 20);
        AdvancedRetrofitHelper.enqueue(this, apiService.searchProductsResultList(params), new
                SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                        super.onSuccess(call, response);
                        dismissDig();
                        PreferenceUtils.putFromModuleName(mContext, "商圈-搜索结果");
                        try {
                            // Page 1 means a new search or sort, so old results are dropped before
                            // appending.
                            if (curPage == 1) {
                                mDataList.clear();
                                mDataAdapter.notifyDataSetChanged();
                            }
                            if (response.getData() != null) {
                                hasMore = response.getData().getPageResult().isHasMore();
                                if(!ListUtils.isNull(response.getData().getResultList())){
                                    mDataList.addAll(response.getData().getResultList());
                                    mDataAdapter.notifyDataSetChanged();
                                }

                                // Both branches mark the footer as ended; the difference is
                                // whether the grid with sort tabs or the no-data view is shown.
                                if (mDataList.size() > 0) {
                                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                                    searchProductView.setVisibility(View.GONE);
                                    tsvSortTab.setVisibility(View.VISIBLE);
                                } else {
                                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                                    searchProductView.setVisibility(View.VISIBLE);
                                    tsvSortTab.setVisibility(View.GONE);
                                    searchProductView.setNoDateUI();
                                }
                                // Advances even when resultList was empty, as long as data was
                                // present.
                                curPage++;
                            } else {
                                // A response without data stops paging and shows the no-data view.
                                hasMore = false;
                                searchProductView.setVisibility(View.VISIBLE);
                                searchProductView.setNoDateUI();
                                tsvSortTab.setVisibility(View.GONE);
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                            }
                            String search = PreferenceUtils.getPrefString(mContext, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("searchContent", searchContent);
                            // This is a substring test on the raw stored string, so a history
                            // entry "ab" also flags a search for "a".
                            map.put("isHistorySearch", search.contains(searchContent) ? "是" : "否");
                            if (CollectionUtils.hasData(hotList) && hotList.contains(searchContent)) {
                                map.put("isHotSearch", "是");
                            } else {
                                map.put("isHotSearch", "否");
                            }
                            // Cumulative across pages: after two pages of 20 this reports 40.
                            map.put("productResultCounts", CollectionUtils.hasData(mDataList) ? String.valueOf(mDataList.size()) : "0");
                            map.put("serverResultCounts", 0);
                            map.put("topicResultCounts", 0);
                            SenSorsUtils.onV40MapEvent("common_search_send_request", map);
                            // History is saved after the analytics flag is read, so the event
                            // reflects the history from before this search; searches with no
                            // results are not saved.
                            if (CollectionUtils.hasData(mDataList)) keepHistory(searchContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String code, String message) {
                        super.onError(call, code, message);
                        dismissDig();
                        // With a working connection the footer goes back to normal so the next
                        // scroll retries; without one it shows an error footer that retries on
                        // tap.
                        if (NetStateUtils.isNetOk(SearchProductResultActivity.this))
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        else
                            RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                });
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_product_result_layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_view:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                break;
            case R.id.tv_cancel_search:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void clickListener(final ProductDetailInfo item, View v) {
        // Sold-out items only show a toast. In-stock items pass the screen position of the tapped
        // view as the animation's start point.
        if (item.getProductStock() > 0) {
            int[] startLocation = new int[2];
            v.getLocationOnScreen(startLocation);
            addShoppingCart(item, startLocation);
        } else {
            ToastUtil.show(mContext, "卖光啦！商家正在补货中");
        }

    }

    /**
     * Called from onResume, so the badge reflects cart changes made on other screens.
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(
                this, apiService.queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                        if (response.getData() != null) {
                            int count = response.getData().getProductCount();
                            shopCartView.setShopCartCount(count);
                        }
                    }
                });
    }

    private void addShoppingCart(final ProductDetailInfo item, final int[] startLocation) {
        // The animation and local badge update only happen after the server confirms; a failed
        // call changes nothing here.
        AdvancedRetrofitHelper.enqueue(
                this, apiService.addShoppingCart(item.getProductId()), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        addProductToCart(startLocation, item);
                    }
                });
    }

    private ShoppingTrolleyAnim anim;

    public void addProductToCart(int[] startLocation, ProductDetailInfo item) {
        // The product is added to shopCartView only when the flight animation reports success.
        anim.setAnim(startLocation, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(item);
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            System.out.println("down");
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getShoppingCartCount();
    }
}
