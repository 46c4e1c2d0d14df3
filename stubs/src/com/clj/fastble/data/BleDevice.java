// Stand-in for FastBle (com.clj.fastble:FastBleLib, not served): a device found by a scan. This
// stand-in finds none, so no instance is ever made by it.
package com.clj.fastble.data;

public class BleDevice {

    private String name;
    private int rssi;
    private byte[] scanRecord;

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
