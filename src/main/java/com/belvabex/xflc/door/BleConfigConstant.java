/*
 * Supplies the fixed placeholder entry for the Bluetooth door list.
 */
package com.belvabex.xflc.door;

import com.belvabex.common.entity.BleDoorInfo;

/**
 * Fixed entries of the Bluetooth door screen.
 */
public class BleConfigConstant {

    /**
     * The placeholder shown when no door is found nearby; the screen recognises it by its name.
     */
    public static BleDoorInfo getNoDeviceItem() {
        // A fresh object on every call, so a caller may change it without affecting others.
        BleDoorInfo info = new BleDoorInfo();
        info.doorName = "未检测到相关设备";
        return info;
    }
}
