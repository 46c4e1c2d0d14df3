/*
 * Declares what a host activity or fragment provides: a Handler, a Context, and helpers that start
 * activities by Intent or class, with an optional Bundle, request code or result code.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public interface IBaseActFrag {
    Handler getHandler();
    Context getContext();
    void qStartActivity(Intent intent);
    void qStartActivity(Class<? extends Activity> clazz);
    void qStartActivity(Class<? extends Activity> clazz, Bundle bundle);
    void qBackToActivity(Class<? extends Activity> clazz, Bundle bundle);
    void qStartActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode);
    void qBackForResult(int resultCode, Bundle bundle);
}
