/*
 * Declares the view callbacks and presenter requests for SKU selection, which loads SKU choices
 * and adds a chosen model to the cart.
 */
package com.braberel.activity.business.product.sku.contract;

import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;

public interface SkuProductShoppingContract {
    interface View extends BaseView {
        void setSkuInfo(SkuInfo data);

        void dismissDialog();

        void addShoppingCartSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * In the implementation, the give product id and the boolean together choose how the
         * returned SKU list is filtered.
         */
        protected abstract void getProductSkuInfo(String productId, String shopId, String giveproductId, boolean isGive);

        protected abstract void addShoppingCart(String productModelId, int amount);
    }
}
