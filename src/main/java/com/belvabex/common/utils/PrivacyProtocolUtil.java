/*
 * Fetches a privacy-protocol document over HTTP on a background thread and returns the parsed
 * result on the activity's UI thread through a callback. Callers reach the one shared instance
 * through getInstance. getContent builds a new OkHttp client for each call with
 * NewNoPrivacyParamsInterceptor, runs the request synchronously inside a new Thread and parses the
 * JSON body. Only a "status" of "100" leads to success, with "data" mapped by Gson into
 * PrivacyProtocolBean and given the activity's tip text as its description. Another status, an
 * HTTP failure or a JSON parse error reports fail with an empty string.
 */
package com.belvabex.common.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.belvabex.common.R;
import com.belvabex.common.entity.PrivacyProtocolBean;
import com.belvabex.common.net.net.NewNoPrivacyParamsInterceptor;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyProtocolUtil {

    private static PrivacyProtocolUtil instance=null;

    private PrivacyProtocolUtil() {

    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * race on the first call from each building one.
     */
    public static PrivacyProtocolUtil getInstance(){
        if (instance==null){
            synchronized (PrivacyProtocolUtil.class){
                if (instance==null){
                    instance = new PrivacyProtocolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the result arrives later on the activity's UI thread, and a null callback
     * is allowed because every delivery checks it first.
     */
    public void getContent(Activity activity,String url, PrivacyProtocolUtilInterface privacyProtocolInterface){

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new NewNoPrivacyParamsInterceptor(activity)).build();
        final Request request = new Request.Builder().url(url).get().build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The tip text is read on the worker thread before the request so it can be
                // attached to the bean on success.
                CharSequence desc = activity.getText(R.string.privacy_content_tip);
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful() &&null!=response.body()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status=jsonObject.getString("status");
                        // Only the exact value "100" counts as success; a missing "status" or
                        // "data" key throws JSONException and ends in fail.
                        if ("100".equals(status)){
                        JSONObject data=jsonObject.getJSONObject("data");
                        Gson gson=new Gson();
                        final PrivacyProtocolBean privacyProtocolBean =gson.fromJson(data.toString(),PrivacyProtocolBean.class);
                            privacyProtocolBean.setDesc(desc);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null!=privacyProtocolInterface){
                                        privacyProtocolInterface.success(privacyProtocolBean);
                                    }
                                }
                            });

                        }else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null!=privacyProtocolInterface){
                                        privacyProtocolInterface.fail("");
                                    }
                                }
                            });
                        }
                    } else {
                        // A non-2xx response or a missing body becomes an IOException so it shares
                        // the catch block's fail path.
                        throw new IOException("Unexpected response: " + response.code());
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null!=privacyProtocolInterface){
                                privacyProtocolInterface.fail("");
                            }
                        }
                    });
                }

            }
        }).start();

    }

    public interface PrivacyProtocolUtilInterface {
        void success(PrivacyProtocolBean privacyProtocolBean);
        void fail(String str);
    }
}
