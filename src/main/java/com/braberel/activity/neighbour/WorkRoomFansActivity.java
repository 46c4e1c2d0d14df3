/*
 * Shows a paged list of fans for the workroom named by the intent's "workRoomId". The list starts
 * with a first load and can be refreshed by pulling down or extended by scrolling. Each request
 * goes through requestData. isClear decides whether a successful page replaces or extends the
 * shared infos list, and requestSuccess decides, from isNextPage, whether a page is applied. An
 * empty list shows a placeholder view.
 */
package com.braberel.activity.neighbour;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.AssessPicAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.PraiseBean;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRoomFansActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener{

    AssessPicAdapter adapter;
    NestedListView listView;
    UamaRefreshView uamaRefreshView;
    LinearLayout layout;
    /**
     * True for the first load and for refreshes, so the next applied page replaces the list. It is
     * false for load-more, so the page is appended.
     */
    private boolean isClear;
    List<PraiseBean> infos;
    private String workRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_workroom_fans_list;
    }

    @Override
    protected void initialized() {

    }

    private FrameLayout all_layout;

    @Override
    protected void setupViews() {
        workRoomId = getIntent().getStringExtra("workRoomId");
        mTitleBar.customStyleWithLeft(this,"");
        setBitTitle(getString(R.string.neighbours_workstudio_fans_list));
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // The placeholder is inflated without a parent so updateData can add it to all_layout and
        // remove it again.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        // The adapter shares the infos list, so updateData changes it in place and loadComplete
        // notifies the adapter.
        adapter = new AssessPicAdapter(mContext, infos, "");
        // The refresh listener reads listView only when a refresh fires, which comes after
        // listView is assigned below.
        initRefresh();
        listView = (NestedListView) findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setDivider(null);
        isClear = true;
        requestData(true);
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.comment_refresh_view);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isClear = true;
                // The page counter is reset before the request, so addPageParams asks for the
                // first page again.
                listView.resetPage();
                requestData(false);
            }
        });
    }


    @Override
    public boolean isBigTitle() {
        return true;
    }


    public void requestData(boolean isShow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId",workRoomId);
        // Adds the list's current paging fields, so the same method serves the first load, refresh
        // and load-more.
        listView.addPageParams(params);
        String url = UrlConstants.fomatUrl("scNeighborGroupActionV36!getWorkRoomFans");
        // Only the first load passes true; refresh and load-more pass false.
        post(url, params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String tag) {
        if (super.requestSuccess(result, tag)) {
            String dataJson = JSONHelper.getString(result, "data");
            JSONObject obj1 = null;
            try {
                obj1 = new JSONObject(dataJson);
                // When isNextPage says no, updateData is skipped, so the list and placeholder stay
                // as they were and load-more is turned off.
                if (listView.isNextPage(obj1)) {
                    listView.setCanLoadMore(true);
                    updateData(obj1);
                } else {
                    listView.setCanLoadMore(false);
                }
                loadComplete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uamaRefreshView.refreshComplete();
        }
        return false;
    }


    private void updateData(JSONObject obj1) throws JSONException {
        // When a page is appended, the existing entries are kept.
        if (isClear) {
            infos.clear();
        }
        // Lets the list update its paging state from this response before the rows are read.
        listView.changePage(obj1);
        JSONArray jsonArray = obj1.getJSONArray("resultList");
        for (int i = 0; i < jsonArray.length(); i++) {
            PraiseBean info = PraiseBean.buildBean(((JSONObject) jsonArray.get(i)));
            infos.add(info);
        }
        // The placeholder depends on the total list size after this page, not on this page alone.
        if (infos.size() == 0) {
            ViewUtils.addView(mContext, all_layout, layout, R.drawable.space_icons, R.string.no_fans);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }


    private void loadComplete() {
        // addPage runs after every parsed reply, including when no next page exists.
        listView.addPage();
        uamaRefreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Marks the next page as an append, then requests it without the first-load flag.
        isClear = false;
        requestData(false);
    }

}
