/*
 * Defines the view and paged presenter roles for a product list of one type: the presenter loads a
 * page, then hands over the whole list, the load-more flag and an end signal.
 */
package com.belvabex.life.home.business.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

public interface LifeBusinessTypeContract {

    interface View {
        void setLifeTypeList(List<ProductDetailInfo> ProductDetailInfo);

        void setCanLoadMore(boolean is);

        void onEnd();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void getData(boolean first, String order);


        protected abstract void cancelCalls();
    }
}
