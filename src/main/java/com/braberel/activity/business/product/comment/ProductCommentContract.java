/*
 * Pairs the review screen's view callbacks with a paging presenter base that must fetch review
 * counts for a product id.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;

public interface ProductCommentContract {
    interface View extends BaseView {
        void showProductAppraiseCount(ProductAppraiseCount productAppraiseCount);

        void showNoData();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void getProductAppraiseCount(String productId);
    }
}
