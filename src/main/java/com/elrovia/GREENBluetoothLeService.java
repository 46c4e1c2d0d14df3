/*
 * Runs a background Android service that turns door-open requests, arriving as an in-app broadcast
 * or as a phone shake, into a BLE connect-and-write sequence. Work enters on the main thread
 * through two receivers and requestHandler messages. prepareScanLe then either reuses the last
 * device or scans with mLeScanCallback. connectAddressSendData runs the connect, service
 * discovery, optional notification setup and chunked writes on a worker thread. Each GATT step
 * starts an asynchronous call inside a WaitEvent and waits on waitSignal until mGattCallback
 * signals it, and an OperateStatus flag records whether the call could start at all. A whole-task
 * timer and a scan timer both end in handleBLEError, and static fields such as isShaking,
 * isTimeOut and mConnectionState are shared across these threads.
 */
package com.elrovia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.elrovia.greencity.GREENCITYBLEProtocolFactory;
import com.elrovia.util.ByteUtil;
import com.elrovia.util.Util;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Nothing can bind to it, because onBind returns null. It is started, then driven only by
 * broadcasts and shake gestures.
 */
public class GREENBluetoothLeService extends Service {

	/**
	 * Sets up the service's inputs: the command receiver, shake detection, a second receiver for
	 * the service's own result actions, and a one-time restart of the Bluetooth adapter.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		MyLog.d(tag, "后台蓝牙服务器已启动");

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_BLUETOOTHLESERVICE_REQUEST);
		filter.addAction(ACTION_BLUTOOTHLESERVICE_CANCEL_TIMEOUT);
		filter.addAction(ACTION_BLUETOOTHLESERVICE_SEND_CMD_DISCONNECT);
		filter.addAction(ACTION_BLUETOOTHLESERVICE_DISCONNECT_AFTER_OPEN_SUCCESS);
		filter.addAction(ACTION_BLUETOOTHLESERVICE_RESTART_BLUETOOTH_ADAPTER);
		registerAppReceiver(bluetoothLeBroadcastReceiver, filter);

		// The shake listener only posts a message, so every shake is handled on requestHandler's
		// thread, in order with the other messages.
		shakeLisener = new ShakeListener(GREENBluetoothLeService.this);
		shakeLisener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				requestHandler.obtainMessage(MSG_BLUETOOTHLESERVICE_START_SHAKING).sendToTarget();
			}
		});
		shakeLisener.start();

		// These are the same three actions this service sends from handleBLEError and after a
		// successful write, so bleBroadcastReceiver hears this service's own outcomes.
		IntentFilter bleBroadcastReceiverFilter = new IntentFilter();
		bleBroadcastReceiverFilter.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_BLE_ERROR");
		bleBroadcastReceiverFilter.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_SHAKING_BLE_ERROR");
		bleBroadcastReceiverFilter.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS");
		registerAppReceiver(bleBroadcastReceiver, bleBroadcastReceiverFilter);

		// Power-cycles the adapter once at startup: off, then a 2000 ms pause, then on. Posting
		// the call defers it until onCreate has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				try {
					restartBleDevice();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Created in onCreate and stopped in onDestroy, so onDestroy relies on onCreate having run.
	 */
	private ShakeListener shakeLisener;

	@Override
	public void onDestroy() {
		shakeLisener.stop();
		super.onDestroy();
	}

	/**
	 * On Android 13 and later the receiver is registered as not exported. Older versions instead
	 * require senders to hold a permission named after the package, so broadcasts from senders
	 * without that permission are not delivered.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * Starts one task on requestHandler's thread. It sets taskIsRunning, clears isTimeOut and arms
	 * the whole-task timer, then either connects straight to the cached mBluetoothDevice or scans
	 * for the target. Callers must set request and isShaking first. For shakes it also installs
	 * the write-result hook below.
	 */
	private void prepareScanLe() {

		// Adjusts the notification delay for a few phone models before any step uses it.
		checkMobile();

		// 进入任务，即将扫描设备
		taskIsRunning = true;

		// Cleared here so that a timeout left over from an earlier task does not stop this task's
		// worker thread at its first isTimeOut check.
		isTimeOut = false;

		// 启动整体超时
		timeoutWholeTaskHandler.postDelayed(timeoutWholeTaskRunnable, timeoutWholeTask);

		MyLog.d(tag, "prepareScanLe, request=" + request);
		MyLog.d(tag, isShaking ? "摇一摇" : "非摇一摇");

		MyLog.d(tag, "mBluetoothDevice=" + mBluetoothDevice);
		if (mBluetoothDevice != null) {
			MyLog.d(tag, "mBluetoothDevice.getAddress()=" + mBluetoothDevice.getAddress());
		}

		// 如果已有设备，并且：要连接的设备MAC地址为空
		//
		// 或者：要连接同一设备以省去扫描时间
		if (mBluetoothDevice != null
				&& !Util.isEmpty(mBluetoothDevice.getAddress())
				&& (Util.isEmpty(request.getTargetDeviceMacAddress()) || mBluetoothDevice
						.getAddress().equalsIgnoreCase(request.getTargetDeviceMacAddress()))) {

			// 如果是摇一摇的情况，只有在指定设备基本信息列表存在才尝试不扫描直接连接
			// 或者不是摇一摇的情况，就尝试不扫描直接连接
			if (isShaking == false
					|| !(hasShakePermissionDeviceList != null
					&& hasShakePermissionDeviceList.size() > 0 && !hasShakePermissionDeviceList
							.contains(mBluetoothDevice.getAddress()))) {
				// Reached when the cached device has an address and the request names either no
				// target or the same one. For a shake, the permission list must also be empty or
				// contain the cached address. Example: shaking with list [AA] and cached device BB
				// goes to the scan branch instead. The request is overwritten with the open-door
				// payload and the fixed write UUIDs, with notifications off. No scan timer is
				// armed, so only the whole-task timer limits this path.
				MyLog.d(tag, "复用设备直连...");
				request.setData("Open the door".getBytes());
				request.setReceiveDataFromBLEDevice(false);
				request.setService_uuid_write("0000fff5-0000-1000-8000-00805f9b34fb");
				request.setCharacteristics_uuid_write("0000fff9-0000-1000-8000-00805f9b34fb");
				request.setTargetDeviceMacAddress(mBluetoothDevice.getAddress());
				connectAddressSendData(false);
			} else {
				// A shake whose non-empty permission list lacks the cached address comes here. The
				// scan callback then accepts the first listed address it sees.
				MyLog.d(tag, "扫描设备然后连接...");
				// 扫描Le设备
				scanLeDevice();
				// 启动定时器
				timeoutScanDeviceHandler.postDelayed(timeoutScanDeviceRunnable, timeoutScanDeviceMillis);
			}

		} else {
			// No usable cached device, or a different target: scan, and arm the 10000 ms scan
			// timer. If the callback never matches, that timer ends the task with a not-found
			// error.
			MyLog.d(tag, "扫描设备然后连接...");
			// 扫描Le设备
			scanLeDevice();
			// 启动定时器
			timeoutScanDeviceHandler.postDelayed(timeoutScanDeviceRunnable, timeoutScanDeviceMillis);
		}

		// Only shake tasks get this hook. It turns the written-success or failure outcome into
		// ACTION_OPEN_SUCCESS or ACTION_OPEN_FAILURE for the rest of the app.
		if (isShaking) {
			bleBroadcastReceiver.setResponseObj(new GREENCITYBLEProtocolFactory.GREENCITYBleDataWritten() {

				@Override
				public void writeSuccess() {

					// Clears the hook from the receiver before acting on this outcome.
					bleBroadcastReceiver.setResponseObj(null);

					// 关闭Dialog
					requestHandler.obtainMessage(MSG_BLUETOOTHLESERVICE_CLOSE_DIALOG).sendToTarget();
					MyLog.d(tag, "开门命令发送成功");

					// 广播开门纪录
					BLEOpenRecord record = new BLEOpenRecord();
					// The record holds the last scanned address and the static account. The time
					// is local, formatted with Locale.US in the pattern shown, so digits stay
					// ASCII on any device locale.
					record.setLockmac(mTargetDeviceAddress);
					record.setUserid(account);
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
					String timeStr = formatter.format(new Date());
					record.setTime(timeStr);

					Intent intent = new Intent();
					intent.setAction(ACTION_OPEN_SUCCESS);
					intent.putExtra("openrecord", record);
					sendBroadcast(intent);

					// Cleanup without an error broadcast: both timers are cancelled, then after
					// 2000 ms the GATT link is closed, the dialog dismissed and taskIsRunning
					// cleared.
					handleBLEError(false, true, true, true, "开门成功后续处理");
				}

				@Override
				public void writeFailure(String cause) {

					bleBroadcastReceiver.setResponseObj(null);

					// Runs the same cleanup as on success, then forwards the failure cause
					// supplied to writeFailure.
					handleBLEError(false, true, true, true, "开门后续处理");

					Intent intent = new Intent();
					intent.setAction(ACTION_OPEN_FAILURE);
					intent.putExtra("cause", cause);
					sendBroadcast(intent);
				}
			});
		}
	}

