/*
 * Lifecycle-scoped state shared by BleDoorManager and its host screen: the current door, the doors
 * matched by scanning, whether the user hand-picked the door, and a location-permission flag. Each
 * LiveData is created lazily on first get or set, so getters never return null. Setters use
 * setValue, so they must be called on the main thread.
 */
package com.belvabex.xflc.door;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.clj.fastble.utils.HexUtil;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的蓝牙门禁  defaultBleDoor：当前门禁
 */
public class BleDoorModel extends ViewModel {
    private MutableLiveData<Boolean> isHandCheck;//false：默认门禁（连接扫描到的信号最强的门禁）true: 用户自己选择门禁(延用之前的门禁)
    private MutableLiveData<BleDoorInfo> defaultBleDoor;//当前门禁
    private MutableLiveData<List<BleDoorInfo>> matchDoorList;//扫描到的门禁
    private MutableLiveData<Boolean> haveLocationPermission;//是否有定位权限

    public LiveData<BleDoorInfo> getDefaultBleDoor() {
        if (defaultBleDoor == null) {
            defaultBleDoor = new MutableLiveData<>();
        }
        return defaultBleDoor;
    }

    public void setDefaultBleDoor(BleDoorInfo currentBleDoor) {
        if (defaultBleDoor == null) {
            defaultBleDoor = new MutableLiveData<>();
        }
        defaultBleDoor.setValue(currentBleDoor);
    }

    public LiveData<List<BleDoorInfo>> getMatchDoorList() {
        if (matchDoorList == null) {
            matchDoorList = new MutableLiveData<>();
        }
        return matchDoorList;
    }

    public MutableLiveData<Boolean> getHaveLocationPermission() {
        if (haveLocationPermission == null) {
            haveLocationPermission = new MutableLiveData<>();
        }
        return haveLocationPermission;
    }

    /**
     * 更新匹配的门禁   有替换 没有新增
     * 同一个门禁 以获取的最新的为准
     */

    public void setMatchDoorList(BleDoorInfo doorInfo) {
        // Replaces the listed door whose scan-record hex equals the new door's, ignoring case, or
        // appends the new door, then republishes the list. The list is changed in place, so
        // observers receive the same instance. Doors without a scan result never replace each
        // other. The break stops at the first duplicate, which also keeps the for-each loop from
        // continuing after remove.
        List<BleDoorInfo> matchDoorList = getMatchDoorList().getValue();
        if (matchDoorList == null) {
            matchDoorList = new ArrayList<>();
        }
        for (BleDoorInfo doorInfo2 : matchDoorList) {
            if (doorInfo2.getScanResult() != null && doorInfo.getScanResult() != null) {
                if (StringUtils.newString(HexUtil.encodeHexStr(doorInfo2.getScanResult().getScanRecord())).equalsIgnoreCase(
                        StringUtils.newString(HexUtil.encodeHexStr(doorInfo.getScanResult().getScanRecord())))) {
                    matchDoorList.remove(doorInfo2);
                    break;
                }
            }
        }
        matchDoorList.add(doorInfo);
        if (this.matchDoorList == null) {
            this.matchDoorList = new MutableLiveData<>();
        }
        this.matchDoorList.setValue(matchDoorList);
    }

    /**
     * Publishes the given list as it is, replacing any list built by the single-door overload.
     */
    public void setMatchDoorList(List<BleDoorInfo> matchDoorList) {
        if (this.matchDoorList == null) {
            this.matchDoorList = new MutableLiveData<>();
        }
        this.matchDoorList.setValue(matchDoorList);
    }

    public LiveData<Boolean> getIsHandCheck() {
        if (isHandCheck == null) {
            isHandCheck = new MutableLiveData<>();
        }
        return isHandCheck;
    }

    public void setIsHandCheck(boolean isHandCheck) {
        if (this.isHandCheck == null) {
            this.isHandCheck = new MutableLiveData<>();
        }
        this.isHandCheck.setValue(isHandCheck);
    }
}
