/*
 * Fetches product data through the injected API service and pushes each result into the attached
 * view. Each request is enqueued with the view through the Retrofit helper, and every callback
 * reaches the view through getView(), so a view must be attached when responses arrive. A
 * successful detail response goes through handleProductDetail, which picks snapshot or normal
 * display. Module info and cart count are shown only when their response holds data.
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ProductModuleInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;

import javax.inject.Inject;

import retrofit2.Call;

public class SkuProductDetailPresenter extends SkuProductDetailContract.Presenter {
    /**
     * Supplied by Dagger through the constructor and used by all three requests.
     */
    private final BusinessApiService apiService;

    @Inject
    public SkuProductDetailPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getProductDetail(String productId, String shopId) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductDetailInfo(productId, shopId), new SimpleRetrofitCallback<SimpleResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ProductDetailInfo>> call, SimpleResp<ProductDetailInfo> resp) {
                super.onSuccess(call, resp);
                getView().hideLoading();
                // A successful response with no data payload shows the empty state instead of the
                // detail.
                if (resp.getData() != null) {
                    handleProductDetail(resp.getData());
                } else {
                    getView().showNoDataView();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ProductDetailInfo>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // Any failure, not only an off-sale product, ends in showUnSaleView with the
                // server's error code.
                ToastUtil.cancel();
                getView().hideLoading();
                getView().showUnSaleView(errorCode);
            }

            @Override
            public void onEnd(Call<SimpleResp<ProductDetailInfo>> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    public void getProductModuleInfo(String productId) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductModuleInfo(productId), new SimpleRetrofitCallback<SimpleListResp<ProductModuleInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProductModuleInfo>> call, SimpleListResp<ProductModuleInfo> resp) {
                // Unlike the other handlers, this one does not call super.onSuccess. A null
                // response or an empty list leaves the view untouched.
                if (resp != null && CollectionUtils.hasData(resp.getData())) {
                    getView().showProductModuleInfo(resp.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ProductModuleInfo>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getProductCartsCounts() {
        // Without a stored token, no request is sent and showShopCartCount is not called.
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) return;

        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductCartsCount(), new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null) {
                    // Only the out field of the count reaches the view.
                    getView().showShopCartCount(resp.getData().getOut());
                }
            }
        });
    }

    @Override
    protected void handleProductDetail(ProductDetailInfo data) {
        // The snapshot flag alone decides the route, and both branches get the same data object.
        if (data.isSnapShoot()) {
            getView().showSnapshot(data);
        } else {
            getView().showNormalProductDetail(data);
        }
    }
}
