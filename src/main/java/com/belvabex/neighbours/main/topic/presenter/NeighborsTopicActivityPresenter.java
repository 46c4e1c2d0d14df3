/*
 * Loads the topic-detail list page by page for the activity view and keeps every page received so
 * far in resultList. request builds query parameters from the refresh flag, subject and topic
 * type, then enqueues the call. On success it either clears and refills the list (refresh) or
 * appends to it (load more). Page position lives in mNewPageParamsUtils: a refresh resets it, and
 * each page that reports more data advances it. A progress dialog is shown only for a load-more
 * while nothing is loaded, and success and error both cancel it.
 */
package com.belvabex.neighbours.main.topic.presenter;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.utils.NewPageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTopicActivityPresenter extends NeighboursTopicActivityContract.Presenter {
    /**
     * Accumulates items across pages; the same list object is passed to the view on each update.
     */
    List<NeighbourDetailBean> resultList = new ArrayList<>();
    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);
    NewPageParamsUtils mNewPageParamsUtils = new NewPageParamsUtils();

    @Inject
    public NeighborsTopicActivityPresenter() {
    }

    /**
     * @param isRefresh
     * @param subjectId
     * @param topicType
     * @Description: 构建请求参数
     */
    private Map<String, String> buildParams(boolean isRefresh, String subjectId, String topicType) {
        Map<String, String> params = new HashMap<>();

        if (isRefresh) {
            mNewPageParamsUtils.addDefaultPageParams(params);
        } else {
            mNewPageParamsUtils.addPageParams(params);
        }

        // Only non-empty subjectId and topicType are sent, so a null or empty value leaves the key
        // out rather than sending an empty filter.
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("subCode", subjectId);
        }

        if (!TextUtils.isEmpty(topicType)) {
            params.put("topicType", topicType);
        }
        return params;
    }

    @Override
    public void request(final boolean isRefresh, String subjectId, String topicType) {
        showProgress(isRefresh);

        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getTopicDetailList(buildParams(isRefresh, subjectId, topicType)),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                        super.onSuccess(call, response);

                        try {
                            // A null data body only ends the loading state, and old results are kept
                            // even when this was a refresh.
                            if (response.getData() != null) {
                                //判断是否清空原先的数据，true表示重新加载
                                if (isRefresh) {
                                    // Clearing waits until a refresh response has arrived, so the
                                    // old list stays on screen while the request runs or if it
                                    // fails.
                                    isClearData();
                                }

                                dealData(response.getData());
                            } else {
                                ProgressDialogUtils.cancelProgress();
                                getView().loadComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                        getView().loadComplete();
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                        super.onEnd(call);
                    }
                });
    }

    private void showProgress(boolean isRefresh) {
        // Example: the first load-more with resultList empty shows a dialog; a refresh, or any
        // call once items exist, shows none.
        if (resultList.size() == 0 && !isRefresh) {
            ProgressDialogUtils.showProgress(mContext);
        }
    }

    //如果为true表示下拉刷新了，或是重新加载，则清空原先的数据，如果是false，则是加载更多数据,不清空数据
    public void isClearData() {
        // Resets the page state together with the list so both restart in step.
        resultList.clear();
        mNewPageParamsUtils.resetPage();
    }


    public void dealData(PagedBean<NeighbourDetailBean> data) {
        ProgressDialogUtils.cancelProgress();
        List<NeighbourDetailBean> list = data.getResultList();
        PageResult p = data.getPageResult();
        //判断后台数据是否还有多余数据，如果有返回true,反之，返回false
        getView().canloadMore(p.isHasMore());
        //加载下一页的数据
        if (p.isHasMore()) {
            // Advances only when more data exists; otherwise the page state stays where it is.
            mNewPageParamsUtils.addPage();
        }

        if (ListUtils.isNotEmpty(list)) {
            resultList.addAll(list);
            getView().loadDate(resultList);
        } else {
            // An empty page shows the no-data view only when nothing was loaded before: 20 items
            // from earlier pages plus an empty page keep the 20 on screen.
            if (!ListUtils.isNotEmpty(resultList)) {
                getView().initNoDataView();
            }
        }

        // Runs on every path through dealData to stop the refresh and load-more indicators.
        getView().loadComplete();
    }

}
