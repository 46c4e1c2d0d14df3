/*
 * Works out the folder where downloaded update APKs are saved, and creates it when it is missing.
 */
package com.belvabex.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppUpdateUtils {
    /**
     * 如果需要，创建目录
     *
     */
    public static void ensureExternalCacheDir(Context context) {
        File downPath = new File(getApkDownDir(context));
        if (!downPath.exists()) {
            downPath.mkdirs();
        }
    }

    public static String getApkDownDir(Context context) {
        // With mounted external storage the folder is Android/data/<package>/apkdownlaod there;
        // otherwise it is apkdownlaod inside the internal cache directory.
        String dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + File.separator + "apkdownlaod")
                : (context.getCacheDir().getPath() + File.separator + "apkdownlaod");
        return dir;
    }
}
