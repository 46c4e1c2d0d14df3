/*
 * Streams one HTTP resource into a file on a new worker thread and reports back through a
 * main-looper Handler. The loop writes 4 KB chunks and computes a whole percentage when the server
 * gives a content length. It posts a percentage only when it changes. The volatile canceled flag
 * is the only state shared between the caller and the worker: cancel sets it, the loop checks it
 * on every chunk, and on exit it decides between deleting the file silently and reporting. Every
 * callback goes through post, which drops it when no listener is set.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to a local path on a background thread, reporting progress (0-100), the end
 * and failure on the main thread. A cancelled download removes its partial file.
 */
public class DownLoadUtils {

    public interface DownLoadListener {
        void getProgress(int prog);

        void onComplete();

        void onFailure();
    }

    private final Context context;
    private final String url;
    private final String filePath;
    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownLoadListener listener;
    /**
     * volatile makes a cancel from the main thread visible to the worker without locking.
     */
    private volatile boolean canceled;

    public DownLoadUtils(Context context, String url, String filePath, int type) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.type = type;
    }

    public void setOnDownLoadListener(DownLoadListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        canceled = true;
    }

    /**
     * Clears the flag first, so the same object can be started again after a cancel. Each call
     * starts a new thread that writes to the same filePath.
     */
    public void downLoad() {
        canceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                try {
                    HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
                    // Asking for the identity encoding stops the server from compressing the body.
                    // That keeps getContentLength equal to the bytes actually read, so progress
                    // can reach 100.
                    connect.setRequestProperty("Accept-Encoding", "identity");
                    connect.setConnectTimeout(5000);
                    connect.connect();
                    // This is -1 when the server sends no length. Then no progress is posted, only
                    // the end or failure.
                    final int length = connect.getContentLength();
                    InputStream is = connect.getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] data = new byte[4096];
                    long count = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = bis.read(data)) != -1) {
                        // The flag is checked after a read but before the write, so no chunk is
                        // written once the cancel is seen.
                        if (canceled) {
                            break;
                        }
                        fos.write(data, 0, len);
                        count += len;
                        if (length > 0) {
                            // count is a long, so count * 100 doesn't overflow on large files. For
                            // example, 1,536 of 4,096 bytes gives 153,600 / 4,096 = 37.
                            final int progress = (int) (count * 100 / length);
                            // Only whole-percent changes are posted, so even a large file sends at
                            // most about 101 updates rather than one per chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.getProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    fos.close();
                    bis.close();
                    connect.disconnect();
                    // A cancelled download leaves a partial file, which is removed with no
                    // callback.
                    if (canceled) {
                        file.delete();
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                } catch (Exception e) {
                    // Any exception, such as the 5-second connect timeout, removes the partial
                    // file. A failure that happens after a cancel reports nothing.
                    file.delete();
                    if (canceled) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The listener is checked when the callback is posted, so a download may run with no listener
     * at all.
     */
    private void post(Runnable runnable) {
        if (listener != null) {
            handler.post(runnable);
        }
    }
}
