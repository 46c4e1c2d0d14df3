/*
 * Declares the contract a screen offers: its Context and Handler plus navigation helpers for
 * starting screens, starting one for a result, returning a result and going back to an earlier
 * screen; BaseActivity implements it.
 */
package com.braberel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public interface IBaseActFrag {
    Context getContext();

    Handler getHandler();

    void qStartActivity(Intent intent);

    void qStartActivity(Class<? extends Activity> clazz);

    void qStartActivity(Class<? extends Activity> clazz, Bundle data);

    void qStartActivityForResult(Class<? extends Activity> clazz, Bundle data, int code);

    void qBackForResult(int code, Bundle data);

    void qBackToActivity(Class<? extends Activity> clazz, Bundle data);
}
