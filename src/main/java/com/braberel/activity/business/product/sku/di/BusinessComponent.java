/*
 * Dagger component over BusinessApiModule with inject methods for two SKU screens and two comment
 * screens. Each method fills the members of the given instance.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;

import dagger.Component;

@Component(modules = BusinessApiModule.class)
public interface BusinessComponent {
    void inject(SkuProductDetailActivity activity);
    void inject(SkuProductShoppingFragment fragment);
    void inject(ProductCommentActivity activity);
    void inject(ProductCommentListFragment fragment);
}
