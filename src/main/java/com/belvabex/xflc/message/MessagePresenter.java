/*
 * Sends the two message-center requests through AdvancedRetrofitHelper and keeps the shared unread
 * counts in DataConstants and the app badge in line with the server. Both success callbacks write
 * DataConstants and the badge before checking the view, so the stored counts change even after the
 * screen has gone. Only the View calls wait for isViewAttached.
 */
package com.belvabex.xflc.message;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.DataConstants;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.api.MessageApiService;

import javax.inject.Inject;

import retrofit2.Call;

public class MessagePresenter extends MessageContract.Presenter {
    private MessageApiService apiService;

    @Inject
    public MessagePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 查询各类未读数量，保存到DataConstants并刷新角标
     */
    @Override
    protected void getNoticeNum() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                UserNoticeNum userNoticeNum = response.getData();
                // A success with no data leaves the stored counts, the badge and the view as they
                // were.
                if (userNoticeNum == null) {
                    return;
                }
                DataConstants.setAllMsg(userNoticeNum);
                BadgeUtil.applyBadgeCount(mContext, userNoticeNum.getTotal());
                if (isViewAttached()) {
                    getView().showNoticeNum(userNoticeNum);
                }
            }
        });
    }

    /**
     * 全部标记为已读
     */
    @Override
    protected void setAllRead() {
        // This call has no isViewAttached check, so setAllRead needs an attached view; onEnd hides
        // this loading again.
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(this, apiService.noticeAllRead(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // A freshly built UserNoticeNum replaces the stored counts and the badge is
                // cleared, without asking the server for new numbers.
                UserNoticeNum userNoticeNum = new UserNoticeNum();
                DataConstants.setAllMsg(userNoticeNum);
                BadgeUtil.removeBadgeCount(mContext);
                if (isViewAttached()) {
                    getView().allReadSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                // A failure only shows the server's message; the stored counts and the badge stay
                // unchanged.
                if (isViewAttached()) {
                    getView().showMessage(errorMessage);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
