/*
 * Loads the comment counts for one product and passes them to the comment screen's view. The call
 * is queued through AdvancedRetrofitHelper with the view. On success with data it hides loading
 * and calls showProductAppraiseCount. Success without data and any error both hide loading and
 * show the empty state, and the error message itself is never shown.
 */
package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import javax.inject.Inject;

import retrofit2.Call;

public class ProductCommentPresenter extends ProductCommentContract.Presenter {

    BusinessApiService apiService;

    @Inject
    public ProductCommentPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getProductAppraiseCount(String productId) {
        Call<SimpleResp<ProductAppraiseCount>> call = apiService.getProductAppraiseCount(productId);
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<ProductAppraiseCount>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ProductAppraiseCount>> call, SimpleResp<ProductAppraiseCount> response) {
                super.onSuccess(call, response);
                getView().hideLoading();
                // A response with no data body is handled the same way as a failed request.
                if (response.getData() != null) {
                    getView().showProductAppraiseCount(response.getData());
                } else {
                    getView().showNoData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ProductAppraiseCount>> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
                getView().hideLoading();
                getView().showNoData();
            }

            @Override
            public void onEnd(Call<SimpleResp<ProductAppraiseCount>> call) {
                super.onEnd(call);
            }
        });
    }
}
