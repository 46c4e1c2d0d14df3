// Stand-in for FFmpegCommand (io.github.anjoiner:ffmpegcommand, not served): the outcome of a command.
package com.coder.ffmpeg.call;

public abstract class CommonCallBack {

    public void onStart() {
    }

    /** Percent done. */
    public void onProgress(int progress) {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }

    public void onError(Throwable error) {
    }
}
