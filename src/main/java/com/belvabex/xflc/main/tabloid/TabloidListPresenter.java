/*
 * Loads the tabloid list in pages from LifeService and keeps every page fetched so far in
 * focusBeanList, pushing the whole list to the view after each success. A first-page load clears
 * the list before adding; later loads append. addRecord sends a separate request that reports a
 * click and does nothing with the reply.
 */
package com.belvabex.xflc.main.tabloid;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class TabloidListPresenter extends TabloidListContract.Presenter {


    LifeService lifeService;
    /**
     * Holds the items accumulated across pages. The same list object is passed to setTabloidData
     * each time, so the view must copy it, which TabloidListActivity does.
     */
    private List<FocusBean> focusBeanList;

    @Inject
    public TabloidListPresenter() {
        lifeService=RetrofitManager.createService(LifeService.class);
        focusBeanList=new ArrayList<>();
    }
    @Override
    public void geData(boolean isFirstPage) {
        // Passes getPage(isFirstPage) and 20 to getTabloidList. refreshTransaction and
        // nextTransaction are called only after a usable response, so a failed request leaves the
        // base class's page state as it was.
        AdvancedRetrofitHelper.enqueue(
                mContext, lifeService.getTabloidList(getPage(isFirstPage), 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FocusBean>> call, SimplePagedListResp<FocusBean> response) {
                        // A null response, data or result list counts as nothing received: the
                        // list and the load-more flag stay unchanged, and only onEnd reaches the
                        // view.
                        if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                            if (isFirstPage) {
                                // For example, after two pages of 20 the list holds 40 items; a
                                // refresh clears it so the view shows only the new first page.
                                focusBeanList.clear();
                                focusBeanList.addAll(response.getData().getResultList());
                                refreshTransaction();
                            } else {
                                focusBeanList.addAll(response.getData().getResultList());
                                nextTransaction();
                            }
                            getView().setTabloidData(focusBeanList);
                            // Missing page metadata turns load-more off.
                            getView().setCanLoadMore(response.getData().getPageResult()!=null&&response.getData().getPageResult().isHasMore());
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FocusBean>> call) {
                        // super.onEnd runs first, then the view resets its refresh and load-more
                        // indicators.
                        super.onEnd(call);
                        getView().onEnd();
                    }
                }

        );
    }

    @Override
    protected void addRecord(String newsId) {
        // Unlike geData, this passes the view rather than mContext as the first argument.
        AdvancedRetrofitHelper.enqueue(getView(), lifeService.addTabloidRecord(newsId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }


    @Override
    protected void cancelCalls() {

    }
}
