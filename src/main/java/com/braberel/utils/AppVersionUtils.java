/*
 * Compares the server's latest version with the installed version name. If the server's is newer,
 * it stores the update URL and opens the update screen through ArouterUtils, passing a Bundle of
 * update details. checkVersion sends the request with AdvancedRetrofitHelper and does all its work
 * in onSuccess, using isNewer for the part-by-part comparison. Separately, isNewUpdateOrFirstStall
 * tracks in SharedPreferences whether this launch is the first one for the current version name.
 */
package com.braberel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.VersionBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 版本相关：检查更新、是否为更新后或首次安装后的第一次启动
 */
public class AppVersionUtils {

    /**
     * Preferences file and key holding the version name last recorded by isNewUpdateOrFirstStall.
     */
    private static final String PREFS = "app_version";
    private static final String KEY_LAST_VERSION = "last_version_name";

    /**
     * 最新版本信息
     */
    interface VersionService {
        @GET("/app/version/last")
        Call<SimpleResp<VersionBean>> getLastVersion();
    }

    /**
     * 检查新版本：服务端版本比当前版本新时打开更新页（isForce 为 1 时不能取消）；
     * 已是最新版本时，showTip 为 true 则提示用户
     */
    public static void checkVersion(final Context context, final boolean showTip) {
        VersionService service = RetrofitManager.createService(VersionService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getLastVersion(), new SimpleRetrofitCallback<SimpleResp<VersionBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<VersionBean>> call, SimpleResp<VersionBean> resp) {
                VersionBean bean = resp.getData();
                // Null data, or a server version that is not newer, falls through to the tip, so
                // with showTip true an empty response is reported as already up to date.
                if (bean != null && isNewer(bean.version, DeviceUtils.getVersionName(context))) {
                    PreferenceUtils.putUpdateUrl(context, UrlConstants.VERSION_URI);
                    Bundle bundle = new Bundle();
                    bundle.putString("update_url", UrlConstants.VERSION_URI);
                    // Any isForce other than 1 is sent as 0, so unknown values make the update
                    // optional.
                    bundle.putInt("update_force", bean.isForce == 1 ? 1 : 0);
                    bundle.putString("update_content", bean.content);
                    bundle.putInt("update_app_icon", context.getApplicationInfo().icon);
                    // FLAG_ACTIVITY_NEW_TASK lets the screen start even when the context is not an
                    // Activity.
                    ArouterUtils.startActivity("/update/UpdateActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (showTip) {
                    ToastUtil.show(context, "当前已是最新版本");
                }
            }
        }, showTip);
    }

    /**
     * 逐段比较点分版本号，如 "9.1" 比 "9.0.5" 新
     */
    static boolean isNewer(String server, String current) {
        // An empty server version is never newer. An empty current version always loses, so an
        // unknown installed version always leads to the update screen.
        if (TextUtils.isEmpty(server)) {
            return false;
        }
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String[] s = server.trim().split("\\.");
        String[] c = current.trim().split("\\.");
        // Missing parts count as 0, so "9.1" equals "9.1.0" and "9.1.1" beats "9.1". For "9.1"
        // against "9.0.5" the loop stops at the second part and returns true, since 1 > 0. Equal
        // versions leave the loop and give false.
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int sv = i < s.length ? toInt(s[i]) : 0;
            int cv = i < c.length ? toInt(c[i]) : 0;
            if (sv != cv) {
                return sv > cv;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            // Non-digits are stripped before parsing, so "2-beta" reads as 2. "rc" becomes empty
            // and reads as 0 through NumberFormatException, as does a part too large for an int.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 版本号与上次记下的不同（更新后或首次安装）时返回 true，并记下当前版本
     */
    public static boolean isNewUpdateOrFirstStall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String current = DeviceUtils.getVersionName(context);
        String last = prefs.getString(KEY_LAST_VERSION, null);
        // A null version name never matches, so every call returns true while the name is null.
        if (current != null && current.equals(last)) {
            return false;
        }
        // On first install last is null, so the version is recorded and true is returned. The
        // method changes state: calling it twice in one launch gives true, then false.
        prefs.edit().putString(KEY_LAST_VERSION, current).apply();
        return true;
    }
}
