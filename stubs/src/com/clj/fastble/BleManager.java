// Stand-in for FastBle (com.clj.fastble:FastBleLib, not served): the BLE client. Whether Bluetooth is
// on is read from the system adapter; a scan finds no device (it ends after the rule's time-out with
// an empty list), and connect, notify and write fail through their callbacks.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {

    private static BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private Runnable scanEnd;
    private Application context;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.context = application;
    }

    public BleManager enableLog(boolean enable) {
        // Ignored here; FastBle turns its own log output on or off with this.
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // Both ignored: FastBle retries a failed connect count times, interval milliseconds apart,
        // but this stub fails every connect at once.
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        // Ignored; in FastBle this is the time in milliseconds after which a notify, write or read
        // is failed.
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        scanEnd = new Runnable() {
            @Override
            public void run() {
                scanEnd = null;
                scanState = BleScanState.STATE_IDLE;
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        };
        handler.postDelayed(scanEnd, scanRuleConfig.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd.run();
        }
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        callback.onConnectFail(bleDevice, new BleException("device not found"));
    }

    public boolean isConnected(BleDevice bleDevice) {
        return false;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException("device not connected"));
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException("device not connected"));
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd = null;
        }
        scanState = BleScanState.STATE_IDLE;
    }
}
