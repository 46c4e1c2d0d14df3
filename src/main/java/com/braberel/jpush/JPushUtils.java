/*
 * Helpers that sit between JPush and the app's stored preferences. parseExtras turns a
 * notification's JSON extras into a bean. For an incoming video-talk call with a stored token, it
 * opens the call screen itself and returns null. switchJPushStatus saves the push preference and
 * starts the alias step, using sequence 1 for a set and 2 for a delete.
 * MyJPushMessageReceiver.onAliasOperatorResult finishes each step by updating the alias flag and,
 * after a delete, stopping push.
 */
package com.braberel.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.braberel.jpush.bean.JPushExtraBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.videodoor.VideoTalkOpenDoorActivity;

public class JPushUtils {

    public static JPushExtraBean parseExtras(Context context, String extras) {
        JPushExtraBean extraBean = GsonUtils.jsonFomatter(extras, JPushExtraBean.class);

        // Without a token, or for any other type, the bean is returned untouched.
        if (!TextUtils.isEmpty(PreferenceUtils.getToken()) && extraBean != null
                && MyJPushMessageReceiver.ExtraType.VIDEO_TALK.equals(extraBean.getType())) {
            String address = StringUtils.newString(extraBean.getAddress());
            String callId = StringUtils.newString(extraBean.getCallId());
            String sn = StringUtils.newString(extraBean.getSn());
            String imgUrl = StringUtils.newString(extraBean.getImgUrl());
            String cmd = StringUtils.newString(extraBean.getCmd());

            if (MyJPushMessageReceiver.VideoTalkCmd.CALLING.equals(cmd)) {
                VideoTalkOpenDoorActivity.start(context, callId, sn, address, imgUrl);
                return null;
            } else {
                // Other video-talk commands, such as hang-up, blank the type, so the caller's
                // routing receives an empty msgType instead of the video-talk type.
                extraBean.setType("");
            }
        }

        return extraBean;
    }

    public static void switchJPushStatus(boolean isOpen) {
        PreferenceUtils.setPushIsOpen(isOpen);

        if (isOpen) {
            String alias = PreferenceUtils.getAlias();

            if (!TextUtils.isEmpty(alias)) {
                if (JPushInterface.isPushStopped(AppUtils.getAppContext())) {
                    JPushInterface.resumePush(AppUtils.getAppContext());
                }

                if (!PreferenceUtils.isAliasSet()) {
                    JPushInterface.setAlias(AppUtils.getAppContext(), 1, alias);
                }
            }
        } else {
            if (PreferenceUtils.isAliasSet()) {
                // Push is stopped only after the receiver sees this delete succeed; without an
                // alias it is stopped here directly.
                JPushInterface.deleteAlias(AppUtils.getAppContext(), 2);

            } else {
                if (!JPushInterface.isPushStopped(AppUtils.getAppContext())) {
                    JPushInterface.stopPush(AppUtils.getAppContext());
                }
            }
        }
    }
}
