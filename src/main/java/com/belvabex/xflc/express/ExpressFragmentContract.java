/*
 * Pairs the express-list view, which receives a page of results, with a presenter that loads the
 * first or the next page.
 */
package com.belvabex.xflc.express;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.base.BasePresenter;

public interface ExpressFragmentContract {
    interface View{
        void setData(ExpressMailResp resp);
    }
    abstract class Presenter extends BasePresenter<ExpressFragmentContract.View> {
        abstract void getNewData(String type);
        abstract void getNextData(String type,int curPage);
    }
}
