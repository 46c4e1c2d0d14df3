/*
 * Wraps a third-party recorder as a singleton that records WAV files, limits recording length with
 * a one-second timer, and reports each saved file's path and length in seconds. init must run
 * first: it sets the recorder's format and folder, sets the default time limit and installs the
 * result callback. start asks for storage and microphone permission, then starts a countdown and
 * the recorder, and the countdown calls stop(true) when it runs out. stop records whether the
 * result should be delivered and disposes the countdown. When the recorder returns a file,
 * getMediaTimes measures it, and the listener hears about it only if the last stop asked to save.
 */
package com.belvabex.webview.audio;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.lqr.audio.IAudioPlayListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.webview.utils.UamaMedia;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class UamaRecordManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static UamaRecordManager obj;
    private long startTime;
    private long endTime;
    /**
     * Written by every stop call and read by the result callback installed in init, so it always
     * reflects the most recent stop.
     */
    private boolean save;
    private UamaRecordManager.AudioRecordResultListener listener;
    private int recordedTime;
    private Disposable mdDisposable;
    /**
     * Length of the countdown in seconds; it stays 0 until init or setRecordMaxTime assigns it.
     */
    private int recordMaxTime;
    /**
     * Upper bound in seconds for recordMaxTime.
     */
    private int defaultMaxTime = 60;


    public static UamaRecordManager getInstance() {
        if (obj == null) {
            synchronized (UamaRecordManager.class) {
                if (obj == null) {
                    obj = new UamaRecordManager();
                }
            }
        }
        return obj;
    }

    public void init(Application context) {
        RecordManager.getInstance().init(context, false);
        // WAV output matters downstream: FFmpegConvertUtils.getOutputPath rejects any path that
        // does not contain "wav".
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        // Files are written under the external storage root, in braberel/voice.
        RecordManager.getInstance().changeRecordDir(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "braberel" + File.separator + "voice" + File.separator);

        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                final String path = result.getAbsolutePath();
                UamaRecordManager.this.
                        getMediaTimes(path, new TimesAcceptListener() {
                            @Override
                            public void onTimeAccepted(int recordedTime) {
                                // A stop(false), for example from ifIsRecording, still produces a
                                // file, but this check keeps it from the listener.
                                if (save && listener != null) {
                                    listener.onResult(path, recordedTime);
                                }
                            }
                        });
            }
        });
        // Any setRecordMaxTime call made before init is overwritten here with 60.
        recordMaxTime = defaultMaxTime;
    }

    /**
     * Clamps the limit to defaultMaxTime: 90 becomes 60 and 30 stays 30; zero or negative values
     * pass through unchanged.
     */
    public void setRecordMaxTime(int maxTime) {
        if (maxTime > defaultMaxTime){
            recordMaxTime = defaultMaxTime;
        } else {
            recordMaxTime = maxTime;
        }
    }

    /**
     * Discards an ongoing recording by stopping it without saving.
     */
    public void ifIsRecording() {
        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            stop(false);
        }
    }

    public void start(final Context context) {
        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //开始计时
                if (mdDisposable != null && !mdDisposable.isDisposed()) {
                    mdDisposable.dispose();
                }
                // Emits 1 to recordMaxTime, the first immediately and then one per second. With
                // 60, the values arrive at 0 to 59 seconds, and completion right after the last
                // value triggers stop(true).
                mdDisposable = Flowable.intervalRange(1, recordMaxTime, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long timer) throws Exception {

                            }
                        }).doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                //录制完成操作
                                UamaRecordManager.this.stop(true);
                            }
                        }).subscribe();
                RecordManager.getInstance().start();
                LogUtils.d("start()");
            }

            @Override
            public void onDenied() {
                // On denial, a dialog offers either cancelling or opening the app's system
                // settings page.
                new AlertDialog.Builder(context).setTitle("需要录音和存储权限才能正常使用")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionUtils.launchAppDetailsSettings();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
            }
        }).request();
    }

    public void stop(boolean save) {
        // Set before the recorder is stopped, so the result callback sees the choice made by this
        // call.
        this.save = save;
        RecordManager.getInstance().stop();
        LogUtils.d("stop()");
        //停止计时
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }

    public void playRecord(Context context, String path) {
        // Plays through UamaMedia with callbacks that do nothing.
        UamaMedia.getInstance().playRecord(context, path, new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
            }

            @Override
            public void onStop(Uri uri) {
            }

            @Override
            public void onComplete(Uri uri) {
            }
        });
    }

    public interface AudioRecordResultListener {
        void onResult(String path, int recordedTime);
    }

    public void setRecordResultListener(UamaRecordManager.AudioRecordResultListener listener) {
        this.listener = listener;
    }

    /**
     * Measures a file's length by preparing a MediaPlayer synchronously on the path and turning
     * milliseconds into whole seconds by integer division, capped at a fixed 60 rather than
     * recordMaxTime. For example, 61500 ms gives 61 and then 60, and 59999 ms gives 59. A null
     * listener returns before the file is opened.
     */
    public void getMediaTimes(String url, TimesAcceptListener timesAcceptListener) {
        final TimesAcceptListener listener = timesAcceptListener;
        if (listener == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int duration = player.getDuration();
        int recordTime = duration / 1000;
        if (recordTime > 60){
            listener.onTimeAccepted(60);
        } else {
            listener.onTimeAccepted(recordTime);
        }

        // The player is released only after the listener has returned.
        player.release();
    }

    public interface TimesAcceptListener {
        void onTimeAccepted(int recordedTime);
    }

}
