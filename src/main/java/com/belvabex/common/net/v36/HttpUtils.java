/*
 * Wraps one static AsyncHttpClient that all callers share. Overloads cover GET with plain, JSON or
 * binary handlers, one POST, and cancelling the requests tied to a Context. The client is created
 * and given its timeout when the class loads, so every call reuses the same settings.
 */
package com.belvabex.common.net.v36;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;

/**
 * Http请求类
 *
 */
public class HttpUtils {
	 /**
	  * Created once for the whole process, using ports 80 and 443 for HTTP and HTTPS.
	  */
	 private static AsyncHttpClient client = new AsyncHttpClient(false,80,443); 
	 static{
		 // The timeout is in milliseconds, so 30 * 1000 gives 30 seconds.
		 client.setTimeout(30 * 1000);
	 }

	    public static void get(String url, AsyncHttpResponseHandler responseHandler) {  
	        client.get(url, responseHandler);  
	    }  
	  
	    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {  
	        client.get(url, params, responseHandler);  
	    }  
	    
	    public static void get(String url, JsonHttpResponseHandler responseHandler) {  
	        client.get(url, responseHandler);  
	    }  
	    
	    public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {  
	        client.get(url, params, responseHandler);  
	    }
	    public static void get(String url,  BinaryHttpResponseHandler binaryHttpResponseHandler){
	    	client.get(url, binaryHttpResponseHandler);  
	    }
  
	    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
			new ByteArrayInputStream("45ddddddddddddddddddd".getBytes());
		    // An exception thrown while the request is submitted is printed and swallowed, so this
		    // method never throws it to the caller.
		    try {
				client.post(url, params, responseHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }  
	    /**
	     * Exposes the shared client, so changes made through it affect every other request.
	     */
	    public static AsyncHttpClient getClient(){
	    	return client;
	    }
	  
	    /**  
     * 取消与该 context 关联的请求  
     */
	    public static void cancelTask(Context context,boolean ifNotInterrupted){
	    	// The one-argument overload below passes true for ifNotInterrupted.
	    	client.cancelRequests(context,ifNotInterrupted);
	    }
	    /**
	     * 取消与该 context 关联的请求
	     * @param context
	     */
	    public static void cancelTask(Context context){
	    	cancelTask(context,true);
	    }
}
