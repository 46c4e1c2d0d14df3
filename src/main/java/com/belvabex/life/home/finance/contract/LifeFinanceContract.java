/*
 * Defines the view and presenter pair for the finance home screen: the presenter fetches a
 * LifeFinanceHomeBean, hands it to setFinanceData, then signals completion through onEnd.
 */
package com.belvabex.life.home.finance.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;

public interface LifeFinanceContract {
    interface View {
        void setFinanceData(LifeFinanceHomeBean financeBean);
        void onEnd();
    }

    abstract class Presenter extends BasePresenter<LifeFinanceContract.View> {
        protected abstract void geData();

        protected abstract void cancelCalls();
    }
}
