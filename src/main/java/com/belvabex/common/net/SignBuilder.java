/*
 * Builds the common parameters in a sorted map, signs them, and attaches the signature to an
 * OkHttp request or to an H5 query string. getBaseMapNoDeviceInfo fills the shared keys,
 * getBaseMap adds the device fields, and newBuilder, newBuilder2 and h5GetAppendHeader each pass
 * one of those maps to sign. Preferences and device data are read at call time, so a token saved
 * later is included in the next signature.
 */
package com.belvabex.common.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

/**
 * The common request parameters and their signature. The base map holds what every request
 * carries (company, client type, app version, time, and, once stored, token, community and room;
 * with privacy params also the device's name, system version, id and type). The signature is the
 * SHA-1 of the map's pairs sorted by key, "k1=v1&k2=v2&...", followed by "&key=" and the sign
 * key; it goes out in the "sign" header (or the "sign" pair for H5 pages).
 */
public class SignBuilder {
    public static final String SIGN = "sign";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Privacy params are on by default, so the device fields and the device id are included.
     */
    public static Map<String, String> getBaseMap(Context context, String time) {
        return getBaseMap(context, time, true);
    }

    /**
     * The device fields are put after the base map is built; the order of puts does not matter
     * because the map is a TreeMap.
     */
    public static Map<String, String> getBaseMap(Context context, String time, boolean withPrivacy) {
        Map<String, String> map = getBaseMapNoDeviceInfo(context, time, withPrivacy);
        if (withPrivacy) {
            map.put("mobileName", DeviceUtils.getDeviceName());
            map.put("mobileVersion", DeviceUtils.getSystemCode());
            map.put("deviceType", DeviceUtils.getDeviceType(context));
        }
        return map;
    }

    /**
     * The base map without the device's name, system version and type; the device id is in it
     * only with privacy params.
     */
    public static Map<String, String> getBaseMapNoDeviceInfo(Context context, String time, boolean withPrivacy) {
        // A TreeMap keeps keys in natural order, so iterating it in h5GetAppendHeader gives the
        // same sorted order that sign uses.
        Map<String, String> map = new TreeMap<>();
        map.put("companyCode", "lc");
        map.put("mobileType", "2");
        map.put("appVersion", DeviceUtils.getVersionName(context));
        map.put("time", time);
        // Token, community and room are read with "" as the default and left out when empty, so
        // with no stored token the signed text has no token pair at all.
        putIfNotEmpty(map, PreferenceUtils.TOKEN, PreferenceUtils.getPrefString(context, PreferenceUtils.TOKEN, ""));
        putIfNotEmpty(map, PreferenceUtils.COMMUNITY_ID, PreferenceUtils.getPrefString(context, PreferenceUtils.COMMUNITY_ID, ""));
        putIfNotEmpty(map, PreferenceUtils.ROOM_ID, PreferenceUtils.getPrefString(context, PreferenceUtils.ROOM_ID, ""));
        if (withPrivacy) {
            // The device id is added here and not in getBaseMap, so this map carries it whenever
            // privacy params are on, even without the other device fields.
            map.put("mobileNo", DeviceUtils.getUUID());
        }
        return map;
    }

    /**
     * Signs the base map for this time and returns the request with the "sign" header added.
     */
    public static Request newBuilder(Context context, Request.Builder builder, String time) {
        return newBuilder(context, builder, time, true);
    }

    public static Request newBuilder(Context context, Request.Builder builder, String time, boolean withPrivacy) {
        // header replaces any earlier sign value on the builder. The returned Request is already
        // built, so later changes to the builder do not affect it.
        builder.header(SIGN, sign(getBaseMap(context, time, withPrivacy)));
        return builder.build();
    }

    /**
     * As newBuilder, signing the map without device info.
     */
    public static Request newBuilder2(Context context, Request.Builder builder, String time, boolean withPrivacy) {
        builder.header(SIGN, sign(getBaseMapNoDeviceInfo(context, time, withPrivacy)));
        return builder.build();
    }

    /**
     * The base map and its signature as URL query pairs for H5 pages, e.g.
     * "appVersion=1.0&companyCode=lc&...&sign=...".
     */
    public static String h5GetAppendHeader(Context context) {
        // Seconds, not milliseconds: for example 1700000000123 ms gives "1700000000".
        String time = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> map = getBaseMap(context, time);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys and values are URL-encoded here, but sign hashes the raw values, so a value "a
            // b" appears as "a%20b" in the query while the signed text holds "a b".
            builder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        // The sign pair is appended after the loop's trailing "&", so it is always last and never
        // sorted among the other keys.
        builder.append(SIGN).append("=").append(sign(map));
        return builder.toString();
    }

    /**
     * SHA-1 of the pairs sorted by key followed by the sign key.
     */
    public static String sign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Copying into a new TreeMap sorts any map passed in. For example, {time=9, appVersion=1}
        // becomes "appVersion=1&time=9&" before the key pair. A null key throws, and a null value
        // is written as "null".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The key pair follows the last entry's trailing "&", so an empty map signs only "key="
        // plus the sign key.
        builder.append("key=").append(SIGN_KEY);
        return SecureUtils.getSHA(builder.toString());
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so both are skipped.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
