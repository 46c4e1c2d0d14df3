// Stand-in for FastBle (com.clj.fastble:FastBleLib, not served): why a Bluetooth operation failed.
package com.clj.fastble.exception;

public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
