/*
 * Pairs the wallet screen's callbacks with the presenter requests that feed them: getMoney fills
 * showMoney, getRedPacketsById fills showRedPackets and getEWalletInfo fills onEWalletInfoGet.
 */
package com.belvabex.mine.wallet;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;

import java.util.List;

public interface MyWalletContract {
    interface View extends BaseView {
        void showMoney(TreasureHomeInfo data);

        void showRedPackets(List<RedPacket> data);

        void onEWalletInfoGet(SpdbCheckInfo data);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * isShow decides whether a loading indicator is shown before the request starts.
         */
        protected abstract void getMoney(boolean isShow);

        protected abstract void getRedPacketsById(String param);

        protected abstract void getEWalletInfo();
    }
}
