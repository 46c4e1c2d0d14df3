/*
 * Runs Retrofit calls so that screens receive results through RetrofitCallbackListener, while
 * RetrofitCallBacks does the status sorting and the dialogs. get creates a fresh helper bound to
 * one context. Each enqueue records the call and attaches an anonymous RetrofitCallBacks that
 * forwards results only while the call is not cancelled. cancelCalls cancels every recorded call,
 * so a screen holding one helper can silence all of its pending callbacks at once.
 */
package com.braberel.net;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Summary：net 请求 帮助类
 */
public class RetrofitHelper {
    /**
     * Every enqueued call is added here and none is ever removed, so cancelCalls walks all calls
     * made through this helper.
     */
    private ArrayList<Call> calls = new ArrayList<Call>();
    private Context context;
    //不允许通过new创建实例
    private RetrofitHelper() {
    }
    public static RetrofitHelper get(Context context) {
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper.setContext(context);

        return retrofitHelper;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * 异步不show dialog请求数据
     */
    public <T extends BaseEntity> void enqueue(final Call<T> call, final RetrofitCallbackListener<T> callback) {
        calls.add(call);

        call.enqueue(new RetrofitCallBacks<T>(context) {
            @Override
            public void onSuccess(Response<T> response) {
                // Checking isCanceled here drops results that arrive after cancelCalls. The body
                // is forwarded exactly as parsed.
                if (call != null && !call.isCanceled()) {
                    callback.onSuccess(call, response.body());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (call != null && !call.isCanceled()) {
                    // A body whose msg is null reaches onFail as null. It is turned into "" here,
                    // so onError on this path always receives a non-null string.
                    if (errorMsg == null){
                        errorMsg = "";
                    }
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 异步需要show dialog请求数据
     */
    public <T extends BaseEntity> void enqueue(final Call<T> call, final boolean showProgress,
                                                               final RetrofitCallbackListener<T> callback) {
        calls.add(call);

        // Forwards exactly like the two-argument overload. The only difference is that
        // showProgress opens the progress dialog while this callback is being constructed.
        call.enqueue(new RetrofitCallBacks<T>(context, showProgress) {
            @Override
            public void onSuccess(Response<T> response) {
                if (call != null && !call.isCanceled()) {
                    callback.onSuccess(call, response.body());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (call != null && !call.isCanceled()) {
                    if (errorMsg == null){
                        errorMsg = "";
                    }
                    callback.onError(errorMsg);
                }
            }
        });
    }
    public void cancelCalls() {
        for (Call call : calls) {
            // Skips calls that are already cancelled and cancels every other recorded call.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

}
