/*
 * Turns three BLE outcome actions into calls on one GREENCITYBleDataWritten callback. The callback
 * is swapped through setResponseObj, and a broadcast that arrives while none is set is lost. Which
 * of the actions reach onReceive depends on the IntentFilter the receiver is registered with.
 */
package com.elrovia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrovia.greencity.GREENCITYBLEProtocolFactory;

/**
 * Receives the outcome of a BLE write and hands it to the response object that is set: a written
 * answer of the device is a success, a BLE error (or a shaking BLE error) is a failure with its
 * message. The message travels under the action string itself as extra key.
 */
public class BLEBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Each action name is also the extra key for its error message, so a sender must put the text
	 * under the same string it uses as the action.
	 */
	public static final String ACTION_BLE_ERROR = "com.elrovia.BLEBroadcastReceiver.ACTION_BLE_ERROR";
	public static final String ACTION_SHAKING_BLE_ERROR = "com.elrovia.BLEBroadcastReceiver.ACTION_SHAKING_BLE_ERROR";
	public static final String ACTION_WRITTEN_SUCCESS = "com.elrovia.BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS";

	private GREENCITYBLEProtocolFactory.GREENCITYBleDataWritten responseObj;

	public void setResponseObj(GREENCITYBLEProtocolFactory.GREENCITYBleDataWritten responseObj) {
		this.responseObj = responseObj;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Without a response object nobody waits for this result.
		if (responseObj == null || action == null) {
			return;
		}
		if (ACTION_WRITTEN_SUCCESS.equals(action)) {
			responseObj.writeSuccess();
		} else if (ACTION_BLE_ERROR.equals(action) || ACTION_SHAKING_BLE_ERROR.equals(action)) {
			// Both error actions end in the same writeFailure call, and the message is null when
			// the sender put no extra under the action key. Any other action falls through without
			// a call.
			responseObj.writeFailure(intent.getStringExtra(action));
		}
	}
}
