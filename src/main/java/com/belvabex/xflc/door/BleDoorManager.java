/*
 * Runs one Bluetooth door-open cycle in three steps. startScan matches advertised scan records
 * against the server's door list and publishes the matches and the strongest-signal door into the
 * shared BleDoorModel. connectService() takes the model's current door and connects to it.
 * notifyBleInfo then subscribes to a characteristic, answers the device's challenge with an
 * AES-derived auth code through writeBlueInfo, and reports the open result to the RefreshListener.
 * The fields isInConnect, connect_count and openResult carry state across these callbacks.
 * sendBleResult clears isInConnect and logs the result to the server, and destroyBleManager tears
 * down the BLE singleton and the scan timer.
 */
package com.belvabex.xflc.door;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.braberel.dsm.util.LogUtil;
import com.braberel.utils.ListUtils;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.xflc.door.api.DoorService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 蓝牙开门 （抽象3步 1.启动scan  2. connect蓝牙 3. notify,write openResult）
 */
public class BleDoorManager {
    /**
     * Passed to the scan rule in initScanRule, so each scan stops and onScanFinished fires after
     * 4000 ms.
     */
    private static final int ScanTimeOut = 4000;//扫描超时时间
    /**
     * Used as the BleManager operation timeout and also as the period of the repeating scan in
     * startScan(list, true).
     */
    private static final int OperateTime = 4000;//操作超时时间
    /**
     * A scan result whose RSSI is below this is never matched to a door, in either scan callback.
     */
    private static final float MIN_THRESHOLD = -100;
    /**
     * onDisConnected compares connect_count against this: after 3 connection starts, a passive
     * disconnect ends the cycle instead of reconnecting.
     */
    private static final int MAX_CONNECT_COUNT = 3;
    /**
     * Incremented on every onStartConnect, including reconnects. Only the no-argument
     * connectService resets it to 0, so it counts attempts within one user-started open.
     */
    private int connect_count = 0;
    /**
     * Set true when a connection starts and false by sendBleResult or when no door is available.
     * While it is true, startScan returns early, so timer ticks do not scan during a connection.
     */
    private boolean isInConnect;
    /**
     * Reset to "1" at each connection start, so a cycle that ends before the device answers is
     * reported as a failure. It is overwritten when the device notifies "0" or "1".
     */
    private String openResult;//1：开门失败，0：开门成功
    /**
     * Rebuilt when each scan starts; used only to skip repeated onScanning reports of the same
     * device, through BleDevice equality.
     */
    private List<BleDevice> scanList;
    /**
     * Highest RSSI seen in the current pass. It is reset to -10000 at scan start and again at scan
     * finish, so any real reading beats it.
     */
    private float maxRssi = -10000;//最强Rssi 连接他
    /**
     * ViewModel shared with the host screen; this manager reads and writes its current door, match
     * list and hand-pick flag.
     */
    private BleDoorModel bleDoorModel;
    /**
     * Subscription of the repeating scan timer, disposed only in destroyBleManager.
     */
    private Disposable mDisposable;
    private RefreshListener refreshListener;//刷新各种各样的接口

    /**
     * Throws IllegalStateException before any BLE setup unless the activity is both a
     * RefreshListener (stored as the listener) and a FragmentActivity (used to scope the
     * BleDoorModel).
     */
    public BleDoorManager(Activity activity) {
        if (!(activity instanceof RefreshListener) || !(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("activity need implements RefreshListener&FragmentActivity");
        }
        init(activity.getApplication());
        this.refreshListener = (RefreshListener) activity;
        bleDoorModel = ViewModelProviders.of((FragmentActivity) activity).get(BleDoorModel.class);
    }

    /**
     * The model is scoped to the fragment rather than to its activity. getActivity() must be
     * non-null here, so the fragment has to be attached.
     */
    public BleDoorManager(Fragment fragment) {
        if (!(fragment instanceof RefreshListener)) {
            throw new IllegalStateException("activity need implements RefreshListener&Fragment");
        }
        init(fragment.getActivity().getApplication());
        this.refreshListener = (RefreshListener) fragment;
        bleDoorModel = ViewModelProviders.of(fragment).get(BleDoorModel.class);
    }

    /**
     * Initialises the BleManager singleton with the application context, enables logging, sets 3
     * reconnect retries 500 ms apart and the operation timeout, and installs the scan rule. Both
     * constructors run it, so it repeats for every manager created.
     */
    public static void init(Application application) {
        BleManager.getInstance().init(application);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 500)
                .setOperateTimeout(OperateTime);
        initScanRule(new String[]{"72a2f746-0132-0819-7ba0-f4c73b96597c"});
    }

