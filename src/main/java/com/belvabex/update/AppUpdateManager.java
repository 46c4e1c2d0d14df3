/*
 * Downloads an install package in builder style: call create, then setUrl and
 * setOnDownLoadListener, then start. start makes sure the external cache directory exists and
 * hands the url and listener to DownloadUtil. install is static and separate from the builder; it
 * opens the package installer for a given file.
 */
package com.belvabex.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * 下载新版本安装包，并交给系统安装器安装
 */
public class AppUpdateManager {
    /**
     * UpdateFileProvider 的 authority：应用包名 + ".updateFileProvider"
     */
    public static final String FILE_PROVIDER_SUFFIX = ".updateFileProvider";

    private final Context context;
    private String url;
    private DownloadUtil.OnDownloadListener listener;

    private AppUpdateManager(Context context) {
        this.context = context;
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }

    public AppUpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppUpdateManager setOnDownLoadListener(DownloadUtil.OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 下载到 AppUpdateUtils.getApkDownDir，进度和结果交给监听
     */
    public void start() {
        // Runs before the download so the target directory already exists.
        AppUpdateUtils.ensureExternalCacheDir(context);
        DownloadUtil.get().download(context, url, listener);
    }

    /**
     * 打开系统安装器；7.0 起通过 UpdateFileProvider 给出文件
     */
    public static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the installer to be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7.0, file URIs may not be shared with other apps, so a content URI from the
        // file provider is used together with a read grant; older versions pass the file path
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UpdateFileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
