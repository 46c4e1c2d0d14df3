// Stand-in for FFmpegCommand (io.github.anjoiner:ffmpegcommand, not served): runs an ffmpeg command
// line. There is no ffmpeg here, so every command fails: onError is called on the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

public class FFmpegCommand {

    public static void runAsync(final String[] cmd, final CommonCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                    callBack.onError(new UnsupportedOperationException("ffmpeg is not available"));
                }
            }
        });
    }
}
