/*
 * Downloads a URL into a local file on a background thread while a progress dialog is shown, then
 * reports the outcome through a static Handler. The constructor starts the work at once. The
 * thread posts DOWN_SUCCESS, which closes the dialog and shows a toast, or DOWN_FAIL, which only
 * closes the dialog.
 */
package com.belvabex.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description : 用于下载的网路请求
 */

public class DownLoadThread {


    /**
     * Only DOWN_SUCCESS and DOWN_FAIL are ever sent by this class; START_DOWN and DOWNING are
     * accepted by the handler but do nothing.
     */
    public static final int START_DOWN = 1;
    public static final int DOWNING = 2;
    public static final int DOWN_SUCCESS = 3;
    public static final int DOWN_FAIL = 4;

    /**
     * One handler is shared by every instance, so whichever download finishes calls
     * ProgressDialogUtils.cancelProgress.
     */
    protected static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case START_DOWN:
                case DOWNING:
                    break;

                case DOWN_SUCCESS:
                    // Errors from closing the dialog or showing the toast are caught and printed,
                    // so they never escape handleMessage.
                    try {
                        ProgressDialogUtils.cancelProgress();
                        ToastUtil.showLong("下载成功，地址"+ Constants.INVOICES_BILL_FILE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case DOWN_FAIL:
                    ProgressDialogUtils.cancelProgress();
                    break;

            }
        }
    };

    /**
     * 下载文件
     *
     * @param apkPath 下载地址
     * @param fileName 保存路径
     */
    public DownLoadThread(final Context context, String apkPath, final String fileName) {
        // The first string is opened as the URL, and the second becomes the FileOutputStream path.
        downloadApk(context, apkPath, fileName);
    }

    private void downloadApk(final Context context, final String uri, final String path) {
        ProgressDialogUtils.showProgress(context, "正在下载");
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(uri);
                    HttpURLConnection connect = (HttpURLConnection) url
                            .openConnection();
                    // Asks for an unencoded body so that the byte count read can match the
                    // Content-Length reported below.
                    connect.setRequestProperty("Accept-Encoding", "identity");
                    connect.setConnectTimeout(5000);
                    connect.connect();
                    // This is -1 when the server sends no Content-Length.
                    final int length = connect.getContentLength();
                    InputStream is = connect.getInputStream();

                    FileOutputStream fos = new FileOutputStream(path);

                    int count = 0;
                    int len = 0;
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte data[] = new byte[1024];
                    while ((len = bis.read(data)) != -1) {
                        fos.write(data, 0, len);
                        count += len;
                        // Success is posted when the running total equals the reported length: for
                        // example, a length of 2048 is reached on the second full 1024-byte read.
                        if (count == length) {
                            handler.sendEmptyMessage(DOWN_SUCCESS);
                        }
                    }
                    is.close();
                    fos.close();
                    // With an unknown length the loop can never match, so success is posted here
                    // instead, once the stream has ended.
                    if (length < 0) {
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    }
                } catch (Exception e) {

                    // Any exception, such as a malformed URL, a connect timeout or a file error,
                    // posts DOWN_FAIL, which closes the dialog without any message.
                    handler.sendEmptyMessage(DOWN_FAIL);
                }
            }
        }).start();
    }

}
