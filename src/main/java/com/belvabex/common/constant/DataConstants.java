/*
 * Keeps the signed-in user and the last known location as static in-memory copies, backed by
 * PreferenceUtils under the keys "user_info_ALL" and "location_info". It derives flags, address
 * strings and pass address lists from the user's current owner asset. When setUserinfoHistory gets
 * a user with an owner asset, it also writes a location built from that asset. Readers fall back
 * to the stored copy when the static field is null, and to a new empty object when nothing is
 * stored.
 */
package com.belvabex.common.constant;

import android.text.TextUtils;

import com.belvabex.common.entity.LocationInfo;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DataConstants {
    /**
     * Set only by setUserinfoHistory; while it is null, getCurrentUser reads preferences instead.
     */
    private static UserInfo currentUser;
    /**
     * Filled lazily by getLocationInfo from preferences, or directly by setLocationInfoHistory.
     */
    private static LocationInfo currentLocationInfo;

    /**
     * The argument is saved and cached even when null. The location is rewritten only when the
     * user has an owner asset, so a user without one leaves the previous location in place.
     */
    public static void setUserinfoHistory(UserInfo userInfoVo) {
        PreferenceUtils.save("user_info_ALL", userInfoVo);
        currentUser = userInfoVo;
        if (currentUser != null && currentUser.getOwnerAsset() != null) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.areaCode = currentUser.getOwnerAsset().getAreaCode();
            locationInfo.latitude = currentUser.getOwnerAsset().getLatitude();
            locationInfo.longitude = currentUser.getOwnerAsset().getLongitude();
            setLocationInfoHistory(locationInfo);
        }
    }

    /**
     * Precondition: the current user has an owner asset, since its display string is read without
     * a check.
     */
    public static String getDefalutPassAddressName(){
        return getCurrentUser().getOwnerAsset().toStringWithCommName();
    }

    public static UserInfo getCurrentUser() {
        // the stored user is read on every call and not cached here
        UserInfo userInfo = currentUser;
        // With no cached user, preferences are consulted, and a new empty UserInfo is returned
        // when nothing is stored, so this method never returns null.
        if (userInfo == null) {
            if (PreferenceUtils.get("user_info_ALL") == null) {
                return new UserInfo();
            }
            userInfo = (UserInfo) PreferenceUtils.get("user_info_ALL");
        }
        return userInfo;
    }

    /**
     * Yields null when the current user, including the empty fallback, has no owner asset.
     */
    public static OwnerAssetBean getCurrentAssetBean(){
        return DataConstants.getCurrentUser().getOwnerAsset();
    }

    public static boolean isHouseholderOfCurrentAsset(){
        OwnerAssetBean ownerAssetBean = getCurrentAssetBean();
        if(ownerAssetBean != null) {
            // The flag is a string and only exactly "1" counts; "1".equals also returns false for
            // a null flag.
            return "1".equals(ownerAssetBean.getIsHouseHolder());
        }else{
            return false;
        }
    }

    public static boolean isMemberAdminOfCurrentAsset(){
        OwnerAssetBean ownerAssetBean = getCurrentAssetBean();
        if(ownerAssetBean != null) {
            return "1".equals(ownerAssetBean.getIsHouseManage());
        }else{
            return false;
        }
    }

    /**
     * Unlike the two string flags above, the examination status is an int compared with 1.
     */
    public static boolean isVerifiedOfCurrentAsset(){
        OwnerAssetBean ownerAssetBean = getCurrentAssetBean();
        return ownerAssetBean != null && 1 == ownerAssetBean.getIsExamine();
    }

    /**
     * Joins community, block, building number, unit and room with "-", skipping empty or null
     * parts. For example, community "A", no block, building "3", no unit and room "502" give
     * "A-3-502".
     */
    public static String getCurrentRoomAddress(){
        OwnerAssetBean currentAsset = getCurrentAssetBean();
        if(currentAsset != null){
            StringBuilder buffer = new StringBuilder();
            String communityName = currentAsset.getCommunityName();
            if (!TextUtils.isEmpty(communityName)) {
                buffer.append(communityName);
            }
            String blockName = currentAsset.getBlockName();
            if (!TextUtils.isEmpty(blockName)) {
                // A separator is added only when something already precedes, so the result never
                // starts with "-" or holds "--".
                if (buffer.length() > 0) {
                    buffer.append("-");
                }
                buffer.append(blockName);
            }
            String buildingName = currentAsset.getBuildingNumber();
            if (!TextUtils.isEmpty(buildingName)) {
                if (buffer.length() > 0) {
                    buffer.append("-");
                }
                buffer.append(buildingName);
            }
            String unitName = currentAsset.getUnit();
            if (!TextUtils.isEmpty(unitName)) {
                if (buffer.length() > 0) {
                    buffer.append("-");
                }
                buffer.append(unitName);
            }
            String roomName = currentAsset.getRoom();
            if (!TextUtils.isEmpty(roomName)) {
                if (buffer.length() > 0) {
                    buffer.append("-");
                }
                buffer.append(roomName);
            }
            return buffer.toString();
        }

        return "";
    }

    public static String getCommunityName(){
        if (DataConstants.getCurrentUser().getOwnerAsset() != null) {
            return DataConstants.getCurrentUser().getOwnerAsset().getCommunityName();
        }
        return "";
    }

    public static String getCommunityId() {
        if (DataConstants.getCurrentUser().getOwnerAsset() != null) {
            return DataConstants.getCurrentUser().getOwnerAsset().getCommunityId();
        }
        return "";
    }
    /**
     * 通行地址
     */
    public static List<OwnerAssetBean> getPassAddressBean(){
        // Keeps only examined assets (isExamine == 1) in the current community, with an asset
        // matching the current one by toStringWithCommName moved to the front. Precondition: a
        // current asset exists, because it is dereferenced for each matching entry.
        List<OwnerAssetBean> passAddressBeans = new ArrayList<>();
        List<OwnerAssetBean> assetBeanList = getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(assetBeanList)) {
            for (int i = 0; i < assetBeanList.size(); i++) {
                OwnerAssetBean assetBean = assetBeanList.get(i);
                // getCommunityId is evaluated again for each element and returns "" without a
                // current asset; TextUtils.equals also treats two nulls as equal.
                if (assetBean.getIsExamine() == 1 && TextUtils.equals(assetBean.getCommunityId(), getCommunityId())) {
                    if (assetBean.toStringWithCommName().equals(getCurrentAssetBean().toStringWithCommName())) {
                        // Inserting at index 0 puts the current asset first; if several entries
                        // share its string, the last one seen ends up first.
                        passAddressBeans.add(0, assetBean);
                    } else {
                        passAddressBeans.add(assetBeanList.get(i));
                    }
                }
            }
        }
        return passAddressBeans;
    }

    /**
     * Uses the same filter and ordering as getPassAddressBean but returns display strings, so the
     * two lists match index by index.
     */
    public static List<String> getPassAddressName(){
        List<String> passAddressNames = new ArrayList<>();
        List<OwnerAssetBean> assetBeanList = getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(assetBeanList)) {
            for (int i = 0; i < assetBeanList.size(); i++) {
                OwnerAssetBean assetBean = assetBeanList.get(i);
                if (assetBean.getIsExamine() == 1 && TextUtils.equals(assetBean.getCommunityId(), getCommunityId())) {
                    if (assetBean.toStringWithCommName().equals(getCurrentAssetBean().toStringWithCommName())) {
                        passAddressNames.add(0, assetBean.toStringWithCommName());
                    } else {
                        passAddressNames.add(assetBean.toStringWithCommName());
                    }
                }
            }
        }
        return passAddressNames;
    }

    public static String getUserInvisPhone(){
        UserInfo userInfo = getCurrentUser();
        // Only an 11-character number is masked: "13812345678" keeps the first three and last four
        // characters and becomes "138****5678". Empty or other lengths give "".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobileNum()) && userInfo.getMobileNum().length() == 11) {
            return userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7, userInfo.getMobileNum().length());
        }
        return "";
    }

    /**
     * Precondition: a current asset exists, since there is no null fallback here.
     */
    public static int getUserAddressExamine(){
        return getCurrentAssetBean().getIsExamine();
    }

    public static void setLocationInfoHistory(LocationInfo locationInfo) {
        // Persists first and then caches, so later getLocationInfo calls return this object
        // without reading preferences.
        PreferenceUtils.save("location_info", locationInfo);
        currentLocationInfo = locationInfo;
    }

    public static LocationInfo getLocationInfo() {
        // When nothing is stored, an empty LocationInfo is cached, so later calls skip preferences
        // until setLocationInfoHistory runs.
        if (currentLocationInfo == null) {
            currentLocationInfo = (LocationInfo) PreferenceUtils.get("location_info");
            if(currentLocationInfo == null){
                currentLocationInfo = new LocationInfo();
            }
        }
        return currentLocationInfo;
    }
}
