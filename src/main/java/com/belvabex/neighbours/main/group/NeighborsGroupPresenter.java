/*
 * Loads the current community's group list page by page through a form-post HTTP call and pushes
 * the accumulated rows to the view. request builds common parameters plus paging and the community
 * id, then parses the JSON reply with Gson. On a refresh, the list is cleared and paging reset
 * before dealData runs. dealData appends the page, decides whether more pages exist and advances
 * the page counter. resultList and pageParamsUtils persist between requests, so each load-more
 * continues from the state the previous reply left.
 */
package com.belvabex.neighbours.main.group;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.neighbours.api.NeighboursApiConstants;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class NeighborsGroupPresenter extends NeighboursGroupContract.Presenter {

    /**
     * Every row loaded so far; refresh empties it, each successful reply appends to it.
     */
    List<NeighboursGroupBean> resultList = new ArrayList<>();
    /**
     * Tracks the current page and row settings sent with each request; reset on refresh, advanced
     * in dealData.
     */
    PageParamsUtils pageParamsUtils = new PageParamsUtils();


    @Inject
    public NeighborsGroupPresenter() {
    }

    @Override
    protected void request(final boolean isRefresh) {
        // The callback runs after the post completes. A failure only ends the view's loading state
        // and leaves the list as it was.
        HttpUtilsV36.post(NeighboursApiConstants.NEIGHBOUR_GROUP_LIST, buildParams(isRefresh), new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject object, String notice) {
                try {
                    Gson gson = new Gson();
                    // The whole reply object is re-serialised and mapped onto NeighboursGroupResp.
                    NeighboursGroupResp resp = gson.fromJson(object.toString(), NeighboursGroupResp.class);
                    // Data is only applied when the status is "100"; any other status leaves the
                    // list untouched and ends loading.
                    if (resp != null && "100".equals(resp.getStatus()) && resp.getData() != null) {
                        // Clearing happens only once a usable reply has arrived, so a failed
                        // refresh keeps the old rows on screen.
                        if (isRefresh) isClearData();
                        dealData(resp.getData());
                    } else {
                        getView().loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(String errcode) {
                getView().loadComplete();
            }
        });
    }

    private RequestParams buildParams(boolean isRefresh) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(mContext);
        if (isRefresh) {
            // Refresh sends the default page parameters; load-more sends the tracked current page.
            pageParamsUtils.addDefaultPageParams(params);
        } else {
            pageParamsUtils.addPageParams(params);
        }
        // The community id comes from preferences under defCommunityId, and an empty string is
        // sent when none is stored.
        String communityId = PreferenceUtils.getPrefString(AppUtils.getAppContext(), "defCommunityId", "");
        params.put("communityId", communityId);
        return params;
    }


    public void isClearData() {
        resultList.clear();
        pageParamsUtils.resetPage();
    }

    public void dealData(NeighboursGroupData data) {
        List<NeighboursGroupBean> dataList =data.getResultList();
        int maxPage = data.getMaxPage();
        pageParamsUtils.setMaxRow(data.getMaxRow());
        // The page is compared before it is advanced. With current page 1 and maxPage 3, isLoad is
        // true and addPage moves to page 2. With current page 3 and maxPage 3, isLoad is false,
        // load-more is turned off and the page stays.
        boolean isLoad = pageParamsUtils.getCurPage() != maxPage;
        getView().canloadMore(isLoad);
        if (isLoad) {
            pageParamsUtils.addPage();
        }
        // An empty page leaves existing rows shown. The no-data view appears only when this page
        // and all earlier ones are empty.
        if (ListUtils.isNotEmpty(dataList)) {
            resultList.addAll(dataList);
            getView().loadDate(resultList);
        } else if (!ListUtils.isNotEmpty(resultList)) {
            getView().initNoDataView();
        }
        // Ends loading on every path through dealData, whether rows were added or not.
        getView().loadComplete();
    }
}
