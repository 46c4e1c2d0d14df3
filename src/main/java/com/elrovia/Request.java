/*
 * Serializable description of one BLE write that travels inside a broadcast. request(..) fills in
 * the target address, the payload and the answer flag, then broadcasts the object to the app's own
 * package, where a receiver of the request action picks it up. The UUID fields default to the
 * protocol factory's single service and characteristic, so writes and notifications share one
 * characteristic unless a setter changes the write side. The notification side has only getters.
 */
package com.elrovia;

import android.content.Context;
import android.content.Intent;

import com.elrovia.greencity.GREENCITYBLEProtocolFactory;

import java.io.Serializable;

/**
 * One BLE request: the target lock, the bytes to write and the service/characteristic to write
 * them to (and to listen on when an answer is expected). request(..) hands it to
 * GREENBluetoothLeService through its request broadcast.
 */
public class Request implements Serializable {
	private static final long serialVersionUID = 1L;

	private String targetDeviceMacAddress;
	private byte[] data;
	private String service_uuid_write = GREENCITYBLEProtocolFactory.SERVICE_UUID;
	private String characteristics_uuid_write = GREENCITYBLEProtocolFactory.CHARACTERISTIC_UUID;
	private String service_uuid_notification = GREENCITYBLEProtocolFactory.SERVICE_UUID;
	private String characteristics_uuid_notification = GREENCITYBLEProtocolFactory.CHARACTERISTIC_UUID;
	/** the standard client characteristic configuration descriptor **/
	private String characteristics_descriptor_uuid_notification = "00002902-0000-1000-8000-00805f9b34fb";
	/**
	 * When true, the answer is to be listened for on the notification characteristic. It is set
	 * only through request(..) or its setter.
	 */
	private boolean receiveDataFromBLEDevice;

	/**
	 * Sends data to the lock at macAddress through the BLE service; false when there is no
	 * context, no address or no data.
	 */
	public boolean request(Context context, String macAddress, byte[] data, boolean receiveDataFromBLEDevice) {
		// An empty mac address is rejected like null, but an empty data array passes through.
		if (context == null || macAddress == null || macAddress.length() == 0 || data == null) {
			return false;
		}
		// These fields are overwritten on every call, so a Request reused for several sends
		// carries the last address and data.
		this.targetDeviceMacAddress = macAddress;
		this.data = data;
		this.receiveDataFromBLEDevice = receiveDataFromBLEDevice;
		// GREENBluetoothLeService.ACTION_BLUETOOTHLESERVICE_REQUEST / EXTRA_BLUETOOTHLESERVICE_REQUEST
		Intent intent = new Intent("com.elrovia.ACTION_BLUETOOTHLESERVICE_REQUEST");
		intent.putExtra("com.elrovia.EXTRA_BLUETOOTHLESERVICE_REQUEST", this);
		// setPackage limits delivery to receivers of this app's package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return true;
	}

	public String getTargetDeviceMacAddress() {
		return targetDeviceMacAddress;
	}

	public void setTargetDeviceMacAddress(String targetDeviceMacAddress) {
		this.targetDeviceMacAddress = targetDeviceMacAddress;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getService_uuid_write() {
		return service_uuid_write;
	}

	public void setService_uuid_write(String service_uuid_write) {
		this.service_uuid_write = service_uuid_write;
	}

	public String getCharacteristics_uuid_write() {
		return characteristics_uuid_write;
	}

	public void setCharacteristics_uuid_write(String characteristics_uuid_write) {
		this.characteristics_uuid_write = characteristics_uuid_write;
	}

	public String getService_uuid_notification() {
		return service_uuid_notification;
	}

	public String getCharacteristics_uuid_notification() {
		return characteristics_uuid_notification;
	}

	public String getCharacteristics_descriptor_uuid_notification() {
		return characteristics_descriptor_uuid_notification;
	}

	public boolean getReceiveDataFromBLEDevice() {
		return receiveDataFromBLEDevice;
	}

	public void setReceiveDataFromBLEDevice(boolean receiveDataFromBLEDevice) {
		this.receiveDataFromBLEDevice = receiveDataFromBLEDevice;
	}
}