	/**
	 * Builds the scan callback. prepareScanLe, the scan match and the scan timer all pass this
	 * same mLeScanCallback instance to the adapter, which is how stopLeScan cancels the scan
	 * started by scanLeDevice.
	 */
	private boolean initLeScanCallback() {
		try {
			mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
				@Override
				public void onLeScan(final android.bluetooth.BluetoothDevice device, int rssi,
						byte[] scanRecord) {
					// Result handling is serialised on the callback object itself.
					synchronized (this) {
						MyLog.d(tag, "找到附近的设备,mac=" + device.getAddress());

						// 保存扫描到的蓝牙地址
						mTargetDeviceAddress = device.getAddress();

						// Shake mode accepts any address in hasShakePermissionDeviceList using an
						// exact, case-sensitive contains. Request mode compares against the
						// request's target ignoring case.
						if (isShaking) {
							if (hasShakePermissionDeviceList.contains(device.getAddress())) {
								mBluetoothDevice = device;
								mBluetoothAdapter.stopLeScan(mLeScanCallback);
								timeoutScanDeviceHandler.removeCallbacks(timeoutScanDeviceRunnable);
								// On a match, the scan and its timer are stopped and the rest of
								// the work is posted to requestHandler instead of running on the
								// scan thread.
								requestHandler.obtainMessage(MSG_BLUETOOTHLESERVICE_SCAN_SHAKING_FOUND_DEVICE)
										.sendToTarget();
							}
						} else {
							if (device.getAddress().equalsIgnoreCase(request.getTargetDeviceMacAddress())) {
								mBluetoothDevice = device;
								mBluetoothAdapter.stopLeScan(mLeScanCallback);
								timeoutScanDeviceHandler.removeCallbacks(timeoutScanDeviceRunnable);
								requestHandler.obtainMessage(MSG_BLUETOOTHLESERVICE_SCAN_FOUND_DEVICE)
										.sendToTarget();
							}
						}

					}
				}
			};
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Starts the legacy LE scan from a new thread, so the caller returns at once. Results arrive
	 * in mLeScanCallback, and the scan runs until a match or the scan timeout calls stopLeScan.
	 */
	private void scanLeDevice() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mBluetoothAdapter.startLeScan(mLeScanCallback);
			}
		}).start();
	}

	/**
	 * Prepares a shake task. With an empty permission list it shows a tip (when showDialog is set)
	 * or only logs, then returns false. Otherwise it sets isShaking and a fresh empty Request;
	 * open or the reuse branch of prepareScanLe fills in its payload and UUIDs later.
	 */
	private boolean shakeInit(boolean showDialog) {

		if (hasShakePermissionDeviceList.size() == 0) {
			if (showDialog) {
				Util.printLogAndTips(this.getApplicationContext(), "没有设备支持摇一摇哦");
			} else {
				MyLog.d(tag, "没有设备支持摇一摇哦");
			}
			return false;
		}

		MyLog.d(tag, "摇一摇备选的mac地址列表,hasShakePermissionDeviceList=" + hasShakePermissionDeviceList);

		isShaking = true;

		// 初始化RequestObj
		request = new Request();
		MyLog.d(tag, "摇一摇蓝牙命令");
		return true;
	}

	/**
	 * Picks the delay before opening notifications by phone model: M571C gets 500 ms and SM-G5309W
	 * gets 1000 ms. The six listed models, like every other model, keep the current value. The
	 * field is never set back to 200, so a raised value lasts for the life of the service.
	 */
	private void checkMobile() {
		
		String modelNumber = Build.MODEL;
		MyLog.d(tag, "当前手机型号:" + modelNumber);

		if (Util.isEmpty(modelNumber)) {
			return;
		}

		if ("HUAWEI TIT-AL00".equals(modelNumber) || 
			"Lenovo S1a40".equals(modelNumber) ||
			"MI 4LTE".equals(modelNumber) ||
			"Che1-CL10".equals(modelNumber) ||
			"HUAWEI C199".equals(modelNumber) ||
			"Galaxy A5".equals(modelNumber)) {

		} else if ("M571C".equals(modelNumber)) {
			interval_startopennotification = 500;
		} else if ("SM-G5309W".equals(modelNumber)) {
			interval_startopennotification = 1000;
		}
	}

	public GREENBluetoothLeService() {
		super();
	}

	// 用于摇一摇
	private static long lastShakeTime;
	public static String mTargetDeviceAddress;

	/**
	 * Sent after a shake write succeeds, carrying a BLEOpenRecord under the extra openrecord.
	 */
	public static final String ACTION_OPEN_SUCCESS = "com.dsm.green.ACTION_OPEN_SUCCESS";

	/**
	 * Sent after a shake write fails, carrying the reason under the extra cause.
	 */
	public static final String ACTION_OPEN_FAILURE = "com.dsm.green.ACTION_OPEN_FAILURE";

	public static final String ACTION_BLUETOOTHLESERVICE_SEND_CMD_DISCONNECT = "com.elrovia.ACTION_BLUETOOTHLESERVICE_SEND_CMD_DISCONNECT";

	public static final String EXTRA_DEVICEMAC_BLUTOOTHLESERVICE_SEND_CMD_DISCONNECT = "com.elrovia.EXTRA_DEVICEMAC_BLUTOOTHLESERVICE_SEND_CMD_DISCONNECT";

	public static final String ACTION_BLUETOOTHLESERVICE_DISCONNECT_AFTER_OPEN_SUCCESS = "com.elrovia.ACTION_BLUETOOTHLESERVICE_DISCONNECT_AFTER_OPEN_SUCCESS";

	public static final String ACTION_BLUETOOTHLESERVICE_RESTART_BLUETOOTH_ADAPTER = "com.elrovia.ACTION_BLUETOOTHLESERVICE_RESTART_BLUETOOTH_ADAPTER";

	// 用于取消超时定时器
	public static final String ACTION_BLUTOOTHLESERVICE_CANCEL_TIMEOUT = "com.elrovia.ACTION_BLUTOOTHLESERVICE_CANCEL_TIMEOUT";

	// 用于发送命令
	public static final String ACTION_BLUETOOTHLESERVICE_REQUEST = "com.elrovia.ACTION_BLUETOOTHLESERVICE_REQUEST";
	/**
	 * Extra key under which the sender puts a Serializable Request; onReceive reads it with
	 * getSerializableExtra.
	 */
	public static final String EXTRA_BLUETOOTHLESERVICE_REQUEST = "com.elrovia.EXTRA_BLUETOOTHLESERVICE_REQUEST";

	private static final String tag = GREENBluetoothLeService.class.getSimpleName();

	// 扫描附近设备,超时常量
	private static final long timeoutScanDeviceMillis = 10000;

	// 摇一摇允许标示
	public static Boolean allowShaking = true;

	public static RequestQueue mRequestQueue;

	/**
	 * The adapter is first taken from BluetoothManager, and later replaced with the default
	 * adapter when a request arrives.
	 */
	public BluetoothAdapter mBluetoothAdapter;
	/**
	 * The cached target device. The scan callback and the connect calls set it, closeBluetoothGatt
	 * clears it, and prepareScanLe reuses it while it is still set.
	 */
	public BluetoothDevice mBluetoothDevice;

	/**
	 * Same numeric values as the BluetoothProfile states 0, 1 and 2. mConnectionState is written
	 * by the GATT callback and closeBluetoothGatt, and polled by the worker thread between steps.
	 */
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;

	public static int mConnectionState = STATE_DISCONNECTED;

	/**
	 * One event per asynchronous GATT step: connect, service discovery, notification descriptor
	 * write and characteristic write. The step that starts each call arms its event with init, and
	 * mGattCallback signals it. The events are static and shared by whichever task is running.
	 */
	public static WaitEvent connectEvent = new WaitEvent();
	public static WaitEvent findServiceEvent = new WaitEvent();
	public static WaitEvent notificationEvent = new WaitEvent();
	public static WaitEvent sendEvent = new WaitEvent();

	/**
	 * Set by prepareScanLe and cleared by handleBLEError or the cancel-timeout broadcast. While it
	 * is true, shakes are refused, and so are new requests outside shake mode.
	 */
	public static boolean taskIsRunning = false;

	public BluetoothGatt mBluetoothGatt;

	private BluetoothManager mBluetoothManager;

	/**
	 * Each flag is set to true before its step and set to false when the call that starts the step
	 * returns false. This lets the caller tell a failed start apart from a failed wait.
	 */
	public boolean connectOperateStatus = true;
	public boolean findServiceOperateStatus = true;
	public boolean notificationOperateStatus = true;
	public boolean sendOperateStatus = true;

	/**
	 * Delays in milliseconds: before service discovery, before notification setup, before writing,
	 * and before restarting after a drop.
	 */
	private int interval_startfindservice = 200;
	private int interval_startopennotification = 200;
	private int interval_startwritevalue = 200;
	private int interval_reconnect = 1000;
	private static final long INTERVAL_SEND_NEXT_PACKAGE = 70L;

	/**
	 * True for a shake task. It decides how scan results are matched, the reuse test in
	 * prepareScanLe, and which error action handleBLEError sends.
	 */
	public static boolean isShaking = false;
	public static BluetoothClass.Device targetDevice = null;

	/**
	 * Addresses a shake may open. Scan results are checked against it with contains, so the letter
	 * case must match what the adapter reports.
	 */
	public static List<String> hasShakePermissionDeviceList = new ArrayList<String>();

	/**
	 * Whole-task limit in milliseconds, armed by prepareScanLe.
	 */
	public static int timeoutWholeTask = 20000;

	/**
	 * Set only by the whole-task timeout. After each wait or failure the worker thread checks it
	 * and stops quietly, because the timeout has already reported the error and cleaned up.
	 */
	public static boolean isTimeOut = false;

	/**
	 * User id copied into each shake open record.
	 */
	public static String account = null;

	/**
	 * The shake progress dialog. handleBLEError and MSG_BLUETOOTHLESERVICE_CLOSE_DIALOG dismiss
	 * it.
	 */
	private Dialog _dialog;

	// 每个数据包的最大字节数
	private final int MAX_BYTES = 20;

	/**
	 * Message codes for requestHandler: a broadcast request, a scan match in shake mode, a scan
	 * match in request mode, a shake gesture, and closing the dialog.
	 */
	public static final int MSG_BLUETOOTHLESERVICE_REQUEST = 1;
	public static final int MSG_BLUETOOTHLESERVICE_SCAN_SHAKING_FOUND_DEVICE = 2;
	public static final int MSG_BLUETOOTHLESERVICE_SCAN_FOUND_DEVICE = 3;
	public static final int MSG_BLUETOOTHLESERVICE_START_SHAKING = 4;
	public static final int MSG_BLUETOOTHLESERVICE_CLOSE_DIALOG = 5;

	private List<BluetoothClass.Device> shakingDeviceList = new ArrayList<BluetoothClass.Device>();

	private BluetoothAdapter.LeScanCallback mLeScanCallback;
	private BluetoothGattCallback mGattCallback;

	/**
	 * Hold the connectDevice overload chosen by connectAddressSendData and its argument, so every
	 * retry calls the same overload again.
	 */
	private Method connectDeviceMethod = null;
	private Object param = null;

	/**
	 * The single current request. It is replaced by each incoming broadcast or shake, and read by
	 * every step and by onCharacteristicWrite.
	 */
	private Request request;

	private BLEBroadcastReceiver bleBroadcastReceiver = new BLEBroadcastReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Runs on every start command, so each start rebuilds the adapter reference and both
	 * callbacks. A failure only shows a tip, and the service stays started.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 启动时，初始化BLE
		if (!initialize()) {
			Util.printLogAndTips(this, "蓝牙服务不可用");
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Gets the BluetoothManager once and keeps it, but reads the adapter again on each call.
	 * Returns false when either is unavailable, for example on a device without Bluetooth.
	 */
	private boolean initBluetoothAdapter() {
		// For API level 18 and above, get a reference to BluetoothAdapter
		// through
		// BluetoothManager.
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				MyLog.d(tag, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			MyLog.d(tag, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	/*
	 * 连接之前,初始化mBLuetoothAdapter
	 */
	public boolean initialize() {

		// The first failing step stops the rest, which leaves the later callbacks unbuilt.
		if (!initBluetoothAdapter()) {
			return false;
		}

		if (!initGattCallback()) {
			return false;
		}

		if (!initLeScanCallback()) {
			return false;
		}

		return true;
	}

	/**
	 * Connects by MAC address. The connect event's start action calls connectSystemDevice, and the
	 * method then waits on connectEvent with a limit of 5000 until onConnectionStateChange
	 * signals. It returns true only when the wait result is 0 and a GATT object exists.
	 * connectOperateStatus, which the caller checks, records a failed start.
	 */
	public boolean connectDevice(final String address) {

		try {
			connectOperateStatus = true;
			boolean isSuccessfulConnectGatt = false;

			connectEvent.init(new WaitEvent.WaitListener() {

				@Override
				public void startWait() throws Exception {
					if (!connectSystemDevice(address)) {
						connectOperateStatus = false;
					}
				}

			});

			int waitResult = connectEvent.waitSignal(5000);
			if (waitResult != 0) {
				return false;
			}

			if (mBluetoothGatt != null) {
				isSuccessfulConnectGatt = true;
			}

			return isSuccessfulConnectGatt;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Resolves the address with getRemoteDevice, caches the device and starts a direct GATT
	 * connection (autoConnect false). A malformed address makes getRemoteDevice throw; the
	 * exception is caught and the method returns false. A true result means only that the connect
	 * call started, not that the link is up.
	 */
	public boolean connectSystemDevice(final String address) {
		try {
			if (mBluetoothAdapter == null || address == null) {
				return false;
			}

			BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
			if (device == null) {
				return false;
			}
			mBluetoothDevice = device;

			mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
			if (mBluetoothGatt == null) {
				return false;
			}
			mBluetoothDevice = device;

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Uses the same wait pattern as the address overload, but with a device object already known
	 * from a scan match or the cache. A null device returns false without arming the event.
	 */
	public boolean connectDevice(final BluetoothDevice device) {

		try {
			connectOperateStatus = true;

			boolean isSuccessfulConnectGatt = false;

			if (device == null) {
				return false;
			}

			connectEvent.init(new WaitEvent.WaitListener() {

				@Override
				public void startWait() throws Exception {
					mBluetoothGatt = device.connectGatt(GREENBluetoothLeService.this,
							false, mGattCallback);

					if (mBluetoothGatt == null) {
						connectOperateStatus = false;
					}
				}

			});

			int waitResult = connectEvent.waitSignal(5000);
			if (waitResult != 0) {
				return false;
			}

			if (mBluetoothGatt != null) {
				isSuccessfulConnectGatt = true;
			}

			return isSuccessfulConnectGatt;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Asks the stack to drop the link without closing the GATT object. The disconnect callback
	 * then runs closeBluetoothGatt.
	 */
	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			MyLog.w(tag,
					"BluetoothAdapter not initialized:" + (mBluetoothGatt == null ? "1" : "0"));
			return;
		}
		mBluetoothGatt.disconnect();
	}

	/*
	 * 进入mBluetoothGatt的实例化状态才能找服务
	 */
	public boolean findService() {
		try {
			findServiceOperateStatus = true;

			// discoverServices is started inside the event, so the wait begins only after the
			// request is issued. onServicesDiscovered signals the result, and a dropped link
			// signals false.
			findServiceEvent.init(new WaitEvent.WaitListener() {

				@Override
				public void startWait() throws Exception {
					if (!mBluetoothGatt.discoverServices()) {
						findServiceOperateStatus = false;
					}
				}

			});

			// Any non-zero wait result counts as failure. The caller also checks
			// findServiceOperateStatus.
			int waitResult = findServiceEvent.waitSignal(5000);
			if (waitResult != 0) {
				return false;
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 进入mBluetoothGatt的发现服务状态才能打开通知
	 */
	public boolean openNotification() {

		try {
			if (mBluetoothGatt == null) {
				MyLog.d(tag, "openNotification，mBluetoothGatt == null");
				return false;
			}

			// A request that expects no data from the device needs no notification, so this counts
			// as success.
			if (!request.getReceiveDataFromBLEDevice()) {
				return true;
			}

			// The service and characteristic come from the request's notification UUIDs. If the
			// device lacks either one, the method fails without touching notificationEvent.
			BluetoothGattService bluetoothNotifyService = mBluetoothGatt.getService(UUID
					.fromString(request.getService_uuid_notification()));
			if (bluetoothNotifyService == null) {
				MyLog.d(tag, "openNotification，bluetoothNotifyService == null");
				return false;
			}

			final BluetoothGattCharacteristic bluetoothNotifyCharacteristic = bluetoothNotifyService
					.getCharacteristic(UUID.fromString(request.getCharacteristics_uuid_notification()));
			if (bluetoothNotifyCharacteristic == null) {
				MyLog.d(tag, "openNotification，bluetoothNotifyCharacteristic == null");
				return false;
			}

			notificationOperateStatus = true;

			// onDescriptorWrite signals this event once the descriptor write completes.
			notificationEvent.init(new WaitEvent.WaitListener() {

				@Override
				public void startWait() throws Exception {
					if (!setCharacteristicNotification(bluetoothNotifyCharacteristic,
							true)) {
						MyLog.d(tag,
								"openNotification，setCharacteristicNotification(bluetoothNotifyCharacteristic, true) == false 1");
						notificationOperateStatus = false;
					}
				}

			});

			int waitResult = notificationEvent.waitSignal(5000);
			if (waitResult != 0) {
				return false;
			}

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 打开或关闭某个特性的通知
	 */
	public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
			boolean enabled) {
		try {
			if (mBluetoothGatt == null) {
				return false;
			}

			// The descriptor UUID comes from the request. The order is: set the descriptor's value
			// to enable or disable, switch the stack's local notification routing, then write the
			// descriptor to the device. The write's completion arrives in onDescriptorWrite.
			BluetoothGattDescriptor clientConfig = characteristic
					.getDescriptor(UUID.fromString(request.getCharacteristics_descriptor_uuid_notification()));
			if (clientConfig == null) {
				return false;
			}

			if (enabled) {
				clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			} else {
				clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			}

			if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
				return false;
			}

			boolean result = mBluetoothGatt.writeDescriptor(clientConfig);

			if (!result) {
				return false;
			}

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 进入了mBLuetoothGatt,openNofication才能写入
	 */
	public boolean writeValue() {
		try {

			MyLog.d(tag, "要发送的总数据：" + ByteUtil.bytesToHexString(request.getData()));

			// The write service and characteristic come from the request's UUIDs, and the whole
			// payload then goes to divideSendBLEData. A missing GATT object throws inside try and
			// yields false, as does a missing service or characteristic.
			BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(UUID
					.fromString(request.getService_uuid_write()));
			if (bluetoothGattService == null) {
				return false;
			}

			final BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
					.getCharacteristic(UUID.fromString(request.getCharacteristics_uuid_write()));
			if (bluetoothGattCharacteristic == null) {
				return false;
			}

			// 分包发送数据
			if (!divideSendBLEData(bluetoothGattCharacteristic, request.getData())) {
				return false;
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 数据分组发送，每包最多MAX_BYTES字节
	 */
	private boolean divideSendBLEData(
			final BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] allData) {
		try {
			// Sends the payload in chunks of MAX_BYTES, one characteristic write per chunk,
			// waiting for onCharacteristicWrite before the next, with a 70 ms pause between
			// chunks. For 45 bytes: bytes 0-19 go out, then after 70 ms bytes 20-39, and with
			// restLen now 5, after another 70 ms the last 5 bytes. Exactly 20 bytes skips the loop
			// and sends all 20 with no pause. An empty payload returns true without writing, and a
			// null payload throws inside try and returns false.
			int restLen = allData.length;
			int currentPosition = 0;
			byte[] sendValue;

			while (restLen > MAX_BYTES) {
				// 非第一个数据包，先间隔70ms
				if (restLen < allData.length) {
					MyLog.d(tag, "间隔70ms再发送下一个数据包");
					Thread.sleep(INTERVAL_SEND_NEXT_PACKAGE);
				}

				sendValue = ByteUtil.getSubbytes(allData, currentPosition, MAX_BYTES);

				if (sendValue == null) {
					MyLog.d("---dddd---", "sendValue=null");
					return false;
				}

				if (!bluetoothGattCharacteristic.setValue(sendValue)) {
					return false;
				}

				MyLog.d(tag, "position=" + currentPosition + ",sendValue="
						+ ByteUtil.bytesToHexString(sendValue));

				// Set back to true for each chunk, so the flag reflects only this chunk's start.
				sendOperateStatus = true;

				sendEvent.init(new WaitEvent.WaitListener() {

					@Override
					public void startWait() throws Exception {
						MyLog.d(tag, "start writeCharacteristic");

						// setValue above loaded this chunk into the characteristic, and the write
						// sends it. The callback then compares the characteristic's UUID with the
						// request's write UUID.
						if (!mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)) {
							MyLog.d(tag,
									"mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)=false");
							sendOperateStatus = false;
						}

						MyLog.d(tag, "writeCharacteristic request send success");
					}

				});

				int waitResult = sendEvent.waitSignal(5000);
				if (waitResult != 0) {
					return false;
				}

				currentPosition += MAX_BYTES;
				restLen -= MAX_BYTES;
			}

			// Handles a final chunk of 1 to 20 bytes. The pause applies only when earlier chunks
			// were already sent.
			if (restLen > 0) {
				// 非第一个数据包，先间隔70ms
				if (restLen < allData.length) {
					MyLog.d(tag, "间隔70ms再发送最后一个数据包");
					Thread.sleep(INTERVAL_SEND_NEXT_PACKAGE);
				}
			} else {
				// 没有数据需要发送
				return true;
			}

			sendValue = ByteUtil.getSubbytes(allData, currentPosition, restLen);

			if (sendValue == null) {
				MyLog.d("---dddd---", "sendValue=null");
				return false;
			}

			if (!bluetoothGattCharacteristic.setValue(sendValue)) {
				return false;
			}

			MyLog.d(tag, "position=" + currentPosition + ",sendValue="
					+ ByteUtil.bytesToHexString(sendValue));
			sendOperateStatus = true;

			// The same start-and-wait pattern used for each chunk in the loop.
			sendEvent.init(new WaitEvent.WaitListener() {

				@Override
				public void startWait() throws Exception {
					MyLog.d(tag, "start writeCharacteristic");

					if (!mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)) {
						MyLog.d(tag,
								"mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)=false");
						sendOperateStatus = false;
					}

					MyLog.d(tag, "writeCharacteristic request send success");
				}

			});

			int waitResult = sendEvent.waitSignal(5000);
			if (waitResult != 0) {
				return false;
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 通过反射解除当前设备的配对
	 */
	public void removeBond() {
		// Calls the hidden BluetoothDevice.removeBond by reflection whenever the bond state is not
		// BOND_NONE. Any failure is logged and ignored, including a null mBluetoothDevice.
		try {
			if (mBluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {
				Method m = mBluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
				m.invoke(mBluetoothDevice, (Object[]) null);
				MyLog.i(tag, "removeBond");
			}
		} catch (Exception ex) {
			MyLog.i(tag, "ex:" + ex.getMessage());
		}
	}

	/**
	 * 关闭当前的蓝牙连接
	 */
	public void closeBluetoothGatt() {
		// Disconnects and waits 50 ms, closes and waits 50 ms, marks the state as disconnected,
		// then removes the bond before clearing mBluetoothGatt and mBluetoothDevice. removeBond
		// must run before the device is cleared, since it reads mBluetoothDevice. When
		// mBluetoothGatt is already null, the method does nothing.
		try {
			// 关闭连接
			if (mBluetoothGatt != null) {
				mBluetoothGatt.disconnect();
				MyLog.e(tag, "disconnect 休眠50ms");
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mBluetoothGatt.close();
				MyLog.e(tag, "close 休眠50ms");
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mConnectionState = STATE_DISCONNECTED;
				removeBond();
				mBluetoothGatt = null;
				mBluetoothDevice = null;
				MyLog.i(tag, "closeBluetoothGatt(),mBluetoothDevice=" + mBluetoothDevice);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭蓝牙连接，并广播关闭原因
	 * 
	 * @param cause
	 */
	private void handleBLEError(boolean isClose, boolean closeGatt, boolean remove,
			boolean removeCallBack, String cause) {

		// Common end of a task. remove cancels the whole-task timer, removeCallBack cancels the
		// scan timer, isClose broadcasts the cause as the shake or normal error action, and
		// closeGatt waits 2000 ms and then closes the link. Every call dismisses the dialog and
		// clears taskIsRunning, even when all flags are false.
		MyLog.d(tag, cause);

		if (remove) {
			timeoutWholeTaskHandler.removeCallbacks(timeoutWholeTaskRunnable);
		}

		if (removeCallBack) {
			timeoutScanDeviceHandler.removeCallbacks(timeoutScanDeviceRunnable);
		}

		if (isClose) {
			if (isShaking) {
				broadcastUpdate("com.elrovia.BLEBroadcastReceiver.ACTION_SHAKING_BLE_ERROR", cause);
			} else {
				broadcastUpdate("com.elrovia.BLEBroadcastReceiver.ACTION_BLE_ERROR", cause);
			}
		}

		if (closeGatt) {
			try {
				// The 2000 ms pause runs on the calling thread, which may be the worker thread or
				// requestHandler's thread.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			closeBluetoothGatt();
		}

		if (_dialog != null && _dialog.isShowing()) {
			_dialog.dismiss();
		}

		taskIsRunning = false;
	}

	// BroadcastReceiver,接收蓝牙请求和取消超时
	private BroadcastReceiver bluetoothLeBroadcastReceiver = new BroadcastReceiver() {

		// The action is compared ignoring case. A request replaces the request field and is handed
		// to requestHandler. The cancel action stops the whole-task timer and clears
		// taskIsRunning.
		@Override
		public void onReceive(Context context, Intent intent) {

			// 处理蓝牙请求事件
			if (intent.getAction().equalsIgnoreCase(ACTION_BLUETOOTHLESERVICE_REQUEST)) {

				// 获取请求数据
				request = (Request) intent.getSerializableExtra(EXTRA_BLUETOOTHLESERVICE_REQUEST);
				// Posting the request puts its checks in order with shake messages on
				// requestHandler's thread.
				requestHandler.obtainMessage(MSG_BLUETOOTHLESERVICE_REQUEST, request)
						.sendToTarget();
			} else if (intent.getAction().equalsIgnoreCase(
					ACTION_BLUTOOTHLESERVICE_CANCEL_TIMEOUT)) {
				MyLog.d(tag, "已取消全局超时");
				timeoutWholeTaskHandler.removeCallbacks(timeoutWholeTaskRunnable);
				taskIsRunning = false;
			}
		};
	};

	// 控制Handler,只通过Message进行沟通
	private Handler requestHandler = new Handler() {

		// Created while the service is constructed on the main thread, so every case here runs on
		// the main thread in arrival order.
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_BLUETOOTHLESERVICE_CLOSE_DIALOG:

				if (_dialog != null && _dialog.isShowing()) {
					_dialog.dismiss();
				}

				break;
			// A shake is ignored when shaking is disabled, when a task is running, or when
			// Bluetooth cannot be enabled. Otherwise it shows a non-cancelable progress dialog and
			// starts the task.
			case MSG_BLUETOOTHLESERVICE_START_SHAKING:

				// 处理摇一摇
				if (!allowShake()) {
					MyLog.e(tag,
							"=============================当前时刻不响应摇一摇====================================");
					return;
				}

				// 摇一摇初始化参数
				if (!shakeInit(true)) {
					MyLog.e(tag,
							"=============================摇一摇初始化失败====================================");
					return;
				}

				// 打印LOG
				MyLog.e(tag,
						"=============================响应摇一摇====================================");

				// 关闭已经显示的Dialog
				if (_dialog != null && _dialog.isShowing()) {
					_dialog.dismiss();
				}

				// 显示正在响应摇一摇Dialog
				try {
					// The dialog needs the Activity context in Variables.activity. If creating or
					// showing it throws, the exception is caught and the open goes ahead without a
					// dialog.
					_dialog = new ProgressDialog(Variables.activity);
					_dialog.setCancelable(false);
					_dialog.setTitle("正在开门");
					_dialog.show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// 开始连接
				prepareScanLe();

				break;
			case MSG_BLUETOOTHLESERVICE_SCAN_SHAKING_FOUND_DEVICE:
				// The scan matched a permitted address in shake mode, so open fills the request
				// with the door command and connects.
				MyLog.d(tag, "===========匹配到目标设备,摇一摇,mac=" + mBluetoothDevice.getAddress() + "==============");
				open();
				break;
			case MSG_BLUETOOTHLESERVICE_SCAN_FOUND_DEVICE:
				// The scan matched the requested MAC, so the device is connected by address using
				// the request as received.
				MyLog.d(tag, "===========匹配到目标设备,非摇一摇,mac=" + mBluetoothDevice.getAddress() + "==============");
				connectAddressSendData(true);
				break;
			case MSG_BLUETOOTHLESERVICE_REQUEST:

				// A broadcast without the request extra leaves request null and is reported as an
				// error.
				if (request == null) {
					handleBLEError(true, false, false, false, "蓝牙请求异常");
					return;
				}

				// 如果是普通蓝牙命令
				MyLog.d(tag, "普通蓝牙命令");

				MyLog.d(tag, "接收到蓝牙数据请求，request=" + request);

				// A running task blocks a new request only in request mode. A request arriving
				// during a shake task is accepted and switches the mode to non-shake.
				if (taskIsRunning && !isShaking) {
					handleBLEError(true, false, false, false, "任务正在运行");
					return;
				}

				try {
					// Switches to the default adapter and asks it to turn on. A true result from
					// enable means turning on has started, not that the adapter is ready.
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (!mBluetoothAdapter.isEnabled()) {
						if (!mBluetoothAdapter.enable()) {
							handleBLEError(true, false, false, false, "蓝牙打开失败");
							return;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handleBLEError(true, false, false, false, "蓝牙打开异常");
					return;
				}

				// 设置当前模式为非摇一摇模式
				isShaking = false;

				// 开始连接
				prepareScanLe();

				break;
			}
		};
	};

	/**
	 * Fills in the shake request: the target is the matched device, the payload is the open-door
	 * bytes, the write goes to the fixed service and characteristic UUIDs, and no notification is
	 * opened. Then it connects by device object.
	 */
	private void open() {

		request.setTargetDeviceMacAddress(mBluetoothDevice.getAddress());
		request.setData("Open the door".getBytes());
		request.setService_uuid_write("0000fff5-0000-1000-8000-00805f9b34fb");
		request.setCharacteristics_uuid_write("0000fff9-0000-1000-8000-00805f9b34fb");
		request.setReceiveDataFromBLEDevice(false);
		connectAddressSendData(false);
	}

	/**
	 * 连接设备并发送数据
	 * 
	 * @param isAddress 是否通过mac地址连接
	 */
	private void connectAddressSendData(boolean isAddress) {
		// Runs the connect, discover, notify and write sequence on a new thread. isAddress chooses
		// the connectDevice overload by reflection: either the MAC string from the request or the
		// cached device. Connect, discovery and notification each get up to three tries. A drop
		// seen at a checkpoint restarts the whole sequence on a fresh thread. A timeout that is
		// already set just returns, because the timer has cleaned up.
		try {
			if (isAddress) {
				connectDeviceMethod = GREENBluetoothLeService.class.getDeclaredMethod(
						"connectDevice", String.class);
				param = request.getTargetDeviceMacAddress();
			} else {
				connectDeviceMethod = GREENBluetoothLeService.class.getDeclaredMethod(
						"connectDevice", BluetoothDevice.class);
				param = mBluetoothDevice;
			}

		} catch (Exception e) {
			e.printStackTrace();
			handleBLEError(true, true, true, true, "连接失败");
			return;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Looper.prepare gives this worker a Looper. Looper.loop at the end runs only
					// on the success path and keeps this thread in the loop afterwards.
					Looper.prepare();

					// 需要时先连接设备、找服务、打开通知，否则直接进行写入
					if (mBluetoothGatt == null
							|| mConnectionState != STATE_CONNECTED
							|| !mBluetoothGatt.getDevice().getAddress()
									.equalsIgnoreCase(request.getTargetDeviceMacAddress())
							&& mBluetoothGatt.getDevice().getAddress()
									.equalsIgnoreCase(mBluetoothDevice.getAddress())) {

						MyLog.d(tag, "开始连接,mac=" + request.getTargetDeviceMacAddress());

						// invoke returns the overload's boxed Boolean. A false result or a failed
						// start leads to a retry after 500 ms, and the third failure ends the task
						// with a connect error.
						if (!(Boolean) connectDeviceMethod.invoke(GREENBluetoothLeService.this,
								param) || !connectOperateStatus) {

							if (isTimeOut) {
								return;
							}

							MyLog.d(tag, "连接失败，休眠500ms重新连接");
							Thread.sleep(500);
							MyLog.d(tag, "重新连接");

							if (!(Boolean) connectDeviceMethod.invoke(GREENBluetoothLeService.this,
									param) || !connectOperateStatus) {

								if (isTimeOut) {
									return;
								}

								MyLog.d(tag, "连接失败，休眠500ms重新连接");
								Thread.sleep(500);
								MyLog.d(tag, "重新连接");

								if (!(Boolean) connectDeviceMethod.invoke(GREENBluetoothLeService.this,
										param) || !connectOperateStatus) {

									if (isTimeOut) {
										return;
									}

									handleBLEError(true, true, true, true, "设备连接失败");
									return;
								}
							}
						}

						MyLog.d(tag, "设备已连接");

						MyLog.d(tag, "休眠" + interval_startfindservice + "ms开始找服务");
						// Waits interval_startfindservice ms after connecting before discovery.
						// The state is checked afterwards because the link can drop during that
						// gap.
						Thread.sleep(interval_startfindservice);

						if (isTimeOut) {
							return;
						}

						if (mConnectionState == STATE_DISCONNECTED) {

							Thread.sleep(interval_reconnect);

							MyLog.d(tag, "准备找服务时断开连接，重新连接");
							// Restarts the whole sequence on a new thread and ends this one.
							// Because the state is now disconnected, the new run connects again
							// from the start.
							connectAddressSendData(isAddress);
							return;
						}

						MyLog.d(tag, "开始找服务...");

						// The second and third attempts follow the same pattern: return on
						// timeout, restart on a drop, otherwise wait interval_startfindservice ms
						// and try again.
						boolean findResult = findService();

						if (!findResult || !findServiceOperateStatus) {

							if (isTimeOut) {
								return;
							}

							if (mConnectionState == STATE_DISCONNECTED) {

								Thread.sleep(interval_reconnect);

								MyLog.d(tag, "第一次找服务时断开连接，重新连接");
								connectAddressSendData(isAddress);
								return;
							}

							MyLog.d(tag, "第一次找服务失败，休眠" + interval_startfindservice + "ms重新第二次找服务");
							Thread.sleep(interval_startfindservice);

							if (isTimeOut) {
								return;
							}

							if (mConnectionState == STATE_DISCONNECTED) {

								Thread.sleep(interval_reconnect);

								MyLog.d(tag, "准备第二次找服务时断开连接，重新连接");
								connectAddressSendData(isAddress);
								return;
							}

							MyLog.d(tag, "开始第二次找服务");
							findResult = findService();

							if (!findResult || !findServiceOperateStatus) {

								if (isTimeOut) {
									return;
								}

								if (mConnectionState == STATE_DISCONNECTED) {

									Thread.sleep(interval_reconnect);

									MyLog.d(tag, "第二次找服务时断开连接，重新连接");
									connectAddressSendData(isAddress);
									return;
								}

								MyLog.d(tag, "第二次找服务失败，休眠" + interval_startfindservice
										+ "ms重新第三次找服务");
								Thread.sleep(interval_startfindservice);

								if (isTimeOut) {
									return;
								}

								if (mConnectionState == STATE_DISCONNECTED) {

									Thread.sleep(interval_reconnect);

									MyLog.d(tag, "准备第三次找服务时断开连接，重新连接");
									connectAddressSendData(isAddress);
									return;
								}

								MyLog.d(tag, "开始第三次找服务");
								findResult = findService();

								if (!findResult || !findServiceOperateStatus) {

									if (isTimeOut) {
										return;
									}

									if (mConnectionState == STATE_DISCONNECTED) {

										Thread.sleep(interval_reconnect);

										MyLog.d(tag, "第三次找服务时断开连接，重新连接");
										connectAddressSendData(isAddress);
										return;
									}

									// Three failed discoveries with the link still up end the
									// task.
									handleBLEError(true, true, true, true, "寻找服务失败");
									return;
								}
							}
						}

						MyLog.d(tag, "找到服务");

						// 如果需要接收设备数据，则打开通知
						if (request.getReceiveDataFromBLEDevice()) {

							MyLog.d(tag, "休眠" + interval_startopennotification + "ms开始打开通知");
							// Waits before the descriptor write; checkMobile may have raised this
							// delay to 500 or 1000 ms on some models.
							Thread.sleep(interval_startopennotification);

							if (isTimeOut) {
								return;
							}

							if (mConnectionState == STATE_DISCONNECTED) {

								Thread.sleep(interval_reconnect);

								MyLog.d(tag, "准备打开通知时断开连接，重新连接");
								connectAddressSendData(isAddress);
								return;
							}

							MyLog.d(tag, "开始打开通知...");

							if (!openNotification() || !notificationOperateStatus) {

								if (isTimeOut) {
									return;
								}

								if (mConnectionState == STATE_DISCONNECTED) {

									Thread.sleep(interval_reconnect);

									MyLog.d(tag, "第一次打开通知时断开连接，重新连接");
									connectAddressSendData(isAddress);
									return;
								}

								MyLog.d(tag, "第一次打开通知失败，休眠" + interval_startopennotification
										+ "ms重新第二次打开通知");
								Thread.sleep(interval_startopennotification);

								if (isTimeOut) {
									return;
								}

								if (mConnectionState == STATE_DISCONNECTED) {

									Thread.sleep(interval_reconnect);

									MyLog.d(tag, "准备第二次打开通知时断开连接，重新连接");
									connectAddressSendData(isAddress);
									return;
								}

								MyLog.d(tag, "开始第二次打开通知...");

								if (!openNotification() || !notificationOperateStatus) {

									if (isTimeOut) {
										return;
									}

									if (mConnectionState == STATE_DISCONNECTED) {

										Thread.sleep(interval_reconnect);

										MyLog.d(tag, "第二次打开通知时断开连接，重新连接");
										connectAddressSendData(isAddress);
										return;
									}

									MyLog.d(tag, "第二次打开通知失败，休眠" + interval_startopennotification
											+ "ms重新第三次打开通知");
									Thread.sleep(interval_startopennotification);

									if (isTimeOut) {
										return;
									}

									if (mConnectionState == STATE_DISCONNECTED) {

										Thread.sleep(interval_reconnect);

										MyLog.d(tag, "准备第三次打开通知时断开连接，重新连接");
										connectAddressSendData(isAddress);
										return;
									}

									MyLog.d(tag, "开始第三次打开通知...");

									if (!openNotification() || !notificationOperateStatus) {

										if (isTimeOut) {
											return;
										}

										if (mConnectionState == STATE_DISCONNECTED) {

											Thread.sleep(interval_reconnect);

											MyLog.d(tag, "第三次打开通知时断开连接，重新连接");
											connectAddressSendData(isAddress);
											return;
										}

										// The scan timer has already been removed by the scan
										// match, or was never armed on the reuse path, so only the
										// whole-task timer is cancelled here.
										handleBLEError(true, true, true, false, "通知打开失败");
										return;
									}
								}
							}

							MyLog.d(tag, "通知已打开");
						}
					}

					MyLog.d(tag, "休眠" + interval_startwritevalue + "ms开始写数据");
					// Reached after a fresh connect, and also when a connected link to the target
					// was kept, in which case the earlier steps are skipped.
					Thread.sleep(interval_startwritevalue);

					if (isTimeOut) {
						return;
					}

					// Unlike the earlier checks, a drop here restarts at once without the
					// interval_reconnect pause.
					if (mConnectionState == STATE_DISCONNECTED) {

						MyLog.d(tag, "准备写数据时断开连接，重新连接");
						connectAddressSendData(isAddress);
						return;
					}

					MyLog.d(tag, "开始写数据");
					if (!writeValue()) {

						if (isTimeOut) {
							return;
						}

						if (mConnectionState == STATE_DISCONNECTED) {

							MyLog.d(tag, "写数据时断开连接，重新连接");
							connectAddressSendData(isAddress);
							return;
						}

						handleBLEError(true, true, true, true, "数据写入失败");
						return;
					}

					MyLog.d(tag, "数据写入成功");
					// The written payload is broadcast with the action name as its extra key.
					// bleBroadcastReceiver, registered in onCreate, listens for this action.
					broadcastUpdate("com.elrovia.BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS", request.getData());

					// Every successful send ends the connection: both timers are cancelled, and
					// after 2000 ms the link is closed and the bond removed.
					handleBLEError(false, true, true, true, "数据发送成功");

					// 如果不需要接收数据，则取消超时定时器
					if (!request.getReceiveDataFromBLEDevice()) {
						// For write-only requests this broadcast also reaches the command
						// receiver, which cancels the whole-task timer again and clears
						// taskIsRunning.
						sendBroadcast(new Intent(ACTION_BLUTOOTHLESERVICE_CANCEL_TIMEOUT));
					}

					Looper.loop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 请求Android Adapter
	public static boolean openBleDevice() {

		// Uses the process-wide default adapter. A false result from enable is treated as failure.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			MyLog.d(tag, "openBleDevice,bluetoothAdapter == null");
			return false;
		}

		// 如果未打开
		if (!bluetoothAdapter.enable()) {
			MyLog.d(tag, "openBleDevice,bluetoothAdapter.enable()=false");
			return false;
		}

		return true;
	}

	public static boolean closeBleDevice() {

		// Same as openBleDevice, but turns the adapter off with disable.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			MyLog.d(tag, "closeBleDevice,bluetoothAdapter == null");
			return false;
		}

		if (!bluetoothAdapter.disable()) {
			MyLog.d(tag, "closeBleDevice,bluetoothAdapter.disable()=false");
			return false;
		}

		return true;
	}

	// 重启Android Adapter
	public static boolean restartBleDevice() throws InterruptedException {

		// 关闭
		if (!closeBleDevice()) {
			return false;
		}

		// Waits 2000 ms between disable and enable, blocking the calling thread.
		Thread.sleep(2000);

		// 打开
		if (!openBleDevice()) {
			return false;
		}

		MyLog.d(tag, "restartBleDevice,蓝牙已打开");

		return true;

	}

	/*
	 * 判断当前是否响应摇一摇
	 */
	public boolean allowShake() {
		// Refuses when shaking is disabled, when a task is running, or when Bluetooth cannot be
		// enabled; otherwise it records lastShakeTime. The time since the previous shake is only
		// logged and is not used to refuse. Each accepted check also asks the adapter to turn on.
		long currentShakeTime = System.currentTimeMillis();

		long timeD = currentShakeTime - lastShakeTime;
		MyLog.d(tag, "timeD            = " + timeD);

		// 如果只有手动开关门的权限,则不允许摇一摇
		if (!allowShaking) {
			return false;
		}

		// 如果处于运行任务状态
		if (taskIsRunning) {
			return false;
		}

		// 如果蓝牙打不开，不响应摇一摇
		if (!openBleDevice()) {
			Util.printLogAndTips(GREENBluetoothLeService.this, "蓝牙未打开");
			return false;
		}

		// 记录最后摇动事件时间
		lastShakeTime = System.currentTimeMillis();

		return true;
	}

	/**
	 * Both overloads put the data under the action string as the extra key, so receivers read the
	 * extra by the same name as the action.
	 */
	private void broadcastUpdate(final String action, String data) {
		final Intent intent = new Intent(action);
		intent.putExtra(action, data);
		sendBroadcast(intent);
	}

	private void broadcastUpdate(final String action, byte[] data) {
		final Intent intent = new Intent(action);
		intent.putExtra(action, data);
		sendBroadcast(intent);
	}

	// 扫描Le设备,超时Runnable
	private Runnable timeoutScanDeviceRunnable = new Runnable() {

		@Override
		public void run() {
			// Fires 10000 ms after a scan starts without a match. It stops the scan and ends the
			// task with a not-found error, closing any open link.
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
			handleBLEError(true, true, true, true, "未发现设备");
		}
	};

	// 全局超时Runnable
	private Handler timeoutWholeTaskHandler = new Handler();
	private Runnable timeoutWholeTaskRunnable = new Runnable() {

		@Override
		public void run() {

			// Set before cleanup, so a worker thread still in a step returns quietly instead of
			// reporting a second error.
			isTimeOut = true;

			handleBLEError(true, true, true, true, "任务超时");
		}
	};

	// 扫描Le设备,超时Handler
	private Handler timeoutScanDeviceHandler = new Handler();

	public static final String ACTION_BLUETOOTHLESERVICE_SAHKING_OPEN_SUCCESS = "com.elrovia.ACTION_BLUETOOTHLESERVICE_SAHKING_OPEN_SUCCESS";

	/*
	 * 蓝牙Gatt回调
	 */
	private boolean initGattCallback() {
		try {
			// Every GATT result arrives here and is passed to the waiting step through the
			// WaitEvents. The callback starts no steps of its own.
			mGattCallback = new BluetoothGattCallback() {
				@Override
				public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
					// If this is successful disconnection or successful
					// connection
					if (status == BluetoothGatt.GATT_SUCCESS) {

						// 连接成功 newState==2
						if (newState == BluetoothProfile.STATE_CONNECTED) {

							MyLog.i(tag, "connected to GATT server.");
							// Only a successful connect sets STATE_CONNECTED and signals
							// connectEvent with success.
							mConnectionState = STATE_CONNECTED;
							connectEvent.setSignal(true);

						} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

							MyLog.i(tag, "Disconnected from GATT server.");
							// A disconnect closes and forgets the GATT object and the device, then
							// signals all four events with false, so whichever step is waiting
							// gets a failure.
							closeBluetoothGatt();
							mConnectionState = STATE_DISCONNECTED;
							connectEvent.setSignal(false);
							findServiceEvent.setSignal(false);
							notificationEvent.setSignal(false);
							sendEvent.setSignal(false);
						}
					} else {

						// Any non-success status, such as a failed connect attempt, is handled
						// like a disconnect.
						MyLog.e(tag, "received error ble code:" + status);
						closeBluetoothGatt();
						mConnectionState = STATE_DISCONNECTED;
						connectEvent.setSignal(false);
						findServiceEvent.setSignal(false);
						notificationEvent.setSignal(false);
						sendEvent.setSignal(false);
					}
				}

				@Override
				public void onServicesDiscovered(BluetoothGatt gatt, int status) {

					try {
						// Each completion callback pauses 50 ms before signalling, which delays
						// the waiting step by the same amount.
						Thread.sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					if (status == BluetoothGatt.GATT_SUCCESS) {

						findServiceEvent.setSignal(true);
					} else {

						findServiceEvent.setSignal(false);
					}
				}

				@Override
				public void onCharacteristicWrite(BluetoothGatt gatt,
						BluetoothGattCharacteristic characteristic, int status) {

					System.out.println("=======onCharacteristicWrite===status==" + status
							+ "\nwritten data:"
							+ ByteUtil.bytesToHexString(characteristic.getValue()));

					try {
						Thread.sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					// Success needs both a success status and a write to the request's write
					// characteristic. The UUID is parsed from the request on every call.
					if (status == BluetoothGatt.GATT_SUCCESS
							&& characteristic.getUuid().equals(
									UUID.fromString(request.getCharacteristics_uuid_write()))) {
						sendEvent.setSignal(true);
					} else {
						sendEvent.setSignal(false);
					}
				}

				// Result of a characteristic read operation
				@Override
				public void onCharacteristicRead(BluetoothGatt gatt,
						BluetoothGattCharacteristic characteristic, int status) {

					System.out.println("onCharacteristicRead,status=" + status);
				}

				@Override
				public void onCharacteristicChanged(BluetoothGatt gatt,
						BluetoothGattCharacteristic characteristic) {

					// Incoming notifications are only logged; no data is passed back to the
					// requester here.
					MyLog.d(tag, "=onCharacteristicChanged===接收到数据===characteristicsuuid="
							+ characteristic.getUuid() + "\n=====receivedData=="
							+ Util.bytesToHexString(characteristic.getValue()));
				}

				// 写打开通知
				@Override
				public void onDescriptorWrite(BluetoothGatt gatt,
						BluetoothGattDescriptor descriptor, int status) {

					try {
						Thread.sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// This is the completion of the descriptor write made by
					// setCharacteristicNotification.
					if (status == BluetoothGatt.GATT_SUCCESS) {
						MyLog.d(tag, "Descript success ");
						notificationEvent.setSignal(true);
					} else {
						notificationEvent.setSignal(false);
					}
				}

			};

			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

}
