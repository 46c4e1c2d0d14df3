/*
 * Declares the contract for the mine home screen: a View that shows user info, order badge counts,
 * loading state, messages, family member counts and wallet entries, and a Presenter bound to that
 * View through BasePresenter, whose fetch methods supply that data.
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MyFamilyMemberCount;
import com.belvabex.mine.bean.SpdbCheckInfo;

public interface MineHomeContract {
    interface View {
        void showInfo(MineHomeInfo info);

        void updateNumber(MineUpdateNum num);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void setMyFamilyMemberCount(MyFamilyMemberCount count);

        void showWalletEntry(boolean hasEntry);

        void setupEWallet(SpdbCheckInfo checkInfo);

        void showEWalletEntry(boolean hasEntry);
    }

    /**
     * MineHomeFragment calls getUserInfo, getOrderCount, getEWalletInfo and getWalletEntrySwitch
     * together on each refresh, and calls getMyFamilyMemberInfo separately on pull-to-refresh and
     * on every resume.
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getUserInfo();

        protected abstract void getOrderCount();

        protected abstract void getEWalletInfo();

        protected abstract void getMyFamilyMemberInfo();

        protected abstract void getWalletEntrySwitch();
    }
}
