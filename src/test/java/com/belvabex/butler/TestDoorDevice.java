/*
 * Replaces FastBle's BLE client with a simulated door controller for one test. install writes this
 * object into BleManager's static "instance" field by reflection, and uninstall writes null there.
 * Every callback is posted to the main looper, so a test must idle that looper before it sees any
 * result. notify stores the notify callback, and write then uses it to send openResult, so write
 * relies on notify having run first. The challenge goes out as soon as notifications succeed, and
 * the reply follows each write.
 */
package com.belvabex.butler;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A door controller in reach, put in place of FastBle's client for one test: its scan finds the controller
 * (advertising the equipment number), it connects, sends a challenge once notifications are on, keeps what the
 * app writes and answers the written command with an open result. Like FastBle, it calls back on the main thread.
 */
final class TestDoorDevice extends BleManager {

    /**
     * The one device every scan finds. It is built empty, and its name, rssi and scan record are
     * set by reflection in the constructor.
     */
    final BleDevice device;
    final String challenge;
    final String openResult;
    /**
     * Each write is kept as "service/characteristic:text", in order, so a test can check what the
     * app sent.
     */
    final List<String> writes = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set by notify and used by write to push the open result; it is null until notify runs.
     */
    private BleNotifyCallback notifyCallback;

    private TestDoorDevice(byte[] scanRecord, String challenge, String openResult) throws Exception {
        this.challenge = challenge;
        this.openResult = openResult;
        // BleDevice's fields are written through set, so they must be declared in BleDevice
        // itself.
        device = new BleDevice();
        set(device, "name", "door");
        set(device, "rssi", -60);
        set(device, "scanRecord", scanRecord);
    }

    /** Puts a controller advertising these bytes in place of the BLE client. */
    static TestDoorDevice install(byte[] scanRecord, String challenge, String openResult) throws Exception {
        // The constructor builds the device before the object is installed, so nothing ever sees a
        // half-built controller.
        TestDoorDevice door = new TestDoorDevice(scanRecord, challenge, openResult);
        set(null, "instance", door);
        return door;
    }

    /** Puts FastBle's own client back. */
    static void uninstall() throws Exception {
        set(null, "instance", null);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // A null target means a static field of BleManager. Otherwise the field must be declared
        // on the target's own class, because getDeclaredField does not search superclasses.
        Field field = (target == null ? BleManager.class : target.getClass()).getDeclaredField(name);
        // setAccessible lets the private fields be read and written.
        field.setAccessible(true);
        field.set(target, value);
    }

    @Override
    public boolean isBlueEnable() {
        // Bluetooth always reports as on, so the app goes on to scan.
        return true;
    }

    @Override
    public BleScanState getScanSate() {
        // The scan state is always idle, so the app never finds a scan already running.
        return BleScanState.STATE_IDLE;
    }

    @Override
    public void scan(final BleScanCallback callback) {
        // The callbacks are posted rather than called at once, so they run on the main thread and
        // only after scan has returned, as FastBle's do.
        main.post(() -> {
            callback.onScanStarted(true);
            callback.onScanning(device);
            callback.onScanFinished(Collections.singletonList(device));
        });
    }

    @Override
    public void cancelScan() {
    }

    @Override
    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        main.post(() -> {
            callback.onStartConnect();
            // A null BluetoothGatt is passed, so the callback gets no GATT handle.
            callback.onConnectSuccess(bleDevice, (BluetoothGatt) null, 0);
        });
    }

    @Override
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        notifyCallback = callback;
        main.post(() -> {
            callback.onNotifySuccess();
            // The challenge follows notify success at once, as if the controller had sent it.
            callback.onCharacteristicChanged(challenge.getBytes());
        });
    }

    @Override
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        // The write is recorded before the post, so writes holds it as soon as write returns.
        writes.add(uuidService + "/" + uuidWrite + ":" + new String(data));
        main.post(() -> {
            callback.onWriteSuccess(1, 1, data);
            // The open result reaches the app through the callback stored by notify, as the
            // controller's answer to the command.
            notifyCallback.onCharacteristicChanged(openResult.getBytes());
        });
    }
}
