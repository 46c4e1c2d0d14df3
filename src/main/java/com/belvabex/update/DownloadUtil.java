/*
 * Downloads a file over HTTP into the update folder through OkHttpUtils and maps its callbacks
 * onto OnDownloadListener. The singleton's constructor installs a global OkHttp client with
 * 20-second connect and read timeouts. download then names the target file by the current time and
 * streams the response into it.
 */
package com.belvabex.update;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DownloadUtil {
    private static final long CONNECT_TIMEOUT_MILLIS = 20 * 1000L;
    private static final long READ_TIMEOUT_MILLIS = 20 * 1000L;

    private static DownloadUtil downloadUtil;

    /**
     * Created lazily on first use, and that creation also replaces OkHttpUtils' shared client.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void download(Context context, String url, final OnDownloadListener listener) {
        download(context, url, null, listener);
    }

    private void download(Context context, String url, final String name, final OnDownloadListener listener) {
        String destFileDir = AppUpdateUtils.getApkDownDir(context);
        // A millisecond timestamp is used as the file name, such as 123.apk, so each download
        // writes a new file; realPath is the same dir and name handed to FileCallBack.
        final String destFileName = System.currentTimeMillis() + ".apk";
        final String realPath = destFileDir + File.separator + destFileName;

        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                if (listener != null) {
                    // Progress arrives as a fraction, so 0.375 becomes (int) 37.5 = 37 percent.
                    listener.onDownloading((int) (progress * 100));
                }
            }

            @Override
            public void onResponse(File response, int id) {

                if (listener != null) {
                    // Passes both the precomputed path and the File the callback produced.
                    listener.onDownloadSuccess(realPath,response);
                }

            }
        });
    }


    public interface OnDownloadListener {

        void onDownloadSuccess(String realPath,File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
