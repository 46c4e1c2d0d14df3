/*
 * Keeps a speech-recognition access token and the time it was saved in a private SharedPreferences
 * file, and decides whether the token must be fetched again. putBaiduTokenExpIn records the
 * current clock rather than an expiry, and isTokenReGet measures the elapsed time from it.
 */
package com.belvabex.webview.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UamaJsPrefUtils {

    public static final String UAMA_JS_TABLE = "uama_js_table";

    // 百度语音识别access_token
    public static final String UAMA_BAIDU_AUDIO_TOKEN = "uama_js_baidu_access_token";

    // 百度语音识别access_token的保存时间
    public static final String UAMA_BAIDU_AUDIO_EXP = "uama_js_baidu_expires_in";

    public static boolean putBaiduToken(Context context, String token) {
        SharedPreferences.Editor sp = context.getSharedPreferences(
                UAMA_JS_TABLE, Context.MODE_PRIVATE).edit();
        sp.putString(UAMA_BAIDU_AUDIO_TOKEN, token);
        // commit writes synchronously and returns whether the write succeeded.
        return sp.commit();
    }

    public static String getBaiduToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(UAMA_JS_TABLE,
                Context.MODE_PRIVATE);
        // Returns an empty string when no token has been saved.
        return sp.getString(UAMA_BAIDU_AUDIO_TOKEN, "");
    }

    public static boolean putBaiduTokenExpIn(Context context) {
        SharedPreferences.Editor sp = context.getSharedPreferences(
                UAMA_JS_TABLE, Context.MODE_PRIVATE).edit();
        sp.putLong(UAMA_BAIDU_AUDIO_EXP, System.currentTimeMillis());
        return sp.commit();
    }

    public static long getBaiduTokenExpIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(UAMA_JS_TABLE,
                Context.MODE_PRIVATE);
        // Returns 0 when no time was ever saved; with a token present, that makes the elapsed time
        // in isTokenReGet huge and forces a refetch.
        return sp.getLong(UAMA_BAIDU_AUDIO_EXP, 0);
    }

    /**
     * Returns true when the stored token is empty, or when at least 432000 ms (432 s) have passed
     * since the save time was stored; otherwise false.
     */
    public static boolean isTokenReGet(Context context) {
        long currentTime = System.currentTimeMillis();
        String token = getBaiduToken(context);
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        // 距上次保存token的时间差（毫秒）
        long dValue = currentTime - getBaiduTokenExpIn(context);
        // Example: a token saved at 1,000,000 ms and checked at 1,432,000 ms gives 432000, so the
        // method returns true.
        return dValue >= 432000;
    }
}
