/*
 * Builds the common request parameters: fixed version, fieds, companyCode and mobileType values, a
 * sign made by SecureUtils.getSHA from a fixed string, device details from DeviceUtils, the stored
 * token, and the default community and room ids when preferences hold them.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

public class V36CommonParamsUtils {

    /**
     * A new RequestParams is built on every call, so a caller can add its own keys without
     * changing what later calls return.
     */
    public static RequestParams getV36CommonParams(Context context) {
        RequestParams params = new RequestParams();
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", "lc");
        params.put("sign", SecureUtils.getSHA("YOUR_SIGN_SECRET"));
        params.put("mobileType", "2");
        params.put("deviceType", DeviceUtils.getDeviceType(context));
        params.put("mobileName", DeviceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", DeviceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(context));
        params.put("token", PreferenceUtils.getToken());
        // Each default id is added only when its stored preference is non-empty, so a missing key
        // leaves the parameter out instead of sending "".
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(context, "defCommunityId", ""))) {
            params.put("defCommunityId", PreferenceUtils.getPrefString(context, "defCommunityId", ""));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(context, "defRoomId", ""))) {
            params.put("defRoomId", PreferenceUtils.getPrefString(context, "defRoomId", ""));
        }
        return params;
    }
}
