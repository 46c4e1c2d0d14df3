/*
 * Receives JPush callbacks and turns them into app actions. Alias results for sequence 1 (set) and
 * 2 (delete), issued by JPushUtils.switchJPushStatus, update the stored alias flag, stop push
 * after a delete, or retry. Arriving notifications either drive the video-talk call screen or
 * refresh the unread badge. For calls, static ids of the latest calling and hang-up notifications
 * let each new one clear the other. Opened notifications go through JPushUtils.parseExtras, then
 * refresh the badge and route to the main or user-in screen by token.
 */
package com.braberel.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.braberel.domain.UserNoticeNum;
import com.braberel.jpush.api.JPushApiServiceInstance;
import com.braberel.jpush.bean.JPushExtraBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.VideoTalkHangupEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.videodoor.VideoTalkOpenDoorActivity;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.api.MessageApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String VIDEO_TALK_WAKE_TAG = "lcsh:video_talk_calling_wake";
    /**
     * Static, so the ids outlive a single callback; -1 marks none recorded. The calling id is
     * public, so other code can read or reset it.
     */
    public static int videoTalkCallingId = -1;
    private static int videoTalkHangupId = -1;

    public final static class VideoTalkCmd {
        public static final String CALLING = "open";
        public static final String HANG_UP = "close";
    }

    public final static class ExtraType {
        public static final String VIDEO_TALK = "4";
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();

        if (errorCode == 0) {
            if (sequence == 2) {
                debugLog("别名删除成功");

                // Completes the disable path started in switchJPushStatus: stopping waits until
                // the alias is gone.
                if (!JPushInterface.isPushStopped(context)) {
                    JPushInterface.stopPush(context);
                }

                PreferenceUtils.setAliasSet(false);
            } else if (sequence == 1) {
                debugLog("别名设置成功");
                PreferenceUtils.setAliasSet(true);
            }
        } else if (errorCode == 6014 || errorCode == 6002) {
            if (sequence == 1) {
                debugLog("别名设置失败：超时或服务繁忙");

                if (PreferenceUtils.pushIsOpen()) {
                    JPushInterface.setAlias(context, sequence, PreferenceUtils.getAlias());
                }
            } else if (sequence == 2) {
                debugLog("别名删除失败：超时或服务繁忙");

                if (!PreferenceUtils.pushIsOpen()) {
                    JPushInterface.deleteAlias(context, sequence);
                }
            }
        } else if (errorCode == 6017 || errorCode == 6027) {
            debugLog("别名设置超出设备数量限制");

            // Only a failed set is handled; doOnTerminate re-issues setAlias once the cleanup
            // request ends, whether it succeeded or failed.
            if (sequence == 1) {
                JPushApiServiceInstance.INSTANCE.removeExtraRegistrationIds()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> JPushInterface.setAlias(context, 1, PreferenceUtils.getAlias()))
                        .subscribe(result -> {
                        }, throwable -> debugLog("清理多余设备失败"));
            }
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        debugLog("获取到 registrationId: " + s);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        debugLog("收到自定义消息：" + customMessage.message);

        refreshNum(context);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        debugLog("收到推送消息：" + notificationMessage.toString());

        // Without a token there is no call screen and no badge refresh.
        if (isTokenEmpty()) {
            return;
        }

        JPushExtraBean extraBean = GsonUtils.jsonFomatter(notificationMessage.notificationExtras, JPushExtraBean.class);

        if (extraBean != null && ExtraType.VIDEO_TALK.equals(extraBean.getType())) {
            int id = notificationMessage.notificationId;
            String cmd = extraBean.getCmd();

            // Example: call notification 7 sets videoTalkCallingId to 7 and clears any stored
            // hang-up notification. A hang-up with id 8 then clears notification 7, stores 8 and
            // resets the calling id to -1. A later call with id 9 clears 8.
            if (VideoTalkCmd.CALLING.equals(cmd)) {
                wakeUpScreen(context);
                videoTalkCallingId = id;
                JPushInterface.clearNotificationById(context, videoTalkHangupId);
                videoTalkHangupId = -1;
                String address = StringUtils.newString(extraBean.getAddress());
                String callId = StringUtils.newString(extraBean.getCallId());
                String sn = StringUtils.newString(extraBean.getSn());
                String imgUrl = StringUtils.newString(extraBean.getImgUrl());
                VideoTalkOpenDoorActivity.start(context, callId, sn, address, imgUrl);
            } else if (VideoTalkCmd.HANG_UP.equals(cmd)) {
                // Keeps at most one hang-up notification shown: the previous one is cleared before
                // this id is stored.
                JPushInterface.clearNotificationById(context, videoTalkHangupId);
                videoTalkHangupId = id;
                JPushInterface.clearNotificationById(context, videoTalkCallingId);
                videoTalkCallingId = -1;

                // Posted on the default EventBus for any VideoTalkHangupEvent subscriber.
                EventBus.getDefault().post(new VideoTalkHangupEvent());
            }
        } else {
            refreshNum(context);
        }
    }

    /**
     * Lights the screen for an incoming call only when it is off. acquire with a 60 000 ms timeout
     * releases the lock by itself after one minute; no explicit release is made.
     */
    private void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, VIDEO_TALK_WAKE_TAG);
            wl.acquire(60 * 1000);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (context != null && notificationMessage != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(notificationMessage.notificationExtras, notificationMessage.notificationTitle, notificationMessage.notificationContent, null);
        }
        debugLog("打开推送消息：" + notificationMessage.toString());

        String extras = notificationMessage.notificationExtras;
        // parseExtras returns null once it has itself opened the call screen for a calling push,
        // so nothing further is done; for other video-talk commands the type arrives blanked.
        JPushExtraBean extraBean = JPushUtils.parseExtras(context, extras);

        if (extraBean == null) {
            return;
        }

        refreshNum(context);

        goPushDetailActivity(extraBean.getType(), extras);
    }

    /**
     * Asks the server for the user's unread notice total asynchronously. A positive total sets the
     * launcher badge and posts RefreshDataEvent(2); null data, or a total of zero or less, removes
     * the badge. Failures reach only the SimpleRetrofitCallback defaults.
     */
    private void refreshNum(Context context) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(MessageApiService.class)
                        .getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                        UserNoticeNum data = response.getData();
                        if (data != null && data.getTotal() > 0) {
                            BadgeUtil.applyBadgeCount(context, data.getTotal());
                            EventBus.getDefault().post(new RefreshDataEvent(2));
                        } else {
                            BadgeUtil.removeBadgeCount(context);
                        }
                    }
                }
        );

    }

    /**
     * Without a token the user-in route opens instead and the notice data is dropped; otherwise
     * the type and raw extras JSON go to the main screen in the bundle. NEW_TASK is set because
     * the start comes from a receiver context, not an activity.
     */
    private void goPushDetailActivity(String msgType, String noticeExtra) {
        if (isTokenEmpty()) {
            ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgType", msgType);
            bundle.putString("noticeExtra", noticeExtra);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    private boolean isTokenEmpty() {
        return TextUtils.isEmpty(PreferenceUtils.getToken());
    }

    private void debugLog(String content) {
    }
}
