package com.braberel.utils;

import android.content.Context;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;

/**
 * 退出登录或注销时清除本地的用户信息
 */
public class ServerPermissionUtils {

    /**
     * 清掉登录令牌、当前用户和推送别名标记
     */
    public static void clearUserInfo(Context context) {
        PreferenceUtils.putToken("");
        PreferenceUtils.removeAliasSet();
        DataConstants.setUserinfoHistory(null);
    }
}
