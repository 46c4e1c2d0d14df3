/*
 * Small wrappers: a blank-string test, hex formatting through ByteUtil, and a message that is both
 * logged and toasted.
 */
package com.elrovia.util;

import android.content.Context;
import android.widget.Toast;

import com.elrovia.MyLog;

/**
 * Small helpers of the BLE door package.
 */
public class Util {

	public static boolean isEmpty(String str) {
		// A string of only whitespace counts as empty, so "  " is empty.
		return str == null || str.trim().length() == 0;
	}

	public static String bytesToHexString(byte[] src) {
		return ByteUtil.bytesToHexString(src);
	}

	/**
	 * Logs the message and shows it as a toast.
	 */
	public static void printLogAndTips(Context context, String msg) {
		MyLog.d("Util", msg);
		// Without a context the message is still logged, and only the toast is skipped.
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
