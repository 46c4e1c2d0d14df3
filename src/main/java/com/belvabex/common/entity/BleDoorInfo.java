/*
 * Keeps one door's id, name, type, equipment number and key, plus the device matched to it in a
 * scan. Because scanResult is transient, Java serialization drops it, and after deserialization it
 * is null until a new scan sets it.
 */
package com.belvabex.common.entity;

import com.clj.fastble.data.BleDevice;

import java.io.Serializable;

/**
 * A Bluetooth door the user may open (kept as JSON per community), and the device found for it
 * in the last scan, which is not stored.
 */
public class BleDoorInfo implements Serializable {
    public String doorId;
    public String doorName;
    public String doorType;
    public String equipmentNumber;
    public String privateKey;
    public transient BleDevice scanResult;

    public String getDoorId() {
        return doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public BleDevice getScanResult() {
        return scanResult;
    }
}
