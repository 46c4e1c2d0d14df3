/*
 * Converts WAV recordings to MP3 by running FFmpeg commands asynchronously through FFmpegCommand.
 * getOutputPath derives the MP3 path, and audio2Mp3lame builds the argument array from it. The
 * single-file convert reports one output path. The list form converts its entries one at a time,
 * starting each conversion from the previous one's completion callback. convertAll gathers the
 * converted entries and reports them once the list is used up, and a failure ends the chain with
 * onFail.
 */
package com.belvabex.webview.ffmpep;

import android.text.TextUtils;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.belvabex.oss.UamaOssBean;

import java.util.ArrayList;
import java.util.List;

public class FFmpegConvertUtils {

    /**
     * 根据输入和输出路径配置FFmpeg所需命令
     * @param inPath    原文件输入路径
     * @param outPath   转码后存放路径
     * @return 命令数组
     */
    public static String[] audio2Mp3lame(String inPath, String outPath) {
        // Splitting on single spaces means each path must be free of spaces to stay a single
        // argument. For example, "/a/b.wav" and "/a/b.mp3" give ffmpeg, -i, /a/b.wav, -f, mp3,
        // -acodec, libmp3lame, -y, /a/b.mp3, and -y overwrites any existing output.
        String cmd = String.format("ffmpeg -i %s -f mp3 -acodec libmp3lame -y %s", inPath, outPath);
        return cmd.split(" ");
    }

    /**
     * 转换所有可转换文件
     */
    public static void convertAll(List<UamaOssBean> inAudios, ConvertAllCompleteListener l) {
        // Collects the converted entries in conversion order; they are handed over only once, when
        // the whole list is done.
        final List<UamaOssBean> temp = new ArrayList<>();
        convert(inAudios, new AudioConvertResultListener() {
            @Override
            public void onSuccess(UamaOssBean path) {
                temp.add(path);
            }

            @Override
            public void onComplete() {
                if (l != null) {
                    l.onSuccess(temp);
                }
            }

            @Override
            public void onFail() {
                if (l != null) {
                    l.onFail();
                }
            }
        });
    }

    /**
     * 转换一个文件
     */
    public static void convert(final String inAudio, final ConvertCompleteListener l) {
        final String outPath = FFmpegConvertUtils.getOutputPath(inAudio);
        // An input with no usable output path fails at once, and FFmpeg is never started.
        if (TextUtils.isEmpty(outPath)) {
            if (l != null) {
                l.onFail();
            }
            return;
        }
        FFmpegCommand.runAsync(audio2Mp3lame(inAudio, outPath), new CommonCallBack() {
            @Override
            public void onCancel() {
                super.onCancel();
                if (l != null) {
                    l.onFail();
                }
            }

            @Override
            public void onComplete() {
                if (l != null) {
                    l.onSuccess(outPath);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (l != null) {
                    l.onFail();
                }
            }
        });
    }


    /**
     * 递归转换所有可转换文件
     */
    public static void convert(final List<UamaOssBean> inAudios, final AudioConvertResultListener l) {
        // The list must be non-empty, because get(0) throws on an empty list.
        final UamaOssBean bean = inAudios.get(0);
        final String outPath = FFmpegConvertUtils.getOutputPath(bean.getFilePath());
        if (TextUtils.isEmpty(outPath)) {
            if (l != null) {
                l.onFail();
            }
            return;
        }
        FFmpegCommand.runAsync(audio2Mp3lame(bean.getFilePath(), outPath), new CommonCallBack() {
            @Override
            public void onCancel() {
                super.onCancel();
                if (l != null) {
                    l.onFail();
                }
            }

            @Override
            public void onComplete() {
                // With a null listener, nothing is recorded and the chain stops after the first
                // file.
                if (l != null) {
                    // The entry keeps its original path and gains the MP3 path for upload.
                    bean.setUploadFilePath(outPath);
                    l.onSuccess(bean);
                    // The caller's list itself is consumed: the head is removed after each
                    // success, so the list is empty when onComplete fires.
                    inAudios.remove(0);
                    if (inAudios.size() > 0) {
                        convert(inAudios, l);
                    } else {
                        l.onComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (l != null) {
                    l.onFail();
                }
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }


    public interface ConvertCompleteListener {
        void onSuccess(String path);

        void onFail();
    }

    public static String getOutputPath(String in) {
        // Returns an empty string for a null or empty input, or for one with no "wav" anywhere in
        // it.
        if (TextUtils.isEmpty(in) || !in.contains("wav")) {
            return "";
        }

        // Drops the last three characters and appends mp3, so "/x/a.wav" becomes "/x/a.mp3".
        return in.substring(0, in.length() - 3).concat("mp3");
    }

    public interface ConvertAllCompleteListener {
        void onSuccess(List<UamaOssBean> path);

        void onFail();
    }


    /**
     * onSuccess is called once for each converted file, then onComplete once after the last one;
     * onFail ends the run on the first failure.
     */
    public interface AudioConvertResultListener {
        void onSuccess(UamaOssBean path);

        void onComplete();

        void onFail();
    }
}
