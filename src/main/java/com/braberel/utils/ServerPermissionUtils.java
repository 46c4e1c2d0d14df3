package com.braberel.utils;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

/**
 * 退出登录或注销时清除本地的用户信息
 */
public class ServerPermissionUtils {

    /**
     * 清掉登录令牌、默认小区和房屋、当前用户和推送别名，再以新任务打开登录注册入口（与登录失效时相同）
     */
    public static void clearUserInfo(Context context) {
        PreferenceUtils.putToken("");
        PreferenceUtils.removeAliasSet();
        PreferenceUtils.removePreference(context, "defCommunityId");
        PreferenceUtils.removePreference(context, "defRoomId");
        DataConstants.setUserinfoHistory(null);
        JPushInterface.deleteAlias(context.getApplicationContext(), 2);
        ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
