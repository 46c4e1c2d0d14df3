/*
 * Lists a store's comments page by page, with the store id taken from the bus_id argument and sent
 * as storeId. A list header carries the rating display, an empty-state view and a checkbox that
 * adds includeContent=1 to the query. Refresh, load-more and checkbox changes all call
 * requestData. Its callback rebuilds the rows for a page-1 answer, appends for later pages, and
 * then sets curPage to the page after the one requested. initHeaderView fills the rating views
 * from a score string and is not called from this class.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.OnlineShoppingCommentAdapter;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.view.RatingCircleView;
import com.braberel.view.StarsLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OnlineShoppingAboutCommentFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener, UamaRefreshView.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    UamaRefreshView refreshLayout;

    /**
     * The one list instance the adapter was built with; answers are merged into it in place and
     * then shown through notifyData.
     */
    private ArrayList<OnlineShoppingCommentBean> data;

    /**
     * Next page number, starting at 1; reset to 1 on refresh, on a filter change and in initViews,
     * and advanced only when a request succeeds.
     */
    int curPage = 1;
    /**
     * Not bound by ButterKnife: they live in the list header, which initViews inflates separately
     * and finds by id.
     */
    RatingCircleView ratingCircle;
    TextView tvScore;
    StarsLayout starsLayout;
    LoadView emptyView;


    private static final String BUS_ID = "bus_id";
    private static final String RATING = "stars";

    /**
     * Store id from the arguments; a null or empty value skips the automatic first refresh in
     * initViews.
     */
    private String subCommunityId;
    /**
     * Adds includeContent=1 to each query while true; it starts true in initViews and follows
     * every checkbox change afterwards.
     */
    private boolean isCheckboxChecked;

    /**
     * Only busId is read back, by initViews under the bus_id key.
     */
    public static OnlineShoppingAboutCommentFragment newInstance(String busId, float rating) {
        OnlineShoppingAboutCommentFragment fragment = new OnlineShoppingAboutCommentFragment();
        Bundle arg = new Bundle();
        arg.putString(BUS_ID, busId);
        arg.putFloat(RATING, rating);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ols_about_comment,container, false);
        // Must run before initViews, which touches the bound views at once; the unbinder is kept
        // in the BaseFragment field.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        data = new ArrayList<>();
        OnlineShoppingCommentAdapter adapter = new OnlineShoppingCommentAdapter(getActivity(), data);

        recyclerView.setAdapter(adapter);

        // Inflated with recyclerView as parent but not attached, so list layout params apply, and
        // passed to the adapter so the header scrolls with the rows.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.ols_about_comment_header, recyclerView, false);
        ratingCircle = (RatingCircleView) header.findViewById(R.id.rating_circle);
        tvScore = (TextView) header.findViewById(R.id.tv_score);
        starsLayout = (StarsLayout) header.findViewById(R.id.stars_layout);
        emptyView = (LoadView) header.findViewById(R.id.empty_view);
        CheckBox cbx = (CheckBox) header.findViewById(R.id.checkbox);
        cbx.setOnCheckedChangeListener(this);
        isCheckboxChecked = true;
        adapter.setHeaderView(header);

        refreshLayout.addOnRefreshListener(this);
        // Load-more calls requestData as-is, so it fetches the page stored in curPage by the
        // previous success.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        Bundle arg = getArguments();
        if (arg != null){
            subCommunityId = arg.getString(BUS_ID);
        }
        if (!TextUtils.isEmpty(subCommunityId)) {
            curPage = 1;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Truncates the score string to one decimal with ROUND_DOWN. For "3.96": the value becomes
     * 3.9, the circle gets 3.9 / 5 = 0.78 with text "3.9", the star layout gets (int) 3.9 = 3
     * stars, and tv_score shows "3.9".
     */
    public void initHeaderView(String rating1) {
        if (TextUtils.isEmpty(rating1)) return;
        try {
            BigDecimal b = new BigDecimal(rating1);
            float rating;
            rating = b.setScale(1, b.ROUND_DOWN).floatValue();
            String score = b.setScale(1, b.ROUND_DOWN).toString();
            ratingCircle.setPercent(rating / 5);
            ratingCircle.setRatingText(score);
            starsLayout.setBlingStar((int) rating);
            tvScore.setText(score);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void requestData(){
        Map<String,String> params = buildRequestParams();
        // The page this request asks for: a page-1 answer replaces the rows even when another
        // request (a filter change or a refresh) has moved curPage on meanwhile.
        final int page = curPage;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).getShopCommentList(params), new SimpleRetrofitCallback<SimplePagedListResp<OnlineShoppingCommentBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, SimplePagedListResp<OnlineShoppingCommentBean> response) {
                super.onSuccess(call, response);
                // After unbind the binding has nulled refreshLayout, so an answer that arrives
                // once the view is gone is ignored entirely, curPage included.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    recyclerView.loadMoreComplete();
                    List<OnlineShoppingCommentBean> list = response.getData().getResultList();
                    if (list != null){
                        if (page == 1){
                            data.clear();
                        }
                        data.addAll(list);
                        recyclerView.notifyData();
                        // Whether load-more stays enabled follows the hasMore flag from the
                        // response.
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    // Being in the header, the empty view is visible even when the list holds no
                    // rows.
                    if (ListUtils.isNull(data)){
                        emptyView.loadCompleteNoData(R.drawable.space_icons,"哎呀~这里什么都没有");
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.loadComplete();
                        emptyView.setVisibility(View.GONE);
                    }
                    // Set even when the result list was null, so the next load asks for the page
                    // after that.
                    curPage = page + 1;
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
                recyclerView.loadMoreComplete();
                if (ListUtils.isNull(data)){
                    emptyView.loadCompleteNoData(R.drawable.space_icons,"哎呀~这里什么都没有");
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.loadComplete();
                    emptyView.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * For page 1 with the checkbox set this yields curPage=1, pageSize=20, storeId=<id>,
     * includeContent=1; when the checkbox is cleared, includeContent is omitted rather than sent
     * as 0.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("curPage", String.valueOf(curPage));
        parameters.put("pageSize", String.valueOf(20));
        parameters.put("storeId", subCommunityId);
        if (isCheckboxChecked){
            parameters.put("includeContent","1");
        }
        return parameters;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isCheckboxChecked = isChecked;
        curPage = 1;
        requestData();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();
    }
}
