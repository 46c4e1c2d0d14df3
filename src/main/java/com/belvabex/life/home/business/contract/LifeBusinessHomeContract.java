/*
 * Defines the view and presenter roles for the business home screen: the presenter loads the top
 * data and the cart count, and pushes each part to the view through these setters, followed by
 * toProductTab and OnEnd.
 */
package com.belvabex.life.home.business.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;

import java.util.List;

public interface LifeBusinessHomeContract {

    interface View {
        /**
         * Receives null when the response has no focus entries, so implementations must accept it.
         */
        void setFocusGroup(FocusBean focusBeen);

        void setServerGroup(List<IconBean> iconBeen);

        void setShopCartNumber(int num);

        void setKillGroup(List<LifeSeckillGroupBean> kills);

        void setSpecial(String tips, List<BusinessCircleResp.PromotionListBean> specialList);

        void setRecommendGroup(List<ProductDetailInfo> recommendList);

        void OnEnd();

        void toProductTab();
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getBusinessTopData();

        protected abstract void getShopCartNumber();
    }
}
