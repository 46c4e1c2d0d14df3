/*
 * Sets up process-wide services at startup: it initializes the network helper with the application
 * context, turns LMLog debug output on, and initializes AppUtils with this application.
 */
package com.belvabex.common.base;

import android.app.Application;

import com.belvabex.common.net.RetrofitManagerHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.log.LMLog;

/**
 * application基类
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitManagerHelper.init(getApplicationContext());
        LMLog.DEBUG = true;
        AppUtils.getInstance().initAppContext(this, "", "", "", "");
    }

}
