/*
 * Background service that downloads the APK whose URL arrives in the intent and relays progress,
 * success or failure to the update screen by posting DownloadApkEvent over EventBus. It starts the
 * download through AppUpdateManager with itself as the listener, and it stops itself once the
 * download ends either way.
 */
package com.belvabex.update;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownApkService extends IntentService implements DownloadUtil.OnDownloadListener {

    private DownloadApkEvent event;

    public DownApkService() {
        super("DownApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (this) {
            try {
                // A fresh event is made per intent; the callbacks then mutate and repost this same
                // object, so a subscriber sees only its current fields.
                event = new DownloadApkEvent();
                String url = intent.getStringExtra(UpdateActivity.UPDATE_URL);
                downApkFile(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadSuccess(String path, File file) {
        event.type = DownloadApkEvent.DOWN_SUCCESS;
        event.apkPath = path;
        EventBus.getDefault().post(event);
        stopSelf();
    }

    @Override
    public void onDownloading(int progress) {
        event.type = DownloadApkEvent.DOWN_ING;
        event.progress = progress;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDownloadFailed() {
        event.type = DownloadApkEvent.DOWN_FAILURE;
        EventBus.getDefault().post(event);
        stopSelf();
    }

    /**
     * 下载文件
     */
    private void downApkFile(String url) {
        AppUpdateManager.create(this).setUrl(url).setOnDownLoadListener(this).start();
    }
}
