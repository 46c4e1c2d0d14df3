/*
 * Keeps app-wide state in a lazily created singleton: a static application Context, several base
 * URLs, a WeChat app ID, the screen size and a search hint string. initAppContext must run before
 * getAppContext, getAppComponent or getApplicationName, because they all read the static context.
 * The class also builds the Dagger AppComponent on its first request and offers liveness checks
 * for Activity, Fragment, Service and Context objects.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.AppModule;
import com.belvabex.common.di.DaggerAppComponent;

import java.util.List;

public class AppUtils {
    private static AppUtils instance;
    private static AppComponent mAppComponent;

    public static Context context; //全局的Context
    private String WINXIN_APPid;
    public String baseUrl;
    public String v36BaseUrl;
    public String h5BaseUrl;
    private String h5NewBaseUrl;
    public int width;//-屏幕宽
    public int height;

    /**
     * Creates the instance on first use with no locking, then returns that same instance on later
     * calls.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public void setWXAPPId(String WXAPPId) {
        AppUtils.this.WINXIN_APPid = WXAPPId;
    }

    public String getWXAPPId() {
        return WINXIN_APPid;
    }

    public void initAppContext(Context context, String v36BaseUrl, String baseUrl, String h5BaseUrl, String h5NewBaseUrl) {
        // The application context, not the one passed in, is stored in the static field, so every
        // static method sees it.
        this.context = context.getApplicationContext();
        this.v36BaseUrl = v36BaseUrl;
        this.baseUrl = baseUrl;
        this.h5BaseUrl = h5BaseUrl;
        this.h5NewBaseUrl = h5NewBaseUrl;
        // Screen size is read only here, so width and height stay at zero until initAppContext
        // runs.
        initWidthHeight(this.context);
    }

    private void initWidthHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    //获取全局Context
    public static Context getAppContext() {
        // Throws rather than returning null, so a call made before initAppContext fails at once.
        if (context == null) {
            throw new NullPointerException("AppContext is null");
        }
        return context;
    }

    private AppUtils() {

    }

    public static AppComponent getAppComponent() {
        // Built on the first call with the application context. Later calls return the same
        // component.
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(AppUtils.getAppContext()))
                    .build();
        }
        return mAppComponent;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getH5BaseUrl() {
        return h5BaseUrl;
    }

    public String getH5NewBaseUrl() {
        return h5NewBaseUrl;
    }

    public String getV36BaseUrl() {
        return v36BaseUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
    public String lifeSearchHotFirstName;//生活热门搜索，第一条
    public void setLifeSearchFirst(String lifeSearchHotFirstName) {
        this.lifeSearchHotFirstName = lifeSearchHotFirstName;
    }

    public String getLifeSearchHotFirstName() {
        // Returns an empty string instead of null when no name has been set.
        return lifeSearchHotFirstName == null ? "" : lifeSearchHotFirstName;
    }

    //返回当前应用的名称
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // The label comes from the PackageManager entry for this app's own package name.
            packageManager = getAppContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public static boolean activityIsAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static boolean fragmentIsAlive(Fragment fragment) {
        // A fragment counts as alive only while it is visible.
        return fragment.isVisible();
    }
    public static boolean contextIsAlive(Context context) {
        // An Activity counts while it is neither finishing nor destroyed. A Service counts while a
        // running service has its class name. An Application always counts. Any other Context,
        // including a dead Activity, gives false.
        if (context == null) {
            return false;
        } else if (context instanceof Activity && activityIsAlive((Activity) context)) {
            return true;
        } else if (context instanceof Service && AppUtils.isServiceExisted(context)) {
            return true;
        } else {
            return context instanceof Application;
        }
    }

    /**
     * 判断service是否存在
     * @param context
     * @return
     */
    public static boolean isServiceExisted(Context context) {

        ActivityManager myManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service the system reports.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);

        if(runningService.size()<=0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            // Matching is by class name only, so any running service of the same class counts.
            if (runningService.get(i).service.getClassName().equals(context.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