    //step1 scan 门禁设备
    public void startScan(List<BleDoorInfo> backgroundDoorInfoList) {
        // Returns without scanning for a null or empty door list, while a connection is in
        // progress, or while a scan is already running. The last check lets the timer fire every
        // 4000 ms without stacking scans.
        if (backgroundDoorInfoList == null || backgroundDoorInfoList.size() == 0) {
            return;
        }
        if (isInConnect) {
            return;
        }
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return;
        }
        // A door matches a device when its equipmentNumber is longer than 5 characters and appears
        // in the hex string of the device's raw scan record. It counts only if the RSSI is at
        // least MIN_THRESHOLD.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.d("ble", "start".concat(success + ""));
                scanList = new ArrayList<>();
                maxRssi = -10000;
            }

            @Override
            public void onScanning(BleDevice result) {
                Log.d("ble", "bleDevice-->" + result.getName());
                // onScanning can report the same device more than once; the indexOf check matches
                // each device only once per scan.
                if (scanList.indexOf(result) == -1) {
                    scanList.add(result);
                    for (BleDoorInfo doorInfo : backgroundDoorInfoList) {
                        if (!TextUtils.isEmpty(doorInfo.equipmentNumber)
                                && StringUtils.newString(HexUtil.encodeHexStr(result.getScanRecord())).contains(doorInfo.equipmentNumber)
                                && (doorInfo.equipmentNumber).length() > 5) {
                            // Keeps the device on the door so that connectService can later
                            // connect to it through getScanResult.
                            doorInfo.scanResult = result;
                            if (result.getRssi() >= MIN_THRESHOLD) {
                                //如果手动选了门禁, 扫描到之后设置到当前门禁 ,当前门禁更改为本次的门禁信息
                                bleDoorModel.setMatchDoorList(doorInfo);
                                // Live choice: a matching door becomes the default as soon as its
                                // RSSI beats every earlier match in this scan. For example, -70
                                // after -80 replaces the default, but -90 after -70 does not.
                                // maxRssi rises even when the door is hand-picked.
                                if (maxRssi < result.getRssi()) {
                                    maxRssi = result.getRssi();
                                    Boolean isHandCheck = bleDoorModel.getIsHandCheck().getValue();
                                    if (isHandCheck != null && isHandCheck) {//手动选的门禁不扫描替换
                                        // continue skips only setDefaultBleDoor for this door; the
                                        // match has already been recorded above.
                                        continue;
                                    }
                                    bleDoorModel.setDefaultBleDoor(doorInfo);
                                }
                            }
                        }
                    }
                }
            }


            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Final pass: repeats the matching over the whole scan result and replaces the
                // model's match list, so doors not seen in this scan drop out. maxRssi is reset to
                // pick the strongest door from scratch.
                List<BleDoorInfo> matchBleList = new ArrayList<>();
                BleDoorInfo maxRssiDoor = null;
                maxRssi = -10000;
                for (BleDevice result : scanResultList) {
                    for (BleDoorInfo doorInfo : backgroundDoorInfoList) {
                        if (!TextUtils.isEmpty(doorInfo.equipmentNumber)
                                && StringUtils.newString(HexUtil.encodeHexStr(result.getScanRecord())).contains(doorInfo.equipmentNumber)
                                && (doorInfo.equipmentNumber).length() > 5) {
                            doorInfo.scanResult = result;
                            // A device whose record contains several equipment numbers adds each
                            // of those doors. Equally strong doors keep the earlier one, because
                            // the comparison below is strict.
                            if (result.getRssi() >= MIN_THRESHOLD) {
                                matchBleList.add(doorInfo);
                                //找到最大信号强度的信号
                                if (maxRssi < result.getRssi()) {
                                    maxRssi = result.getRssi();
                                    maxRssiDoor = doorInfo;
                                }
                                LogUtil.i("ble->doorName:" + doorInfo.doorName);
                            }
                        }
                    }
                }
                // The strongest match then becomes the default, unless the user hand-picked a door
                // that was seen again in this scan. With no matches, isHandCheckInScanBle has
                // already set the no-device item as default, and maxRssiDoor stays null.
                bleDoorModel.setMatchDoorList(matchBleList);
                //如果是手动选择的门禁 但是本次没扫描到 就改选默认为 当前最强信号的门禁
                if (!isHandCheckInScanBle(matchBleList)) {
                    if (maxRssiDoor != null) {
                        bleDoorModel.setDefaultBleDoor(maxRssiDoor);
                    }
                }
            }

        });

    }

    /**
     * Returns true only when the hand-pick flag is set and the current default door's id equals,
     * ignoring case, the id of some matched door. An empty match list also clears the flag and
     * sets BleConfigConstant's no-device item as the default.
     */
    private boolean isHandCheckInScanBle(List<BleDoorInfo> matchBleList) {
        if (ListUtils.isNull(matchBleList)) {
            bleDoorModel.setIsHandCheck(false);
            bleDoorModel.setDefaultBleDoor(BleConfigConstant.getNoDeviceItem());
            return false;
        }
        Boolean isHandCheck = bleDoorModel.getIsHandCheck().getValue();
        if (isHandCheck == null || !isHandCheck) {
            return false;
        }
        BleDoorInfo handDoor = bleDoorModel.getDefaultBleDoor().getValue();
        if (handDoor == null) {
            return false;
        }
        for (BleDoorInfo scanBle : matchBleList) {
            if (String.valueOf(handDoor.getDoorId()).equalsIgnoreCase(scanBle.getDoorId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With isTimer, scans at once and then every OperateTime ms until destroyBleManager disposes
     * the subscription. Each tick still passes the early-return guards of startScan(list).
     */
    public void startScan(List<BleDoorInfo> backgroundDoorInfoList, boolean isTimer) {
        if (isTimer) {
            this.mDisposable = Observable.interval(0, OperateTime, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            startScan(backgroundDoorInfoList);
                        }
                    });
        } else {
            startScan(backgroundDoorInfoList);
        }
    }


    //step2 connect 门禁设备
    @SuppressWarnings("all")
    public void connectService(final BleDevice bleDevice, final BleDoorInfo bleDoorInfo) {
        // Turns Bluetooth on if it is off and returns if this device is already connected.
        // Otherwise it drops every connection, closes any leftover GATT for the device, stops
        // scanning, and connects 500 ms later.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        }
        if (BleManager.getInstance().isConnected(bleDevice)) {
            return;
        }
        //清楚连接
        BleManager.getInstance().disconnectAllDevice();
        if (BleManager.getInstance().getBluetoothGatt(bleDevice) != null) {
            BleManager.getInstance().getBluetoothGatt(bleDevice).close();
        }
        BleManager.getInstance().cancelScan();
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        LogUtil.i("开始连接");
                        refreshListener.startConnect();
                        // Preset to failure so that any disconnect before the device reports a
                        // result counts as failed.
                        openResult = "1";
                        isInConnect = true;
                        // Counts every connection start, including reconnects from onDisConnected,
                        // so MAX_CONNECT_COUNT limits the whole cycle.
                        connect_count++;
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        // A connection failure ends the cycle at once with "1"; this method does
                        // not retry it, unlike a passive disconnect.
                        refreshListener.completeOneCycleProcess("1", exception.getDescription());
                    }


                    @Override
                    public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int i) {
                        LogUtil.i("发现服务");
                        // Notification setup is posted to the main looper 100 ms after the
                        // connection succeeds.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyBleInfo(bleDevice, bleDoorInfo);
                            }
                        }, 100);


                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        // Only disconnects not requested by this app are handled. With
                        // connect_count at 1 or 2 it reconnects; at 3 it ends the cycle with the
                        // stored openResult. Active disconnects, such as disconnectAllDevice
                        // during a reconnect or in destroyBleManager, do nothing here.
                        if (!isActiveDisConnected) {
                            if (connect_count < MAX_CONNECT_COUNT) {
                                connectService(bleDevice, bleDoorInfo);
                            } else {
                                refreshListener.completeOneCycleProcess(openResult, "连接中断");
                            }
                        }
                    }

                });
            }
        });


    }


    public void connectService() {
        // Entry point for one open. It ignores rapid repeat taps. When the model has no current
        // door, or that door was not seen in a scan, it calls startConnect and then
        // completeOneCycleProcess("1", ...), so the UI still runs a full failed cycle.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        BleDoorInfo currentDoor = bleDoorModel.getDefaultBleDoor().getValue();
        if (currentDoor == null || currentDoor.getScanResult() == null) {
            isInConnect = false;
            refreshListener.startConnect();
            refreshListener.completeOneCycleProcess("1", "没有门禁设备");
            return;
        }
        // Resets the attempt counter so each user-started open gets MAX_CONNECT_COUNT connection
        // starts.
        connect_count = 0;
        connectService(currentDoor.getScanResult(), currentDoor);
    }


    /**
     * Subscribes to the door's notify characteristic and handles the exchange. A notification of
     * exactly "0" or "1" is the open result; any other notification longer than one character is a
     * challenge that is answered with an auth write.
     */
    private void notifyBleInfo(final BleDevice bleDevice, final BleDoorInfo bleDoorInfo) {
        Log.d("ble", "notify");
        BleManager.getInstance().notify(
                bleDevice,
                "72a2f746-0132-0819-7ba0-f4c73b96597c",
                "96b54186-f57c-ada0-8c00-91ae0ef46a06",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        refreshListener.completeOneCycleProcess("1", exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            // Decodes the bytes with the platform default charset.
                            final String receiveNotify = new String(data);
                            //判断开门返回的结果
                            if ("0".equalsIgnoreCase(receiveNotify) || "1".equalsIgnoreCase(receiveNotify)) {
                                // Stored so that a later disconnect reports the device's own
                                // result, then delivered on the main thread.
                                openResult = receiveNotify;
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //开门结果
                                        refreshListener.completeOneCycleProcess(receiveNotify, "");
                                    }
                                });
                            } else {
                                //设备发现成功
                                if (receiveNotify.length() > 1) {
                                    // The challenge text plus the equipment number is encrypted
                                    // with privateKey. The fixed header, the key and the Base64
                                    // ciphertext are joined and cut to their first 76 characters,
                                    // then written as bytes. substring throws if the join is
                                    // shorter than 76 characters, which falls into the catch
                                    // below.
                                    String noticeEncrypt = receiveNotify + bleDoorInfo.equipmentNumber;
                                    String authCode = "FE01007600010001" + bleDoorInfo.privateKey + encrypt(noticeEncrypt, bleDoorInfo.privateKey);
                                    authCode = authCode.substring(0, 76);
                                    writeBlueInfo(bleDevice, authCode.getBytes());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception ends the cycle with the last stored openResult and the
                            // exception's message.
                            refreshListener.completeOneCycleProcess(openResult, e.getMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Returns an empty string unless the key is exactly 16 characters; the key's UTF-8 bytes form
     * the AES key. Because the mode is ECB with NoPadding, the content's UTF-8 length must be a
     * multiple of 16 bytes. For example, 32 bytes encrypt, while 30 bytes throw and return an
     * empty string. The output is Base64 with Android's DEFAULT flags.
     */
    private String encrypt(String content, String key) {
        if (key == null) {
            return "";
        }
        if (key.length() != 16) {

            return "";
        }
        try {
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] cipherText = cipher.doFinal(content.getBytes("utf-8"));
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Writes to the door's write characteristic. Success and failure are both ignored, so the
     * cycle ends only through a later notification, a disconnect or an exception.
     */
    private void writeBlueInfo(BleDevice bleDevice, byte[] bytes) {
        BleManager.getInstance().write(
                bleDevice,
                "72a2f746-0132-0819-7ba0-f4c73b96597c",
                "e05cd458-47c7-723e-c799-514fa46e27e9",
                bytes,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                    }
                });
    }


    /**
     * An entry that does not split into five dash-separated groups becomes null. The rule
     * installed in BleManager sets only the scan timeout.
     */
    private static void initScanRule(String[] arr) {
        UUID[] serviceUuids = null;
        if (arr != null && arr.length > 0) {
            serviceUuids = new UUID[arr.length];
            for (int i = 0; i < arr.length; i++) {
                String[] uuidArr = arr[i].split("-");
                if (uuidArr.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(arr[i]);
                }
            }
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(ScanTimeOut)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Clears isInConnect first, so scanning resumes even when nothing is logged. If the current
     * door has an id and a type, it posts a log in which openResult "0" maps to status "1" with
     * success text, and any other value maps to status "2".
     */
    public void sendBleResult(Activity activity, String openResult) {
        final BleDoorInfo bleDoorInfo = bleDoorModel.getDefaultBleDoor().getValue();
        isInConnect = false;
        if (bleDoorInfo == null || TextUtils.isEmpty(bleDoorInfo.doorId) || TextUtils.isEmpty(bleDoorInfo.doorType)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("armid", bleDoorInfo.doorId);
        param.put("describe", "0".equals(openResult) ? "开门成功" : "开门失败");
        param.put("doorType", bleDoorInfo.doorType);
        param.put("status", "0".equals(openResult) ? "1" : "2");//1：开门成功，2：开门失败
        // The SimpleRetrofitCallback receives the response, so nothing is reported back to the
        // caller.
        AdvancedRetrofitHelper.enqueue(activity, RetrofitManager.createService(DoorService.class).saveLog(param), new SimpleRetrofitCallback());
    }

    /**
     * Disconnects every device, destroys the BleManager singleton and stops the scan timer.
     * Because each constructor calls init again, a new manager can reinitialise BLE afterwards.
     */
    public void destroyBleManager() {
        //退出清楚设备
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
