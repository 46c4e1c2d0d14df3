// Stand-in for the afinal library (not served): HTTP downloads on OkHttp; the callbacks run on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FinalHttp {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into the file target. With isResume and a partly written target, only the rest is
     * asked for (a Range request) and appended.
     */
    public void download(String url, String target, boolean isResume, final AjaxCallBack<File> callBack) {
        final File file = new File(target);
        final long have = isResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        fail(callBack, new IOException("HTTP " + response.code()), response.code(), response.message());
                        return;
                    }
                    boolean append = have > 0 && response.code() == 206;
                    final long count = body.contentLength() < 0 ? -1 : body.contentLength() + (append ? have : 0);
                    long current = append ? have : 0;
                    long lastPost = 0;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            long now = System.currentTimeMillis();
                            // Progress is posted on a fixed 100 ms interval in this stub; afinal's
                            // AjaxCallBack sets whether and how often onLoading is called through
                            // progress(..), which this stub lacks.
                            if (now - lastPost >= 100) {
                                lastPost = now;
                                final long progress = current;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onLoading(count, progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, e, 0, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, msg == null ? "" : msg);
            }
        });
    }
}
