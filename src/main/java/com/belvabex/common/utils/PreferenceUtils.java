/*
 * Persists app state in Android SharedPreferences, such as the login token, user id, push alias,
 * visitor history, patch status, door access lists and various flags. Values go to one of two
 * kinds of store. The generic getPref/setPref helpers use the default shared preferences; other
 * methods open named files such as USER_INFO, PATCH_INFO or WORK_ROOM directly, so the same key
 * string in different files never collides. Most getters take the Context from AppUtils and return
 * a fixed default when a key is absent. Writes use commit(), which persists synchronously; the
 * boolean-returning methods pass on its success result. Objects are stored either as Gson JSON or
 * as Base64 text of Java serialization.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belvabex.common.entity.BleDoorInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {
    public static final int Alias_Ver = 1;
    private static final String IS_ALIAS_SET = "isAliasSet";
    /**
     * These strings are keys in the default preferences unless a method opens a named file.
     * AGREEMENT_VERSION, WORK_ROOM, PATCH_INFO, DEVICE_MANAGER, PropertyDownloadFileId and
     * Has_Read_Privacy are also used as file names.
     */
    public static final String ALIAS = "alias";
    public static final String AGREEMENT_VERSION = "agreementVersion";
    public static final String USER_INFO_ALL = "user_info_ALL";
    public static final String COMMUNITY_ID = "defCommunityId";
    /**
     * Name of the file that holds the isOpen flag written by putOpenApp.
     */
    private static final String APPOption = "option_app";
    public static final String TOKEN = "token";
    public static final String LOGIN_USER_ID = "useId";
    public static final String PropertyDownloadFileId = "property_download_file_id";
    private static final String WORK_ROOM = "work_room";
    /**
     * Name of the file that holds the login phone, objects saved through save, the per-community
     * BLE door lists, the BLE open status and the cash account. Keys chosen by save's caller share
     * this namespace with those fixed keys, and the BLE list key is the community id itself.
     */
    private static final String USER_INFO = "user_info";
    private static final String PUSH_IS_OPEN = "PUSH_IS_OPEN";
    public static final String PATCH_INFO = "patch";
    public static final String UPDATE_TOAST = "firstInstall";
    private static final String VISION_TALK_PUSH_URL = "vision_talk_push_url";
    private static final String HEALTH_URL = "health_url";
    public static final String LOCATION_INFO = "location_info";
    public static final String DEVICE_MANAGER = "device_manager";
    public static final String ROOM_ID = "defRoomId";
    public static final String HOUSE_DELIVERY_READ  = "houseDeliveryRead";
    public static final String Has_Read_Privacy  = "Has_Read_Privacy";
    public static final String MESSAGE_FROM_PAGE  = "messageFromPage";
    public static final String T0_CASH_ALIPAY  = "tocashalipay";
    public static final String PAGE_NAME  = "pageName";



    /**
     * Kept in the default preferences; getHouseDeliveryRead returns false until this has been
     * written.
     */
    public static void putHouseDeliveryRead(boolean isRead){
        setPrefBoolean(AppUtils.getAppContext(),HOUSE_DELIVERY_READ,isRead);
    }

    public static boolean getHouseDeliveryRead(){
        return getPrefBoolean(AppUtils.getAppContext(),HOUSE_DELIVERY_READ,false);

    }

    /**
     * Uses a file named after the key itself, separate from the default preferences;
     * getAgreementVersion returns 0 when nothing has been stored.
     */
    public static void putAgreementVersion(int version){
        SharedPreferences preferences = AppUtils.context.getSharedPreferences(AGREEMENT_VERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AGREEMENT_VERSION, version);
        editor.commit();
    }

    public static int getAgreementVersion(){
        SharedPreferences preferences = AppUtils.context.getSharedPreferences(AGREEMENT_VERSION, Context.MODE_PRIVATE);
        return preferences.getInt(AGREEMENT_VERSION,0);
    }

    /**
     * 存设备id
     */
    public static void putDeviceId(String deviceId) {
        // The device id lives in its own mobileInfo file; getDeviceId returns an empty string
        // until putDeviceId has run.
        SharedPreferences preferences = AppUtils.context.getSharedPreferences("mobileInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobileInfo_deviceId", deviceId);
        editor.commit();
    }

    /**
     * 取设备id
     */
    public static String getDeviceId() {
        SharedPreferences preferences = AppUtils.context.getSharedPreferences("mobileInfo", Context.MODE_PRIVATE);
        return preferences.getString("mobileInfo_deviceId", "");
    }

    /**
     * Every getPref/setPref helper reads and writes the default shared preferences of the given
     * context. Any key passed here therefore shares a namespace with TOKEN, ALIAS, COMMUNITY_ID
     * and the visitor list.
     */
    public static String getPrefString(Context context, String key, final String defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, defaultValue);
    }

    public static void setPrefString(Context context, final String key, final String value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes to disk synchronously on the calling thread; its success result is
        // discarded in these setters.
        settings.edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, final String key, final boolean defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * Lets a caller tell an unset key apart from one stored with the same value the getters would
     * return as a default.
     */
    public static boolean hasKey(Context context, final String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.contains(key);
    }

    public static void setPrefBoolean(Context context, final String key, final boolean value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putBoolean(key, value).commit();
    }

    public static void setPrefInt(Context context, final String key, final int value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putInt(key, value).commit();
    }

    public static int getPrefInt(Context context, final String key, final int defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, defaultValue);
    }

    public static float getPrefFloat(Context context, final String key, final float defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * The third parameter is written as the stored value.
     */
    public static void setSettingLong(Context context, final String key, final long defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putLong(key, defaultValue).commit();
    }

    public static long getPrefLong(Context context, final String key, final long defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Clears every key in the SharedPreferences object passed in, whichever file it belongs to.
     */
    public static void clearPreference(Context context, final SharedPreferences p) {
        final SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Removes the key from the default preferences only; entries in named files are not affected.
     */
    public static void removePreference(Context context, final String key) {
        final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = p.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Stored in the DEVICE_MANAGER file; the return value is commit()'s success result.
     */
    public static boolean putUpdateUrl(Context context, String updateUrl) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UpdateUrl", updateUrl);
        return editor.commit();
    }

    /**
     * The work room value lives in its own file; getWorkRoom returns 0 when it is unset.
     */
    public static boolean putWorkRoom(Context context, int room) {
        SharedPreferences preferences = context.getSharedPreferences(WORK_ROOM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(WORK_ROOM, room);
        return editor.commit();
    }

    public static int getWorkRoom(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(WORK_ROOM, Context.MODE_PRIVATE);
        return preferences.getInt(WORK_ROOM, 0);
    }

    /**
     * The setter uses the Context it is given, while getUserLoginPhone uses
     * AppUtils.getAppContext(). Both open the file by the same name, so the value round-trips
     * within one app.
     */
    public static boolean putUserLoginPhone(Context context, String phone) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_phone", phone);
        return editor.commit();
    }

    public static String getUserLoginPhone() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getString("user_phone", "");
    }

    /**
     * Token, alias and user id are plain strings in the default preferences; their getters return
     * an empty string when the key is missing.
     */
    public static void putToken(String token) {
        setPrefString(AppUtils.getAppContext(), TOKEN, token);
    }

    public static String getToken() {
        return getPrefString(AppUtils.getAppContext(), TOKEN, "");
    }

    /**
     * The community id also selects the key under which the BLE door list is stored and read in
     * USER_INFO.
     */
    public static String getCommunityId() {
        return getPrefString(AppUtils.getAppContext(), COMMUNITY_ID, "");
    }

    public static void putAlias(String useId) {
        setPrefString(AppUtils.getAppContext(), ALIAS, useId);
    }

    public static String getAlias() {
        return getPrefString(AppUtils.getAppContext(), ALIAS, "");
    }

    public static void setAliasSet(boolean value) {
        setPrefBoolean(AppUtils.getAppContext(), IS_ALIAS_SET, value);
    }

    public static boolean isAliasSet() {
        return getPrefBoolean(AppUtils.getAppContext(), IS_ALIAS_SET, false);
    }

    /**
     * Push defaults to open: this returns true until setPushIsOpen(false) is written, and again
     * after removeAliasSet removes the key.
     */
    public static boolean pushIsOpen() {
        return getPrefBoolean(AppUtils.getAppContext(), PUSH_IS_OPEN, true);
    }

    public static void setPushIsOpen(boolean value) {
        setPrefBoolean(AppUtils.getAppContext(), PUSH_IS_OPEN, value);
    }

    /**
     * Removes three keys together. Afterwards isAliasSet is false, getAlias is empty and
     * pushIsOpen is back to true.
     */
    public static void removeAliasSet() {
        removePreference(AppUtils.getAppContext(), IS_ALIAS_SET);
        removePreference(AppUtils.getAppContext(), ALIAS);
        removePreference(AppUtils.getAppContext(), PUSH_IS_OPEN);
    }

    public static void putLoginUserId(String userId) {
        setPrefString(AppUtils.getAppContext(), LOGIN_USER_ID, userId);
    }

    public static String getLoginUserId() {
        return getPrefString(AppUtils.getAppContext(), LOGIN_USER_ID, "");
    }

    /**
     * Separator between visitor ids in the single stored string. getVisitorList splits on the same
     * literal; split reads it as a regex, and it matches literally because it contains no regex
     * metacharacters.
     */
    public static final String VISITOR_SPLIT_STR = "_~92!";
    private static final String visitor = "visitor";
    /**
     * The history keeps at most 8 ids; adding to a full list drops the oldest (first) id.
     */
    public static final int MAX_VISITOR_HISTORY = 8;

    /**
     * 存储访客历史
     */
    public static void putVisitorHistory(String visitorIds) {
        // Empty input is ignored, and so is an id already present under a case-insensitive
        // comparison, so the list holds no such duplicates.
        if (TextUtils.isEmpty(visitorIds)) {
            return;
        }
        String string = getPrefString(AppUtils.getAppContext(), visitor, "");
        if (isExitVisitorHistory(visitorIds)) {
            return;
        }
        List<String> visitorHistoryList = getVisitorList();
        // Full history: the remaining 7 ids are rebuilt, each followed by the separator, and the
        // new id is appended. With ids a to h stored and S the separator, adding i stores bS…hSi.
        if (visitorHistoryList.size() >= MAX_VISITOR_HISTORY) {
            visitorHistoryList.remove(0);
            StringBuilder newVisitorHistory = new StringBuilder();
            for (String visitorId : visitorHistoryList) {
                newVisitorHistory.append(visitorId).append(VISITOR_SPLIT_STR);
            }
            visitorIds = newVisitorHistory.append(visitorIds).toString();
        } else {
            // Not full: a new id that does not end in the separator is joined after the stored
            // string with one separator. With nothing stored yet, the id is saved on its own.
            if (!TextUtils.isEmpty(string))
                if (visitorIds.endsWith(VISITOR_SPLIT_STR)) {
                    visitorIds = string + visitorIds;
                } else {
                    visitorIds = string + VISITOR_SPLIT_STR + visitorIds;
                }
        }
        setPrefString(AppUtils.getAppContext(), visitor, visitorIds);
    }

    /**
     * Splits the stored string and skips empty pieces, so a trailing or doubled separator adds no
     * blank entries. Returns a new ArrayList, which is empty when nothing is stored.
     */
    public static List<String> getVisitorList() {
        List<String> list = new ArrayList<>();
        String string = getPrefString(AppUtils.getAppContext(), visitor, "");
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split("_~92!");
            if (split.length > 0) {
                for (String visitorId : split) {
                    if (!TextUtils.isEmpty(visitorId))
                        list.add(visitorId);
                }
            }
        }
        return list;
    }

    /**
     * getVisitorList runs twice here, so the preference is read and split once for the size check
     * and again for the loop.
     */
    public static boolean isExitVisitorHistory(String visitorIds) {
        if (getVisitorList().size() == 0) {
            return false;
        } else {
            for (String visitor : getVisitorList()) {
                if (!TextUtils.isEmpty(visitor) && visitor.equalsIgnoreCase(visitorIds)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Patch data lives in the PATCH_INFO file; getCurrentPatchCode returns "-1" when no code has
     * been stored.
     */
    public static boolean putCurrentPatchCode(String code) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("patchCode", code);
        return editor.commit();
    }

    public static String getCurrentPatchCode() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return preferences.getString("patchCode", "-1");
    }

    public static boolean putLoadPatchResult(String code, boolean isSuccess) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each code's result gets its own key, "codeResult" followed by the code. For example,
        // code 12 uses codeResult12, which isLoadPatchSuccess reads back as false if it was never
        // written.
        editor.putBoolean(String.format("codeResult%s", code), isSuccess);
        editor.putString("lastSuccessCode", code);
        return editor.commit();
    }

    public static String getLastLoadSuccessPatchCode() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return preferences.getString("lastSuccessCode", "");
    }

    public static boolean isLoadPatchSuccess(String code) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return preferences.getBoolean(String.format("codeResult%s", code), false);
    }

    public static boolean putIsDefaultUpdate(boolean isUpdate) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isDefaultUpdate", isUpdate);
        return editor.commit();
    }

    public static boolean isDefaultUpdate() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        // Defaults to true until putIsDefaultUpdate stores a value.
        return preferences.getBoolean("isDefaultUpdate", true);
    }

    /**
     * 存储视频对讲服务器推地址
     */
    public static boolean putVisionTalkPushUrl(Context context, String url) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(VISION_TALK_PUSH_URL, url);
        return editor.commit();
    }

    public static String getVisionTalkPushUrl(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null rather than an empty string when the URL was never stored, so callers must
        // handle null.
        return settings.getString(VISION_TALK_PUSH_URL, null);
    }


    /**
     * 存储健康码server地址
     */
    public static boolean putHealthUrl(Context context, String url) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(HEALTH_URL, url);
        return editor.commit();
    }

    public static String getHealthUrl(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Like the push URL getter, this returns null when the key is unset.
        return settings.getString(HEALTH_URL, null);
    }


    /**
     * This writes only true; isOpenApp returns false until it has run once.
     */
    public static boolean putOpenApp() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isOpen", true);
        return editor.commit();
    }

    public static boolean isOpenApp() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        return preferences.getBoolean("isOpen", false);
    }


    /**
     * Stores the object in USER_INFO under the given key as Base64 text of Java serialization. The
     * object must be Serializable; otherwise Object2String catches the IOException and returns
     * null.
     */
    public static void save(String key, Object object) {
        SharedPreferences preferences = AppUtils.getAppContext().getApplicationContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String baseStr = Object2String(object);
        editor.putString(key, baseStr);
        editor.commit();
    }

    /**
     * Returns null when the key is absent or deserialization fails; the result must be cast to the
     * type that was saved.
     */
    public static Object get(String key) {
        SharedPreferences preferences = AppUtils.getAppContext().getApplicationContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Object object = null;
        String baseStr = preferences.getString(key, null);
        if (baseStr != null) {
            object = String2Object(baseStr);
        }
        return object;
    }

    private static String Object2String(Object object) {
        String rst = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream ous = new ObjectOutputStream(baos);
            ous.writeObject(object);
            // The Base64 text form lets the serialized bytes be kept as a preference string;
            // String2Object reverses it with the same flag.
            rst = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            ous.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rst;
    }

    private static Object String2Object(String str) {
        Object rst = null;
        // Base64.decode runs before the try, so malformed Base64 text throws
        // IllegalArgumentException to the caller. Failures while reading the object, such as a
        // class that no longer deserializes, are caught and give null.
        byte[] data = Base64.decode((str.getBytes()), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try {
            ObjectInputStream ios = new ObjectInputStream(bais);
            rst = ios.readObject();
            ios.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }


    /**
     * 获取蓝牙列表
     */
    public static String getServiceBleListJson() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Reads the door list JSON stored under the current community id, so each community keeps
        // its own list; returns an empty string when none is stored.
        return preferences.getString(getCommunityId(), "");
    }

    /**
     * 获取门禁权限
     */
    public static List<BleDoorInfo> getBleDoorInfoList() {
        // Parses the stored JSON array element by element into BleDoorInfo. When nothing is
        // stored, the text is not a JSON array, or any element fails to parse, an empty list is
        // returned instead of throwing.
        try {
            List<BleDoorInfo> infoList = new ArrayList<>();
            JsonArray jsonArray = new JsonParser().parse(getServiceBleListJson()).getAsJsonArray();
            for (JsonElement user : jsonArray) {
                BleDoorInfo bleDoorInfo = new Gson().fromJson(user, BleDoorInfo.class);
                infoList.add(bleDoorInfo);
            }
            return infoList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 存储门禁权限
     */
    public static boolean putServiceBleListJson(String doorInfoListJson) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes under getCommunityId(), so the community id must be stored before this call or
        // the list lands under another key.
        editor.putString(getCommunityId(), doorInfoListJson);
        return editor.commit();
    }

    /**
     * 存储门禁权限
     */
    public static boolean putServiceBleListJson(List<BleDoorInfo> doorInfoList) {
        // A null list is stored as an empty JSON array, so getBleDoorInfoList later parses it into
        // an empty list rather than reaching its error path.
        if (doorInfoList == null) {
            doorInfoList = new ArrayList<>();
        }
        Gson gson = new Gson();
        String str = gson.toJson(doorInfoList);
        return putServiceBleListJson(str);
    }

    /**
     * Resets only the current community's list to an empty array and clears the BLE open status;
     * lists stored under other community ids remain.
     */
    public static void clearServiceBleList() {
        putServiceBleListJson(new ArrayList());
        putBleOpenStatus("");
    }

    public static boolean putBleOpenStatus(String openStatus) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bleOpenStatus", openStatus);
        return editor.commit();
    }

    public static String getBleOpenStatus() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getString("bleOpenStatus", "");
    }

    public static boolean putToCashAlipayAccount(String account) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(T0_CASH_ALIPAY, account);
        return editor.commit();
    }

    public static List<String> getToCashAlipayAccount() {
        List<String> accounts = new ArrayList<>();
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns an empty list when nothing is stored. Otherwise Gson parses the text as a JSON
        // array of strings, so malformed text throws JsonSyntaxException.
        String json = preferences.getString(T0_CASH_ALIPAY, null);
        if (json == null) {
            return accounts;
        }
        Gson gson = new Gson();
        // The anonymous Guava TypeToken subclass keeps the generic type List<String> at runtime,
        // so Gson knows the element type.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        accounts = gson.fromJson(json, type);
        return accounts;
    }

    /**
     * 存储资料下载已下载的资料
     */
    public static boolean putDownloadOkFile(String id) {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PropertyDownloadFileId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the given text as is, in a file that has the same name as the key.
        editor.putString(PropertyDownloadFileId, id);
        return editor.commit();
    }

    /**
     * 获取资料下载已下载的资料
     */
    public static List<String> getDownloadOkFile() {
        List<String> fileIds = new ArrayList<>();
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(PropertyDownloadFileId, Context.MODE_PRIVATE);
        // Returns an empty list when unset; otherwise the stored text is parsed as a JSON array of
        // strings, just as in getToCashAlipayAccount.
        String json = preferences.getString(PropertyDownloadFileId, null);
        if (json == null) {
            return fileIds;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        fileIds = gson.fromJson(json, type);
        return fileIds;
    }

    /**
     * 用户第一次登录
     */
    public static boolean putUserFirstLogin(Context context, boolean isLogin) {
        // The file name comes from FIRST_LOGIN, which is declared below these methods; a static
        // constant can be referenced in a method body before its declaration. getUserFirstLogin
        // returns false until a value is stored.
        SharedPreferences preferences = context.getSharedPreferences(FIRST_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_login", isLogin);
        return editor.commit();
    }

    /**
     * 获取用户第一次登录
     */
    public static boolean getUserFirstLogin() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(FIRST_LOGIN, Context.MODE_PRIVATE);
        return preferences.getBoolean("first_login", false);
    }

    public static final String FIRST_LOGIN = "FIRST_LOGIN";

    /**
     * 存储来源
     */
    public static void putFromModuleName(Context context, String name) {
        // The module name lives in the FROM_MODULE_NAME file, which is declared below;
        // getModuleName returns an empty string when nothing has been stored.
        SharedPreferences preferences = context.getSharedPreferences(FROM_MODULE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("moduleName", name);
        editor.commit();
    }

    /**
     * 获取来源
     */
    public static String getModuleName() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(FROM_MODULE_NAME, Context.MODE_PRIVATE);
        return preferences.getString("moduleName", "");
    }

    public static final String FROM_MODULE_NAME = "FROM_MODULE_NAME";

    /**
     * 告诉app是否阅读过隐私政策
     */
    public static boolean putReadPrivacy(Context context) {
        // This writes only true into the Has_Read_Privacy file; getReadPrivacy returns false until
        // it has run.
        SharedPreferences preferences = context.getSharedPreferences(Has_Read_Privacy, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hasReadPrivacy", true);
        return editor.commit();
    }

    /**
     * 获取是否阅读过隐私政策
     */
    public static boolean getReadPrivacy() {
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(Has_Read_Privacy, Context.MODE_PRIVATE);
        return preferences.getBoolean("hasReadPrivacy", false);
    }

    public static boolean putString(Context context, String key, String string) {
        // Uses key as both the file name and the entry key, so each key gets its own file,
        // separate from the default preferences used by getPrefString. getString must be given the
        // same key and returns defaultValue when the entry is unset.
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, string);
        return editor.commit();
    }

    public static String getString(String key,String defaultValue){
        SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getString(key,defaultValue);
    }
}
