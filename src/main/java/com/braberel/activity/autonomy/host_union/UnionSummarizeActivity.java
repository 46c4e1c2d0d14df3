/*
 * Lists the user's own union activity summaries, with pull-to-refresh and paging tracked by
 * NestedListView. Each request adds the list view's page params. A non-empty reply appends its
 * items and advances the page. A refresh first resets the page and sets isClear, so the next reply
 * replaces the list. Tapping an item opens UnionSummarizeDetailsActivity with that bean as the
 * data extra.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.UnionSummarizeAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.UnionSummarizeBean;
import com.braberel.domain.UnionSummarizeEntity;
import com.braberel.utils.ViewUtils;
import com.braberel.view.NestedListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnionSummarizeActivity extends BaseActivity {
    UamaRefreshView uamaRefreshView;
    UnionSummarizeAdapter adapter;
    NestedListView listView;
    List<UnionSummarizeBean> resultList = new ArrayList<>();
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * True from a pull-to-refresh until the next successful list reply.
     */
    private boolean isClear = false;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_summarize;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.material_style_ptr_frame);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared only when the reply arrives, so the old rows stay visible
                // during the refresh.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    @Override
    protected void setupViews() {
        // Bound before initRefresh, whose refresh listener uses listView.
        listView = (NestedListView) findViewById(com.belvabex.neighbours.R.id.listview);
        initRefresh();
        adapter = new UnionSummarizeAdapter(this, resultList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UnionSummarizeActivity.this, UnionSummarizeDetailsActivity.class);
                // Passing the bean through putExtra requires UnionSummarizeBean to be Serializable
                // or Parcelable.
                intent.putExtra("data", resultList.get(position));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        requestData(true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_union_summarize));
        mTitleBar.customStyleWithLeft(this, getString(R.string.neighbours_union_summarize));
    }

    public void requestData(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // The page params come from listView's own counter, which addPage advances and resetPage
        // rewinds.
        listView.addPageParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList");
        post(url, params, isshow);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        if (super.requestSuccess(jsonObject, url)) {
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList"))) {
                Gson gson = new Gson();
                UnionSummarizeEntity result = gson.fromJson(jsonObject.toString(), UnionSummarizeEntity.class);
                if (result != null && result.getData() != null) {
                    List<UnionSummarizeBean> list = result.getData().getResultList();
                    // isClear is reset once the list is cleared, so only the first response after
                    // a refresh replaces the items and later pages append.
                    if (isClear) {
                        resultList.clear();
                        isClear = false;
                    }
                    // The page advances only when items arrive, so an empty reply leaves the page
                    // number unchanged. The placeholder is added only when the list holds no items
                    // at all, for example when the first page after a refresh is empty.
                    if (list != null && list.size() > 0) {
                        resultList.addAll(list);
                        listView.addPage();
                        adapter.notifyDataSetChanged();
                    }else if (resultList!=null && resultList.size()==0){
                        ViewUtils.addView(UnionSummarizeActivity.this, all_layout,
                                layout, R.drawable.space_icons, R.string.no_union_info2);
                    }
                }
                // Runs for every reply to this URL, even when no data was parsed, so the spinner
                // and load-more state always end.
                loadComplete();
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String str) {
        super.requestFailure(str);
        // A failed request also ends the refresh spinner and the load-more state.
        loadComplete();
    }

    private void loadComplete() {
        uamaRefreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

}
