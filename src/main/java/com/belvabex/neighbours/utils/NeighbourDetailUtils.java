/*
 * Static helpers behind a neighbour post's detail screen. Four request helpers (delete comment,
 * delete post, praise, cancel praise) each build a NeighboursApiService call and enqueue it
 * through AdvancedRetrofitHelper. Each notifies its optional SuccessListener only from onSuccess,
 * so callers refresh their UI in that callback rather than after the method returns. isGroupMember
 * restricts topic type 8, and toComment checks it before routing to the comment page; toMessage
 * opens a one-entry bottom menu that routes to chat.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import retrofit2.Call;

public class NeighbourDetailUtils {
    /**
     * The request is asynchronous: this returns at once and the listener fires later, only when
     * the callback reports success. On failure nothing here is called beyond
     * SimpleRetrofitCallback's own handling, and a null listener is allowed.
     */
    public static void delComment(Context context, String id, final SuccessListener praiseListener) {
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class).deleteComment(id);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Keeps SimpleRetrofitCallback's own onSuccess behaviour before the caller is
                // notified.
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * Same asynchronous pattern as delComment, but removes the whole post by its id.
     */
    public static void delNeighbour(Context context, String id, final SuccessListener praiseListener) {
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class).deleteNeighbour(id);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * The message is identified by both messageId and messageType; praise counts in the UI should
     * change in the listener, after the server accepts the call.
     */
    public static void praise(Context context, String messageId, String messageType, final SuccessListener praiseListener) {
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class).prise(messageId, messageType);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * Takes the id of the existing praise record (fabulousId), not the message id.
     */
    public static void cancelPraise(Context context, String fabulousId, final SuccessListener praiseListener) {
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class).cancelPrise(fabulousId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * Every topic type other than 8 (listed as 社群 in Utils.getNeighbourType) passes. For type 8, a
     * null status or any status other than "1" fails. bean must be non-null because getTopicType
     * is called directly.
     */
    public static boolean isGroupMember(NeighbourDetailBean bean) {
        // 话题类型8需要用户状态为"1"
        if (bean.getTopicType() == 8) {
            if ("1".equals(bean.getUserStatus())) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing for a null user or when the post is shown anonymously, so an anonymous author
     * cannot be messaged from here. A click at position 1 routes to the chat page with the user's
     * nickname and id as serializable extras.
     */
    public static void toMessage(final Context context, final UserInfo userInfo, boolean isShowAnonymous) {
        if (userInfo == null || isShowAnonymous) {
            return ;
        }

        MessageDialog.showBottomMenu(context, new String[]{context.getString(R.string.neighbour_message)}, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 1) {
                    Bundle b = new Bundle();
                    b.putSerializable("msgName", userInfo.getNickname());
                    b.putSerializable("userId", userInfo.getUserId());
                    ArouterUtils.startActivity("/uama_main/ChatActivity", b);
                }
            }
        });
    }

    /**
     * Members, as judged by isGroupMember, go to the comment page with the reply target and both
     * ids as string extras; everyone else gets a toast and no navigation.
     */
    public static void toComment(NeighbourDetailBean neighbour, String toUserName, String MessageId, String NeighbourId) {
        if (isGroupMember(neighbour)) {
            Bundle b = new Bundle();
            b.putString("ToUserName", toUserName);
            b.putString("MessageId", MessageId);
            b.putString("NeighbourId", NeighbourId);
            ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", b);
        } else {
            ToastUtil.show(R.string.neighbour_detail_no_group_comment_permission);
        }
    }
}
