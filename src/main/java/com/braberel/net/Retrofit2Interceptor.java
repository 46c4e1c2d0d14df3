/*
 * OkHttp interceptor that stamps each request with fixed headers plus the saved token and default
 * community and room ids. It then reads the reply body, parses it as a BaseEntity and posts its
 * status as a Message to a Handler. The response itself is returned unaltered, so the caller's
 * converter still sees the full body.
 */
package com.braberel.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.braberel.MainApp;
import com.braberel.utils.StringUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class Retrofit2Interceptor implements Interceptor {

	private Context context;

	public Retrofit2Interceptor() {
		super();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Retrofit2Interceptor(Context context){
		this.context = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		Request.Builder reqBuild = request.newBuilder();
		reqBuild.addHeader("companyCode","lc");
		reqBuild.addHeader("mobileType","2");
		// Each preference header is added only when its stored value is non-empty, and the values
		// are read through MainApp.mContext, not the context field.
		if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "token", ""))) {
			reqBuild.addHeader("token",PreferenceUtils.getPrefString(MainApp.mContext, "token", ""));
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""))) {
			reqBuild.addHeader("defCommunityId",PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""));
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""))) {
			reqBuild.addHeader("defRoomId",PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""));
		}

		Response response = chain.proceed(reqBuild.build());

		try {
			BufferedSource source = response.body().source();
			source.request(Long.MAX_VALUE); // Buffer the entire body.
			Buffer buffer = source.buffer();
			// Reading a clone of the buffer leaves the bytes in the response, so the body can
			// still be read downstream.
			String responseBody = buffer.clone().readString(Charset.forName("UTF-8"));

			if(!TextUtils.isEmpty(responseBody)) {
				Gson gson = new Gson();
				BaseEntity entity = gson.fromJson(responseBody, BaseEntity.class);

				Message my = new Message();
				my.what = StringUtils.String2Int(entity.getStatus());

				// Bundle 携带了包体信息。当从 Handler 中取值的时候需要拿到它，并将其解析
				Bundle mBundle = new Bundle();

				// 序列化映射类
				mBundle.putSerializable("BEAN", entity);

				my.setData(mBundle);
				myHandler.sendMessage(my);
			}else{
				Message my = new Message();
				// An empty body posts what -1 with no Bundle.
				my.what = -1;
				myHandler.sendMessage(my);
			}
		} catch (Exception e) {
			// Any parse failure is only logged; the response is still returned.
			Log.i("Http Exception:", e.toString());
		}

		return response;
	}

	/**
	 * Built with the no-arg constructor, this Handler binds to the Looper of the thread that
	 * creates the interceptor, and that thread must have one.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private Toast toast;
	/**
	 * Reuses one Toast, replacing its text on later calls, and does nothing when the interceptor
	 * was built without a Context.
	 */
	private void showTextToast(String content) {
		if (context == null) return;

		if(toast==null){
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		}else{
			toast.setText(content);
		}

		toast.show();
	}
}
