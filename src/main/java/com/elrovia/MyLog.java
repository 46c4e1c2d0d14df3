/*
 * Static pass-throughs to android.util.Log at the debug, error, info and warn levels, giving the
 * package one place to change its logging.
 */
package com.elrovia;

import android.util.Log;

/**
 * Log output of the BLE door package, written through android.util.Log.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
