/*
 * Static front for one shared AsyncHttpClient. Every get and post overload forwards to the same
 * instance, so its 30-second timeout, and any setting changed through getClient, apply to all
 * callers. Responses reach the supplied handler asynchronously.
 */
package com.braberel.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;

public class HttpUtils {

	/**
	 * false, 80, 443: HTTPS-verification bypass flag (off), HTTP port, HTTPS port.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

	static {
		// The timeout is in milliseconds: 30 * 1000 = 30000.
		client.setTimeout(30 * 1000);
	}

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void get(String url, JsonHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static void get(String url, RequestParams params,
			JsonHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void get(String url, BinaryHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		new ByteArrayInputStream("45ddddddddddddddddddd".getBytes());
		// Only exceptions thrown while starting the request are caught and printed here; request
		// failures arrive through the handler.
		try {
		    client.post(url, params, responseHandler);
		} catch ( Exception e ) {
		    e.printStackTrace();
		}
	}

	public static AsyncHttpClient getClient(){
		return client;
	}

	/**
	 * Cancels the client's requests associated with the given Context; the one-argument form also
	 * interrupts running ones.
	 */
	public static void cancelTask(Context context, boolean mayInterruptIfRunning){
		client.cancelRequests(context, mayInterruptIfRunning);
	}

	public static void cancelTask(Context context){
		cancelTask(context, true);
	}

}
