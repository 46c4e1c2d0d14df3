/*
 * Lists vote entries (topicType 13) in a paged list with pull-to-refresh and load-more, and opens
 * a vote's detail page when an entry is tapped. setupViews wires the refresh view, adapter and
 * click handler, then makes the first request with a loading indicator. Each request goes through
 * requestData, which adds common and paging parameters. The reply lands in requestSuccess, which
 * checks whether a page arrived, merges it into infos via updateData, and advances the list's page
 * state in loadComplete. The static isClear flag, set by refresh and cleared by load-more, tells
 * updateData whether to replace or append.
 */
package com.braberel.activity.autonomy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SelfRulesVoteAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfRuleVoteListActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {

    private NestedListView listView;
    SelfRulesVoteAdapter adapter;
    FrameLayout all_layout;
    int type = -1;
    LinearLayout layout;
    List<NeighbourInfo> infos;
    /**
     * 清空添加的所有数据集合
     */
    private static boolean isClear = false;
    int position;
    private UamaRefreshView uamaRefreshView;


    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_self_rule_vote_activity;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(R.string.self_rule_vote));
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // The empty-state view is inflated once here and later attached to or removed from
        // all_layout by updateData.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        infos = new ArrayList<NeighbourInfo>();
        // The adapter holds the same infos list that updateData fills, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new SelfRulesVoteAdapter(infos, getApplicationContext());
        initRequest();
        listView = (NestedListView) findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps with a negative row id, or any tap while the list is empty, are ignored.
                if (l < 0 || infos.size() == 0) {
                    return;
                }
                if (position > infos.size()) {
                    return;
                }
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // position keeps the last tapped index; that entry's vote id is passed along with
                // the constant 2 to the detail page.
                position = i;
                WebViewJumpHelper.jumpToVoteDetail(2,infos.get(position).getVoteId());

            }
        });
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        requestData(true);
    }

    private void initRequest() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uamaRefreshView);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh marks the next reply to replace the list and rewinds paging to the first
                // page before requesting without a loading indicator.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }


    public void requestData(boolean showLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        listView.addPageParams(params);
        params.put("topicType", String.valueOf(13));
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"), params, showLoading);
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        requestData(false);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            String data = JSONHelper.getString(response, "data");
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"))) {
                try {
                    JSONObject object = new JSONObject(data);
                    // When isNextPage says the reply carries no page, load-more is turned off and
                    // infos is left untouched; loadComplete still runs in both cases.
                    boolean flag = listView.isNextPage(object);
                    if (flag) {
                        listView.setCanLoadMore(true);
                        updateData(object);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                } catch (JSONException e) {

                }
            }
        }
        // Reached whether or not the base check or parsing succeeded, so the refresh indicator is
        // stopped for every reply handled here.
        uamaRefreshView.refreshComplete();
        return false;
    }

    private void updateData(JSONObject object) throws JSONException {
        // Clearing happens before the page is appended, so a refresh reply replaces the list while
        // a load-more reply adds to it.
        if (isClear) {
            infos.clear();
        }
        listView.changePage(object);
        NeighbourInfo neighbourInfo;
        JSONArray array;
        array = object.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            neighbourInfo = NeighbourInfo.buildBean((JSONObject) array.get(i));
            infos.add(neighbourInfo);
        }
        // With zero entries after the merge, the empty-state view with its icon and message is
        // shown in all_layout on a white background; otherwise it is removed.
        if (infos.size() == 0) {
            ViewUtils.addView(this, all_layout, layout, R.drawable.space_icons,
                    R.string.no_self_vote_infomation);
            layout.setBackgroundColor(getResources().getColor(R.color.white_background));
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    private void loadComplete() {
        // The page counter advances before the adapter is notified and the load-more footer is
        // reset.
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    @Override
    protected void initialized() {

    }

}
