package com.braberel;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;

/**
 * What a test of the app needs besides the application Robolectric makes for it: the process-wide state that a
 * real process would start fresh (ARouter's context, the click guards) set for this test's application.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void reset() throws Exception {
        set("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        set("com.belvabex.common.utils.Tool", "lastClickTime", 0L);
        // an error that reaches RxJava without a handler (a request a test's server does not answer, or one left over
        // from the screen of an earlier test) is printed, not passed to Android's handler that ends the test JVM
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    private static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
