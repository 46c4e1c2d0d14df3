/*
 * Thin wrappers over ARouter that build a route path, optionally attach a Bundle, a single String
 * or int extra, or intent flags, and then navigate. The startActivity overloads call navigation()
 * with no arguments. The startActivityForResult overloads navigate from the given Activity with a
 * request code, so the result returns to that Activity. Each call builds a new postcard from the
 * ARouter singleton.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <p>================================================</p>
 * <p> 路由跳转工具类</p>
 * <p>================================================</p>
 */
public class ArouterUtils {
    public static void startActivity(String router) {
        ARouter.getInstance().build(router)
                .navigation();
    }

    public static void startActivity(String router, int flag) {
        ARouter.getInstance().build(router).withFlags(flag)
                .navigation();
    }

    /**
     * The Bundle extras and the flags both apply to this one navigation.
     */
    public static void startActivity(String router, Bundle bundle, int flag) {
        ARouter.getInstance().build(router).with(bundle)
                .withFlags(flag)
                .navigation();
    }

    /**
     * Only one key-value extra is sent. Use a Bundle overload to send more.
     */
    public static void startActivity(String router, String key, String value) {
        ARouter.getInstance().build(router).withString(key, value)
                .navigation();
    }

    public static void startActivity(String router, String key, int value) {
        ARouter.getInstance().build(router).withInt(key, value)
                .navigation();
    }

    public static void startActivity(String router, Bundle bundle) {
        ARouter.getInstance().build(router)
                .with(bundle)
                .navigation();
    }

    /**
     * The request code goes with the navigation, so the given Activity receives the result.
     */
    public static void startActivityForResult(String router, Activity activity, int requestCode) {
        ARouter.getInstance().build(router).navigation(activity, requestCode);
    }

    public static void startActivityForResult(String router, String key, String value, Activity activity, int requestCode) {
        ARouter.getInstance().build(router).withString(key, value).navigation(activity, requestCode);
    }

    public static void startActivityForResult(String router, String key, int value, Activity activity, int requestCode) {
        ARouter.getInstance().build(router).withInt(key, value).navigation(activity, requestCode);
    }

    public static void startActivityForResult(String router, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(router).with(bundle).navigation(activity, requestCode);
    }
}
