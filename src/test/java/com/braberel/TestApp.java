package com.braberel;

import org.robolectric.RuntimeEnvironment;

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
    }

    private static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
