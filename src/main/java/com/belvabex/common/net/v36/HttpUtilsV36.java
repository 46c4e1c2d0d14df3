/*
 * Adapts HttpUtils.post to a two-method callback. A JSON object reply goes to requestSuccess along
 * with the request URL. Each failure variant calls requestFailure with that URL. post only
 * forwards to requestPost, which builds the response handler.
 */
package com.belvabex.common.net.v36;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtilsV36 {

	/**
	 * The URL is handed back in both methods, so one callback can tell several requests apart.
	 */
	public interface CallBackV36{
		void requestSuccess(JSONObject jsonObject,String url);
		void requestFailure(String url);
	}
	
	/**
	 * 发送POST请求
	 * @param url
	 * @param params
	 * @param callBackV36
	 */
	public static void post(String url,RequestParams params,CallBackV36 callBackV36){
		requestPost(url, params, callBackV36);
	}
	/**
	 * 发送POST请求
	 * @param url
	 * @param params
	 * @param callBackV36
	 */
	public static void requestPost(final String url, RequestParams params,final CallBackV36 callBackV36) {
		HttpUtils.post(url, params, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				// All three failure variants report the same way, whatever form the error body
				// took, then defer to the base handler.
				callBackV36.requestFailure(url);
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callBackV36.requestFailure(url);
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callBackV36.requestFailure(url);
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			// Left empty, so nothing extra runs when the request finishes.
			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				callBackV36.requestSuccess(response, url);
				super.onSuccess(statusCode, headers, response);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				// JSON array replies and plain string replies reach neither callback method, so
				// the caller is not notified for them.
				super.onSuccess(statusCode, headers, response);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
			}

		});
	}
	
}
