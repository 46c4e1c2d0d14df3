/*
 * A lazily created singleton that wraps one OkHttpClient with a 15 s connect timeout and 20 s read
 * and write timeouts. The callback methods build a request, create the client on first use, and
 * enqueue the call. OkHttp then calls back on its own worker thread: a 200 response passes the
 * body string to onSuccess, while any other code or an IO failure calls onFailure. The blocking
 * get overload returns the Response itself. Both post methods send their bodies under the same
 * media type constant.
 */
package com.belvabex.webview.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UamaJsOkHttpClientUtils {
    /**
     * Receives the outcome of an enqueued call; both methods run on an OkHttp worker thread, not
     * the caller's thread.
     */
    public interface UamaJsHttpResultListener{
        void onFailure();
        void onSuccess(String response);
    }
    /**
     * Media type used for both post bodies; the value names WAV audio at 16000 Hz regardless of
     * the constant's name.
     */
    private final static MediaType JSON = MediaType.parse("audio/wav; rate=16000");

    private static UamaJsOkHttpClientUtils instance = null;

    /**
     * Null until init runs; every request method calls init first when it is still null.
     */
    protected OkHttpClient mOkHttpClient;

    private UamaJsOkHttpClientUtils() {

    }

    public static UamaJsOkHttpClientUtils getInstance() {
        if (instance == null) {
            synchronized (UamaJsOkHttpClientUtils.class) {
                instance = new UamaJsOkHttpClientUtils();
            }
        }
        return instance;
    }

    /**
     * Builds a new client on each call and replaces mOkHttpClient, so the timeouts here apply to
     * all later requests.
     */
    public void init() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .build();


    }

    /**
     * Sends the bytes unchanged as the request body; an invalid URL string makes
     * Request.Builder.url throw IllegalArgumentException before any call is made.
     */
    public void postRaw(String url, byte[] fileBytes, final UamaJsHttpResultListener listener) throws IOException {
        RequestBody body = RequestBody.create(JSON, fileBytes);
        Request request = new Request.Builder().url(url).post(body).build();

        if (mOkHttpClient == null){
            init();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener !=null){
                    listener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string before the status check, so error bodies are
                // consumed too but passed to no listener.
                String rl = response.body().string();
                // Only exactly 200 counts as success; for example 201 or 204 go to onFailure.
                if (response.code() == 200) {
                    if(listener !=null){
                        listener.onSuccess(rl);
                    }

                } else {
                    if(listener !=null){
                        listener.onFailure();
                    }
                }
            }
        });
    }


    public void post(String url, String requestContent, final UamaJsHttpResultListener listener) throws IOException {
        // The media type carries no charset, so OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(JSON, requestContent);
        Request request = new Request.Builder().url(url).post(body).build();

        if (mOkHttpClient == null){
            init();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener !=null){
                    listener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rl = response.body().string();
                if (response.code() == 200) {
                    if(listener !=null){
                        listener.onSuccess(rl);
                    }

                } else {
                    if(listener !=null){
                        listener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * A plain GET with the same status handling: 200 passes the body to onSuccess, anything else
     * goes to onFailure.
     */
    public void get(String url, final UamaJsHttpResultListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        if (mOkHttpClient == null){
            init();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener !=null){
                    listener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rl = response.body().string();
                if (response.code() == 200) {
                    if(listener !=null){
                        listener.onSuccess(rl);
                    }
                } else {
                    if(listener !=null){
                        listener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Blocks the calling thread and, like the other methods, calls init first if no client exists
     * yet; the caller must close the returned response.
     */
    public Response get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        if (mOkHttpClient == null){
            init();
        }
        // execute throws IOException on a network failure, but non-200 responses are returned
        // rather than thrown.
        return mOkHttpClient.newCall(request).execute();
    }

}
