// Stand-in for the maker's Retrofit manager library (not available): runs the app's Retrofit calls
// for a tag (an Activity, Fragment, presenter, view or Context), delivers the results on the main
// thread by the body's status ("100" is success), and cancels or disposes a tag's requests on demand.
package cn.com.uama.retrofitmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ApiStatusException;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedRetrofitHelper {

    /** The status of a successful body. */
    public static final String SUCCESS_STATUS = "100";
    /** The error code given for a transport failure. */
    public static final String FAILURE_CODE = "-1";
    /** The message given for a transport failure or an HTTP error. */
    public static final String FAILURE_MSG = "网络异常，请检查您的网络";

    private static final Map<Object, List<Call<?>>> CALLS = new HashMap<>();
    private static final Map<Object, CompositeDisposable> DISPOSABLES = new HashMap<>();

    public static <T> void enqueue(Object tag, Call<T> call, SimpleRetrofitCallback<T> callback) {
        enqueue(tag, call, callback, true);
    }

    /**
     * @param showErrorToast whether an error's message is also toasted
     */
    public static <T> void enqueue(final Object tag, final Call<T> call, final SimpleRetrofitCallback<T> callback,
                                   final boolean showErrorToast) {
        synchronized (CALLS) {
            List<Call<?>> calls = CALLS.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                CALLS.put(tag, calls);
            }
            calls.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (finished(tag, call, callback)) {
                            return;
                        }
                        T body = response.body();
                        if (response.isSuccessful() && body != null) {
                            if (!(body instanceof BaseResp) || SUCCESS_STATUS.equals(((BaseResp) body).getStatus())) {
                                callback.onSuccess(call, body);
                            } else {
                                BaseResp resp = (BaseResp) body;
                                ApiStatusInterceptor interceptor = RetrofitManager.getApiStatusInterceptor();
                                if (interceptor == null || !interceptor.intercept(resp)) {
                                    toast(tag, resp.getMsg(), showErrorToast);
                                    callback.onError(call, resp);
                                }
                            }
                        } else {
                            toast(tag, FAILURE_MSG, showErrorToast);
                            callback.onError(call, String.valueOf(response.code()), FAILURE_MSG);
                        }
                        callback.onEnd(call);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (finished(tag, call, callback)) {
                            return;
                        }
                        toast(tag, FAILURE_MSG, showErrorToast);
                        callback.onError(call, FAILURE_CODE, FAILURE_MSG);
                        callback.onEnd(call);
                    }
                });
            }
        });
    }

    /**
     * Runs the request on an io thread and hands the result to the main thread; a body whose status is
     * not the success status becomes an {@link ApiStatusException}, which an
     * {@link cn.com.uama.retrofitmanager.rx.ErrorConsumer} receives as that body.
     */
    public static <T> ObservableTransformer<T, T> rxObservableTransformer(Object tag) {
        return rxObservableTransformer(tag, true);
    }

    public static <T> ObservableTransformer<T, T> rxObservableTransformer(final Object tag, final boolean showErrorToast) {
        return upstream -> upstream
                .filter(item -> {
                    if (!(item instanceof BaseResp) || SUCCESS_STATUS.equals(((BaseResp) item).getStatus())) {
                        return true;
                    }
                    ApiStatusInterceptor interceptor = RetrofitManager.getApiStatusInterceptor();
                    if (interceptor != null && interceptor.intercept((BaseResp) item)) {
                        return false;
                    }
                    throw new ApiStatusException((BaseResp) item);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> toast(tag, error instanceof ApiStatusException
                        ? ((ApiStatusException) error).getResp().getMsg() : FAILURE_MSG, showErrorToast))
                .doOnSubscribe(disposable -> addDisposable(tag, disposable));
    }

    public static void addDisposable(Object tag, Disposable disposable) {
        synchronized (DISPOSABLES) {
            CompositeDisposable disposables = DISPOSABLES.get(tag);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                DISPOSABLES.put(tag, disposables);
            }
            disposables.add(disposable);
        }
    }

    public static void disposeDisposables(Object tag) {
        CompositeDisposable disposables;
        synchronized (DISPOSABLES) {
            disposables = DISPOSABLES.remove(tag);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public static void cancelCalls(Object tag) {
        List<Call<?>> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(tag);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    public static void releaseResourcesFor(Object tag) {
        cancelCalls(tag);
        disposeDisposables(tag);
    }

    /**
     * Forgets the finished call; true when nothing more is to be delivered: the call was cancelled
     * (onCanceled is called) or its tag is an Activity that is finishing or destroyed.
     */
    private static boolean finished(Object tag, Call<?> call, SimpleRetrofitCallback<?> callback) {
        synchronized (CALLS) {
            List<Call<?>> calls = CALLS.get(tag);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    CALLS.remove(tag);
                }
            }
        }
        if (call.isCanceled()) {
            callback.onCanceled();
            return true;
        }
        if (tag instanceof Activity) {
            Activity activity = (Activity) tag;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void toast(Object tag, String msg, boolean show) {
        if (!show || TextUtils.isEmpty(msg)) {
            return;
        }
        Context context = null;
        if (tag instanceof Context) {
            context = (Context) tag;
        } else if (tag instanceof androidx.fragment.app.Fragment) {
            context = ((androidx.fragment.app.Fragment) tag).getContext();
        } else if (tag instanceof View) {
            context = ((View) tag).getContext();
        } else {
            // A presenter or other tag: the message is shown with the application context.
            context = currentApplication();
        }
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
