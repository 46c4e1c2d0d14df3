/*
 * Loads the business home data and the shopping-cart count through the retrofit helper and hands
 * the results to the view. getBusinessTopData splits one response into the service, focus,
 * recommend, special and kill groups, then asks the view to show the product tab, and its end
 * callback calls OnEnd. getShopCartNumber updates the count only when data arrives.
 */
package com.belvabex.life.home.business.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBusinessHomePresenter extends LifeBusinessHomeContract.Presenter {

    LifeService lifeService = RetrofitManager.createService(LifeService.class);

    @Inject
    public LifeBusinessHomePresenter() {
    }

    @Override
    public void getBusinessTopData() {
        AdvancedRetrofitHelper.enqueue(this, lifeService.getLifeBusinessHome(), new SimpleRetrofitCallback<SimpleResp<BusinessCircleResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessCircleResp>> call, SimpleResp<BusinessCircleResp> response) {
                // A missing response or data returns before any view call, so toProductTab is
                // skipped as well.
                if (response == null || response.getData() == null) return;
                BusinessCircleResp data = response.getData();
                try {
                    // Without a subject block setServerGroup is not called and the view keeps its
                    // earlier icons.
                    if (data.getaLifeIndexSubjectInfoV() != null)
                        getView().setServerGroup(data.getaLifeIndexSubjectInfoV().getCategoryList());

                    // Only the first focus entry is used; an empty list sends null so the view can
                    // clear that slot.
                    if (CollectionUtils.hasData(data.getFocusInfoVList())) {
                        getView().setFocusGroup(data.getFocusInfoVList().get(0));
                    } else {
                        getView().setFocusGroup(null);
                    }
                    // These lists are passed without null checks, so the view setters must accept
                    // null.
                    getView().setRecommendGroup(response.getData().getGoodsRecommendList());
                    getView().setSpecial(data.getPromotionTopicSummary(), data.getPromotionTopicList());
                    getView().setKillGroup(response.getData().getPromotionMtList());
                } catch (Exception e) {
                }
                // Sits outside the try, so it runs even when a setter above threw and the
                // remaining setters were skipped.
                getView().toProductTab();
            }

            @Override
            public void onError(Call<SimpleResp<BusinessCircleResp>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<BusinessCircleResp>> call) {
                super.onEnd(call);
                try {
                    // Exceptions from the view here are printed and not passed on to the helper.
                    getView().OnEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getShopCartNumber() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData() != null) {
                    // On a failed or empty response this is not called and the view keeps its
                    // previous count.
                    getView().setShopCartNumber(response.getData().getProductCount());
                }
            }

            @Override
            public void onError(Call<SimpleResp<ShoppingCartCountResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ToastUtil.cancel();
            }
        });
    }
}
