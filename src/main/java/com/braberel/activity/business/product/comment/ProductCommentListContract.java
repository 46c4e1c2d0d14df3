/*
 * Review list contract. The view replaces or appends review items, turns load-more on or off and
 * shows an empty state. The presenter requests a page for a level, spu id and show flag, either
 * loading more or starting over. It then handles each page's items together with the page result.
 */
package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.common.entity.ProductComment;

import java.util.List;

public interface ProductCommentListContract {
    interface View extends BaseView {
        void setData(List<ProductComment> data);

        void addData(List<ProductComment> data);

        void setCanLoadMore(boolean canLoadMore);

        void showNoData();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void requestCommentList(String appraiseLevel, String spuId, boolean isShow, boolean isLoadMore);

        protected abstract void handleData(List<ProductComment> list, PageResult pageResult);

    }
}
