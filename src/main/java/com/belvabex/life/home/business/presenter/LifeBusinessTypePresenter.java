/*
 * Loads pages of products for one type and keeps them in one growing list that is handed to the
 * view after each page. A first-page load clears the list and sends offset zero; later loads
 * append and send the maxSize taken from the previous page info. The load-more flag follows the
 * response's has-more value.
 */
package com.belvabex.life.home.business.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBusinessTypePresenter extends LifeBusinessTypeContract.Presenter {
    /**
     * Fourth request argument on later pages; for example a first page whose page info reports 40
     * makes the next request send 40.
     */
    private int maxSize = 0;
    private LifeService lifeService = RetrofitManager.createService(LifeService.class);
    /**
     * The same list object is passed to the view each time, so the view holds the list that later
     * pages append to.
     */
    private List<ProductDetailInfo> ProductDetailInfoList = new ArrayList<>();

    @Inject
    public LifeBusinessTypePresenter() {
    }

    @Override
    public void getData(final boolean isFirstPage, final String type) {
        // Pages hold 20 items; mContext, not the presenter, is passed to the helper here.
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.getLifeBusinessType(type, getPage(isFirstPage), 20, isFirstPage ? 0 : maxSize), new SimpleRetrofitCallback<SimpleResp<LifeProductListResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeProductListResp>> call, SimpleResp<LifeProductListResp> response) {
                // If the response, its data or its result list is null nothing changes, and the
                // load-more flag is left as it was.
                if (null != response && null != response.getData() && response.getData().getResultList() != null) {
                    if (isFirstPage) {
                        ProductDetailInfoList.clear();
                        ProductDetailInfoList.addAll(response.getData().getResultList());
                        // Only for type "0" with results is the first product's name saved through
                        // setLifeSearchFirst.
                        if ("0".equals(type) && CollectionUtils.hasData(ProductDetailInfoList)) {
                            AppUtils.getInstance().setLifeSearchFirst(ProductDetailInfoList.get(0).getProductName());
                        }
                        refreshTransaction();
                        // On a first page without page info the offset falls back to 0.
                        maxSize = response.getData().getPageInfo() != null ? response.getData().getPageInfo().getMaxSize() : 0;
                    } else {
                        ProductDetailInfoList.addAll(response.getData().getResultList());
                        nextTransaction();
                        // The page info is read only when present, as the load-more flag below
                        // also checks for null.
                        if (response.getData().getPageInfo() != null) {
                            maxSize = response.getData().getPageInfo().getMaxSize();
                        }
                    }
                    getView().setLifeTypeList(ProductDetailInfoList);
                    getView().setCanLoadMore(response.getData().getPageInfo() != null && response.getData().getPageInfo().isHasMore());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<LifeProductListResp>> call) {
                super.onEnd(call);
                getView().onEnd();
            }
        });
    }

    @Override
    protected void cancelCalls() {
    }
}
