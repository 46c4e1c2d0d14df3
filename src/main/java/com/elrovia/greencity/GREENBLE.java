/*
 * Sends bytes to a device address through Request and, when the request call returns false,
 * broadcasts an error intent instead of logging success.
 */
package com.elrovia.greencity;

import android.content.Context;
import android.content.Intent;

import com.elrovia.MyLog;
import com.elrovia.Request;

public class GREENBLE {
	private final static String tag = GREENBLE.class.getSimpleName(); 
	
	public static void send(Context context,String macAddress, byte[] writeByte){
		Request request = new Request();
		boolean result = request.request(context, macAddress, writeByte, false);
		if(!result){
			broadcastUpdate(context, "com.elrovia.BLEBroadcastReceiver.ACTION_BLE_ERROR", "发送请求失败");
			return ;
		}
		MyLog.d(tag, "请求发送成功");
	}
	
	public static void broadcastUpdate(Context context, final String action, String error) {
		final Intent intent = new Intent(action);
		// The action string doubles as the extra key, so receivers read the message under the same
		// name.
		intent.putExtra(action, error);
		context.sendBroadcast(intent);
	}
}
