/*
 * Pairs the view callbacks and presenter requests for the SKU product detail screen. The presenter
 * loads detail, module and cart-count data and hands each result to one of the view's show
 * methods.
 */
package com.braberel.activity.business.product.sku.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ProductModuleInfo;

import java.util.List;

public interface SkuProductDetailContract {
    interface View extends BaseView {

        void showNoDataView();

        /**
         * Called with the error code of a failed detail request.
         */
        void showUnSaleView(String errorCode);

        void showProductModuleInfo(List<ProductModuleInfo> data);

        void showNormalProductDetail(ProductDetailInfo data);

        void showSnapshot(ProductDetailInfo data);

        void showShopCartCount(int out);
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void getProductDetail(String productId, String shopId);

        protected abstract void getProductModuleInfo(String productId);

        protected abstract void getProductCartsCounts();

        /**
         * Sends a loaded detail to either the snapshot view or the normal detail view.
         */
        protected abstract void handleProductDetail(ProductDetailInfo data);
    }
}
